/*
 * Status row holder with no fields, whose constructor passes no item view to
 * RecyclerView.ViewHolder.
 */
package com.td.upmood.ui.moodstream.sleep;

import androidx.recyclerview.widget.RecyclerView;

public class MoodStreamStatusAdapter$StatusViewHolder extends RecyclerView.ViewHolder {
    protected MoodStreamStatusAdapter$StatusViewHolder() {
        super(null);
    }
}
