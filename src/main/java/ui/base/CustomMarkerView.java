package ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.td.upmood.R;

import com.github.mikephil.charting.components.MarkerView;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

@SuppressLint("ViewConstructor")
public class CustomMarkerView extends MarkerView {

    private final TextView contentText;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // this markerview only displays a textview
        contentText = findViewById(R.id.tvContent);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Entries of the CandleEntry subtype take their text from getHigh() and all others from
        // getY(); both go through the same Utils.formatNumber call.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;
            contentText.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {

            contentText.setText(Utils.formatNumber(e.getY(), 0, true)); // set the entry-value as the display text
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Negative half the width and the full height, using integer division: a 101 by 40 marker
        // gets an offset of (-50, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
