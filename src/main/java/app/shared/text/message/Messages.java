/*
 * Static helpers for short user messages; the class has no state and cannot be created.
 */
package app.shared.text.message;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Short messages: a toast from a fragment and a string builder to start a message with.
 */
public final class Messages {

    private Messages() {
    }

    /** Shows the string resource as a short toast; nothing is shown once the fragment is detached. */
    public static void toast(Fragment fragment, int resId) {
        // getContext() is null once the fragment is detached, and Toast needs a context.
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts a mutable builder with the given text; a null start throws, as StringBuilder(String)
     * does.
     */
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
