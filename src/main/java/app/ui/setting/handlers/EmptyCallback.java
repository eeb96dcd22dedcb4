/*
 * Stateless DialogCallback, used by OpenLanguageDialog as the cancel action, that adds nothing to
 * the interface.
 */
package app.ui.setting.handlers;

import app.ui.dialog.DialogCallback;

public final class EmptyCallback implements DialogCallback {
    public static final EmptyCallback INSTANCE = new EmptyCallback();
}
