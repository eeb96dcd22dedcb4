/*
 * Binds a pattern-entry screen whose message row is a nested MessageBinding, alongside a
 * PatternLockView, an icon and content containers; getRoot returns the outer ConstraintLayout. The
 * nested binding must already exist, so it has to be built before this constructor runs.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.antitheftalarm.widget.PatternLockView;

import androidx.viewbinding.ViewBinding;

public final class PatternMenuBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public final ConstraintLayout contentLayout;

    @Nullable
    public final FrameLayout contentFrame;

    @Nullable
    public final ImageView iconImage;

    /**
     * Holds the nested MessageBinding; its icon, menu image and message text are reached through
     * it rather than through fields of this class.
     */
    @NonNull
    public final MessageBinding menuBinding;

    @Nullable
    public final PatternLockView patternLockView;

    /**
     * Only rootLayout and the nested MessageBinding are required; the pattern view, icon and both
     * containers may be null.
     */
    public PatternMenuBinding(@NonNull ConstraintLayout constraintLayout, @Nullable ImageView imageView, @Nullable ConstraintLayout constraintLayout2, @Nullable FrameLayout frameLayout, @NonNull MessageBinding messageBinding, @Nullable PatternLockView patternLockView) {
        this.rootLayout = constraintLayout;
        this.iconImage = imageView;
        this.contentLayout = constraintLayout2;
        this.contentFrame = frameLayout;
        this.menuBinding = messageBinding;
        this.patternLockView = patternLockView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
