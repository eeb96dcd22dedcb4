/*
 * Lists the files in the app's internal "intruder_selfie" folder, newest first, through a
 * SelfieAdapter. It lets the user delete them all or pick a count of incorrect password entries.
 * initViews builds the adapter over selfieFiles and then calls loadSelfies. Both loading and
 * deleting change that same list in place and then notify the adapter. They also toggle between
 * the empty-state text and the list view.
 */
package com.galvalio.antitheftalarm.ui.talviTec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.common.util.AppUtils;
import com.antitheft.app.adapter.SelfieAdapter;
import app.binding.ConstraintListBinding;
import app.ui.dialog.ListPickerDialog;
import app.alarm.permission.BaseFragment;
import talvitec.TalviTecResultCallback;
import app.antitheft.util.AlarmOptions;
import app.antitheft.util.FileModifiedComparator;
import com.galvalio.antitheftalarm.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TalviTecFragment extends BaseFragment {

    public static final int DEFAULT_SELFIE_INDEX = 0;
    /**
     * The same list instance is given to the adapter in initViews. Code that changes it clears and
     * refills it instead of assigning a new list.
     */
    public List<File> selfieFiles = new ArrayList<>();
    public SelfieAdapter selfieAdapter;

    @Override
    public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The root is cast to ConstraintLayout when the binding is built, so the layout root must
        // be a ConstraintLayout.
        View view = layoutInflater.inflate(R.layout.fragment_intruder_selfie, viewGroup, false);
        // id of the view that is checked next, reported if it is missing
        int id = R.id.prg_loading;
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.prg_loading);
        if (progressBar != null) {
            id = R.id.rcv_data;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rcv_data);
            if (recyclerView != null) {
                id = R.id.tv_nodata;
                AppCompatTextView noDataView = (AppCompatTextView) view.findViewById(R.id.tv_nodata);
                if (noDataView != null) {
                    return new ConstraintListBinding((ConstraintLayout) view, progressBar, recyclerView, noDataView);
                }
            }
        }
        // id names the first view not found. For example, if prg_loading and rcv_data exist but
        // tv_nodata does not, the message names tv_nodata.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {

    }

    @Override
    public int getTitleResId() {
        return R.string.intruder_selfie;
    }

    @Override
    public void initViews() {
        // The adapter has to exist before loadSelfies, because that method calls
        // notifyDataSetChanged on it.
        selfieAdapter = new SelfieAdapter(getActivity(), selfieFiles);
        ((ConstraintListBinding) binding).recyclerView.setAdapter(selfieAdapter);
        loadSelfies();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_selfie, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // action_empty skips this block and reaches the delete-all code below.
        // action_incorrect_password opens the picker, and any other item returns false.
        if (itemId != R.id.action_empty) {
            if (itemId != R.id.action_incorrect_password) {
                return false;
            }
            ListPickerDialog.Builder builder = new ListPickerDialog.Builder();
            builder.items = AlarmOptions.repeatOptions;
            // The picker starts at the stored "intruder selfie entries" index, with 3 passed as
            // the default.
            builder.selectedIndex = AppUtils.getInt("intruder selfie entries", 3);
            builder.title = getString(R.string.incorrect_password_entries);
            String positiveText = getString(R.string.save);
            TalviTecResultCallback callback = TalviTecResultCallback.INSTANCE;
            builder.positiveText = positiveText;
            // The shared TalviTecResultCallback instance runs when the user presses Save.
            builder.positiveAction = callback;
            new ListPickerDialog(builder).show(getParentFragmentManager(), ListPickerDialog.class.getName());
            return true;
        }
        // The result of each delete is ignored, so the list is cleared and the empty text shown
        // even if some files stay on disk.
        for (File selfie : selfieFiles) {
            selfie.delete();
        }
        selfieFiles.clear();
        selfieAdapter.notifyDataSetChanged();
        ((ConstraintListBinding) binding).headerText.setVisibility(View.VISIBLE);
        ((ConstraintListBinding) binding).recyclerView.setVisibility(View.GONE);
        return true;
    }

    private void loadSelfies() {
        Context context = getContext();
        File file = new File(context.getFilesDir(), "intruder_selfie");
        // A missing folder gives an empty array. listFiles can also return null, for example when
        // the path is not a directory.
        File[] fileArr = !file.exists() ? new File[0] : file.listFiles();
        // When there are no files, nothing below runs: the list, the adapter and the view
        // visibility keep their current state.
        if (fileArr != null && fileArr.length != 0) {
            List arrayList = new ArrayList();
            for (File selfie : fileArr) {
                arrayList.add(selfie);
            }
            // newest files first
            Collections.sort(arrayList, FileModifiedComparator.INSTANCE);
            Collections.reverse(arrayList);
            if (arrayList.size() == 0) {
                ((ConstraintListBinding) binding).headerText.setVisibility(View.VISIBLE);
                ((ConstraintListBinding) binding).recyclerView.setVisibility(View.GONE);
            } else {
                ((ConstraintListBinding) binding).headerText.setVisibility(View.GONE);
                ((ConstraintListBinding) binding).recyclerView.setVisibility(View.VISIBLE);
            }
            // Clearing and then adding everything replaces the old contents while keeping the list
            // instance the adapter holds.
            selfieFiles.clear();
            selfieFiles.addAll(arrayList);
            selfieAdapter.notifyDataSetChanged();
        }
    }
}
