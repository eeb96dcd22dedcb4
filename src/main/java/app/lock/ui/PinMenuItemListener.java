/*
 * Shared single instance for popup menu items; returning true marks every item tap as handled
 * without taking any action.
 */
package app.lock.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class PinMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	public static final PinMenuItemListener INSTANCE;

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		return true;
	}

	static {
		INSTANCE = new PinMenuItemListener();
	}
}
