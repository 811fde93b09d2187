package com.velrevex.underwaterfree;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A card built from two stacked image views: iv1 shows the face down card and iv2 shows the
 * animal. Only one of them is visible at a time.
 */
public final class CardFlipperView extends FrameLayout
{
	public boolean isFirstImage = true;
	public int animal;
	public boolean clickable = true;
	private AppModel model;
	private int difficulty;
	private ImageView iv1;
	private ImageView iv2;
	private CardFlipperView selfref;
	
	/**
	 * The Handler binds to the looper of the thread that builds this view, so the delayed tap
	 * report runs on that same thread.
	 */
	private Handler mHandler = new Handler();
	
	// Create runnable for posting
	private Runnable mReportTapTask = new Runnable() 
	{
	    public void run() 
	    {
	    	model.CardTapCallback(selfref);
	    }
	};
	/**
	* Constructor loads the face down card and animal images 
	* and prepares 3D rotation
	*/
	public CardFlipperView(Context context, int animal, AppModel model, int difficulty)
	{
		super(context);
				
		// Store animal number passed by model
		this.animal = animal;
		// Store reference to model
		this.model = model;
		// Store desired difficulty level
		this.difficulty = difficulty;
		// Assign placeholder image views
		iv1 = new ImageView(context);
		iv2 = new ImageView(context);
		
		// The layout parameters for each image view will be the same so use an object
		FrameLayout.LayoutParams lp;
		
		// Size cards for this difficulty level
		if(this.difficulty == AppModel.EASY)
		{
			// Cards are square and sized from the screen width. For example, with swidth 480 this
			// gives 150 px here, 105 px for MEDIUM, and 81 px for any other difficulty.
			lp = new FrameLayout.LayoutParams((int)(model.swidth * 5.0d/16.0d), (int)(model.swidth * 5.0d/16.0d));
		}
		else if(this.difficulty == AppModel.MEDIUM)
		{
			lp = new FrameLayout.LayoutParams((int)(model.swidth * 0.22d), (int)(model.swidth * 0.22d));
		}
		else
		{
			lp = new FrameLayout.LayoutParams((int)(model.swidth * 0.17d), (int)(model.swidth * 0.17d));
		}
		
		// Apply sizes to both views
		iv1.setLayoutParams(lp);
		iv2.setLayoutParams(lp);
		// Load first view with face down card
		iv1.setImageResource(R.drawable.card_h);
		
		// Create reference for passing to callbacks
		selfref = this;
		
		// Assign animal image
		switch(this.animal)
		{
			// An animal value outside 0 to 12 leaves iv2 with no image.
			case 0:
				iv2.setImageResource(R.drawable.cow);
				break;
			case 1:
				iv2.setImageResource(R.drawable.dog);
				break;
			case 2:
				iv2.setImageResource(R.drawable.elephant);
				break;
			case 3:
				iv2.setImageResource(R.drawable.frog);
				break;
			case 4:
				iv2.setImageResource(R.drawable.giraffe);
				break;
			case 5:
				iv2.setImageResource(R.drawable.monkey);
				break;
			case 6:
				iv2.setImageResource(R.drawable.owl);
				break;
			case 7:
				iv2.setImageResource(R.drawable.penguin);
				break;
			case 8:
				iv2.setImageResource(R.drawable.pig);
				break;
			case 9:
				iv2.setImageResource(R.drawable.rhino);
				break;
			case 10:
				iv2.setImageResource(R.drawable.sheep);
				break;
			case 11:
				iv2.setImageResource(R.drawable.turtle);
				break;
			case 12:
				iv2.setImageResource(R.drawable.zebra);
				break;
		}
		
		/* Add image views - Only one will be visible at time
			If both views are visible simultaneously overlapping
			transparent region is visible through card */
		this.addView(iv1);
		this.addView(iv2);
		// iv2 starts out GONE so that only the card back is drawn at first.
		iv2.setVisibility(View.GONE);
		
		// Assign on click listener to the face down card
		iv1.setOnClickListener
		(
				new View.OnClickListener() 
				{
					public void onClick(View v)
					{
						// Only respond to taps if the card is face down AND the card can be clicked AND touches are enabled
						if(isFirstImage&&clickable&&model.touchesEnabled) 
						{
							// Every card checks this shared flag, so no other card can start a
							// flip until something sets it back to true.
							model.touchesEnabled = false;
							model.SoundCallback(selfref);
							applyRotation(0.0f, 90.0f);
							// The toggle must come after applyRotation, because that method reads
							// isFirstImage to decide which view to animate and what to pass to its
							// listener.
							isFirstImage = !isFirstImage;
							// Wait 905 ms and then inform the model that this card was tapped
							mHandler.removeCallbacks(mReportTapTask);
							mHandler.postDelayed(mReportTapTask, 905);
						}
					}
				}
		);
	}
	/**
	* Sets this views image to the designated animal card
	*/
	public void SetAnimal(int animal)
	{
		// Only the face image changes here. isFirstImage and the visibility of the two views stay
		// as they are.
		this.animal = animal;
		switch(this.animal)
		{
			case 0:
				iv2.setImageResource(R.drawable.cow);
				break;
			case 1:
				iv2.setImageResource(R.drawable.dog);
				break;
			case 2:
				iv2.setImageResource(R.drawable.elephant);
				break;
			case 3:
				iv2.setImageResource(R.drawable.frog);
				break;
			case 4:
				iv2.setImageResource(R.drawable.giraffe);
				break;
			case 5:
				iv2.setImageResource(R.drawable.monkey);
				break;
			case 6:
				iv2.setImageResource(R.drawable.owl);
				break;
			case 7:
				iv2.setImageResource(R.drawable.penguin);
				break;
			case 8:
				iv2.setImageResource(R.drawable.pig);
				break;
			case 9:
				iv2.setImageResource(R.drawable.rhino);
				break;
			case 10:
				iv2.setImageResource(R.drawable.sheep);
				break;
			case 11:
				iv2.setImageResource(R.drawable.turtle);
				break;
			case 12:
				iv2.setImageResource(R.drawable.zebra);
				break;
		}
	}
	
	/**
	* Applies 3D rotation animation effect to this card
	*/
	public void applyRotation(float start, float end) 
	{
		// Find the center of image
		final float centerX = iv1.getWidth() / 2.0f;
		// The center is always taken from iv1, even when iv2 rotates. Both views share the same
		// layout params. Before layout has run the size is 0, so the pivot ends up at 0,0.
		final float centerY = iv1.getHeight() / 2.0f;
		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(400);
		// Fill-after keeps the view at the end angle (90° for a tap) rather than letting it snap
		// back to 0°.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// The listener receives the value of isFirstImage as it is before the caller toggles it.
		rotation.setAnimationListener
		(
				new DisplayNextView(isFirstImage, iv1, iv2)
		);
		
		// Assign animation to correct view
		if (isFirstImage)
		{
			iv1.startAnimation(rotation);
		}
		else
		{
			iv2.startAnimation(rotation);
		}
	}
	  
	/**
	 * This view paints nothing of its own. The child image views are still drawn.
	 */
	@Override
    protected void onDraw(Canvas canvas) 
	{
		
	}
	// Override of measurement function
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
        // The super call measures the children. The frame's own size is then forced to the same
        // formulas the constructor uses for the cards.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(difficulty == AppModel.EASY)
        {
        	setMeasuredDimension((int)(model.swidth * 5.0d/16.0d), (int)(model.swidth * 5.0d/16.0d));
        }
        else if(difficulty == AppModel.MEDIUM)
        {
        	setMeasuredDimension((int)(model.swidth * 0.22d), (int)(model.swidth * 0.22d));
        }
        else
        {
        	setMeasuredDimension((int)(model.swidth * 0.17d), (int)(model.swidth * 0.17d));
        }
	}
}
