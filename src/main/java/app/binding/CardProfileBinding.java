/*
 * Wraps a profile card layout: the CardView root plus its icon, name and title views, kept in
 * final fields so callers skip repeated view lookups; getRoot returns the card.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;

public final class CardProfileBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;

    @Nullable
    public final RoundedImageView icon;

    @NonNull
    public final TextView name;

    @Nullable
    public final TextView title;

    /**
     * The name view is required, while icon and title may be null, so code that fills those two
     * must check them first.
     */
    public CardProfileBinding(@NonNull CardView cardView, @Nullable RoundedImageView roundedImageView, @NonNull TextView textView, @Nullable TextView textView2) {
        this.rootCard = cardView;
        this.icon = roundedImageView;
        this.name = textView;
        this.title = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootCard;
    }
}
