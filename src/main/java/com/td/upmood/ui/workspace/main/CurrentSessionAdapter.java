/*
 * Shows at most three sessions in a RecyclerView, one row per ViewSessionModelData: name, company,
 * a short date from SessionFormatter, a type icon and one action button whose label and handler
 * depend on the session and user status. Taps are handed back to the SessionView listener: a row
 * tap, Join or Return opens the session, and Leave either asks for a passcode or leaves directly.
 * The list is held by reference and swapped through setSessions, which does not notify, so the
 * caller must call a notify method for rows to redraw.
 */
package com.td.upmood.ui.workspace.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.td.upmood.R;
import com.td.upmood.data.model.ViewSessionModelData;

import friend.list.SessionView;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import app.listener.SessionFormatter;

public class CurrentSessionAdapter extends RecyclerView.Adapter<CurrentSessionAdapter.CurrentSessionViewHolder> {

    Context context;
    List<ViewSessionModelData> sessions = new ArrayList<>();

    SessionView listener;

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it show up here
     * after a notify.
     */
    public CurrentSessionAdapter(Context context, List<ViewSessionModelData> sessions, SessionView listener) {
        this.context = context;
        this.sessions = sessions;
        this.listener = listener;
    }

    private void openSessionDetails(ViewSessionModelData session, View view) {
        listener.openSession(session);
    }

    /**
     * With a passcode flag of 1 the passcode dialog opens first; otherwise the id goes straight to
     * leaveSession, which in MainWorkspaceView sends the leave request with an empty passcode.
     */
    private void onLeaveClicked(ViewSessionModelData modelData, View v) {
        if(modelData.getPasscode()==1){
            listener.askLeavePasscode(modelData);

        }else {
            listener.leaveSession(modelData.getId().toString());

        }
    }

    /**
     * Return and Join both hand the session to openSession, the same as a row tap.
     */
    private void onReturnClicked(ViewSessionModelData modelData, View view) {
        listener.openSession(modelData);
    }

    private void onJoinClicked(ViewSessionModelData modelData, View view) {
        listener.openSession(modelData);
    }

    @NonNull
    @Override
    public CurrentSessionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_session, parent, false);
        return new CurrentSessionViewHolder(v);
    }

    public class CurrentSessionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_session_type)
        ImageView ivSessionType;
        @BindView(R.id.tv_session_name)
        TextView tvSessionName;
        @BindView(R.id.tv_session_creator)
        TextView tvSessionCreator;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.ll_session)
        LinearLayout llSession;
        @BindView(R.id.btn_option)
        Button btnOption;

        public CurrentSessionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CurrentSessionViewHolder holder, int position) {
        // Serializes the whole list on every row bind, so cost grows with list size even though at
        // most three rows exist.
        Logger.log("DATA " + new Gson().toJson(sessions));

        // position is below getItemCount, so it is at most 2 here.
        ViewSessionModelData session = sessions.get(position);
        holder.tvSessionName.setText(session.getSessionName());
        holder.tvSessionCreator.setText(session.getCompanyName());

        holder.llSession.setOnClickListener(v -> openSessionDetails(session, v));

        String date = SessionFormatter.describeSessionShort(context, session);
        holder.tvDate.setText(date);

        // -1 when the user has no status for this session
        int status = session.getUserStatus() == null ? -1 : session.getUserStatus();

        // Rows are recycled, so visibility is set in both branches; without setting VISIBLE here,
        // a row once hidden for a status-0 session would keep its button hidden.
        if(session.getStatus() != 0) {
            holder.btnOption.setVisibility(View.VISIBLE);
            // For example user status 1 or 2 gives Leave, 3 gives Return, and anything else,
            // including -1 for no status, gives Join.
            if(status == 1 || status == 2) {
                holder.btnOption.setText(context.getString(R.string.leave));
                holder.btnOption.setOnClickListener(v -> onLeaveClicked(session, v));
            } else if(status == 3) {
                holder.btnOption.setText(context.getString(R.string.return_text));
                holder.btnOption.setOnClickListener(v -> onReturnClicked(session, v));
            }
            else {
                holder.btnOption.setText(context.getString(R.string.join));
                holder.btnOption.setOnClickListener(v -> onJoinClicked(session, v));
            }
        } else {
            holder.btnOption.setVisibility(View.GONE);
        }

        // Checked with contains before the exact switch, so any type text containing Fitness, such
        // as a longer name, gets the fitness icon; the session type must not be null, since both
        // calls dereference it.
        if (session.getSessionType().contains("Fitness")) {
            holder.ivSessionType.setImageResource(R.drawable.ic_session_type_fitness);
        } else {
            switch (session.getSessionType()) {
                case "Music":
                    holder.ivSessionType.setImageResource(R.drawable.ic_session_type_music);
                    break;
                case "Movie":
                    holder.ivSessionType.setImageResource(R.drawable.ic_session_type_movie);
                    break;
                case "Corporate":
                    holder.ivSessionType.setImageResource(R.drawable.ic_session_type_corporate);
                    break;
                case "Research":
                    holder.ivSessionType.setImageResource(R.drawable.ic_session_type_research);
                    break;
                default:
                    // The fallback still sets a drawable so a recycled row does not keep the
                    // previous session's icon.
                    holder.ivSessionType.setImageResource(R.color.white);
                    break;
            }
        }
    }

    /**
     * Does not notify; onSessionLoaded in MainWorkspaceView calls notifyDataSetChanged right
     * after.
     */
    public void setSessions(List<ViewSessionModelData> sessions) {
        this.sessions = sessions;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three, e.g. five sessions give three rows; MainWorkspaceView shows
        // the see-all link when the list has more than three.
        if (sessions.size() <= 3)
            return sessions.size();
        else
            return 3;
    }
}
