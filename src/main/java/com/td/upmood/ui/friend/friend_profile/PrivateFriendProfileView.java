/*
 * Shows a read-only profile card for a friend. onCreate copies the name and image path from the
 * fragment arguments, and onCreateView inflates the layout, binds the views, loads the picture and
 * sets the name. The arguments have to be read in onCreate, because onCreateView runs later and
 * only uses the copied fields. When the host is the dashboard activity, the screen hides that
 * activity's navigation, and the back icon hands off to the activity's back handling.
 */
package com.td.upmood.ui.friend.friend_profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;
import com.td.upmood.ui.dashboard.DashboardView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public class PrivateFriendProfileView extends Fragment {
    @BindView(R.id.civ_friend_profile_image)
    CircleImageView friendImage;
    @BindView(R.id.tv_friend_name)
    TextView friendName;



    /**
     * Set in onAttach only when the context is an Activity. It is the object cast to DashboardView
     * in onCreateView.
     */
    private Activity activity;

    String friendNameValue, profileImagePath;
    String fromScreen;


    public PrivateFriendProfileView() {
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Activity){
            activity=(Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // These keys must match what the opener writes. For example,
        // FriendSearchView.openPrivateProfile puts "friend_name", "friend_profile_image_path" and
        // "from" set to "none".
        String friendName = bundle.getString("friend_name");
        String profileImage = bundle.getString("friend_profile_image_path");
        String from = bundle.getString("from");
        fromScreen = from;

        profileImagePath = profileImage;
        friendNameValue = friendName;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_private_friend_profile, container, false);
        ButterKnife.bind(this, view);

        // Glide shows the empty_profile drawable in the circle until the image at profileImagePath
        // has loaded.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.empty_profile);
        Glide.with(getContext())
                .load(profileImagePath)
                .apply(requestOptions)
                .into(friendImage);
        friendName.setText(friendNameValue);
        // The check compares simple class names, so the cast and hideNavigation only run when the
        // host's class is named DashboardView.
        if (getActivity().getClass().getSimpleName().equals(DashboardView.class.getSimpleName())) {
            ((DashboardView) activity).hideNavigation();
        }


        return view;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        getActivity().onBackPressed();
    }

}
