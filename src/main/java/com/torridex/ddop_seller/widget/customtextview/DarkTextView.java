package com.torridex.ddop_seller.widget.customtextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that paints a black overlay with adjustable alpha over its own content; alpha 0 leaves
 * the text unchanged.
 */
public class DarkTextView extends TextView {
	/**
	 * maximum alpha of the dark overlay.
	 */
	public static final int MAX_ALPHA = 255;

	/**
	 * current alpha of the dark overlay.
	 */
	private int alpha = 0;

	/**
	 * paint used to draw the dark overlay.
	 */
	private Paint mFadePaint = new Paint();

	public DarkTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DarkTextView(Context context) {
		this(context, null);
	}

	public DarkTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after super so the overlay sits on top of the text rather than under it.
		drawFade(canvas);
	}

	/**
	 * Draws the dark overlay over the view.
	 * 
	 * @param canvas
	 *            Canvas to draw upon.
	 */
	private void drawFade(Canvas canvas) {
		if (alpha == MAX_ALPHA) {
			mFadePaint.setColor(Color.argb(alpha, 0, 0, 0));
		} else {
			mFadePaint.setColor(Color.argb(alpha, 0, 0, 0));
		}
		// The rectangle covers the whole view, from the top-left corner to the measured width and
		// the laid-out height.
		canvas.drawRect(0, 0, getMeasuredWidth(), getHeight(), mFadePaint);
	}

	/**
	 * Shows the overlay fully opaque or fully transparent.
	 * 
	 * @param isFade
	 *            True for a fully opaque overlay, false for a fully
	 *            transparent one.
	 */
	public void fade(boolean isFade) {
		alpha = isFade ? MAX_ALPHA : 0;
		invalidate();
	}

	/**
	 * 设置透明度
	 * @param alpha
	 */
	public void fade(int alpha){
		// Expected range is 0 to MAX_ALPHA; the value is not clamped, and Color.argb keeps only
		// its low byte.
		this.alpha = alpha;
		invalidate();
	}
	public int getCurrentAlpha() {
		return alpha;
	}

}
