/*
 * Robolectric tests that run AntiTheftService's lock overlay against simulated usage events and
 * input. Before each test a package with a label and an icon is installed in the shadow package
 * manager, the kid zone is switched on, and its app list holds that package. Each test then calls
 * start to create the service and check that its lock view was added to the window manager. It
 * calls foreground to report an app as resumed and let the main looper run, then drives the
 * pattern view, the PIN keys or the fingerprint shadow and checks whether the overlay is shown.
 * Static state changed by a test, the camera shadow list and the security provider, is reset at
 * the end of that test.
 */
package app.guard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.service.AntiTheftService;
import com.galvalio.antitheftalarm.widget.PatternLockView;
import com.galvalio.antitheftalarm.widget.PinCodeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.*;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.time.Duration;
import java.util.*;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import app.common.util.AppUtils;
import app.lock.ui.LockView;

/** The kid-zone lock overlay, from AntiTheftService's start, driven by usage events. */
@RunWith(RobolectricTestRunner.class)
public class LockOverlayTest {
    static final String KID = "com.kid.game", INSTALLER = "com.android.packageinstaller";
    /**
     * Indexed by digit: KEYS[7] is R.id.btn7, which is how type turns the character '7' into a
     * key.
     */
    static final int[] KEYS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * A single instance, so assertSame can tell that the header shows exactly the icon given to
     * the package manager.
     */
    final Drawable icon = new ColorDrawable(0xff00ff00);
    LockView lock;

    @Before
    public void kidZone() {
        PackageInfo info = new PackageInfo();
        info.packageName = KID;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = KID;
        info.applicationInfo.nonLocalizedLabel = "Kid Game";
        // The label set through nonLocalizedLabel is the name the first test expects in the
        // header.
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(KID, icon);
        AppUtils.putBoolean("enable kidzone", true);
        setList("[\"" + KID + "\"]");
    }

    void setList(String json) {
        // Replaces the whole list; an empty string is used below for a list with nothing in it.
        AppUtils.preferences.edit().putString("list app kid zone", json).apply();
    }

    void start() {
        // Only create is run, so the overlay must be in the window manager right after onCreate
        // for the assertion below to pass.
        AntiTheftService service = Robolectric.buildService(AntiTheftService.class).create().get();
        lock = service.lockOverlayManager.lockView;
        ShadowWindowManagerImpl wm = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(wm.getViews().contains(lock));
    }

    /** The package comes to the foreground; the watcher's next 300 ms pass reads it. */
    void foreground(String pkg) {
        // The event is stamped 100 ms in the past, then 300 ms of main-looper time run any tasks
        // due in that span.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(pkg, System.currentTimeMillis() - 100, UsageEvents.Event.ACTIVITY_RESUMED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Computes each dot centre the way PatternLockView does, assuming no padding. Example: a 300 x
     * 300 view has cells of 100, so dot 4 is at (150, 150) and dot 2 at (250, 50). The first dot
     * gets ACTION_DOWN and the rest ACTION_MOVE, and ACTION_UP repeats the last point, so the view
     * sees one complete gesture. The view must already be laid out, or every point lands at (0,
     * 0).
     */
    void draw(PatternLockView view, int... dots) {
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f, x = 0, y = 0;
        int action = MotionEvent.ACTION_DOWN;
        for (int dot : dots) {
            x = (view.getWidth() - 3 * cell) / 2 + cell * (dot % 3 + 0.5f);
            y = (view.getHeight() - 3 * cell) / 2 + cell * (dot / 3 + 0.5f);
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
            action = MotionEvent.ACTION_MOVE;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    void type(PinCodeLayout layout, String pin) {
        // performClick calls each key's click listener, as a tap would.
        for (char c : pin.toCharArray()) layout.findViewById(KEYS[c - '0']).performClick();
    }

    /**
     * With no PIN saved, the pattern layout is the one shown. The last check finds a
     * PackageInstallReceiver among the receivers matching a package-added broadcast for the
     * package.
     */
    @Test
    public void listedAppGetsPatternOverlayWithItsIconAndName() {
        start();
        foreground(KID);
        assertTrue(lock.isShown());
        assertTrue(lock.binding.patternLockLayout.isShown());
        assertFalse(lock.binding.pinCodeLayout.isShown());
        assertEquals("Kid Game", lock.binding.patternLockLayout.lockBinding.messageText.getText().toString());
        assertSame(icon, lock.binding.patternLockLayout.lockBinding.iconImage.getDrawable());
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + KID));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(added).stream()
                .anyMatch(receiver -> receiver instanceof PackageInstallReceiver));
    }

    /**
     * Saving a PIN switches the overlay to the PIN layout. An unlisted app hides it, and the
     * installer package is locked even after the list is emptied, while the formerly listed app no
     * longer is.
     */
    @Test
    public void pinOverlayOnlyForListedAppsAndTheInstaller() {
        AppUtils.preferences.edit().putString("pin code", "1234").apply();
        start();
        foreground(KID);
        assertTrue(lock.binding.pinCodeLayout.isShown());
        assertFalse(lock.binding.patternLockLayout.isShown());
        foreground("com.other.app");
        assertFalse(lock.isShown());
        foreground(INSTALLER);
        assertTrue(lock.binding.pinCodeLayout.isShown());
        setList("");
        foreground(KID);
        assertFalse(lock.isShown());
        foreground(INSTALLER);
        assertTrue(lock.isShown());
    }

    /**
     * The saved pattern 012 is the top row, so drawing 0, 3, 6 (the left column) is wrong. Ten 16
     * ms frames take the clock 160 ms into the shake, where translationX must differ from 0. The
     * following second lets the shake and the view's 1000 ms error display end before the right
     * pattern is drawn.
     */
    @Test
    public void wrongPatternShakesAndRightOneUnlocks() {
        AppUtils.savePatternCode("012");
        ShadowChoreographer.setPaused(true); // animation frames follow the clock, so the shake can be seen
        start();
        foreground(KID);
        PatternLockView pattern = lock.binding.patternLockLayout.binding.patternLockView;
        draw(pattern, 0, 3, 6);
        for (int frame = 0; frame < 10; frame++) { // ten frames into the 700 ms shake
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(lock.isShown());
        assertNotEquals(0f, lock.binding.patternLockLayout.lockBinding.rootLayout.getTranslationX(), 0.01f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(pattern, 0, 1, 2);
        assertFalse(lock.isShown());
    }

    @Test
    public void configuredWrongPinsTakeSelfieAndRightPinUnlocks() {
        AppUtils.preferences.edit().putString("pin code", "1234").apply();
        AppUtils.putBoolean("intruder selfie ", true);
        AppUtils.putInt("intruder selfie entries", 2);
        Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        // Opening and releasing camera 0 makes 0 the last opened id, so a later id of 1 can only
        // come from the overlay opening the front camera.
        Camera.open(0).release(); // the last opened camera is now the back one
        start();
        foreground(KID);
        PinCodeLayout pin = lock.binding.pinCodeLayout;
        // With the entry count at 2, no camera has been opened after the first wrong PIN, and the
        // front one has after the second.
        type(pin, "1111");
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        type(pin, "4321");
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(lock.isShown());
        type(pin, "1234");
        assertFalse(lock.isShown());
        // Camera info lives in static shadow state, so it is cleared for later tests.
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void recognisedFingerprintUnlocks() {
        // Registered under the name AndroidKeyStore, so KeyStore and KeyGenerator lookups naming
        // that provider resolve to the two classes below.
        Provider keyStore = new Provider("AndroidKeyStore", "1", "test stand-in") { };
        keyStore.put("KeyStore.AndroidKeyStore", KeyStoreStandIn.class.getName());
        keyStore.put("KeyGenerator.AES", KeyGeneratorStandIn.class.getName());
        Security.addProvider(keyStore);
        AppUtils.putBoolean("fingerprint unlock", true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        start();
        foreground(KID);
        assertTrue(lock.isShown());
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        // Fires the success callback of the authentication the overlay started, which must hide
        // the overlay.
        fingerprints.authenticationSucceeds();
        assertFalse(lock.isShown());
        // Removed so the provider does not stay installed for other tests in the same JVM.
        Security.removeProvider("AndroidKeyStore");
    }

    /**
     * Without the provider the fingerprint key setup cannot complete; the test expects the overlay
     * to come up with the pattern layout anyway and to unlock with the right pattern.
     */
    @Test
    public void failedFingerprintKeySetupLeavesPatternUnlock() {
        AppUtils.savePatternCode("012");
        AppUtils.putBoolean("fingerprint unlock", true); // Robolectric's key store has no "AndroidKeyStore"
        start();
        foreground(KID);
        assertTrue(lock.binding.patternLockLayout.isShown());
        draw(lock.binding.patternLockLayout.binding.patternLockView, 0, 1, 2);
        assertFalse(lock.isShown());
    }

    /** Robolectric has no "AndroidKeyStore"; this in-memory one holds the overlay's one AES key. */
    public static class KeyStoreStandIn extends KeyStoreSpi {
        static Key key;
        public Key engineGetKey(String a, char[] p) { return key; }
        public void engineSetKeyEntry(String a, Key k, char[] p, Certificate[] c) { key = k; }
        public Certificate[] engineGetCertificateChain(String a) { return null; }
        public Certificate engineGetCertificate(String a) { return null; }
        public Date engineGetCreationDate(String a) { return null; }
        public void engineSetKeyEntry(String a, byte[] k, Certificate[] c) { }
        public void engineSetCertificateEntry(String a, Certificate c) { }
        public void engineDeleteEntry(String a) { key = null; }
        public Enumeration<String> engineAliases() { return Collections.emptyEnumeration(); }
        public boolean engineContainsAlias(String a) { return key != null; }
        public int engineSize() { return key == null ? 0 : 1; }
        public boolean engineIsKeyEntry(String a) { return key != null; }
        public boolean engineIsCertificateEntry(String a) { return false; }
        public String engineGetCertificateAlias(Certificate c) { return null; }
        public void engineStore(OutputStream s, char[] p) { }
        public void engineLoad(InputStream s, char[] p) { }
    }

    /**
     * Ignores all init arguments; each generated AES key is also stored in KeyStoreStandIn.key, so
     * a later getKey returns the very object the generator made.
     */
    public static class KeyGeneratorStandIn extends KeyGeneratorSpi {
        protected void engineInit(SecureRandom r) { }
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom r) { }
        protected void engineInit(int size, SecureRandom r) { }
        protected SecretKey engineGenerateKey() {
            return (SecretKey) (KeyStoreStandIn.key = new SecretKeySpec(new byte[16], "AES"));
        }
    }
}
