/*
 * Checks a finished pattern against the stored pattern code and reports the outcome to the
 * layout's listener, which is cast to LockView. A mismatch also shakes the lock root for 700 ms.
 * Either report is skipped when no listener is set.
 */
package app.lock.ui;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galvalio.antitheftalarm.widget.PatternLockLayout;
import com.galvalio.antitheftalarm.widget.PatternLockView;

public final class PatternCompleteListener implements PatternLockView.OnPatternListener {
	public final PatternLockLayout layout;

	@Override
	public final int onPatternComplete(PatternLockView.Pattern pattern) {
		PatternLockLayout patternLockLayout = this.layout;
		// pattern.text must be non-null; it is compared by exact string equality with the saved
		// code.
		if (pattern.text.equals(app.common.util.AppUtils.getPatternCode())) {
			if (patternLockLayout.listener != null)
				((LockView) patternLockLayout.listener).handleResult(PasswordConfirmCallback.Result.SUCCESS, pattern.text);
		} else {
			YoYo.with(Techniques.Shake).duration(700L).playOn(patternLockLayout.lockBinding.rootLayout);
			if (patternLockLayout.listener != null)
				((LockView) patternLockLayout.listener).handleResult(PasswordConfirmCallback.Result.FAILED, pattern.text);
		}
		// The same value, 2, is returned whether the pattern matched or not.
		return 2;
	}

	public PatternCompleteListener(PatternLockLayout patternLockLayout) {
		this.layout = patternLockLayout;
	}
}
