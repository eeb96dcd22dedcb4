/*
 * A button action run by PermissionController.runAndDismiss, which passes the dialog itself and
 * its result map, not a copy.
 */
package app.ui.dialog;

import java.util.HashMap;

/**
 * What a dialog button does. It gets the dialog (to close it) and the dialog's result map
 * ("set sound" from SaveDialog, "item save" from ListPickerDialog).
 */
public interface PermissionAction extends DialogCallback {
    void execute(PermissionController dialog, HashMap<String, Object> result);
}
