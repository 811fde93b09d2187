/*
 * Draws the face-down card bitmap, decoded once at construction, at the view's top-left corner,
 * and always measures itself as 150 by 150 pixels.
 */
package com.velrevex.underwaterfree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class CardView extends View
{
		private Bitmap bg;
		private Paint bgPaint;
		
		public CardView(Context context)
		{
			super(context);
			
			init();
		}
	
		private void init() 
		{
			bgPaint = new Paint();
			// Filtering smooths the bitmap when it is drawn on a scaled or transformed canvas.
			bgPaint.setFilterBitmap(true);
			bg = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.card_h);
		}
		// Custom draw
		private void DrawCard(Canvas canvas) 
		{
			canvas.drawBitmap(bg, 0, 0, bgPaint);
		}
		
		@Override
	    protected void onDraw(Canvas canvas) 
	    {
			DrawCard(canvas);
			float scale = getWidth();
			canvas.save(Canvas.MATRIX_SAVE_FLAG);
			canvas.scale( scale, scale);
		}
		
		@Override
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
		{

	        // Both measure specs are ignored, so the parent's size limits never change this view's
	        // size.
	        setMeasuredDimension(150, 150);
		}
}
