package app.lock.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.galvalio.antitheftalarm.widget.PatternLockLayout;

/**
 * One shared stateless instance. Returning true marks each item click as handled.
 */
public final class NoOpMenuItemListener implements PopupMenu.OnMenuItemClickListener {

	public static final NoOpMenuItemListener INSTANCE;

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		int value = PatternLockLayout.defaultValue;
		return true;
	}

	static {
		INSTANCE = new NoOpMenuItemListener();
	}
}
