package displaygroup;

import android.content.Context;

import com.td.upmood.data.model.GroupSearchSpecific;
import com.td.upmood.data.model.RemoveFriendToGroup;
import com.td.upmood.data.model.RemoveGroup;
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
 * Loads a group with its members, pages through the members, and removes members, updates or
 * deletes the group. Member removal acts on the group last loaded.
 */
public class DisplayGroupPresenter extends BasePresenter<DisplayGroupMvpView> {

    private int groupId;

    public DisplayGroupPresenter(Context context, DisplayGroupMvpView view, UpmoodApi repository) {
        super(context, view, repository);
    }

    /** 200 shows the group; 204 or 404 mean it was deleted; anything else is a load failure. */
    public void loadGroup(String authToken, int groupId) {
        this.groupId = groupId;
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
                        int status = group.getStatus();
                        if (status == HttpURLConnection.HTTP_OK && group.getData() != null
                                && group.getData().getData() != null && !group.getData().getData().isEmpty()) {
                            view.onGroupLoaded(group);
                        } else if (status == HttpURLConnection.HTTP_NO_CONTENT || status == HttpURLConnection.HTTP_NOT_FOUND
                                || status == HttpURLConnection.HTTP_OK) {
                            view.onDeletedGroup();
                        } else {
                            view.onGroupLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("group load error " + e.getMessage());
                        view.onGroupLoadFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void loadNextPage(String authToken, String nextPageUrl) {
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
                        if (page.getStatus() == HttpURLConnection.HTTP_OK && page.getData() != null
                                && page.getData().getData() != null && !page.getData().getData().isEmpty()) {
                            view.onMoreMembersLoaded(page);
                        } else {
                            view.onLoadMoreFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadMoreFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Removes a member from the group loaded last. */
    public void removeMember(String authToken, int memberId) {
        repository.removeGroupMember(authToken, groupId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RemoveFriendToGroup>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(RemoveFriendToGroup result) {
                        if (result.getStatus() == HttpURLConnection.HTTP_OK) {
                            view.onMemberRemoved();
                        } else {
                            view.onRemoveMemberFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRemoveMemberFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void deleteGroup(String authToken, int groupId) {
        repository.removeGroup(authToken, groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RemoveGroup>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(RemoveGroup result) {
                        if (result.getStatus() == HttpURLConnection.HTTP_OK) {
                            view.onGroupRemoved();
                        } else {
                            view.onGroupRemoveFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGroupRemoveFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Saves the group's notification settings, privacy ("1"/"0" each), comma-separated member ids
     * and name.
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
                    public void onNext(UpdateGroup result) {
                        if (result.getStatus() != null && result.getStatus() == HttpURLConnection.HTTP_OK) {
                            view.onGroupUpdated();
                        } else {
                            view.onGroupUpdateFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGroupUpdateFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
