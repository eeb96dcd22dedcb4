/*
 * Stand-in: the real com.github.warkiz.widget:indicatorseekbar library isn't served, so this is a
 * plain SeekBar under its name, with what SaveDialog and SeekBarBinding use (setMax, setProgress,
 * getProgress and the change listener all come from SeekBar). No indicator bubble, no ticks.
 */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
