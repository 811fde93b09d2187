/*
 * Stand-in for the AdWhirl ad SDK, which no registry serves. It fetches and shows no ad: it is
 * a plain, empty layout that keeps the interface and the sizes it is given.
 */
package com.adwhirl;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdWhirlLayout extends FrameLayout
{
	public interface AdWhirlInterface
	{
		void adWhirlGeneric();
	}
	
	public AdWhirlInterface adWhirlInterface;
	public int maxWidth;
	public int maxHeight;
	
	public AdWhirlLayout(Activity context, String keyAdWhirl)
	{
		super(context);
	}
	
	public void setAdWhirlInterface(AdWhirlInterface i)
	{
		adWhirlInterface = i;
	}
	
	public void setMaxWidth(int width)
	{
		maxWidth = width;
	}
	
	public void setMaxHeight(int height)
	{
		maxHeight = height;
	}
}
