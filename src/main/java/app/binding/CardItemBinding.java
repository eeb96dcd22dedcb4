/*
 * Holds direct references to the views of one card item layout, so callers reach the root row and
 * its children through final fields instead of looking them up again; getRoot returns the outer
 * LinearLayout for attaching to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @Nullable
    public final ImageView imageView;

    @Nullable
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Only rootLayout and titleText are non-null; imageView and contentLayout may be null, so code
     * using them must check first.
     */
    public CardItemBinding(@NonNull LinearLayout linearLayout, @Nullable ImageView imageView, @Nullable RoundedImageView roundedImageView, @Nullable LinearLayout linearLayout2, @NonNull TextView textView) {
        this.rootLayout = linearLayout;
        this.imageView = imageView;
        this.contentLayout = linearLayout2;
        this.titleText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
