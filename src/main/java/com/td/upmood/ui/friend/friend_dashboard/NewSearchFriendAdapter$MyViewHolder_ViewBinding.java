/*
 * Binds the seven views of a search-result row to the fields of
 * NewSearchFriendAdapter.MyViewHolder and clears them again on unbind. The constructor looks up
 * each view by resource id in the given source view and stores it on the holder. unbind nulls the
 * same fields, and the held target reference serves as the flag that the bindings are live.
 */
package com.td.upmood.ui.friend.friend_dashboard;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.td.upmood.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class NewSearchFriendAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NewSearchFriendAdapter.MyViewHolder target;

  /**
   * Each lookup is required: findRequiredViewAsType throws if the id is missing from source or the
   * view is not of the given class, and the quoted field name goes into that error message.
   */
  public NewSearchFriendAdapter$MyViewHolder_ViewBinding(NewSearchFriendAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.civStrangerPicture = Utils.findRequiredViewAsType(source, R.id.civ_stranger_picture, "field 'civStrangerPicture'", CircleImageView.class);
    target.tvStrangerName = Utils.findRequiredViewAsType(source, R.id.tv_stranger_name, "field 'tvStrangerName'", TextView.class);
    target.cvStranger = Utils.findRequiredViewAsType(source, R.id.cv_stranger, "field 'cvStranger'", CardView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnFriend = Utils.findRequiredViewAsType(source, R.id.btn_friend, "field 'btnFriend'", Button.class);
    target.btnConfirmation = Utils.findRequiredViewAsType(source, R.id.btn_confirmation, "field 'btnConfirmation'", Button.class);
  }

  @Override
  public void unbind() {
    NewSearchFriendAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civStrangerPicture = null;
    target.tvStrangerName = null;
    target.cvStranger = null;
    target.btnAdd = null;
    target.btnCancel = null;
    target.btnFriend = null;
    target.btnConfirmation = null;
  }
}
