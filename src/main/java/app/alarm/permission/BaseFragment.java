/*
 * Base for the app's view-binding fragments, with a fixed setup order. onCreateView builds the
 * binding through the subclass, hides the keyboard and applies overlay parameters. onViewCreated
 * then sets the title from getTitleResId before calling initViews and initData, so both can use
 * the binding. Helpers use the host, which must be a PermissionBaseActivity, for titles, toasts
 * and the drawer lock, and use Navigation to move between destinations. Subscriptions added to
 * disposables end with the view.
 */
package app.alarm.permission;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBinding;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.binding.DrawerBinding;
import app.antitheft.util.OverlayParams;
import app.common.util.AppUtils;

import com.galvalio.antitheftalarm.ui.main.MainActivity;

public abstract class BaseFragment<B extends ViewBinding> extends Fragment {

    public B binding;
    public abstract B createBinding(LayoutInflater inflater, ViewGroup container);
    public abstract void initViews();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass must return a non-null binding, because getRoot is called on it twice
        // below.
        binding = createBinding(inflater, container);
        AppUtils.hideKeyboard(getActivity());
        OverlayParams.applyTo(binding.getRoot(), getActivity());

        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    public void navigate(int id) {
        // Works only while the view exists inside a navigation host; getView() is null before
        // onCreateView and after onDestroyView.
        Navigation.findNavController(getView()).navigate(id, null, null, null);
    }

    public void navigate(int id, Bundle args) {
        Navigation.findNavController(getView()).navigate(id, args, null, null);
    }

    /**
     * set drawer locked mode
     *
     * @param isLocked is want to locked drawer menu?
     */
    public void setDrawerLocked(boolean isLocked) {
        // Only a MainActivity host is affected, and its binding must be a DrawerBinding. Locked
        // keeps the drawer closed and blocks swipes.
        if (getHostActivity() != null && getHostActivity() instanceof MainActivity) {
            ((DrawerBinding) ((MainActivity) getHostActivity()).binding).drawerLayout.setDrawerLockMode(isLocked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * Set title in the host activity's title view
     *
     * @param title title text
     */
    public void setTitle(String title) {
        if (getHostActivity() != null) {
            PermissionBaseActivity hostActivity = getHostActivity();
            // Null or empty titles are ignored, and so is any host whose getTitleView keeps the
            // base null.
            if (!TextUtils.isEmpty(title) && hostActivity.getTitleView() != null) {
                hostActivity.getTitleView().setText(title);
            }
        }
    }

    /**
     * Show toast
     *
     * @param message message to show
     */
    public void showToast(String message) {
        if (getHostActivity() != null) {
            PermissionBaseActivity hostActivity = getHostActivity();
            // Null or empty messages show nothing, as does a fragment detached from its activity.
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Disposables cleared in onDestroyView()
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, not dispose, so the same container still accepts subscriptions if the view is
        // created again.
        disposables.clear();
        AppUtils.hideKeyboard(getActivity());
    }

    public abstract int getTitleResId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getTitleResId is passed to getString, so it must name a string resource or
        // Resources.NotFoundException is thrown.
        String title = getString(getTitleResId());
        if (title != null) {
            setTitle(title);
        }
        // Views are set up before data loads, so initData may rely on what initViews prepared.
        initViews();
        initData();
    }

    /**
     * The value from getActivity() must be a PermissionBaseActivity, or this cast throws ClassCastException.
     */
    public PermissionBaseActivity getHostActivity() {
        // Returns null when detached; the helpers above check for that.
        return (PermissionBaseActivity) getActivity();
    }

}
