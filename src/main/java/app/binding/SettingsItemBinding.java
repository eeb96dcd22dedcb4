/*
 * Binds one settings row: a LinearLayout root holding a ConstraintLayout with left and right
 * icons, a SwitchCompat, and title and summary texts. Fields give direct access to each part, so a
 * row can be filled and its switch read without view lookups; getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SettingsItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @Nullable
    public final ConstraintLayout contentLayout;

    @Nullable
    public final AppCompatImageView leftIcon;

    @Nullable
    public final AppCompatImageView rightIcon;

    @Nullable
    public final SwitchCompat switchButton;

    @Nullable
    public final AppCompatTextView summaryText;

    @Nullable
    public final AppCompatTextView titleText;

    /**
     * Positional order is content layout, left icon, right icon, a RelativeLayout, the switch,
     * title, then summary; the two icons and the two texts share types, so a swap in either pair
     * compiles unnoticed. Only the root is non-null.
     */
    public SettingsItemBinding(@NonNull LinearLayout linearLayout, @Nullable ConstraintLayout constraintLayout, @Nullable AppCompatImageView appCompatImageView, @Nullable AppCompatImageView appCompatImageView2, @Nullable RelativeLayout relativeLayout, @Nullable SwitchCompat switchCompat, @Nullable AppCompatTextView appCompatTextView, @Nullable AppCompatTextView appCompatTextView2) {
        this.rootLayout = linearLayout;
        this.contentLayout = constraintLayout;
        this.leftIcon = appCompatImageView;
        this.rightIcon = appCompatImageView2;
        this.switchButton = switchCompat;
        this.titleText = appCompatTextView;
        this.summaryText = appCompatTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
