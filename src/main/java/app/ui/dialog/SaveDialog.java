/*
 * Lets the user pick a sound level on a seek bar and hands it to the caller's action. createView
 * builds a SeekBarBinding, sets the range, loads the stored level and keeps valueText in step
 * through a change listener. On the positive click it puts the bar's progress into the result map
 * before runAndDismiss runs the action.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.SeekBarBinding;
import app.common.util.AppUtils;

import com.galvalio.antitheftalarm.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * The alarm sound level (0..10) on a seek bar, starting at the stored "setting value sound"
 * (5 when unset). The positive button hands the level under "set sound" to its action.
 */
public class SaveDialog extends PermissionController {
    /**
     * The highest level the bar allows; it is applied before the stored value is set.
     */
    private static final int MAX_LEVEL = 10;

    private final Builder builder;
    private SeekBarBinding binding;

    /**
     * Used on re-creation; the base class closes such a copy before createView runs.
     */
    public SaveDialog() {
        this(null);
    }

    public SaveDialog(Builder builder) {
        super(builder);
        this.builder = builder;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_save, container, false);
        binding = new SeekBarBinding((LinearLayout) view,
                (AppCompatImageView) view.findViewById(R.id.im_sound_icon),
                (LinearLayout) view.findViewById(R.id.ll_sound_row),
                (IndicatorSeekBar) view.findViewById(R.id.sb_sound),
                (AppCompatTextView) view.findViewById(R.id.tv_sound_value),
                (AppCompatTextView) view.findViewById(R.id.tv_save_title));
        binding.labelText.setText(builder.title);
        // The max is set before the progress, so the stored level is applied against the final
        // range.
        binding.seekBar.setMax(MAX_LEVEL);
        binding.seekBar.setProgress(AppUtils.getInt("setting value sound", 5));
        // The text is read back from the bar rather than from the stored value, so it always
        // matches what the bar holds; a stored 7 gives a bar at 7 and the text "7".
        binding.valueText.setText(String.valueOf(binding.seekBar.getProgress()));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for every change, whether from the user or from code, since fromUser is not
                // checked.
                binding.valueText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        Button positive = view.findViewById(R.id.btn_save_positive);
        positive.setText(builder.positiveText);
        positive.setOnClickListener(v -> {
            // The progress is autoboxed to Integer and stored before the action runs, so the
            // action finds it under "set sound".
            result.put("set sound", binding.seekBar.getProgress());
            runAndDismiss(builder.positiveAction);
        });
        return view;
    }

    public static class Builder {
        public String title;
        public String positiveText;
        public PermissionAction positiveAction;
    }
}
