/*
 * Binds ReactionHistoryView's six view fields to views in its inflated layout and routes clicks on
 * the back icon to onBack. unbind clears those fields, removes the back listener and may be called
 * only once.
 */
package com.td.upmood.ui.reaction_history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.td.upmood.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReactionHistoryView_ViewBinding implements Unbinder {
    private ReactionHistoryView target;
    /**
     * Kept only so unbind can remove the listener, because iv_back has no field on the target.
     */
    private View backView;

    /**
     * Each lookup throws IllegalStateException if its id is missing from source or has another
     * type, so the layout must contain all seven ids.
     */
    public ReactionHistoryView_ViewBinding(final ReactionHistoryView target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reaction_history_recycler, "field 'recyclerView'", RecyclerView.class);
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.reaction_history_iv, "field 'circleImageView'", CircleImageView.class);
        target.noRecord = Utils.findRequiredViewAsType(source, R.id.reaction_history_no_record, "field 'noRecord'", TextView.class);
        target.noInternet = Utils.findRequiredViewAsType(source, R.id.reaction_history_no_internet, "field 'noInternet'", TextView.class);
        target.averageEmotion = Utils.findRequiredViewAsType(source, R.id.reaction_history_average_txt, "field 'averageEmotion'", TextView.class);
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
        backView = view;
        // The listener captures target, so the back view keeps the fragment reachable until unbind
        // removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing this.target first makes a second call throw IllegalStateException.
        ReactionHistoryView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.circleImageView = null;
        target.noRecord = null;
        target.noInternet = null;
        target.averageEmotion = null;
        target.tvPageTitle = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
