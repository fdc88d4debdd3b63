/*
 * Base fragment for dashboard screens that gathers shared services and the stored session once its
 * view exists. onAttach keeps the host when it is an AppCompatActivity. onViewCreated then takes
 * the application, the API service, a loading dialog and a sleep tracker, and it finishes the
 * activity when Hawk holds neither a registered nor a guest profile. onResume reads both profiles
 * again and tells the host, which must be a DashboardView, when the controller is not connecting.
 * onDestroy detaches the presenter, disposing its subscriptions.
 */
package app.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import api.UpmoodApi;
import app.listener.LoadingDialog;
import app.listener.SleepTracker;
import com.td.upmood.AppController;
import com.td.upmood.data.model.GuestLoginModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.dashboard.DashboardView;
import com.orhanobut.hawk.Hawk;
import io.reactivex.disposables.CompositeDisposable;
import logging.Logger;
import timber.log.Timber;
import ui.base.BaseActivity;

import java.util.Objects;
import java.util.TimeZone;

/**
 * A simple {@link Fragment} subclass.
 */
public class DashboardContainer<T extends BasePresenter> extends Fragment {
    /**
     * userId and token start empty so reads before view setup see "" rather than null.
     */
    public String userId = "";
    public AppController appController;
    public UpmoodApi repository;
    public NativeLoginResponse profile2;
    public GuestLoginModel guestProfile;
    public String token = "";
    public TimeZone timeZone;
    public AppCompatActivity activity;
    public LoadingDialog loadingDialog;
    public SleepTracker sleepTracker;
    public T presenter;
    public CompositeDisposable disposables = new CompositeDisposable();

    public DashboardContainer() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter stays null unless a subclass sets it, and this check keeps onDestroy from
        // throwing in that case.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(getClass().getSimpleName());
        // Reads the controller through BaseActivity.app, so the host must be a BaseActivity.
        // onViewCreated casts getApplication instead.
        appController = ((BaseActivity)activity).app;
        if(!(appController.isConnecting())){
            ((DashboardView)activity).onDisconnected();
        }
        // Both profiles are read again on each resume so that profile changes made while paused
        // are seen. userId and token are not refreshed here.
        profile2 = (NativeLoginResponse) Hawk.get("profile");
        guestProfile = Hawk.get("guest_profile");

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("DashboardFragment OnViewCreated");
        appController = (AppController) activity.getApplication();
        repository = ((BaseActivity) Objects.requireNonNull(activity)).apiService;
        loadingDialog = new LoadingDialog(requireContext(), activity);
        guestProfile = Hawk.get("guest_profile");
        profile2 = (NativeLoginResponse) Hawk.get("profile");
        // With neither a registered nor a guest profile the activity is closed and setup below
        // is skipped.
        if(guestProfile == null && profile2 == null) {
            activity.finish();
            return;
        }
        timeZone = TimeZone.getDefault();

        sleepTracker = new SleepTracker(requireContext(), activity, "sleep");

        // Needs a stored user_token. A token "abc" becomes "Bearer abc".
        token = String.format("Bearer %s", Hawk.get("user_token").toString());
        // Tests Hawk rather than the fields. When both profiles exist, the registered user id is
        // used over the guest id.
        if(Hawk.get("profile") != null){
            userId = profile2.getUser().getUser_id();
        }else if(Hawk.get("guest_profile") != null){
            userId = guestProfile.getData().getId();
        }else{
            return;
        }
    }
}
