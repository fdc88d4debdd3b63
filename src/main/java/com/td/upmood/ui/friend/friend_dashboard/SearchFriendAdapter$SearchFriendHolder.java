/*
 * Empty row holder whose only constructor passes a null item view to RecyclerView.ViewHolder.
 */
package com.td.upmood.ui.friend.friend_dashboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SearchFriendAdapter$SearchFriendHolder extends RecyclerView.ViewHolder
{
    protected SearchFriendAdapter$SearchFriendHolder()
    {
        super((View)null);
    }
}
