/*
 * Lists themes with their image and name, highlighting the one whose name equals selectedTheme.
 * Click behaviour depends on the subscription flag, which is read from the stored "profile" on
 * every bind. Subscribers, and any user on the "Casual Chill" row, can single-click to toggle the
 * selection, reported through onMoodSelected, or double-click to open the theme's playlist. All
 * other rows open the subscription screen instead.
 */
package com.td.upmood.ui.moodmix.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.td.upmood.R;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.Theme;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import listener.DoubleClickListener;

import contract.MoodMixMvpView;

import com.orhanobut.hawk.Hawk;

import app.listener.LocalizedStrings;

public class MoodMixThemeAdapter extends RecyclerView.Adapter<MoodMixThemeAdapter.MyViewHolder> {
    Context context;
    List<Theme> themes;
    MoodMixMvpView listener;
    private String selectedTheme;
    /**
     * Set to the position of a matching row when that row is bound. It starts at -1.
     */
    private int selectedPosition = -1;
    /**
     * Refreshed from the stored profile on each bind, not once per adapter.
     */
    private boolean subscribed;
    public NativeLoginResponse profile;

    public MoodMixThemeAdapter(Context context, List<Theme> themes, MoodMixMvpView listener, String selectedTheme) {
        this.context = context;
        this.themes = themes;
        this.listener = listener;
        this.selectedTheme = selectedTheme;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_theme, parent, false);
        return new MyViewHolder(itemView);
    }

    public void setSelectedTheme(String theme) {
        this.selectedTheme = theme;
        notifyDataSetChanged();
    }

    public void setThemes(ArrayList<Theme> themes) {
        this.themes = themes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    /**
     * Clears the stored list in place. Because themes holds the list reference it was given, the
     * caller's list is emptied too.
     */
    public void clearThemes() {
        this.themes.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Theme theme = themes.get(position);

        // A result of 0 means no localized resource was found, so the raw theme name is shown
        // instead.
        int nameID = LocalizedStrings.activityNameRes(theme.getName());

        if (nameID != 0) {
            holder.tvThemeName.setText(nameID);
        } else {
            holder.tvThemeName.setText(theme.getName());
        }

        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_account_created);
        Glide.with(context).load(theme.getImage()).apply(options).into(holder.ivTheme);

        if (selectedTheme != null && selectedTheme.equals(theme.getName())) {
            holder.clMain.setSelected(true);
            selectedPosition = position;
        } else {
            holder.clMain.setSelected(false);
        }

        // The profile is reread from Hawk storage on every bind, so a change in subscription shows
        // as soon as rows are rebound.
        profile = (NativeLoginResponse) Hawk.get("profile");
        subscribed = profile.getUser().isSubscribed();

        // Without a subscription only the "Casual Chill" theme can be picked
        if (subscribed || theme.getName().equals("Casual Chill")) {
            holder.clMain.setOnClickListener(new DoubleClickListener() {
                @Override
                public void onDoubleClick(View view) {
                    listener.openThemePlaylist(theme);
                }

                @Override
                public void onSingleClick(View view) {
                    // Clicking the selected theme again deselects it as an empty string; a null
                    // selectedTheme simply selects the clicked theme.
                    selectedTheme = theme.getName().equals(selectedTheme) ? "" : theme.getName();
                    // Sends "" when the selected theme was deselected. Otherwise it sends the
                    // newly selected name.
                    listener.onMoodSelected(selectedTheme);
                    // Redraws every row so the previously highlighted theme loses its selected
                    // state.
                    notifyDataSetChanged();
                }
            });
        } else {
            // Setting a listener in both branches matters because holders are recycled. This
            // replaces any DoubleClickListener that the view kept from an unlocked theme.
            holder.clMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.openSubscription();
                }
            });
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_theme)
        ImageView ivTheme;
        @BindView(R.id.tv_theme_name)
        TextView tvThemeName;
        @BindView(R.id.cl_main)
        ConstraintLayout clMain;

        /**
         * ButterKnife.bind fills the annotated fields before onBindViewHolder uses them.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
