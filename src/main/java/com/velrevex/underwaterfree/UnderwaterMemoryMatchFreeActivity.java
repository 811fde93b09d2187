package com.velrevex.underwaterfree;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;

public class UnderwaterMemoryMatchFreeActivity extends Activity implements AdWhirlLayout.AdWhirlInterface
{
	/**
	 * This is static and shared by every instance. The play, pause and release methods assume
	 * loadSound has already run.
	 */
	private static MediaPlayer music;
	
	// Ad On Screen
    private LinearLayout adl;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Remove title and status bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must be called before any content is set on the window.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Model view controller instance
		AppModel model = new AppModel(this);
		// Create and record display metrics
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		model.sdensity = dm.densityDpi;
        model.sheight = dm.heightPixels;
        // Card sizes are later derived from swidth, which is in pixels.
        model.swidth = dm.widthPixels;
     	
        // Initialize model after metrics are collected, prepare callbacks
        model.Init();
        // Prepare sound callbacks
        AppModel.initSounds(this);
		
        //AdWhirl Default
        AdWhirlManager.setConfigExpireTimeout(1000 * 300);
        
        // false turns off Test Mode 
        AdWhirlTargeting.setTestMode(false);
        
        AdWhirlLayout adWhirlLayout = new AdWhirlLayout(this, "YOUR_ADWHIRL_KEY");
        
        // Scale the banner if it is larger than the space designated
        int adjWidth = model.swidth;
        int adjHeight = model.sheight;

        // Calculate scale factor to normalize DPI across devices
        int adjDensity = (int) getResources().getDisplayMetrics().density;

        adWhirlLayout.setAdWhirlInterface(this);

        adWhirlLayout.setMaxWidth(adjWidth * adjDensity);
        adWhirlLayout.setMaxHeight(adjHeight * adjDensity);
        
        adl = new LinearLayout(this);
        adl.setOrientation(LinearLayout.VERTICAL);
        adl.setGravity(Gravity.BOTTOM);
        
        adl.addView(adWhirlLayout);
        
        // The ad container is added to the main view before that view becomes the content view.
        model.mainv.addView(adl);
        // Add main view to activity
        setContentView(model.mainv);
        // Prepare music
		loadSound(this);
	}
	@Override
    public void onDestroy()
    {
        super.onDestroy();
        releaseMusic();
    }
	@Override
	public void onResume()
    {
    	super.onResume();
    	playMusic();
    }
	@Override
	public void onPause()
	{
		super.onPause();
		pauseMusic();
	}
	@Override
	public void onRestart()
	{
		super.onRestart();
		// The old player and sound pool are released before new ones take their place. onRestart
		// runs before onResume, so playMusic finds a newly created player.
		releaseMusic();
		loadSound(this);
		AppModel.soundPool.release();
		AppModel.initSounds(this);
	}
	@Override
	public void adWhirlGeneric()
	{
		
	}
	public static void loadSound(Context c)
	{
		music = MediaPlayer.create(c, R.raw.songloop);
		music.setVolume(0.7f, 0.7f);
	}
	public static void playMusic()
    {
		// Music always restarts from the beginning here, including when it is resumed after a
		// pause.
		if(!music.isPlaying())
    	{
			music.seekTo(0);
    		music.setLooping(true);
    		music.start();
    	}
    }
    public static final void pauseMusic()
    {
    	if(music.isPlaying())music.pause();
    }
    public static final void releaseMusic()
    {
    	music.stop();
    	// A released player cannot be used again. loadSound must run before the next call to
    	// playMusic.
    	music.release();
    }
}
