/*
 * On click, calls the menu's close listener if one is set; otherwise the click does nothing.
 */
package app.lock.ui;

import android.view.View;

import com.galvalio.antitheftalarm.widget.MenuFunction;

public final class MenuCloseListener implements View.OnClickListener {

	public final MenuFunction menu;

	@Override
	public final void onClick(View v) {
		if (menu.closeListener != null)
			menu.closeListener.onClose();
	}

	public MenuCloseListener(MenuFunction menuFunction) {
		this.menu = menuFunction;
	}
}
