/*
 * Clips its drawing to the largest circle centred in the view, before the image is drawn.
 */
package com.prinofen.shareplatforminvite.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture as a circle.
 */
public class InviteRoundImageView extends ImageView {
	private final Path circle = new Path();

	public InviteRoundImageView(Context context) {
		super(context);
		setScaleType(ScaleType.CENTER_CROP);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		circle.reset();
		// For example, a 100 by 60 view gives a circle of radius 30 centred at (50, 30).
		circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.clipPath(circle);
		super.onDraw(canvas);
	}
}
