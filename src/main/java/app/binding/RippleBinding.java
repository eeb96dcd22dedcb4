/*
 * Binds a ConstraintLayout with a RippleBackground view and two text views, title and content, so
 * both texts and the ripple can be reached directly; getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.skyfishjy.library.RippleBackground;

import androidx.viewbinding.ViewBinding;

public final class RippleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public final AppCompatTextView content;

    @Nullable
    public final RippleBackground rippleView;

    @Nullable
    public final AppCompatTextView title;

    /**
     * The text arguments go title first, then content; both are AppCompatTextView, so a swap still
     * compiles but shows each string in the other view. All children may be null.
     */
    public RippleBinding(@NonNull ConstraintLayout constraintLayout, @Nullable RippleBackground rippleBackground, @Nullable AppCompatTextView appCompatTextView, @Nullable AppCompatTextView appCompatTextView2) {
        this.rootLayout = constraintLayout;
        this.rippleView = rippleBackground;
        this.title = appCompatTextView;
        this.content = appCompatTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
