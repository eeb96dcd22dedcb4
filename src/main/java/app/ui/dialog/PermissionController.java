/*
 * Base DialogFragment that each subclass feeds with its builder through the constructor. onCreate
 * sets the style, onCreateView calls the subclass's createView, and runAndDismiss links button
 * clicks to their actions and then closes the dialog.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.galvalio.antitheftalarm.R;

import java.util.HashMap;

/**
 * Base of every dialog in this package: a DialogFragment in DialogTheme without a title bar,
 * built from a Builder and holding the result map its buttons hand to their PermissionAction.
 * The system re-creates a shown dialog without its builder (after a configuration change); such
 * a copy has lost its callbacks, so it closes without showing.
 */
public abstract class PermissionController extends DialogFragment {
    /**
     * A subclass's button handler fills this map just before runAndDismiss hands the same object
     * to the action.
     */
    public final HashMap<String, Object> result = new HashMap<>();
    /**
     * Records only whether a builder was given; the builder itself stays in the subclass.
     */
    private final boolean built;

    protected PermissionController(Object builder) {
        this.built = builder != null;
    }

    /** Inflates the dialog's content; only called when the dialog has its builder. */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because DialogFragment reads the style when it creates its dialog, which
        // comes later.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
        if (!built) {
            // With showsDialog off, no Dialog window is made, and dismissAllowingStateLoss removes
            // the fragment even if its state was already saved.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null for an unbuilt copy keeps createView from reading a null builder.
        return built ? createView(inflater, container) : null;
    }

    /** Runs a button's action (if it has one) with this dialog's result, then closes the dialog. */
    protected final void runAndDismiss(DialogCallback action) {
        // A null action or a plain DialogCallback fails this test, so the button then only closes
        // the dialog.
        if (action instanceof PermissionAction) {
            ((PermissionAction) action).execute(this, result);
        }
        // The actions usually close the dialog themselves; a second dismiss does nothing.
        dismiss();
    }
}
