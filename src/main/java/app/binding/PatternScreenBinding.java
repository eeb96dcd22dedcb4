/*
 * Binds a pattern unlock screen that combines a nested MessageBinding, a PatternLockView and a
 * TextureView under one ConstraintLayout root. The nested binding is created first and passed in
 * ready, so this class only stores references.
 */
package app.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.antitheftalarm.widget.PatternLockView;

import androidx.viewbinding.ViewBinding;

public final class PatternScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MessageBinding content;

    @Nullable
    public final FrameLayout contentFrame;

    @Nullable
    public final PatternLockView patternLockView;

    @NonNull
    public final TextureView textureView;

    /**
     * Arguments are positional and the MessageBinding comes fourth, after the inner
     * ConstraintLayout and the FrameLayout; the root, the MessageBinding and the TextureView are
     * required, the rest may be null.
     */
    public PatternScreenBinding(@NonNull ConstraintLayout constraintLayout, @Nullable ConstraintLayout constraintLayout2, @Nullable FrameLayout frameLayout, @NonNull MessageBinding messageBinding, @Nullable PatternLockView patternLockView, @Nullable TextView textView, @NonNull TextureView textureView) {
        this.rootLayout = constraintLayout;
        this.contentFrame = frameLayout;
        this.content = messageBinding;
        this.patternLockView = patternLockView;
        this.textureView = textureView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
