/*
 * On click, passes the current checked state of the menu's switch to its check listener; when no
 * listener is set, the click is ignored.
 */
package app.lock.ui;

import android.view.View;

import com.galvalio.antitheftalarm.widget.MenuFunction;

public final class MenuCheckListener implements View.OnClickListener {
	public final MenuFunction menu;

	@Override
	public final void onClick(View v) {
		if (menu.checkListener != null)
			menu.checkListener.onCheckedChanged(menu.binding.switchButton.isChecked());
	}

	public MenuCheckListener(MenuFunction menuFunction) {
		this.menu = menuFunction;
	}
}
