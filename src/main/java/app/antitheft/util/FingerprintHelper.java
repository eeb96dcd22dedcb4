/*
 * A plain holder with no logic. Context and callback are fixed at construction, while the key
 * store, cipher and crypto object start null and are filled in later by the caller.
 */
package app.antitheft.util;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.security.KeyStore;

import javax.crypto.Cipher;

/**
 * Holds one fingerprint unlock attempt of the lock overlay: the context it runs in, the callback
 * that leads back to the lock view, and the key store, cipher and crypto object that
 * LockOverlayManager prepares before it starts listening.
 */
public class FingerprintHelper {

    public final Context context;
    public final AuthCallback callback;
    /**
     * These three stay null until set, so nothing may use them before the preparation step has
     * run.
     */
    public KeyStore keyStore;
    public Cipher cipher;
    public FingerprintManagerCompat.CryptoObject cryptoObject;

    public FingerprintHelper(Context context, AuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Marks the holder that a recognised finger is reported to (LockViewHolder). */
    public interface AuthCallback {
    }
}
