/*
 * Butter Knife binding for the status row holder. Its constructor checks that the row view
 * contains a TextView with id tv_status, failing through the required-view lookup if it does not.
 * It keeps no references to the holder or its views.
 */
package com.td.upmood.ui.moodstream.sleep;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.Utils;

public class MoodStreamStatusAdapter$StatusViewHolder_ViewBinding implements Unbinder {
    public MoodStreamStatusAdapter$StatusViewHolder_ViewBinding(MoodStreamStatusAdapter$StatusViewHolder moodStreamStatusAdapter$StatusViewHolder, View view) {
        Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // The holder has no tvStatus field to bind to
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
