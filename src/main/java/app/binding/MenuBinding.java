/*
 * Binds a ConstraintLayout menu screen with six MenuFunction entries and a FrameLayout content
 * area; getRoot returns the ConstraintLayout. Menu items are exposed one field per position,
 * firstMenuItem to sixthMenuItem, and the frame is a separate nullable slot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.galvalio.antitheftalarm.widget.MenuFunction;

import androidx.viewbinding.ViewBinding;

public final class MenuBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public final FrameLayout contentFrame;

    @Nullable
    public final MenuFunction fifthMenuItem;

    @Nullable
    public final MenuFunction firstMenuItem;

    @Nullable
    public final MenuFunction fourthMenuItem;

    @Nullable
    public final MenuFunction secondMenuItem;

    @Nullable
    public final MenuFunction sixthMenuItem;

    @Nullable
    public final MenuFunction thirdMenuItem;

    /**
     * The six MenuFunction arguments map in order to first through sixth, then the FrameLayout
     * goes to contentFrame; because the items share a type, a swapped argument compiles and simply
     * lands in the wrong field. Only the root is non-null.
     */
    public MenuBinding(@NonNull ConstraintLayout constraintLayout, @Nullable MenuFunction menuFunction, @Nullable MenuFunction menuFunction2, @Nullable MenuFunction menuFunction3, @Nullable MenuFunction menuFunction4, @Nullable MenuFunction menuFunction5, @Nullable MenuFunction menuFunction6, @Nullable FrameLayout frameLayout, @Nullable NestedScrollView nestedScrollView) {
        this.rootLayout = constraintLayout;
        this.firstMenuItem = menuFunction;
        this.secondMenuItem = menuFunction2;
        this.thirdMenuItem = menuFunction3;
        this.fourthMenuItem = menuFunction4;
        this.fifthMenuItem = menuFunction5;
        this.sixthMenuItem = menuFunction6;
        this.contentFrame = frameLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
