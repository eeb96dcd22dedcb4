/*
 * Binds a CoordinatorLayout screen with a Toolbar and an inner CoordinatorLayout; the outer one,
 * passed first, is the root that getRoot returns, and the second is exposed as coordinatorLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorToolbarBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @Nullable
    public final CoordinatorLayout coordinatorLayout;

    @Nullable
    public final Toolbar toolbar;

    /**
     * The two CoordinatorLayout parameters must not be swapped: the first becomes rootLayout and
     * getRoot, the second only fills the nullable coordinatorLayout field.
     */
    public CoordinatorToolbarBinding(@NonNull CoordinatorLayout coordinatorLayout, @Nullable AppBarLayout appBarLayout, @Nullable CoordinatorLayout coordinatorLayout2, @Nullable Toolbar toolbar) {
        this.rootLayout = coordinatorLayout;
        this.coordinatorLayout = coordinatorLayout2;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
