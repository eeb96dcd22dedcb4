/*
 * Creates one lock overlay view, adds it to the window manager and registers a receiver for
 * package-added broadcasts. After that, updateLockState only changes that same view and never adds
 * or removes it. Showing the lock opens a camera preview and reveals either the pattern layout or
 * the PIN layout. When fingerprint unlock is on, it also builds an AndroidKeyStore AES key and
 * cipher and starts a fingerprint authentication tied to fingerprintSignal. Hiding releases the
 * preview, hides both layouts and clears the PIN text. Every call first cancels the previous
 * fingerprint signal.
 */
package app.guard;

import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import android.os.Build;
import androidx.core.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.view.View;
import android.view.WindowManager;

import app.antitheft.util.CameraPreview;
import app.antitheft.util.FingerprintAuthCallback;
import app.antitheft.util.FingerprintHelper;
import app.antitheft.util.OverlayParams;
import app.lock.ui.LockView;
import app.lock.ui.LockViewHolder;

import app.common.util.AppUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Owns the lock overlay view shown on top of restricted apps, together with the
 * camera preview and fingerprint unlock handling.
 */
public class LockOverlayManager {

    public LockView lockView;
    public UsageStatsManager usageStats;
    public ActivityManager activityManager;
    public WindowManager windowManager;
    public Context context;
    public BroadcastReceiver installReceiver;
    public CancellationSignal fingerprintSignal;

    /**
     * ForegroundAppWatcher writes this field. Because it starts empty, the first listed app to
     * come to the foreground always shows the lock.
     */
    public String lastForegroundApp = "";

    public LockOverlayManager(Context context) {
        this.context = context;
        usageStats = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

        lockView = new LockView(this.context);
        lockView.setPasswordConfirmListener(new PasswordConfirmAdapter(this));

        // The view is added only here and is updated afterwards, so this constructor must run
        // before any call to updateLockState.
        windowManager.addView(lockView, OverlayParams.create());

        installReceiver = new PackageInstallReceiver(this);

        if (this.context != null) {

            IntentFilter iff = new IntentFilter();

            // The package data scheme is needed because package-added intents carry a package:
            // data URI, and without it the filter would match none of them.
            iff.addAction(Intent.ACTION_PACKAGE_ADDED);
            iff.addDataScheme("package");

            this.context.registerReceiver(installReceiver, iff);
        }
    }

    /**
     * When showLockView is true, the lock is shown for currentPackage. When it is false, the lock
     * is hidden, as ForegroundAppWatcher does by passing an empty package.
     */
    public final void updateLockState(boolean showLockView, String currentPackage) {
        WindowManager.LayoutParams params = OverlayParams.create();
        // The fingerprint listener of the last show is cancelled; a show starts its own below.
        if (fingerprintSignal != null) {
            fingerprintSignal.cancel();
        }
        if (!showLockView) {
            // Releasing the preview and setting it to null lets the next show create a new one.
            if (lockView.cameraPreview != null) {
                lockView.cameraPreview.release();
                lockView.cameraPreview = null;
            }

            lockView.setVisibility(View.GONE);
            lockView.binding.patternLockLayout.setVisibility(View.GONE);
            lockView.binding.pinCodeLayout.setVisibility(View.GONE);
            lockView.binding.pinCodeLayout.binding.pinView.setText("");
        } else {
            // A preview is reused if an earlier show was not followed by a hide.
            if (lockView.cameraPreview == null) {
                lockView.cameraPreview = new CameraPreview(lockView.binding.textureView, lockView.getContext());
            }

            lockView.setVisibility(View.VISIBLE);
            // Only one of the two layouts is made visible, chosen by the stored lock type.
            if (AppUtils.isPatternLock()) {
                lockView.binding.patternLockLayout.setVisibility(View.VISIBLE);
                lockView.binding.patternLockLayout.setInforApplication(currentPackage);
            } else {
                lockView.binding.pinCodeLayout.setVisibility(View.VISIBLE);
                lockView.binding.pinCodeLayout.setInforApplication(currentPackage);
            }
            if (AppUtils.getBoolean("fingerprint unlock", false)) {
                // Each show creates a new helper and stores it on the view, replacing the previous
                // one.
                FingerprintHelper fingerprintHelper = new FingerprintHelper(lockView.context, new LockViewHolder(lockView));
                lockView.fingerprintHelper = fingerprintHelper;

                // Create the keystore key and cipher used for fingerprint authentication.
                int sdkInt = Build.VERSION.SDK_INT;
                // Below API 23 this key and cipher setup is skipped, and the CryptoObject further
                // down wraps whatever cipher the new helper holds.
                if (sdkInt >= Build.VERSION_CODES.M) {
                    try {
                        fingerprintHelper.keyStore = KeyStore.getInstance("AndroidKeyStore");
                        // Calling load(null) initialises the AndroidKeyStore provider, which takes
                        // no stream or password.
                        fingerprintHelper.keyStore.load(null);
                        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        if (sdkInt >= Build.VERSION_CODES.M) {
                            // The key is usable only after the user authenticates, and each call
                            // regenerates it under the same alias.
                            keyGenerator.init(new KeyGenParameterSpec.Builder("key store name", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                    .setBlockModes("CBC").setUserAuthenticationRequired(true)
                                    .setEncryptionPaddings("PKCS7Padding").build());
                        }
                        keyGenerator.generateKey();
                    } catch (KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException
                            | InvalidAlgorithmParameterException | CertificateException | IOException e) {
                        // Without a key there is no fingerprint unlock; the pattern or PIN still
                        // unlocks.
                        e.printStackTrace();
                        // This early return still applies the layout update, so the lock stays
                        // laid out. No fingerprint listener starts, and fingerprintSignal keeps
                        // the signal that was just cancelled.
                        windowManager.updateViewLayout(lockView, params);
                        return;
                    }

                    try {
                        fingerprintHelper.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                        // If the AES/CBC/PKCS7Padding transformation is not available, the failure
                        // propagates to the caller as a RuntimeException.
                        throw new RuntimeException("Failed to get Cipher", e);
                    }

                    try {
                        // The key is read back from the reloaded store under the same alias it was
                        // generated with.
                        fingerprintHelper.keyStore.load(null);
                        SecretKey key = (SecretKey) fingerprintHelper.keyStore.getKey("key store name", null);
                        fingerprintHelper.cipher.init(Cipher.ENCRYPT_MODE, key);
                    } catch (KeyPermanentlyInvalidatedException e) {
                        // The key was invalidated; authentication still starts below.
                    } catch (KeyStoreException | CertificateException | UnrecoverableKeyException
                            | IOException | NoSuchAlgorithmException | InvalidKeyException e) {
                        throw new RuntimeException("Failed to init Cipher", e);
                    }
                }

                // Start listening for a fingerprint with the prepared cipher.
                FingerprintManagerCompat.CryptoObject cryptoObject = new FingerprintManagerCompat.CryptoObject(fingerprintHelper.cipher);
                fingerprintHelper.cryptoObject = cryptoObject;
                FingerprintAuthCallback callback = new FingerprintAuthCallback(fingerprintHelper);
                // Each show gets a new signal, and the next updateLockState call cancels it at the
                // top.
                fingerprintSignal = new CancellationSignal();
                // No flags and no handler are passed, and authentication results go to
                // FingerprintAuthCallback.
                FingerprintManagerCompat.from(fingerprintHelper.context).authenticate(cryptoObject, 0, fingerprintSignal, callback, null);
            }
        }

        // Both the show path and the hide path end here, applying new params from
        // OverlayParams.create.
        windowManager.updateViewLayout(lockView, params);
    }
}
