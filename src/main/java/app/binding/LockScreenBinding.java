/*
 * Binds a lock screen layout that holds both a pattern lock view and a PIN code view alongside a
 * TextureView, under a ConstraintLayout root that getRoot returns. Callers pick which input to use
 * and must check that nullable view before using it.
 */
package app.binding;

import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.antitheftalarm.widget.PatternLockLayout;
import com.galvalio.antitheftalarm.widget.PinCodeLayout;

import androidx.viewbinding.ViewBinding;

public final class LockScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public final PatternLockLayout patternLockLayout;

    @Nullable
    public final PinCodeLayout pinCodeLayout;

    @NonNull
    public final TextureView textureView;

    /**
     * The root and the TextureView are the only non-null views, so code drawing into textureView
     * can use it directly, while the pattern and PIN layouts need a null check.
     */
    public LockScreenBinding(@NonNull ConstraintLayout constraintLayout, @Nullable PatternLockLayout patternLockLayout, @Nullable PinCodeLayout pinCodeLayout, @NonNull TextureView textureView) {
        this.rootLayout = constraintLayout;
        this.patternLockLayout = patternLockLayout;
        this.pinCodeLayout = pinCodeLayout;
        this.textureView = textureView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
