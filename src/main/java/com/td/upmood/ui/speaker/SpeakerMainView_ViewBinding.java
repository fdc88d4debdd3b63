/*
 * Butter Knife binder for SpeakerMainView: the constructor looks up the required txt_normal_mode
 * TextView in source and then throws, and unbind always throws IllegalStateException.
 */
package com.td.upmood.ui.speaker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.Utils;

public class SpeakerMainView_ViewBinding implements Unbinder {

    public SpeakerMainView_ViewBinding(SpeakerMainView target, View source) {
        TextView normalMode = Utils.findRequiredViewAsType(source, R.id.txt_normal_mode, "field 'normalMode'", TextView.class);
        // binding never completes
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }

}
