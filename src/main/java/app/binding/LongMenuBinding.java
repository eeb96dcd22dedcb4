/*
 * Binds a scrolling menu of nine MenuFunction entries inside a NestedScrollView, which is the root
 * returned by getRoot. Each entry is reached by its ordinal field name, so menu setup code
 * addresses the items by position rather than by iterating a collection.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.galvalio.antitheftalarm.widget.MenuFunction;

import androidx.viewbinding.ViewBinding;

/**
 * The fields below are declared in alphabetical order, not menu order; the constructor shows which
 * argument position fills each one.
 */
public final class LongMenuBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollRoot;

    @Nullable
    public final MenuFunction eighthMenuItem;

    @Nullable
    public final MenuFunction fifthMenuItem;

    @Nullable
    public final MenuFunction firstMenuItem;

    @Nullable
    public final MenuFunction fourthMenuItem;

    @Nullable
    public final MenuFunction ninthMenuItem;

    @Nullable
    public final MenuFunction secondMenuItem;

    @Nullable
    public final MenuFunction seventhMenuItem;

    @Nullable
    public final MenuFunction sixthMenuItem;

    @Nullable
    public final MenuFunction thirdMenuItem;

    /**
     * The nine MenuFunction arguments map in order to firstMenuItem through ninthMenuItem; since
     * all share one type, passing them in another order compiles and silently stores each under
     * the wrong position name. Every item may be null.
     */
    public LongMenuBinding(@NonNull NestedScrollView nestedScrollView, @Nullable MenuFunction menuFunction, @Nullable MenuFunction menuFunction2, @Nullable MenuFunction menuFunction3, @Nullable MenuFunction menuFunction4, @Nullable MenuFunction menuFunction5, @Nullable MenuFunction menuFunction6, @Nullable MenuFunction menuFunction7, @Nullable MenuFunction menuFunction8, @Nullable MenuFunction menuFunction9) {
        this.scrollRoot = nestedScrollView;
        this.firstMenuItem = menuFunction;
        this.secondMenuItem = menuFunction2;
        this.thirdMenuItem = menuFunction3;
        this.fourthMenuItem = menuFunction4;
        this.fifthMenuItem = menuFunction5;
        this.sixthMenuItem = menuFunction6;
        this.seventhMenuItem = menuFunction7;
        this.eighthMenuItem = menuFunction8;
        this.ninthMenuItem = menuFunction9;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.scrollRoot;
    }
}
