/*
 * Shared Callbacks.Listener whose onCallback ignores the event, for a caller that needs a listener
 * but no reaction.
 */
package app.ui.setting.handlers;

import app.common.util.Callbacks;

public final class NoOpAction implements Callbacks.Listener {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override // app.common.util.Callbacks.Listener
    public final void onCallback() {
        // Intentionally does nothing.
    }
}
