/*
 * Binds a CoordinatorLayout holding a Toolbar and a title text; DrawerBinding nests one of these
 * to reach its toolbar, and getRoot returns the CoordinatorLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarTitleBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @Nullable
    public final Toolbar toolbar;

    @Nullable
    public final AppCompatTextView titleText;

    /**
     * Toolbar and title text may be null, so code using either must check it first; only the root
     * is guaranteed.
     */
    public ToolbarTitleBinding(@NonNull CoordinatorLayout coordinatorLayout, @Nullable Toolbar toolbar, @Nullable AppCompatTextView appCompatTextView) {
        this.rootLayout = coordinatorLayout;
        this.toolbar = toolbar;
        this.titleText = appCompatTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
