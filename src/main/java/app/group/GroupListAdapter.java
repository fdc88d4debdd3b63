/*
 * Shows a list of groups, each row with its name, member count and a horizontal avatar strip from
 * GroupMemberAdapter, plus an options popup whose delete entry asks for confirmation before
 * handing the group to GroupView.removeGroup. Tapping a row disables it and asks GroupView to open
 * that group's detail; the row is enabled again each time it is bound. The constructor puts a
 * scroll listener on the given RecyclerView that calls the LoadMoreListener once the last item is
 * visible, then sets loadingMore so it won't fire again until resetLoading is called. The list is
 * held by reference, shared with the caller.
 */
package app.group;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.LoadMoreListener;
import logging.Logger;

import com.td.upmood.R;
import com.td.upmood.data.model.GroupListData;
import com.td.upmood.ui.group.group_main.GroupView;

import java.util.ArrayList;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupViewHolder> {

    /**
     * Both are refreshed from the layout manager on every scroll event and only read inside the
     * scroll listener.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Set after a load-more trigger and cleared only by resetLoading, so the caller must call
     * resetLoading once the next page has loaded or failed, or no further page is ever requested.
     */
    private boolean loadingMore;
    private int visibleThreshold = 5;
    private LoadMoreListener loadMoreListener ;
    Context context;
    GroupView groupView;
    /**
     * The constructor replaces this empty list with the caller's own list, so items the caller
     * adds show up in getItemCount.
     */
    ArrayList<GroupListData> groups = new ArrayList<>();

    public GroupListAdapter(Context context, GroupView groupView, ArrayList<GroupListData> groups, RecyclerView recyclerView) {
        this.context = context;
        this.groupView = groupView;
        this.groups = groups;

        // The cast requires a LinearLayoutManager already set on the RecyclerView; another type
        // throws ClassCastException here, and a missing one leaves layoutManager null, which makes
        // the first onScrolled throw NullPointerException.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();//get the groups layout manger which is linear layout
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) { //ACT like an eventListner
                super.onScrolled(recyclerView, dx, dy);

                // Trigger example: with 20 items loaded, lastVisibleItem 19 equals 20 - 1 and
                // loading starts; at 18 nothing happens.
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                Logger.log("total ItemCount " + totalItemCount);
                Logger.log("lastVisibleItem " + lastVisibleItem);
                //decide if load more or not: load once the last item becomes visible

                if (!loadingMore && (lastVisibleItem == totalItemCount -1 )) {
                    Logger.log("yes on load more");
                    if(loadMoreListener != null){
                        Logger.log("yes on load more not null");
                        loadMoreListener.onLoadMore();
                    }
                    // The flag is set even when no listener is registered, so a listener added
                    // later still waits for resetLoading before it can fire.
                    loadingMore = true;
                }
            }
        });

    }

    /**
     * The row stays disabled until onBindViewHolder runs for this holder again.
     */
    private void onGroupClicked(GroupViewHolder holder, GroupListData group, View view) {
        //load group info on click
        holder.groupLayout.setEnabled(false);//disable layout while loading the group to prevent double taps
        groupView.openGroupDetail(group.getId(), group.getName());
    }

    /**
     * The size is taken before clearing so the removed range covers every old row; because the
     * list is the caller's, the caller's list is emptied too.
     */
    public void clear() {
        int size = groups.size();
        groups.clear();
        notifyItemRangeRemoved(0,size);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        GroupListData group = groups.get(position);

        // A new member adapter and layout manager are built on every bind rather than kept with
        // the holder.
        GroupMemberAdapter memberAdapter = new GroupMemberAdapter(context, group.getMembers());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
        holder.memberList.setLayoutManager(linearLayoutManager);
        holder.memberList.setAdapter(memberAdapter);
        // Freezes layout and scrolling of the inner avatar list so it does not scroll inside the
        // row.
        holder.memberList.setLayoutFrozen(true);


        holder.nameView.setText(group.getName().toString());
        // Counts every member, while the avatar strip shows at most five of them.
        holder.memberCountView.setText(Integer.toString(group.getMembers().size()));
        // Needed because a recycled holder may still be disabled from an earlier tap in
        // onGroupClicked.
        holder.groupLayout.setEnabled(true); //enable click on layout;
        //todo open detail using this onclick or may use the arrow
        holder.groupLayout.setOnClickListener(view -> onGroupClicked(holder, group, view));
        holder.optionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, holder.optionsView);
                popup.inflate(R.menu.edit_group_popup_menu_options);
                popup.setOnMenuItemClickListener(item -> onMenuItemSelected(group, item));
                popup.show();
            }

            // Returns true for every item, so each click counts as handled; only the delete item
            // has an action.
            private boolean onMenuItemSelected(GroupListData data, MenuItem item) {
                // if the remove command is selected
                if (item.getItemId() == R.id.delete) {
                    AlertDialog.Builder builder;
                    // Uses the Material light dialog theme on API 21 and later, the default dialog
                    // theme below that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(context,
                                android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                    } else {
                        builder = new AlertDialog.Builder(context);
                    }

                    builder.setTitle(context.getString(R.string.remove_group))
                            .setMessage(R.string.do_you_really_want_remove_group)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                //on postive button remove group
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // The adapter itself neither removes the item from groups nor
                                    // notifies a change here.
                                    groupView.removeGroup(data);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).show();
                }
                return true;
            }
        });

    }


    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params, but not attached, since RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_layout, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void resetLoading() {
        loadingMore =false;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Swaps the list reference without notifying, so the caller must call a notify method
     * afterwards.
     */
    public void setGroups(ArrayList<GroupListData> groups) {
        this.groups = groups;
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder{

        TextView nameView ,memberCountView;
        RecyclerView memberList;
        RelativeLayout groupLayout;
        ImageView optionsView;
        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_group_name);
            memberCountView = (TextView) itemView.findViewById(R.id.item_member_count);
            memberList =(RecyclerView)itemView.findViewById(R.id.rv_member_list);
            groupLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_group);// layout every group is present in
            optionsView = (ImageView) itemView.findViewById(R.id.iv_options);
        }
    }
}
