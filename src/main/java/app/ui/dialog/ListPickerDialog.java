/*
 * Shows AppRecords as radio rows in a ListView through ItemAdapter, which reads the shared
 * checkedPosition field on every getView. createView finds the starting row by matching each
 * item's count against builder.selectedIndex, and each row click moves checkedPosition and redraws
 * the list. The positive button stores the checked item's count in the base class's result map
 * before runAndDismiss runs the action. onDismiss passes the close on to the builder's listener.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.binding.ListButtonsBinding;
import app.binding.RadioItemBinding;
import app.model.AppRecord;

import com.galvalio.antitheftalarm.R;

/**
 * A single-choice list of AppRecords. The row whose count equals selectedIndex starts checked;
 * picking a row checks it and tells itemCallback; the positive button hands the checked item's
 * count (an Integer) under "item save" to its action. onDismiss runs when the dialog closes.
 */
public class ListPickerDialog extends PermissionController {
    private final Builder builder;
    /**
     * Set in createView; it holds the list view and both buttons.
     */
    private ListButtonsBinding binding;
    /** Position of the checked row, -1 while none is. */
    private int checkedPosition = -1;

    public ListPickerDialog() {
        this(null);
    }

    public ListPickerDialog(Builder builder) {
        super(builder);
        this.builder = builder;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_list_picker, container, false);
        binding = new ListButtonsBinding((LinearLayout) view,
                (ListView) view.findViewById(R.id.lv_picker_items),
                (Button) view.findViewById(R.id.btn_picker_positive),
                (Button) view.findViewById(R.id.btn_picker_negative));
        ((TextView) view.findViewById(R.id.tv_picker_title)).setText(builder.title);
        // Matches on count, not on position: items with counts 0, 5 and 9 and a selectedIndex of 5
        // check position 1. If several items share the count, the last one wins; if none matches,
        // checkedPosition stays -1.
        for (int i = 0; i < builder.items.length; i++) {
            if (builder.items[i].count == builder.selectedIndex) {
                checkedPosition = i;
            }
        }
        ItemAdapter adapter = new ItemAdapter(inflater);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener((parent, row, position, id) -> {
            checkedPosition = position;
            // Redraws the visible rows, so the old row loses its check and only the new position
            // shows checked.
            adapter.notifyDataSetChanged();
            if (builder.itemCallback != null) {
                builder.itemCallback.onItemPicked(builder.items[position]);
            }
        });
        binding.positiveButton.setText(builder.positiveText);
        binding.positiveButton.setOnClickListener(v -> {
            // With no row checked there is nothing to save.
            if (checkedPosition >= 0) {
                // The Integer goes into the map before the action runs, so the action reads it
                // from the result it is handed.
                result.put("item save", builder.items[checkedPosition].count);
                runAndDismiss(builder.positiveAction);
            } else {
                dismiss();
            }
        });
        // Closes without saving anything or running an action.
        binding.negativeButton.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // builder is null for a re-created copy, which the base class dismisses, so this check
        // keeps that path from failing.
        if (builder != null && builder.onDismiss != null) {
            builder.onDismiss.onDismiss(dialog);
        }
    }

    /** One RadioItemBinding row per item, checked when it is the checked position. */
    private final class ItemAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        ItemAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            return builder.items.length;
        }

        @Override
        public Object getItem(int position) {
            return builder.items[position];
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RadioItemBinding row;
            // A row is inflated only when no recycled view is offered; its binding is stored as
            // the tag, so reuse skips findViewById.
            if (convertView == null) {
                View view = inflater.inflate(R.layout.item_radio, parent, false);
                row = new RadioItemBinding((LinearLayout) view, (RadioButton) view.findViewById(R.id.rb_item));
                view.setTag(row);
            } else {
                row = (RadioItemBinding) convertView.getTag();
            }
            row.radioButton.setText(builder.items[position].label);
            // Text and checked state are both set on every bind, since a recycled row may carry
            // another item's state.
            row.radioButton.setChecked(position == checkedPosition);
            return row.rootLayout;
        }
    }

    public static class Builder {
        public AppRecord[] items;
        /** The count of the item to start checked. */
        public int selectedIndex;
        public String title;
        public String positiveText;
        public PermissionAction positiveAction;
        public ItemCallback itemCallback;
        public DialogInterface.OnDismissListener onDismiss;

        /** Told of each row the user picks, before anything is saved. */
        public interface ItemCallback {
            /**
             * Called on every row click, even when the row was already checked.
             */
            void onItemPicked(AppRecord item);
        }
    }
}
