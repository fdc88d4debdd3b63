/*
 * Feeds a paged list of sessions into a RecyclerView and gives each row a button that opens or
 * leaves the session. The constructor adds a scroll listener that fires the load-more listener
 * when the last row shows. It then holds an isLoading flag until resetLoading clears it, so the
 * owner must call resetLoading after each page arrives. Rows are filled in onBindViewHolder from
 * the sessions list, and taps go back to the SessionView presenter.
 */
package com.td.upmood.ui.workspace.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.td.upmood.R;
import com.td.upmood.data.model.ViewSessionModelData;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import logging.Logger;

import presenter.session.SessionView;

import app.listener.LoadMoreListener;
import app.listener.SessionFormatter;

public class GenericSessionAdapter extends RecyclerView.Adapter<GenericSessionAdapter.GenericSessionViewHolder> {

    Context context;
    /**
     * After the constructor this is the caller's own list, so addSessions also grows the caller's
     * list until setSessions swaps in a different one.
     */
    List<ViewSessionModelData> sessions = new ArrayList<>();
    SessionView presenter;
    private final int type;

    private boolean isLoading;
    private int lastVisibleItem, totalItemCount;

    private LoadMoreListener onLoadMoreListener;

    public GenericSessionAdapter(Context context, SessionView presenter, List<ViewSessionModelData> sessions, int type, RecyclerView recyclerView) {
        this.context = context;
        this.sessions = sessions;
        this.presenter = presenter;
        this.type = type;
        // The cast expects the RecyclerView to already have a LinearLayoutManager set; the caller
        // must call setLayoutManager before building the adapter.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Requests the next page once the last item becomes visible.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                Logger.log("total ItemCount "+ totalItemCount);
                Logger.log("lastVisibleItem "+ lastVisibleItem);
                // Example: with 20 rows, positions run 0 to 19, so the check fires when position
                // 19 is the last visible one. With no rows, findLastVisibleItemPosition gives -1
                // and the count minus one is also -1, so an empty list meets the check too.
                // isLoading is set even when no listener is registered.
                if (!isLoading && lastVisibleItem == totalItemCount - 1) {
                    Logger.log("yes on load more");
                    if (onLoadMoreListener != null) {
                        Logger.log("yes on load more not null");
                        onLoadMoreListener.onLoadMore();
                    }
                    isLoading = true;
                }
            }
        });
    }

    /**
     * A session with passcode 1 opens the passcode dialog; any other value leaves directly,
     * passing the id through leaveSession.
     */
    private void leaveSession(ViewSessionModelData session, View view) {
        if(session.getPasscode() == 1){
            presenter.askLeavePasscode(session);
        } else {
            presenter.leaveSession(session.getId().toString());
        }

    }

    /**
     * This and joinSession open the session details the same way; only the button label differs.
     */
    private void returnToSession(ViewSessionModelData session, View view) {
        presenter.openSession(session);
    }

    private void joinSession(ViewSessionModelData session, View view) {
        presenter.openSession(session);
    }
    public void addSessions(ArrayList<ViewSessionModelData> sessions) {
        this.sessions.addAll(sessions);
        notifyDataSetChanged();
    }
    @Override
    public GenericSessionViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so item_session's layout params are applied.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_session, parent, false);
        return new GenericSessionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GenericSessionViewHolder holder, int position) {
        Logger.log("DATA " + new Gson().toJson(sessions));
        ViewSessionModelData session = sessions.get(position);

        holder.tvSessionName.setText(session.getSessionName());
        holder.tvSessionCreator.setText(session.getCompanyName());
        String eventSchedule = SessionFormatter.describeSessionShort(context,session);

        holder.tvDate.setText(eventSchedule);
        holder.llSession.setOnClickListener(view ->
                presenter.openSession(session)
        );

        String sessionType = session.getSessionType();
        // Any type containing Fitness, not only an exact match, gets the fitness icon, and this
        // check runs before the exact-match switch. sessionType must not be null, since contains
        // on a null String throws a NullPointerException.
        if (sessionType.contains("Fitness")) {
            holder.ivSessionType.setImageResource(R.drawable.ic_session_type_fitness);
        } else {
            switch (sessionType) {
                case "Research": {
                    holder.ivSessionType.setImageResource(R.drawable.ic_session_type_research);
                    break;
                }
                case "Corporate": {
                    holder.ivSessionType.setImageResource(R.drawable.ic_session_type_corporate);

                    break;
                }
                case "Music": {
                    holder.ivSessionType.setImageResource(R.drawable.ic_session_type_music);

                    break;
                }
                case "Movie": {
                    holder.ivSessionType.setImageResource(R.drawable.ic_session_type_movie);
                    break;
                }
                default: {
                    holder.ivSessionType.setImageResource(R.color.white);
                    break;
                }
            }
        }

        // A missing user status maps to -1, which falls to the join branch below: null gives -1,
        // which gives the Join button.
        int status = session.getUserStatus() == null ? -1 : session.getUserStatus();

        // Status 0 hides the option button. Holders are recycled, so any other status sets it
        // visible again.
        if (session.getStatus() != 0) {
            holder.btnOption.setVisibility(View.VISIBLE);

            // Text and listener are reassigned on every bind, so a recycled holder never keeps the
            // previous row's action: 1 or 2 leave, 3 return, anything else join.
            if (status == 1 || status == 2) {
                holder.btnOption.setText(context.getString(R.string.leave));
                holder.btnOption.setOnClickListener(view -> leaveSession(session, view));

            } else if (status == 3) {
                holder.btnOption.setText(context.getString(R.string.return_text));
                holder.btnOption.setOnClickListener(view -> returnToSession(session, view));
            } else {
                holder.btnOption.setText(context.getString(R.string.join));
                holder.btnOption.setOnClickListener(view -> joinSession(session, view));

            }
        } else {
            holder.btnOption.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    public class GenericSessionViewHolder extends RecyclerView.ViewHolder {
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

        public GenericSessionViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binding that fills the @BindView fields; they are null until this
            // returns.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnLoadMoreListener(LoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Until this runs, the scroll listener fires no further load-more callback.
     */
    public void resetLoading() {
        this.isLoading = false;
    }

    /**
     * Replaces the list reference instead of copying into it, so later addSessions calls append to
     * this new list; the caller must call notifyDataSetChanged.
     */
    public void setSessions(ArrayList<ViewSessionModelData> sessions) {
        this.sessions = sessions;
    }
}
