package ca;

import android.content.Context;

import com.td.upmood.data.model.CreateGroup;

import java.net.HttpURLConnection;

import api.UpmoodApi;
import app.dashboard.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;

/**
 * Creates a group with its privacy and notification settings and its first members.
 */
public class CreateGroupPresenter extends BasePresenter<CreateGroupContract> {

    public CreateGroupPresenter(Context context, CreateGroupContract view, UpmoodApi repository) {
        super(context, view, repository);
    }

    /**
     * The privacy values are "1" (shared) or "0"; emotions is the comma-separated list that
     * triggers notifications and memberIds the comma-separated member ids.
     */
    public void createGroup(String authToken, String name, String notificationType, String currentEmotion, String heartRate,
                            String myMood, String stressLevel, String moodStream, String emotions, String memberIds) {
        repository.createGroup(authToken, name, notificationType, currentEmotion, heartRate, myMood, stressLevel, moodStream,
                emotions, memberIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreateGroup>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CreateGroup createGroup) {
                        if (createGroup.getStatus() == HttpURLConnection.HTTP_OK
                                || createGroup.getStatus() == HttpURLConnection.HTTP_CREATED) {
                            view.onGroupCreated(createGroup);
                        } else {
                            view.onGroupCreateFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("create group error " + e.getMessage());
                        view.onGroupCreateFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
