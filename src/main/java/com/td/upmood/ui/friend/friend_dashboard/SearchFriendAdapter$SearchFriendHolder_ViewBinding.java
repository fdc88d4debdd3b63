/*
 * Looks up the required search_friend_image CircleImageView in the source view for a
 * SearchFriendHolder, and throws if it is missing or of another type. Its unbind method throws
 * IllegalStateException on every call.
 */
package com.td.upmood.ui.friend.friend_dashboard;

import android.view.View;

import butterknife.Unbinder;

import com.td.upmood.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class SearchFriendAdapter$SearchFriendHolder_ViewBinding implements Unbinder
{
    public SearchFriendAdapter$SearchFriendHolder_ViewBinding(final SearchFriendAdapter$SearchFriendHolder target, final View source)
    {
        CircleImageView profilePicture = Utils.findRequiredViewAsType(source, R.id.search_friend_image, "field 'profilePicture'", CircleImageView.class);
        throw null;
    }
    
    @Override
    public void unbind()
    {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
