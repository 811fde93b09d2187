/*
 * Turns a card over in two halves: this listener runs when the first half ends. It posts a
 * runnable to image1's queue, which hides one ImageView, shows the other, and starts a second
 * Flip3dAnimation on the shown view, from 90 or -90 degrees back to 0. mCurrentView is fixed at
 * construction and picks the direction, so each turn needs its own listener.
 */
package com.velrevex.underwaterfree;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Listens for the end of the first half of a card turn, when the card is edge on, and swaps
 * the two image views before turning the other one on.
 */
public final class DisplayNextView implements Animation.AnimationListener
{
	/**
	 * True hides image1 and reveals image2; false does the reverse.
	 */
	private final boolean mCurrentView;
	private final ImageView image1;
	private final ImageView image2;
	
	public DisplayNextView(boolean currentView, ImageView image1, ImageView image2)
	{
		mCurrentView = currentView;
		this.image1 = image1;
		this.image2 = image2;
	}
	
	public void onAnimationStart(Animation animation)
	{
	}
	
	public void onAnimationEnd(Animation animation)
	{
		// Swap on the views' thread, after the animation has finished its frame
		image1.post(new SwapViews());
	}
	
	public void onAnimationRepeat(Animation animation)
	{
	}
	
	private final class SwapViews implements Runnable
	{
		public void run()
		{
			// The pivot is taken from image1's size even when image2 is the view being turned.
			final float centerX = image1.getWidth() / 2.0f;
			final float centerY = image1.getHeight() / 2.0f;
			final ImageView shown;
			Flip3dAnimation rotation;
			
			if (mCurrentView)
			{
				// The back was up: show the animal
				image1.setVisibility(View.GONE);
				image2.setVisibility(View.VISIBLE);
				shown = image2;
				// Starting at -90 degrees, edge on, makes the revealed view grow out of the edge
				// and end flat at 0.
				rotation = new Flip3dAnimation(-90, 0, centerX, centerY);
			}
			else
			{
				// The animal was up: show the back
				image2.setVisibility(View.GONE);
				image1.setVisibility(View.VISIBLE);
				shown = image1;
				rotation = new Flip3dAnimation(90, 0, centerX, centerY);
			}
			
			rotation.setDuration(400);
			// The end angle is 0, so filling after leaves the view flat rather than at any
			// in-between angle.
			rotation.setFillAfter(true);
			rotation.setInterpolator(new AccelerateInterpolator());
			shown.startAnimation(rotation);
		}
	}
}
