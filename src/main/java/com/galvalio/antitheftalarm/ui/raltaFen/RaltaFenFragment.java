/*
 * Lock options screen with five menu items: three with switches restored from stored booleans, one
 * that changes the lock code, and one whose title offers a switch to PIN or to pattern.
 * createBinding maps the inflated layout's items to the binding's first through fifth slots.
 * initViews fills in the switch states and that title, and initData attaches the click and switch
 * listeners. When an activity started for request code 511 or 512 returns OK, onActivityResult
 * refreshes the fifth item's title to match the current lock type.
 */
package com.galvalio.antitheftalarm.ui.raltaFen;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import app.binding.ScrollMenuBinding;
import app.alarm.permission.BaseFragment;
import raltafen.ChangeLockCodeAction;
import raltafen.FingerprintUnlockListener;
import raltafen.HidePatternListener;
import raltafen.TalviTecNavAction;
import raltafen.TalviTecSwitchListener;
import raltafen.VerifyLockCodeAction;
import app.common.util.AppUtils;
import com.galvalio.antitheftalarm.R;
import com.galvalio.antitheftalarm.widget.MenuFunction;

public class RaltaFenFragment extends BaseFragment<ScrollMenuBinding> {


    public static final int DEFAULT_CODE = 0;

    @Override
    public ScrollMenuBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Binds the menu items by hand; a missing view fails with its resource name
        View view = inflater.inflate( R.layout.fragment_lock_option, container, false );
        // missingId moves forward before each lookup, so the exception names the first item that
        // is absent.
        int missingId = R.id.func_fingerprint;
        MenuFunction fingerprint = (MenuFunction) view.findViewById( R.id.func_fingerprint );
        if (fingerprint != null) {
            missingId = R.id.func_hide_pattern;
            MenuFunction hidePattern = (MenuFunction) view.findViewById( R.id.func_hide_pattern );
            if (hidePattern != null) {
                missingId = R.id.func_intruder_selfie;
                MenuFunction talviTec = (MenuFunction) view.findViewById( R.id.func_intruder_selfie );
                if (talviTec != null) {
                    missingId = R.id.func_reset_pass;
                    MenuFunction resetPass = (MenuFunction) view.findViewById( R.id.func_reset_pass );
                    if (resetPass != null) {
                        missingId = R.id.func_switch_pin;
                        MenuFunction switchPin = (MenuFunction) view.findViewById( R.id.func_switch_pin );
                        if (switchPin != null) {
                            // The items go to the constructor in the order fingerprint, hide
                            // pattern, talviTec, reset pass, switch pin, and the root must be a
                            // NestedScrollView or the cast throws.
                            return new ScrollMenuBinding( (NestedScrollView) view, fingerprint, hidePattern,
                                    talviTec, resetPass, switchPin );
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName( missingId );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    @Override
    public int getTitleResId() {
        return R.string.lock_option;
    }

    @Override
    public void initViews() {
        // The switch states are applied 50 ms later on a Handler bound to the calling thread's
        // looper, so they are set after initViews has returned.
        new Handler().postDelayed( new Runnable() {
            @Override
            public void run() {
                // Each key is read with a false default, so an unset value shows the switch off;
                // the keys are used exactly as written, trailing spaces included.
                boolean toggle1 = AppUtils.getBoolean( "intruder selfie ", false );
                binding.thirdMenuItem.setSwChecked( toggle1 );

                boolean toggle2 = AppUtils.getBoolean( "hide pattern ", false );
                binding.secondMenuItem.setSwChecked( toggle2 );

                boolean toggle3 = AppUtils.getBoolean( "fingerprint unlock", false );
                binding.firstMenuItem.setSwChecked( toggle3 );
            }
        }, 50 );

        // When a pattern lock is active the item offers switching to PIN; otherwise it offers
        // switching to pattern.
        binding.fifthMenuItem.setTitle( AppUtils.isPatternLock() ? getResources().getString( R.string.switch_to_pin ) :
                getResources().getString( R.string.switch_to_patern ) );
    }

    @Override
    public void initData() {

        // The third item gets both a click action and a switch listener, and each is given this
        // fragment.
        binding.thirdMenuItem.setItemClickListener( new TalviTecNavAction( this ) );
        binding.fifthMenuItem.setItemClickListener( new VerifyLockCodeAction( this ) );
        binding.fourthMenuItem.setItemClickListener( new ChangeLockCodeAction( this ) );

        // Hide pattern and fingerprint use shared INSTANCE listeners, while the other listeners
        // are built with this fragment.
        binding.secondMenuItem.setActionListener( HidePatternListener.INSTANCE );
        binding.firstMenuItem.setActionListener( FingerprintUnlockListener.INSTANCE );
        binding.thirdMenuItem.setActionListener( new TalviTecSwitchListener( this ) );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results for request codes 511 or 512 refresh the title, repeating the choice
        // made in initViews so it follows the lock type now stored; any other result leaves the
        // title unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 511 || requestCode == 512) {
                binding.fifthMenuItem.setTitle( AppUtils.isPatternLock() ? getResources().getString( R.string.switch_to_pin ) :
                        getResources().getString( R.string.switch_to_patern ) );
            }
        }
    }
}
