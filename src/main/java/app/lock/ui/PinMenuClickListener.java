/*
 * Opens a popup menu built from the lock view menu resource on each click. Any item tap goes to a
 * shared listener that only returns true.
 */
package app.lock.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.widget.PinCodeLayout;

public final class PinMenuClickListener implements View.OnClickListener {
	public final PinCodeLayout layout;

	@Override
	public final void onClick(View v) {
		// The popup is anchored to the layout's menu image rather than to the clicked view v, and
		// a new menu is built on every click.
		PopupMenu popupMenu = new PopupMenu(layout.getContext(), layout.lockBinding.menuImage);
		popupMenu.getMenuInflater().inflate(R.menu.menu_lockview, popupMenu.getMenu());
		popupMenu.setOnMenuItemClickListener(PinMenuItemListener.INSTANCE);
		popupMenu.show();
	}

	public PinMenuClickListener(PinCodeLayout pinCodeLayout) {
		this.layout = pinCodeLayout;
	}
}
