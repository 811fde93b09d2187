/*
 * Checks that CardView measures itself square at 150 pixels even when it is given an exact width
 * of 40, then draws its card back from the card_h drawable.
 */
package com.velrevex.underwaterfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardViewTest
{
	@Test
	public void measuresSquareAndDrawsTheCardBack()
	{
		CardView card = new CardView(RuntimeEnvironment.getApplication());
		// The width is EXACTLY 40 and the height is unspecified, yet 150 is expected both ways, so
		// CardView picks its own size whatever width it is given.
		card.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		assertEquals(150, card.getMeasuredWidth());
		assertEquals(150, card.getMeasuredHeight());

		Bitmap back = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		card.layout(0, 0, 150, 150);
		card.draw(new Canvas(back));
		Bitmap art = BitmapFactory.decodeResource(card.getResources(), R.drawable.card_h);
		// Compares the pixel at (5, 5) with the decoded art. The nonzero check below keeps the
		// test from passing when both pixels are transparent.
		assertEquals(art.getPixel(5, 5), back.getPixel(5, 5));
		assertNotEquals(0, back.getPixel(5, 5));
	}
}
