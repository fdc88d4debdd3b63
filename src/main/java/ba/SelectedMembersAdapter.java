package ba;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.td.upmood.R;
import com.td.upmood.data.model.GroupSearchData;

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The members chosen in the member picker; tapping one hands it back to the listener for removal.
 */
public class SelectedMembersAdapter extends RecyclerView.Adapter<SelectedMembersAdapter.MemberHolder> {

    private final Context context;
    private final MemberSelectionListener listener;
    private ArrayList<GroupSearchData> members;

    public SelectedMembersAdapter(Context context, MemberSelectionListener listener, ArrayList<GroupSearchData> members) {
        this.context = context;
        this.listener = listener;
        this.members = members;
    }

    public void setMembers(ArrayList<GroupSearchData> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberHolder(LayoutInflater.from(context).inflate(R.layout.item_add_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
        GroupSearchData member = members.get(position);
        holder.name.setText(member.getName());
        Glide.with(context).load(member.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.empty_profile))
                .into(holder.image);
        holder.itemView.setOnClickListener(v -> listener.onMemberRemoved(member));
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        final CircleImageView image;
        final TextView name;

        MemberHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.civ_member_image);
            name = itemView.findViewById(R.id.tv_member_name);
        }
    }
}
