/*
 * Base activity that ties permission requests to one stored follow-up. A caller puts a Callable in
 * pendingAction and starts a request, and the result callbacks run it once the permission is
 * confirmed. Codes 111 and 112 return through onRequestPermissionsResult. Codes 113 (usage access)
 * and 114 (overlay) return through onActivityResult and are re-checked there, since a settings
 * screen reports no grant. onCreate also builds the binding, registers the activity in the App's
 * list and styles the system bars before initViews and initData.
 */
package app.alarm.permission;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.common.util.AppUtils;

import com.galvalio.antitheftalarm.App;
import com.galvalio.antitheftalarm.R;

import java.util.concurrent.Callable;

public abstract class PermissionBaseActivity<B extends ViewBinding> extends AppCompatActivity {
    public Callable<Void> pendingAction;
    public B binding;

    public abstract void initData();

    public abstract B createBinding();

    @Override
    public void onAttachFragment(Fragment fragment) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For usage access, the app-ops mode decides. MODE_DEFAULT falls back to the
        // PACKAGE_USAGE_STATS permission check, and any error leaves granted false.
        if (requestCode == 113) {
            boolean granted = false;
            try {
                AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                int mode = appOps.checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), this.getPackageName());
                if (mode == AppOpsManager.MODE_DEFAULT) {
                    granted = (checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED);
                } else {
                    granted = (mode == AppOpsManager.MODE_ALLOWED);
                }
            } catch (Throwable throwable) {
            }
            if (!granted) return;
        } else if (requestCode != 114 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !Settings.canDrawOverlays(this)) {
            return;
        }
        runPendingAction();
    }

    public abstract void initViews();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked. An empty array, as from an interrupted request, runs
        // nothing.
        if ((requestCode == 111 || requestCode == 112) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            runPendingAction();
        }
    }

    /**
     * Subclasses override this to supply a title view; null makes BaseFragment.setTitle do
     * nothing.
     */
    public TextView getTitleView() {
        return null;
    }

    public View getTopPaddingView() {
        return null;
    }

    public final void runPendingAction() {
        try {
            // If no action was stored, the NullPointerException is caught and printed like any
            // other failure. The action is not cleared, so a later grant runs it again.
            pendingAction.call();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding exists before setContentView and initViews, so subclasses can use it there.
        binding = createBinding();
        setContentView(binding.getRoot());
        App.getInstance().activities.add(this);
        View topView = getTopPaddingView();
        if (topView != null) {
            // The top view is padded only when the status bar height is positive, keeping content
            // below the bar under the layout-fullscreen flag set next.
            if (AppUtils.getStatusBarHeight(this) > 0) {
                topView.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
            }
        }
        this.getWindow().setNavigationBarColor(Color.BLACK);
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Clears translucent status so the status bar color set below is shown.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        getWindow().setAttributes(attributes);
        getWindow().setStatusBarColor(getResources().getColor(R.color.color_333333));
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes what onCreate added, keeping destroyed activities out of the App's list.
        App.getInstance().activities.remove(this);
    }

}
