/*
 * Binds the three views of one reaction history row to a ReactionHistoryHolder's fields and clears
 * them again on unbind. No click listeners are involved.
 */
package com.td.upmood.ui.reaction_history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class ReactionHistoryAdapter$ReactionHistoryHolder_ViewBinding implements Unbinder {
    private ReactionHistoryAdapter.ReactionHistoryHolder target;

    /**
     * source is the row's item view. Each id must exist there with the stated type, or the lookup
     * throws IllegalStateException.
     */
    public ReactionHistoryAdapter$ReactionHistoryHolder_ViewBinding(ReactionHistoryAdapter.ReactionHistoryHolder target,
            View source) {
        this.target = target;

        target.profilePicture = Utils.findRequiredViewAsType(source, R.id.item_reaction_profile_picture, "field 'profilePicture'", CircleImageView.class);
        target.textDescription = Utils.findRequiredViewAsType(source, R.id.item_reaction_txt, "field 'textDescription'", TextView.class);
        target.reactionPicture = Utils.findRequiredViewAsType(source, R.id.item_reaction_reaction_picture, "field 'reactionPicture'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Nulling this.target first makes a repeated unbind throw instead of silently succeeding.
        ReactionHistoryAdapter.ReactionHistoryHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profilePicture = null;
        target.textDescription = null;
        target.reactionPicture = null;
    }
}
