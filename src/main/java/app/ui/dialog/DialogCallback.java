package app.ui.dialog;

/**
 * Marker for anything a dialog button may be given. A button given a plain DialogCallback only
 * closes its dialog; a PermissionAction is run as well.
 */
public interface DialogCallback {
}
