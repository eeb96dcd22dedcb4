/*
 * Binds a five-item menu held in a NestedScrollView, which getRoot returns; it is the shorter
 * counterpart of the nine-item scrolling menu, with each MenuFunction reached by its ordinal
 * field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.galvalio.antitheftalarm.widget.MenuFunction;

import androidx.viewbinding.ViewBinding;

public final class ScrollMenuBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollRoot;

    @Nullable
    public final MenuFunction fifthMenuItem;

    @Nullable
    public final MenuFunction firstMenuItem;

    @Nullable
    public final MenuFunction fourthMenuItem;

    @Nullable
    public final MenuFunction secondMenuItem;

    @Nullable
    public final MenuFunction thirdMenuItem;

    /**
     * MenuFunction arguments one to five map in order to firstMenuItem through fifthMenuItem,
     * while the fields are declared alphabetically; read this mapping, not the field list, when
     * wiring items by position. Each may be null.
     */
    public ScrollMenuBinding(@NonNull NestedScrollView nestedScrollView, @Nullable MenuFunction menuFunction, @Nullable MenuFunction menuFunction2, @Nullable MenuFunction menuFunction3, @Nullable MenuFunction menuFunction4, @Nullable MenuFunction menuFunction5) {
        this.scrollRoot = nestedScrollView;
        this.firstMenuItem = menuFunction;
        this.secondMenuItem = menuFunction2;
        this.thirdMenuItem = menuFunction3;
        this.fourthMenuItem = menuFunction4;
        this.fifthMenuItem = menuFunction5;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.scrollRoot;
    }
}
