package groupedit;

import android.content.Context;

import com.td.upmood.data.model.GroupSearchSpecific;
import com.td.upmood.data.model.UpdateGroup;

import java.net.HttpURLConnection;

import api.UpmoodApi;
import app.dashboard.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;

/**
 * Loads a group for editing, pages through its members and saves the edited group.
 */
public class GroupEditPresenter extends BasePresenter<GroupEditMvpView> {

    public GroupEditPresenter(Context context, GroupEditMvpView view, UpmoodApi repository) {
        super(context, view, repository);
    }

    public void fetchGroup(String authToken, int groupId) {
        repository.getGroupDetails(authToken, groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupSearchSpecific>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GroupSearchSpecific group) {
                        if (group.getStatus() == HttpURLConnection.HTTP_OK && group.getData() != null) {
                            view.onGroupLoaded(group);
                        } else {
                            view.showMemberLoadError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("edit group load error " + e.getMessage());
                        view.showMemberLoadError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void fetchNextPage(String authToken, String nextPageUrl) {
        repository.getGroupMembersByUrl(authToken, nextPageUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupSearchSpecific>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GroupSearchSpecific page) {
                        if (page.getStatus() == HttpURLConnection.HTTP_OK && page.getData() != null) {
                            view.onMembersPageLoaded(page);
                        } else {
                            view.onMembersPageFailed();
                            view.showMemberLoadError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onMembersPageFailed();
                        view.showMemberLoadError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Saves name, privacy ("1"/"0" each), notification settings and the comma-separated member
     * ids.
     */
    public void updateGroup(String authToken, int groupId, String notificationType, String currentEmotion, String heartRate,
                            String myMood, String stressLevel, String moodStream, String emotions, String memberIds,
                            String name) {
        repository.updateGroup(authToken, groupId, notificationType, currentEmotion, heartRate, myMood, stressLevel,
                moodStream, emotions, memberIds, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateGroup>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UpdateGroup updateGroup) {
                        if (updateGroup.getStatus() != null && updateGroup.getStatus() == HttpURLConnection.HTTP_OK) {
                            view.onGroupUpdated();
                        } else {
                            view.showUpdateError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showUpdateError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
