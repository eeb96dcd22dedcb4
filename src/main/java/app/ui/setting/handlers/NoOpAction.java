package app.ui.setting.handlers;

import common.util.Actions;

/**
 * A stateless callback for actions that need no response.
 */
public final class NoOpAction implements Actions.ActionCallback {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override // common.util.Actions.ActionCallback
    public final void onAction() {
        // Intentionally does nothing.
    }
}
