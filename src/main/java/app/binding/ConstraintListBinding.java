/*
 * Keeps references to a ConstraintLayout screen that holds a header text and a RecyclerView list;
 * getRoot returns the ConstraintLayout for the caller to attach to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ConstraintListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public final AppCompatTextView headerText;

    @Nullable
    public final RecyclerView recyclerView;

    /**
     * Fields are assigned from the arguments as passed, with no lookup; recyclerView and
     * headerText may be null, so setting an adapter or text needs a null check first.
     */
    public ConstraintListBinding(@NonNull ConstraintLayout constraintLayout, @Nullable ProgressBar progressBar, @Nullable RecyclerView recyclerView, @Nullable AppCompatTextView appCompatTextView) {
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.headerText = appCompatTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
