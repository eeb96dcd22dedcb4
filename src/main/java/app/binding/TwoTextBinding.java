/*
 * Binds a LinearLayout with a primary and a secondary TextView, exposed as fields so text can be
 * set directly; getRoot returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @Nullable
    public final TextView primaryText;

    @Nullable
    public final TextView secondaryText;

    /**
     * Arguments are positional: the first TextView argument fills primaryText and the second fills
     * secondaryText, and both may be null.
     */
    public TwoTextBinding(@NonNull LinearLayout linearLayout, @Nullable LottieAnimationView lottieAnimationView, @Nullable TextView textView, @Nullable TextView textView2, @Nullable TextView textView3) {
        this.rootLayout = linearLayout;
        this.primaryText = textView;
        this.secondaryText = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
