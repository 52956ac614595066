/*
 * Draws a fixed-color two-pixel rectangle outline around an EditText before the normal text
 * drawing, so the text appears on top of the border. The outline height comes from the
 * constructor, or from the view's height at the first draw when that value is 0.
 */
package com.prinofen.shareplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class BorderEditText extends EditText {
	private int borderHeight ;
	private int borderWidth = 1 ;
	
	public BorderEditText(Context context) {
		super(context);
	}
	
	public BorderEditText(Context context , int borderHeight) {
		super(context);
		this.borderHeight = borderHeight ;
	}
	
	public BorderEditText(Context context , AttributeSet attr) {
		super(context , attr) ;
	}
	
	public BorderEditText(Context context , AttributeSet attr , int borderHeight) {
		super(context , attr) ;
		this.borderHeight = borderHeight ;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// A height of 0 is replaced once, at the first draw, and kept after that, so a later
		// resize does not change the border height.
		if(borderHeight == 0) {
			borderHeight = getHeight() ;
		}
		Paint paint = new Paint() ;
		paint.setColor(Color.parseColor("#ff5809"));
		paint.setStrokeWidth(2.0f) ;
		
		canvas.drawLine(0, 1, getWidth(), 1, paint) ;
		canvas.drawLine(1, 0, 1, borderHeight, paint) ;
		// The right and bottom lines are inset by borderWidth; with width 200 and height 50, the
		// right line sits at x=199 and runs from y=0 to y=49.
		canvas.drawLine(getWidth() - borderWidth, 0 , getWidth() - borderWidth, borderHeight - borderWidth , paint) ;
		canvas.drawLine(0, borderHeight - borderWidth, getWidth() - borderWidth, borderHeight - borderWidth , paint) ;
		super.onDraw(canvas);
	}
}
