/*
 * Binds a drawer screen whose content is itself a ToolbarTitleBinding, so the toolbar and its
 * title are reached through contentInclude rather than through fields here; getRoot returns the
 * outermost DrawerLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBinding;

public final class DrawerBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootDrawer;

    @Nullable
    public final ToolbarTitleBinding contentInclude;

    @Nullable
    public final DrawerLayout drawerLayout;

    @Nullable
    public final NavigationView navigationView;

    /**
     * The first DrawerLayout is the root; the second is stored separately as drawerLayout and may
     * be null, so opening or closing the drawer through that field needs a null check.
     */
    public DrawerBinding(@NonNull DrawerLayout drawerLayout, @Nullable ToolbarTitleBinding toolbarTitleBinding, @Nullable DrawerLayout drawerLayout2, @Nullable NavigationView navigationView) {
        this.rootDrawer = drawerLayout;
        this.contentInclude = toolbarTitleBinding;
        this.drawerLayout = drawerLayout2;
        this.navigationView = navigationView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootDrawer;
    }
}
