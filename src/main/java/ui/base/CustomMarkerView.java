package ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.td.upmood.R;

import l3.h_2;

import m3.k_2;

import o3.c_2;

import u3.f_2;
import u3.j_2;

@SuppressLint("ViewConstructor")
public class CustomMarkerView extends h_2 {

    private final TextView contentText;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // this markerview only displays a textview
        contentText = findViewById(R.id.tvContent);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void b(k_2 e, c_2 highlight) {

        // Entries of the m3.h_2 subtype take their text from h() and all others from c(); both go
        // through the same j_2.h call.
        if (e instanceof m3.h_2) {

            m3.h_2 ce = (m3.h_2) e;
            contentText.setText(j_2.h(ce.h(), 0, true));
        } else {

            contentText.setText(j_2.h(e.c(), 0, true)); // set the entry-value as the display text
        }

        super.b(e, highlight);
    }

    @Override
    public f_2 getOffset() {
        // Negative half the width and the full height, using integer division: a 101 by 40 marker
        // gets an offset of (-50, -40).
        return new f_2(-(getWidth() / 2), -getHeight());
    }
}
