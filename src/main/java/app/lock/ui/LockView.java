/*
 * Lock screen container that inflates a layout holding a pattern pad, a PIN pad and a camera
 * texture, starts hidden, and registers itself as the result listener of both pads. The pads
 * report each attempt to handleResult. That method counts failures and, once the stored limit is
 * reached, asks the camera preview to take a picture and restarts the count. A success makes the
 * listener's owner update its lock state with false. The listener and camera preview are assigned
 * from outside; while the listener is null, results are ignored.
 */
package app.lock.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.LockScreenBinding;
import app.guard.PasswordConfirmAdapter;
import app.antitheft.util.CameraPreview;
import app.antitheft.util.FingerprintHelper;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.widget.PatternLockLayout;
import com.galvalio.antitheftalarm.widget.PinCodeLayout;

public class LockView extends ConstraintLayout implements PasswordConfirmCallback {
	/**
	 * This must be a PasswordConfirmAdapter, because handleResult casts it to one.
	 */
	public PasswordConfirmListener listener;
	/**
	 * Counts failures since the last picture and is reset only after a picture has been taken.
	 */
	public int failedAttempts;
	public LockScreenBinding binding;
	public Context context;
	public FingerprintHelper fingerprintHelper;
	public CameraPreview cameraPreview;

	public LockView(Context context) {
		super(context);
		this.failedAttempts = 0;
		this.context = context;
		// The layout is inflated with attachToRoot false and then added by hand, so the inflated
		// root is returned instead of this view.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_lockview_manager, this, false);
		addView(view);
		// id follows the view being looked up, so on a miss the exception names the first ID that
		// was not found.
		int id = R.id.patternLockLayout;
		PatternLockLayout patternLockLayout = view.findViewById(R.id.patternLockLayout);
		if (patternLockLayout != null) {
			id = R.id.pinCodeLayout;
			PinCodeLayout pinCodeLayout = view.findViewById(R.id.pinCodeLayout);
			if (pinCodeLayout != null) {
				id = R.id.textureview;
				TextureView textureView = view.findViewById(R.id.textureview);
				if (textureView != null) {
					this.binding = new LockScreenBinding((ConstraintLayout) view, patternLockLayout, pinCodeLayout, textureView);
					// Hidden until other code makes it visible.
					setVisibility(GONE);
					this.binding.patternLockLayout.setListener(this);
					this.binding.pinCodeLayout.setListener(this);
					return;
				}
			}
		}
		// Reached only when one of the three views is absent; for example, a missing pinCodeLayout
		// leaves id at R.id.pinCodeLayout.
		String msg = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(msg));
	}

	// After the configured number of failed attempts a picture is taken; a success is passed on.
	public void handleResult(Result result, String text) {
		if (this.listener != null) {
			PasswordConfirmAdapter passwordConfirm = (PasswordConfirmAdapter) this.listener;
			// Any other result (SUCCESS) calls updateLockState(false, "") on the adapter's owner
			// and leaves the failure count unchanged.
			if (result == Result.FAILED) {
				int max = app.common.util.AppUtils.getInt("intruder selfie entries", 3);
				// With the default of 3, the third failure takes a picture and resets the count to
				// 0. While cameraPreview is null, the count keeps rising and each later failure
				// checks again.
				if (++this.failedAttempts >= max && this.cameraPreview != null) {
					this.cameraPreview.takePicture(getContext(), text);
					this.failedAttempts = 0;
				}
			} else {
				(passwordConfirm.owner).updateLockState(false, "");
			}
		}
	}

	public void setPasswordConfirmListener(PasswordConfirmListener listener) {
		this.listener = listener;
	}

	/**
	 * Marker interface with no methods; handleResult depends on the concrete adapter type instead.
	 */
	public interface PasswordConfirmListener {
	}
}
