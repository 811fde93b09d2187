/*
 * Builds a card-matching memory game for Android, with all views created in code. Init puts a menu
 * screen and a game screen inside a ViewFlipper. Each menu button attaches the board for its level
 * to the game screen, deals a new game and slides over to it. Each card tap reports back through
 * CardTapCallback and SoundCallback, which keep separate pending-pair state to decide flip-backs,
 * match counting and which clip to play. FlipAllGameCards, PlayAgain and NewGame share the
 * Difficulty, CARDS and RANDOMS fields, so a menu button must set those before any of them runs.
 */
package com.velrevex.underwaterfree;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Random;

/**
 * One instance owns every screen, the card views and the game state. swidth and sheight must be
 * assigned before Init, because every size and padding here is derived from them.
 */
public  final class AppModel
{	
	/**
	 * Holds only menuv and gamev, so showNext always toggles between those two screens and wraps
	 * from the second child back to the first.
	 */
	public ViewFlipper flipper;	
	
 	/**
 	 * mainv is the root that wraps the flipper. goverv and aboutv are not flipper children; they
 	 * are added into gamev when needed.
 	 */
 	public FrameLayout menuv,mainv,gamev,goverv,aboutv;	
	
	public int swidth,sheight,sdensity;
	
	/**
	 * Recomputed in Init as one sixth of swidth.
	 */
	public int SMALLSIZE=80;
	float scale;
	public Context context;
	
	/**
	 * Level codes stored in Difficulty and LastDifficulty. ABOUT only ever appears in
	 * LastDifficulty, where it marks that aboutv is what gamev currently holds. NONE is the
	 * default, so the first menu choice has nothing to detach.
	 */
	static final int NONE = 0;
	static final int EASY = 1;
	static final int MEDIUM = 2;
	static final int HARD = 3;
	static final int ABOUT = 4;	
	public int Difficulty;
	public int LastDifficulty;
	/**
	 * RANDOMS is the number of distinct animals, one per pair, and CARDS is the board size. Every
	 * menu button sets CARDS to exactly twice RANDOMS (3/6, 6/12, 10/20), so NewGame fills every
	 * slot with one half of a pair.
	 */
	public int RANDOMS;
	public int CARDS;
	public LinearLayout EasyCardHolder,MediumCardHolder,HardCardHolder,GameButtonHolder;
	
	static final int EASYCARDS = 6;
	static final int MEDIUMCARDS = 12;
	static final int HARDCARDS = 20;
	
	/**
	 * Per-slot deal for each level: the index is the card position and the value is an animal id
	 * from 0 to 12. While NewGame runs, -99 marks a slot not yet dealt.
	 */
	public int[] easyAnimals = new int[EASYCARDS];	
	public int[] medAnimals = new int[MEDIUMCARDS];
	public int[] hardAnimals = new int[HARDCARDS];	
	
	/**
	 * Card views for each level, created once in DrawGameView. Position i in a list is the card
	 * that receives slot i of the matching animal array.
	 */
	ArrayList<CardFlipperView> easyCards = new ArrayList<CardFlipperView>();
	ArrayList<CardFlipperView> mediumCards = new ArrayList<CardFlipperView>();
	ArrayList<CardFlipperView> hardCards = new ArrayList<CardFlipperView>();
	
	/**
	 * Count of matched pairs in the current game; the game ends when it reaches RANDOMS.
	 */
	public int matches;
	
	/**
	 * The card waiting for its partner in CardTapCallback, or null when no pair is half chosen.
	 */
	public CardFlipperView first;
	public CardFlipperView second;
	/**
	 * mHandler schedules the delayed NewGame after cards flip back, and fsoundHandler schedules
	 * the win sound.
	 */
	private Handler mHandler = new Handler();
	private Handler fsoundHandler = new Handler();
	
	/**
	 * Pending-pair state for SoundCallback, kept apart from first and second so the sound logic
	 * tracks its own pairing.
	 */
	public CardFlipperView firstsound;
	public CardFlipperView secondsound;
	
	/**
	 * GameOver blocks the game-screen Quit and New Game buttons while the game-over overlay is
	 * shown. touchesEnabled is reset to true by each tap callback, NewGame and PlayAgain.
	 */
	public boolean GameOver = false;
	public boolean touchesEnabled = true;
	
	/**
	 * Single random source for choosing animals, placing cards and picking the win clip.
	 */
	public Random gen = new Random();	
	
	/**
	 * Static so that initSounds can load the clips once and playSound can run without an instance.
	 * The int fields hold the IDs that SoundPool.load returned.
	 */
	public static SoundPool soundPool;
	public static int button,win1,win2,win3,cow1,cow2,dog1,dog2,elephant1,elephant2,frog1,frog2,giraffe1,giraffe2;
	public static int monkey1,monkey2,owl1,owl2,penguin1,penguin2,pig1,pig2,rhino1,rhino2,sheep1,sheep2,turtle1,turtle2,zebra1,zebra2;
	
	public AppModel(Context ctx)
	{
		context = ctx;		
	}
	
	/**
	 * Order matters: the size fields come first because every Draw method reads them, and the
	 * FrameLayouts must exist before the Draw methods add children. Example: swidth 480 gives
	 * (int)(80.0000016) = 80 for SMALLSIZE.
	 */
	public final void Init()
	{
		
		SMALLSIZE = (int)(swidth*0.16666667);
		// Pixels per density-independent pixel, taken from the display metrics.
		scale = context.getResources().getDisplayMetrics().density;
	
		menuv = new FrameLayout (context);		
		mainv = new FrameLayout (context);		
		mainv.setBackgroundResource(R.drawable.background);
		gamev = new FrameLayout (context);
		goverv = new FrameLayout (context);	
		aboutv = new FrameLayout (context);
		
		flipper = new ViewFlipper(context);		
		
		// Child 0 is the menu and child 1 the game screen, so the flipper starts on the menu.
		flipper.addView(menuv);
		flipper.addView(gamev);
		mainv.addView(flipper);
				
		// DrawMenu's click handlers use the holders and GameButtonHolder that DrawGameView
		// creates. That works because the handlers run only on a later click, after Init has built
		// both.
		DrawMenu();
		DrawGameView();
		DrawGameOverView();	
		DrawAbout();
	}
	
	/**
	 * The first call of a pair only remembers the card; the second compares animal ids. On a
	 * mismatch both cards rotate back, become clickable and are marked as showing their first
	 * image again. On a match they stay face up and matches grows.
	 */
	public void CardTapCallback(CardFlipperView cfv)
	{
		if(first == null)
		{
			first = cfv;
			touchesEnabled = true;
		}
		else
		{						
			second = cfv;
			touchesEnabled = true;
			if(first.animal != second.animal)
			{				
				first.applyRotation(0,-90);
				first.clickable = true;
				first.isFirstImage = true;				
				
				second.applyRotation(0,-90);
				second.clickable = true;
				second.isFirstImage = true;
				
				first = null;
				second = null;
				
			}
			else
			{
				first = null;
				second = null;
				// Example on Easy: RANDOMS is 3, so the third match ends the game.
				matches++;	
				
				if(matches == RANDOMS)
				{
					// Any pending win sound is cleared before a new one is posted half a second
					// later, so at most one is queued.
					fsoundHandler.removeCallbacks(mPlayFinalSound);
					fsoundHandler.postDelayed(mPlayFinalSound, 500);
					// Lays the game-over view over the board; its own buttons remove it again.
					gamev.addView(goverv);
					GameOver = true;
				}					
			}
		}	
	}
	
	/**
	 * The first card of a pair plays its animal's first clip. The second card plays its own first
	 * clip on a mismatch, or its second clip on a match, and then both pending fields clear.
	 * Example: a first card with animal 4 plays giraffe1; a second card with 4 then plays
	 * giraffe2, while one with 7 plays penguin1.
	 */
	public void SoundCallback(CardFlipperView cfv)
	{
		if(firstsound == null)
		{
			firstsound = cfv;
			int sound;							
			// Ids 0 to 12 map to the first clip of each pair, and any other value falls back to
			// cow1.
			switch(cfv.animal)
			{
				case 0:
					sound = cow1;
					break;
				case 1:
					sound = dog1;
					break;
				case 2:
					sound = elephant1;
					break;
				case 3:
					sound = frog1;
					break;
				case 4:
					sound = giraffe1;
					break;
				case 5:
					sound = monkey1;
					break;
				case 6:
					sound = owl1;
					break;
				case 7:
					sound = penguin1;
					break;
				case 8:
					sound = pig1;
					break;
				case 9:
					sound = rhino1;
					break;
				case 10:
					sound = sheep1;
					break;
				case 11:
					sound = turtle1;
					break;
				case 12:
					sound = zebra1;
					break;
				default:
					sound = cow1;
					break;
			}
			playSound(sound, 1.0f);
		}
		
		else
		{
			secondsound = cfv;
			// This comparison uses the sound-pair fields rather than first and second, so the two
			// callbacks stay in step only when both receive the same sequence of taps.
			if(firstsound.animal != secondsound.animal)
			{
				int sound;							
				// On a mismatch the second card still plays its own first clip; there is no
				// separate failure sound.
				switch(cfv.animal)
				{
					case 0:
						sound = cow1;
						break;
					case 1:
						sound = dog1;
						break;
					case 2:
						sound = elephant1;
						break;
					case 3:
						sound = frog1;
						break;
					case 4:
						sound = giraffe1;
						break;
					case 5:
						sound = monkey1;
						break;
					case 6:
						sound = owl1;
						break;
					case 7:
						sound = penguin1;
						break;
					case 8:
						sound = pig1;
						break;
					case 9:
						sound = rhino1;
						break;
					case 10:
						sound = sheep1;
						break;
					case 11:
						sound = turtle1;
						break;
					case 12:
						sound = zebra1;
						break;
					default:
						sound = cow1;
						break;
				}
				playSound(sound, 1.0f);
				
				firstsound = null;
				secondsound = null;
			}
			else
			{
				int sound;							
				// On a match the second clip of the shared animal plays.
				switch(cfv.animal)
				{
					case 0:
						sound = cow2;
						break;
					case 1:
						sound = dog2;
						break;
					case 2:
						sound = elephant2;
						break;
					case 3:
						sound = frog2;
						break;
					case 4:
						sound = giraffe2;
						break;
					case 5:
						sound = monkey2;
						break;
					case 6:
						sound = owl2;
						break;
					case 7:
						sound = penguin2;
						break;
					case 8:
						sound = pig2;
						break;
					case 9:
						sound = rhino2;
						break;
					case 10:
						sound = sheep2;
						break;
					case 11:
						sound = turtle2;
						break;
					case 12:
						sound = zebra2;
						break;
					default:
						sound = cow2;
						break;
				}
				playSound(sound, 1.0f);
				
				firstsound = null;
				secondsound = null;
			}
		}
	}
	
	/**
	 * Posted by FlipAllGameCards so that the re-deal happens after the cards have turned back.
	 */
	private Runnable mNewGameTask = new Runnable() {
		public void run() 
	    {
			NewGame();
	    }
	};
		
	/**
	 * Resets all per-game state and deals the board for the current Difficulty; RANDOMS, CARDS and
	 * Difficulty must already be set and the card lists built. It picks RANDOMS distinct animal
	 * ids from 0 to 12, then puts each on two distinct empty slots. With CARDS equal to 2 ×
	 * RANDOMS, every slot ends up dealt exactly once.
	 */
	public final void NewGame()
	{
		touchesEnabled = true;
		GameOver = false;
		first = null;
		second = null;
		
		firstsound = null;
		secondsound = null;
		
		matches = 0;
		
		//pick distinct random animals for the current game		
		final int[] randvals = new int[RANDOMS];
		
		// randvals starts at -99 so that the default 0 of a new int array is not mistaken by the
		// duplicate check for an already chosen animal 0.
		int i;
		for(i=0;i<RANDOMS;i++)
		{
			randvals[i] = -99;
		}
		for(i=0;i<RANDOMS;i++)
		{
			// Rejection sampling: a repeated id undoes the increment so that slot i is drawn
			// again. At most 10 of the 13 ids are ever needed, so it finishes. Example on Hard:
			// once 9 ids are taken, each draw succeeds with chance 4/13.
			int randInt = gen.nextInt(13);
			boolean found = false;
			
			for(int j = 0;j<RANDOMS;j++)
			{
				if(randInt == randvals[j])
				{
					found = true;
					break;
				}
			}
			
			if(found == false)
			{
				randvals[i] = randInt;
			}
			else
			{
				i = i-1;
			}
		}
		
		//set the array for the current game. each array is of length = # of cards
		//this array will hold the two matching animals. eg animals[3] and animals[5] 
		//will hold the same animal indicating that their cards should match
		if(Difficulty == EASY)
		{
			// Resets every slot of the active level to the empty marker; the other levels' arrays
			// are left as they were.
			for(i=0;i<CARDS;i++)
			{
				easyAnimals[i] = -99;
			}
		}
		else if (Difficulty == MEDIUM)
		{
			for(i=0;i<CARDS;i++)
			{
				medAnimals[i] = -99;
			}
		}
		else
		{
			for(i=0;i<CARDS;i++)
			{
				hardAnimals[i] = -99;
			}
		}
		
		
		//place each animal on two random free cards
		for(i=0;i<RANDOMS;i++)
		{
			// The two slots must differ and both be empty; otherwise i steps back and the pair is
			// drawn again. Example on Easy with slots 0 and 3 filled: drawing 1 and 5 places the
			// pair, while drawing 3 and 5, or 2 and 2, retries.
			int rand1 = gen.nextInt(CARDS);
			int rand2 = gen.nextInt(CARDS);
			boolean found = false;
							
			if(rand1 == rand2)
			{
				found = true;
			}
			if(Difficulty == EASY)
			{
				
				if(easyAnimals[rand1] != -99)
				{
					found = true;
				}
				if(easyAnimals[rand2] != -99)
				{
					found = true;
				}
				
				if(found == true)
				{
					i = i-1;
				}
				else
				{
					// Both slots get the same id, which is what makes them a matching pair.
					easyAnimals[rand1] = randvals[i];
					easyAnimals[rand2] = randvals[i];	
				}	
			}	
			else if(Difficulty == MEDIUM)
			{
				
				if(medAnimals[rand1] != -99)
				{
					found = true;
				}
				if(medAnimals[rand2] != -99)
				{
					found = true;
				}
				
				if(found == true)
				{
					i = i-1;
				}
				else
				{
					medAnimals[rand1] = randvals[i];
					medAnimals[rand2] = randvals[i];	
				}	
			}
			else
			{
				
				if(hardAnimals[rand1] != -99)
				{
					found = true;
				}
				if(hardAnimals[rand2] != -99)
				{
					found = true;
				}
				
				if(found == true)
				{
					i = i-1;
				}
				else
				{
					hardAnimals[rand1] = randvals[i];
					hardAnimals[rand2] = randvals[i];	
				}	
			}
			
					
		}		
		
		//assign an animal type for each card 
		for(i = 0;i<CARDS;i++)
		{
			// Pushes the deal into the views: card i shows the animal in slot i.
			if(Difficulty == EASY)
			{
				easyCards.get(i).SetAnimal(easyAnimals[i]);
			}
			else if(Difficulty == MEDIUM)
			{
				mediumCards.get(i).SetAnimal(medAnimals[i]);
			}
			else
			{
				hardCards.get(i).SetAnimal(hardAnimals[i]);
			}
		}		
	}
	
	/**
	 * Stacks the title and four buttons vertically in menuv, each centered in its own row, with
	 * the stack pushed down by 12% of screen height. Example: sheight 800 gives a top padding of
	 * 96 pixels.
	 */
	public final void DrawMenu()
	{			
		LinearLayout vLayout = new LinearLayout(context);
		vLayout.setOrientation(LinearLayout.VERTICAL);
		vLayout.setPadding(0, (int)(sheight*0.12), 0, 0);
		
		menuv.addView(vLayout);
		
		ImageView titleImage = new ImageView(context);
		titleImage.setImageResource(R.drawable.title);
		
		LinearLayout hLayout0 = new LinearLayout(context);
		hLayout0.setOrientation(LinearLayout.HORIZONTAL);
		hLayout0.setGravity(Gravity.CENTER_HORIZONTAL);		
		hLayout0.setPadding(0,0,0,15);
		
		hLayout0.addView(titleImage);
		
		vLayout.addView(hLayout0);
		
		//draw the easy button and add it to the view		
		Button EasyButton = new Button(context);
		EasyButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.easybutton));
		EasyButton.setText("Easy");
		
		// Each level button sets the level fields and detaches whatever LastDifficulty says gamev
		// holds. It then attaches its own holder with the shared GameButtonHolder, deals with
		// NewGame and slides to the game screen.
		EasyButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{		
				playSound(button, 0.2f);
				Difficulty = EASY;
				RANDOMS = 3;
				CARDS = EASYCARDS;
				// GameButtonHolder is one view shared by all three holders, so it has to leave the
				// old holder before addView puts it in the new one. Android rejects adding a view
				// that still has a parent.
				if(LastDifficulty == EASY)
				{
					gamev.removeView(EasyCardHolder);
					EasyCardHolder.removeView(GameButtonHolder);
				}
				else if(LastDifficulty == MEDIUM)
				{
					gamev.removeView(MediumCardHolder);
					MediumCardHolder.removeView(GameButtonHolder);
				}
				else if(LastDifficulty == HARD)
				{
					gamev.removeView(HardCardHolder);
					HardCardHolder.removeView(GameButtonHolder);
				}
				else if(LastDifficulty == ABOUT)
				{
					gamev.removeView(aboutv);
				}
				LastDifficulty = EASY;
				EasyCardHolder.addView(GameButtonHolder);
				gamev.addView(EasyCardHolder);	
				// NewGame must come after the field assignments above, since it reads Difficulty,
				// RANDOMS and CARDS.
				NewGame();	
				
				// Forward navigation slides the new screen in from the right and the old one out
				// to the left; the Quit buttons use the reverse pair.
				flipper.setInAnimation(inFromRightAnimation());
				flipper.setOutAnimation(outToLeftAnimation());
				flipper.showNext();				
			}
		});
		
		LinearLayout hLayout1 = new LinearLayout(context);
		hLayout1.setOrientation(LinearLayout.HORIZONTAL);
		hLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
		
		hLayout1.addView(EasyButton);
		vLayout.addView(hLayout1);
		
		//draw the MEDIUM button and add it to the view
		Button MediumButton = new Button(context);
		MediumButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mediumbutton));
		MediumButton.setText("Medium");
		
		MediumButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				playSound(button, 0.2f);
				Difficulty = MEDIUM;
				// Medium uses 6 distinct animals on 12 cards.
				RANDOMS = 6;
				CARDS = MEDIUMCARDS;
				
				if(LastDifficulty == EASY)
				{
					gamev.removeView(EasyCardHolder);
					EasyCardHolder.removeView(GameButtonHolder);
				}
				else if(LastDifficulty == MEDIUM)
				{
					gamev.removeView(MediumCardHolder);
					MediumCardHolder.removeView(GameButtonHolder);
				}
				else if(LastDifficulty == HARD)
				{
					gamev.removeView(HardCardHolder);
					HardCardHolder.removeView(GameButtonHolder);
				}
				else if(LastDifficulty == ABOUT)
				{
					gamev.removeView(aboutv);
				}
				LastDifficulty = MEDIUM;
				MediumCardHolder.addView(GameButtonHolder);
				gamev.addView(MediumCardHolder);	
				NewGame();	
				
				flipper.setInAnimation(inFromRightAnimation());
				flipper.setOutAnimation(outToLeftAnimation());
				flipper.showNext();
			}
		});
		LinearLayout hLayout2 = new LinearLayout(context);
		hLayout2.setOrientation(LinearLayout.HORIZONTAL);
		hLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
		
		hLayout2.addView(MediumButton);
		vLayout.addView(hLayout2);
		
		//draw the HARD button and add it to the view
		Button HardButton = new Button(context);
		HardButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hardbutton));
		HardButton.setText("Hard");
		
		HardButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				playSound(button, 0.2f);
				Difficulty = HARD;
				// Hard uses 10 of the 13 animal ids on 20 cards.
				RANDOMS = 10;
				CARDS = HARDCARDS;
				
				if(LastDifficulty == EASY)
				{
					gamev.removeView(EasyCardHolder);
					EasyCardHolder.removeView(GameButtonHolder);
				}
				else if(LastDifficulty == MEDIUM)
				{
					gamev.removeView(MediumCardHolder);
					MediumCardHolder.removeView(GameButtonHolder);
				}
				else if(LastDifficulty == HARD)
				{
					gamev.removeView(HardCardHolder);
					HardCardHolder.removeView(GameButtonHolder);
				}
				else if(LastDifficulty == ABOUT)
				{
					gamev.removeView(aboutv);
				}
				LastDifficulty = HARD;			
				HardCardHolder.addView(GameButtonHolder);
				gamev.addView(HardCardHolder);	
				NewGame();	
				
				flipper.setInAnimation(inFromRightAnimation());
				flipper.setOutAnimation(outToLeftAnimation());
				flipper.showNext();
			}
		});
		LinearLayout hLayout3 = new LinearLayout(context);
		hLayout3.setOrientation(LinearLayout.HORIZONTAL);
		hLayout3.setGravity(Gravity.CENTER_HORIZONTAL);
		hLayout3.setPadding(0, 0, 0, 0);
		
		hLayout3.addView(HardButton);
		vLayout.addView(hLayout3);
		
		Button AboutButton = new Button(context);
		AboutButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.about_button));
		AboutButton.setText("About");
		
		// Shows aboutv on the game screen instead of a board. Difficulty is not touched, so the
		// previous level's state stays as it was.
		AboutButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				playSound(button, 0.2f);
				if(LastDifficulty == EASY)
				{
					gamev.removeView(EasyCardHolder);
					EasyCardHolder.removeView(GameButtonHolder);
				}
				else if(LastDifficulty == MEDIUM)
				{
					gamev.removeView(MediumCardHolder);
					MediumCardHolder.removeView(GameButtonHolder);
				}
				else if(LastDifficulty == HARD)
				{
					gamev.removeView(HardCardHolder);
					HardCardHolder.removeView(GameButtonHolder);
				}
				else if(LastDifficulty == ABOUT)
				{
					gamev.removeView(aboutv);
				}
				// Recording ABOUT lets the next menu choice remove aboutv from gamev.
				LastDifficulty = ABOUT;			
				gamev.addView(aboutv);
				
				flipper.setInAnimation(inFromRightAnimation());
				flipper.setOutAnimation(outToLeftAnimation());
				flipper.showNext();
			}
		});
		LinearLayout hLayout4 = new LinearLayout(context);
		hLayout4.setOrientation(LinearLayout.HORIZONTAL);
		hLayout4.setGravity(Gravity.CENTER_HORIZONTAL);
		hLayout4.setPadding(0, 0, 0, 15);
		
		hLayout4.addView(AboutButton);
		vLayout.addView(hLayout4);
	}
	
	/**
	 * Creates every card once and lays the cards out in rows: Easy 3 rows of 2, Medium 4 rows of
	 * 3, Hard 5 rows of 4, matching EASYCARDS, MEDIUMCARDS and HARDCARDS. Each holder is padded 2%
	 * of screen height on the left and 12% on top; with sheight 800 that is 16 and 96 pixels.
	 */
	public final void DrawGameView()
	{		
		//create the easy card holder
		EasyCardHolder = new LinearLayout(context);
		EasyCardHolder.setOrientation(LinearLayout.VERTICAL);			
		EasyCardHolder.setPadding((int)(sheight*0.02), (int)(sheight*0.12), 0, 0);
		
		//create the medium card holder
		MediumCardHolder = new LinearLayout(context);
		MediumCardHolder.setOrientation(LinearLayout.VERTICAL);			
		MediumCardHolder.setPadding((int)(sheight*0.02), (int)(sheight*0.12), 0, 0);
		
		//create the hard card holder
		HardCardHolder = new LinearLayout(context);
		HardCardHolder.setOrientation(LinearLayout.VERTICAL);			
		HardCardHolder.setPadding((int)(sheight*0.02), (int)(sheight*0.12), 0, 0);
		
		//create the cards for each difficulty
		for (int i=0;i<HARDCARDS;i++)
		{
			// One loop of HARDCARDS iterations fills all three lists, and the smaller lists stop
			// at their own sizes.
			if(i < EASYCARDS)
			{
				easyCards.add(new CardFlipperView(context,NONE,AppModel.this,EASY));	
			}
			if(i < MEDIUMCARDS)
			{
				mediumCards.add(new CardFlipperView(context,NONE,AppModel.this,MEDIUM));
			}
			hardCards.add(new CardFlipperView(context,NONE,AppModel.this,HARD));
		}
		
		//draw the easy cards and add them to the view
		for(int i = 0;i<3;i++)
		{
			LinearLayout hLayout = new LinearLayout(context);
			hLayout.setOrientation(LinearLayout.HORIZONTAL);
			hLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			// Row i takes cards 2i and 2i+1; for example, row 2 holds cards 4 and 5.
			hLayout.addView(easyCards.get(i*2));
			hLayout.addView(easyCards.get(i*2+1));
			EasyCardHolder.addView(hLayout);
		}
		
		for(int i = 0;i<4;i++)
		{
			LinearLayout hLayout = new LinearLayout(context);
			hLayout.setOrientation(LinearLayout.HORIZONTAL);
			hLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			hLayout.addView(mediumCards.get(i*3));
			hLayout.addView(mediumCards.get(i*3+1));
			hLayout.addView(mediumCards.get(i*3+2));
			MediumCardHolder.addView(hLayout);
		}
		
		for(int i = 0;i<5;i++)
		{
			LinearLayout hLayout = new LinearLayout(context);
			hLayout.setOrientation(LinearLayout.HORIZONTAL);
			hLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			hLayout.addView(hardCards.get(i*4));
			hLayout.addView(hardCards.get(i*4+1));
			hLayout.addView(hardCards.get(i*4+2));	
			hLayout.addView(hardCards.get(i*4+3));
			HardCardHolder.addView(hLayout);
		}
		
		//draw the quit and new game buttons
		GameButtonHolder = new LinearLayout(context);
		GameButtonHolder.setOrientation(LinearLayout.HORIZONTAL);
		GameButtonHolder.setGravity(Gravity.CENTER_HORIZONTAL);
		Button quitButton = new Button(context);
		quitButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.quitbutton));
		quitButton.setText("Quit");
		
		quitButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// Ignored while the game-over overlay is up, since that overlay has its own Quit
				// and Play Again buttons.
				if(GameOver == false)
				{
					playSound(button, 0.2f);
					// FlipAllGameCards turns face-up cards back and, if it turned any, schedules a
					// new deal.
					FlipAllGameCards();
					flipper.setInAnimation(inFromLeftAnimation());
					flipper.setOutAnimation(outToRightAnimation());
					flipper.showNext();
				}
			}
		});
		
		GameButtonHolder.addView(quitButton);
		
		Button newGameButton = new Button(context);
		newGameButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.newgamebutton));
		newGameButton.setText("New Game");
		
		newGameButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				if(GameOver == false)
				{
					playSound(button, 0.2f);
					PlayAgain();
				}
			}
		});
		
		GameButtonHolder.addView(newGameButton);
		
		// A top padding of 3% of screen height separates the buttons from the last card row.
		GameButtonHolder.setPadding(0,(int) (sheight*0.03), 0, 0);		
	}
	
	/**
	 * Builds the overlay that CardTapCallback adds to gamev after the last match. It is a dimmed
	 * full-screen layer with an alert image, plus a second layer in the same FrameLayout holding
	 * the Play Again and Quit buttons over the image.
	 */
	public final void DrawGameOverView()
	{			
		LinearLayout vLayout = new LinearLayout(context);
		vLayout.setOrientation(LinearLayout.VERTICAL);
		int vpadding = (int)(sheight*0.12);
		vLayout.setPadding(0, vpadding, 0, 0);
		
		goverv.addView(vLayout);
		
		LinearLayout hLayout = new LinearLayout(context);
		hLayout.setOrientation(LinearLayout.HORIZONTAL);
		hLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		
		FrameLayout fLayout = new FrameLayout(context);
			
		ImageView alertImage = new ImageView(context);
		// The image is 85% of screen width, with height 0.7701 times the screen width; with swidth
		// 480 that is 408 by 369 pixels.
		int bwidth = (int)(swidth*0.85);
		int bheight = (int)(swidth*0.7701);
		
		LayoutParams lp = new FrameLayout.LayoutParams(bwidth,bheight);		
		alertImage.setLayoutParams(lp);
		alertImage.setImageResource(R.drawable.alert);
		
		fLayout.addView(alertImage);
		
		hLayout.addView(fLayout);
		
		vLayout.addView(hLayout);
		
		LinearLayout vLayout2 = new LinearLayout(context);
		vLayout2.setOrientation(LinearLayout.VERTICAL);
		
		Button PlayAgainButton = new Button(context);
		PlayAgainButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.playagainbutton));
		PlayAgainButton.setText("Play Again");
		
		PlayAgainButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// PlayAgain runs before the overlay is removed. It clears GameOver and deals
				// either at once or after the flip-back delay.
				playSound(button, 0.2f);
				PlayAgain();
				gamev.removeView(goverv);
			}
		});
		
		vLayout2.addView(PlayAgainButton);
		
		Button QuitButton = new Button(context);
		QuitButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.quitbutton));
		QuitButton.setText("Quit");
		
		QuitButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				playSound(button, 0.2f);
				gamev.removeView(goverv);
				FlipAllGameCards();
				flipper.setInAnimation(inFromLeftAnimation());
				flipper.setOutAnimation(outToRightAnimation());
				flipper.showNext();		
			}
		});
		
		vLayout2.addView(QuitButton);
		
		LinearLayout hLayout2 = new LinearLayout(context);
		hLayout2.setOrientation(LinearLayout.HORIZONTAL);
		hLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
		
		hLayout2.addView(vLayout2);
		// The buttons' top padding is vpadding plus 40% of the image width, so they sit over the
		// image. With sheight 800 and bwidth 408 that is 96 + 163.2, truncated to 259 pixels.
		hLayout2.setPadding(0, (int)(vpadding + (bwidth * 0.40)), 0, 0);
		
		goverv.addView(hLayout2);
		
	
		
		// Alpha 128 of 255 dims the board about halfway while the overlay is shown.
		goverv.setBackgroundColor(Color.argb(128, 0, 0, 0));		
	}
	
	/**
	 * Builds the about screen shown inside gamev: a title image, a body image 85% of screen width
	 * by half the width, and a Quit button. They are stacked and centered below a top padding of
	 * 12% of screen height.
	 */
	public final void DrawAbout()
	{			
		LinearLayout vLayout = new LinearLayout(context);
		vLayout.setOrientation(LinearLayout.VERTICAL);
		int vpadding = (int)(sheight*0.12);
		vLayout.setPadding(0, vpadding, 0, 0);
		
		aboutv.addView(vLayout);
		
		
		LinearLayout hLayout0 = new LinearLayout(context);
		hLayout0.setOrientation(LinearLayout.HORIZONTAL);
		hLayout0.setGravity(Gravity.CENTER_HORIZONTAL);
		hLayout0.setPadding(0, 0, 0, 10);
			
		ImageView alertImage0 = new ImageView(context);
		alertImage0.setImageResource(R.drawable.ipad_abouttitle);	
		hLayout0.addView(alertImage0);

		
		vLayout.addView(hLayout0);
		
		LinearLayout hLayout = new LinearLayout(context);
		hLayout.setOrientation(LinearLayout.HORIZONTAL);
		hLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		hLayout.setPadding(0, 0, 0, 10);
			
		ImageView alertImage = new ImageView(context);
		int bwidth = (int)(swidth*0.85);
		int bheight = (int)(swidth*0.5);
		
		LayoutParams lp = new FrameLayout.LayoutParams(bwidth,bheight);		
		alertImage.setLayoutParams(lp);
		alertImage.setImageResource(R.drawable.ipad_aboutscreen);	
		hLayout.addView(alertImage);

		vLayout.addView(hLayout);
		
		Button QuitButton = new Button(context);
		QuitButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.quitbutton));
		QuitButton.setText("Quit");
		
		QuitButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{	
				// Only flips back to the menu; aboutv stays in gamev until the next menu choice
				// removes it through LastDifficulty.
				playSound(button, 0.2f);
				flipper.setInAnimation(inFromLeftAnimation());
				flipper.setOutAnimation(outToRightAnimation());
				flipper.showNext();		
			}
		});
		
		LinearLayout hLayout2 = new LinearLayout(context);
		hLayout2.setOrientation(LinearLayout.HORIZONTAL);
		hLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
		
		hLayout2.addView(QuitButton);
		
		vLayout.addView(hLayout2);
	}	
	
	
	/**
	 * Walks the CARDS cards of the current level and turns back every card whose isFirstImage is
	 * false, making it clickable again. Returns true when at least one card turned; in that case
	 * NewGame is posted 905 ms later so the deal changes after the cards are face down. A false
	 * result means nothing was scheduled.
	 */
	public final boolean FlipAllGameCards()
	{
		boolean flipwait = false;
		for(int i=0;i<CARDS;i++)
		{
			if(Difficulty == EASY)
			{
				if(!easyCards.get(i).isFirstImage)
				{
					easyCards.get(i).applyRotation(0,-90);
					easyCards.get(i).clickable = true;
					easyCards.get(i).isFirstImage = true;
					flipwait = true;
				}
			}
			else if(Difficulty == MEDIUM)
			{
				if(!mediumCards.get(i).isFirstImage)
				{
					mediumCards.get(i).applyRotation(0, -90);
					mediumCards.get(i).clickable = true;
					mediumCards.get(i).isFirstImage = true;
					flipwait = true;
				}
			}
			else
			{
				if(!hardCards.get(i).isFirstImage)
				{
					hardCards.get(i).applyRotation(0, -90);
					hardCards.get(i).clickable = true;
					hardCards.get(i).isFirstImage = true;
					flipwait = true;
				}
			}
			
		}
		if(flipwait)
		{
			//prevent overlapping handlers
			mHandler.removeCallbacks(mNewGameTask);
			
			//start the new game once the cards have flipped back
			mHandler.postDelayed(mNewGameTask, 905);
		}
		return flipwait;
	}
	
	/**
	 * Clears the game state, then deals either through the delayed task from FlipAllGameCards or,
	 * when no card was face up, immediately.
	 */
	public final void PlayAgain()
	{	
		GameOver = false;
		touchesEnabled = true;
		first = null;
		second = null;
		matches = 0;
		
		boolean flipwait = FlipAllGameCards();
	
		if(!flipwait)
		{
			NewGame();
		}
	}
	
	/**
	 * Slides a view from one parent width to the right into its resting place over 500 ms,
	 * speeding up as it goes. The three sibling methods differ only in start and end offsets.
	 */
	public static Animation inFromRightAnimation()
	{

	   Animation inFromRight = new TranslateAnimation(
			   Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
			   Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
	   inFromRight.setDuration(500);
	   inFromRight.setInterpolator(new AccelerateInterpolator());
	   return inFromRight;
	 }
	
	public static Animation outToLeftAnimation()
	{
	   Animation outtoLeft = new TranslateAnimation(
	        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
	        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
	   outtoLeft.setDuration(500);
	   outtoLeft.setInterpolator(new AccelerateInterpolator());
	   return outtoLeft;
	 }
	
	public static Animation inFromLeftAnimation()
	{
	   Animation inFromLeft = new TranslateAnimation(
	       Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
	       Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
	   inFromLeft.setDuration(500);
	   inFromLeft.setInterpolator(new AccelerateInterpolator());
	   return inFromLeft;
	 }
	
	public static Animation outToRightAnimation()
	{
	   Animation outtoRight = new TranslateAnimation(
	   	Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, +1.0f,
	   	Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
	   outtoRight.setDuration(500);
	   outtoRight.setInterpolator(new AccelerateInterpolator());
	   return outtoRight;
	 }
	
	/**
	 * nextInt(3) returns 0, 1 or 2, so exactly one of the three win clips plays each time.
	 */
	private Runnable mPlayFinalSound = new Runnable() 
	{
		public void run() 
	    {
			int randval = gen.nextInt(3);
			if(randval == 0)
			{
				playSound(win1, 1.0f);
			}
			else if(randval == 1)
			{
				playSound(win2, 1.0f);
			}
			else if(randval == 2)
			{
				playSound(win3, 1.0f);
			}
	    }
	};
	
	public static void initSounds(Context context) {
	
		// The pool plays up to 4 streams at once on the music stream, and every clip is queued
		// with load priority 1. SoundPool.load works asynchronously, so a clip is heard only once
		// its load has finished.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		
		// set up our sound effects and get their identifiers.
		cow1 = soundPool.load(context, R.raw.coral1, 1);
		cow2 = soundPool.load(context, R.raw.coral2, 1);
		dog1 = soundPool.load(context, R.raw.crab1, 1);
		dog2 = soundPool.load(context, R.raw.crab2, 1);
		elephant1 = soundPool.load(context, R.raw.dolphin1, 1);
		elephant2 = soundPool.load(context, R.raw.dolphin2, 1);
		frog1 = soundPool.load(context, R.raw.fish1, 1);
		frog2 = soundPool.load(context, R.raw.fish2, 1);
		giraffe1 = soundPool.load(context, R.raw.jellyfish1, 1);
		giraffe2 = soundPool.load(context, R.raw.jellyfish2, 1);
		monkey1 = soundPool.load(context, R.raw.octopus1, 1);
		monkey2 = soundPool.load(context, R.raw.octopus2, 1);
		owl1 = soundPool.load(context, R.raw.orca1, 1);
		owl2 = soundPool.load(context, R.raw.orca2, 1);
		penguin1 = soundPool.load(context, R.raw.seahorse1, 1);
		penguin2 = soundPool.load(context, R.raw.seahorse2, 1);
		pig1 = soundPool.load(context, R.raw.seaturtle1, 1);
		pig2 = soundPool.load(context, R.raw.seaturtle2, 1);
		rhino1 = soundPool.load(context, R.raw.shark1, 1);
		rhino2 = soundPool.load(context, R.raw.shark2, 1);
		sheep1 = soundPool.load(context, R.raw.snail1, 1);
		sheep2 = soundPool.load(context, R.raw.snail2, 1);
		turtle1 = soundPool.load(context, R.raw.starfish1, 1);
		turtle2 = soundPool.load(context, R.raw.starfish2, 1);
		
		win1 = soundPool.load(context, R.raw.win1, 1);
		win2 = soundPool.load(context, R.raw.win2, 1);
		win3 = soundPool.load(context, R.raw.win3, 1);
		zebra1 = soundPool.load(context, R.raw.stingray1, 1);
		zebra2 = soundPool.load(context, R.raw.stingray2, 1);
		button = soundPool.load(context, R.raw.button_9, 1);
	}
	
	/**
	 * Plays a loaded clip once, at equal left and right volume and normal speed; menu clicks pass
	 * 0.2 and game sounds 1.0. initSounds must run first, since soundPool is assigned only there.
	 */
	public static void playSound(int snd, float vol) 
	{
        soundPool.play(snd, vol, vol,  // left/right volume
                       1,        // priority
                       0,        // no repeat
                       1.0f);    // normal playback rate
	}
}
