/*
 * On each animation frame, scales and fades the PIN view's paint by the animated value and asks
 * for a redraw.
 */
package app.lock.ui;

import android.animation.ValueAnimator;

import com.galvalio.antitheftalarm.widget.PinView;

public class PinAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
	public final PinView pinView;

	public PinAnimationUpdater(PinView pinView) {
		this.pinView = pinView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float floatValue = (float) animation.getAnimatedValue();
		this.pinView.paint.setTextSize(this.pinView.getTextSize() * floatValue);
		// A value of 0.5 gives half the base text size and alpha 127; 1.0 gives full size and
		// alpha 255.
		this.pinView.paint.setAlpha((int) (floatValue * 255.0f));
		this.pinView.postInvalidate();
	}
}
