/*
 * Binds a message row made of a menu image, an icon image and a message text inside a
 * ConstraintLayout. Unlike the other bindings here it can build itself from an inflated view
 * through bind, which looks each child up by resource ID and fails fast when one is absent;
 * getRoot then returns the same view passed to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.antitheftalarm.R;

import androidx.viewbinding.ViewBinding;

public final class MessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView messageText;

    @Nullable
    public final AppCompatImageView menuImage;

    /**
     * Argument order is menu image, then icon image, then message text; bind passes its lookups in
     * this same order, so keep the two in step if either changes.
     */
    public MessageBinding(@NonNull ConstraintLayout constraintLayout, @Nullable AppCompatImageView appCompatImageView, @Nullable AppCompatImageView appCompatImageView2, @NonNull AppCompatTextView appCompatTextView) {
        this.rootLayout = constraintLayout;
        this.menuImage = appCompatImageView;
        this.iconImage = appCompatImageView2;
        this.messageText = appCompatTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static MessageBinding bind(@NonNull View view) {
        // Each child is looked up in turn, and i tracks the ID currently being sought so the final
        // exception can name the first missing view.
        int i = R.id.im_menu;
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(i);
        if (appCompatImageView != null) {
            int i2 = R.id.imv_icon;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) view.findViewById(i2);
            if (appCompatImageView2 != null) {
                int i3 = R.id.tv_message;
                AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(i3);
                if (appCompatTextView != null) {
                    // The root is cast to ConstraintLayout, so passing a view of another type
                    // fails with ClassCastException before the binding is built.
                    return new MessageBinding((ConstraintLayout) view, appCompatImageView, appCompatImageView2, appCompatTextView);
                }
                // Example: if im_menu and imv_icon are found but tv_message is not, i becomes the
                // tv_message ID and the exception message names it.
                i = i3;
            } else {
                i = i2;
            }
        }
        // Reached only when a lookup returned null; the NullPointerException carries the full
        // resource name of that ID, taken from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
