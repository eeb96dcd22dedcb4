/*
 * Binds a list screen with an icon, a count text, a RecyclerView and a second text held as
 * emptyText, all inside a LinearLayout that getRoot returns for attaching to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @Nullable
    public final AppCompatImageView iconImage;

    @Nullable
    public final AppCompatTextView countText;

    @Nullable
    public final RecyclerView recyclerView;

    @Nullable
    public final AppCompatTextView emptyText;

    /**
     * The two text arguments come in the order emptyText then countText, the reverse of the field
     * declarations; both are AppCompatTextView, so swapping them compiles and puts text in the
     * wrong view. Every child may be null.
     */
    public RecyclerListBinding(@NonNull LinearLayout linearLayout, @Nullable AppCompatImageView appCompatImageView, @Nullable RecyclerView recyclerView, @Nullable AppCompatTextView appCompatTextView, @Nullable AppCompatTextView appCompatTextView2) {
        this.rootLayout = linearLayout;
        this.iconImage = appCompatImageView;
        this.recyclerView = recyclerView;
        this.emptyText = appCompatTextView;
        this.countText = appCompatTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
