/*
 * Shows a group's members as avatars with an online-state dot, capped at five, with a sixth
 * ellipsis cell when there are more members. getItemCount and getItemViewType decide the layout
 * together: positions 0 to 4 are type 0 member cells bound from members, and position 5 is a type
 * 1 ellipsis cell with no data bound. Avatars load through Glide with an empty-profile
 * placeholder.
 */
package app.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.td.upmood.R;
import com.td.upmood.data.model.GroupListDataData;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<GroupListDataData> members;

    public GroupMemberAdapter(Context context, ArrayList<GroupListDataData> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getItemCount() {
        // Example: 3 members give 3 cells, exactly 5 give 5 with no ellipsis, and 8 give 6, five
        // avatars plus the ellipsis.
        if(members.size() <= 5){
            return members.size();
        }
        return 6; // first 5 member + 1 view showing ...
    }


    @Override
    public int getItemViewType(int position) {
        // Position 5 exists only when the count is 6, so members.get is never called for an index
        // above 4.
        if(position < 5){
            // members view, first 5 members shown
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's type, which matches the cast made in onCreateViewHolder for the
        // same type.
        int type = holder.getItemViewType();
        switch (type){

            case 0: //holder for presenting group members
                MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
                GroupListDataData user = members.get(position);

                RequestOptions options =new RequestOptions()
                        .placeholder(R.drawable.empty_profile);

                // The placeholder shows while the avatar image loads.
                Glide.with(context).load(user.getImage())
                        .apply(options)
                        .into(memberViewHolder.avatarView);

                // String.valueOf makes the check work for whatever type getIsOnline returns, so a
                // number 1 or the string "1" means online and anything else, including null, means
                // offline.
                boolean isOnline = String.valueOf(user.getIsOnline()).equals("1");
                // A colour resource fills the state dot: green when online, red otherwise.
                memberViewHolder.stateView.setImageResource(isOnline ?
                        R.color.md_green_500:R.color.md_red_500);

                break;
            case 1: //holder for the ,,, inside the avatar group view
                break;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch(viewType){
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_group_member, parent, false);
                return new MemberViewHolder(view);

            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_ellipsis,parent,false);
                return new EllipsisViewHolder(view);
        }
        // Any view type other than 0 or 1 also gets an ellipsis cell.
        view = LayoutInflater.from(context).inflate(R.layout.item_ellipsis, parent, false);
        return new EllipsisViewHolder(view);
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder{

        CircleImageView avatarView;
        CircleImageView stateView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.civ_group_member_image);
            stateView = (CircleImageView) itemView.findViewById(R.id.iv_state);
        }
    }

    class EllipsisViewHolder extends RecyclerView.ViewHolder{
        public EllipsisViewHolder(View itemView) {
            super(itemView);

        }
    }
}
