/*
 * Loads the group list, fetches further pages by URL and removes groups through repository calls,
 * each run on the io scheduler with results delivered on the Android main thread to the
 * GroupListView. The repository, token and disposables are inherited from BasePresenter, and each
 * subscription's Disposable is added to disposables. Each call maps the response status to view
 * callbacks: 200 counts as success, loadGroups also treats 204 as an empty list, and any other
 * status or a stream error reports failure.
 */
package app.group;

import android.content.Context;

import api.UpmoodApi;
import app.dashboard.BasePresenter;
import logging.Logger;

import io.reactivex.Observer;

import com.td.upmood.data.model.GroupList;
import com.td.upmood.data.model.GroupListData;
import com.td.upmood.data.model.RemoveGroup;

import io.reactivex.disposables.Disposable;
import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupListPresenter extends BasePresenter<GroupListView> {
    public GroupListPresenter(Context context, GroupListView view, UpmoodApi api) {
        super(context, view, api);
    }


    /**
     * On success the view receives the same groupListData object that was passed in, so it can
     * drop that exact item.
     */
    public void removeGroup(GroupListData groupListData) {
        repository.removeGroup(token,groupListData.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RemoveGroup>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(RemoveGroup removeGroup) {
                        // Only status 200 counts as removed; for example a 404 status gives
                        // onRemoveFailed.
                        if (removeGroup.getStatus() != 200) {
                            view.onRemoveFailed();
                        } else {
                            view.onGroupRemoved(groupListData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error is logged and then reported through the same callback as
                        // a non-200 status, so the view can't tell the two apart.
                        Logger.log(e.getMessage());
                        view.onRemoveFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadGroups() {
        repository.listGroups(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupList>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GroupList groupList) {
                        int status = groupList.getStatus();

                        // Statuses other than 200 and 204 reach the view as an error.
                        switch (status) {
                            case 200:
                                // Serializes the whole list to JSON with Gson on the main thread
                                // just for logging.
                                Logger.log(new Gson().toJson(groupList));
                                view.showGroupList(groupList);
                                break;
                            case 204:
                                // A 204 status means no groups, so showGroupList is not called at
                                // all.
                                view.onNoGroups();
                                break;
                            default:
                                // For example, status 500 shows "Group list request failed with
                                // status 500".
                                view.showError("Group list request failed with status " + status);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's message goes to the view as is, and getMessage may
                        // return null.
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Fetches the page at page_url with the same token and reports through onNextPageLoaded or
     * onNextPageFailed.
     */
    public void loadNextPage(String page_url) {
        Logger.log("nextPresenter " + page_url);
        repository.getGroupListByUrl(token, page_url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("nextPage on error" + e.getMessage());
                        Logger.log("nextPage error raw " + e.getLocalizedMessage());
                        view.onNextPageFailed();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(GroupList groupList) {
                        // 200 receieved on next page loaded
                        if (groupList.getStatus() != 200) {
                            // Both a non-200 status and a stream error end in onNextPageFailed.
                            view.onNextPageFailed();
                        } else {
                            view.onNextPageLoaded(groupList);
                        }
                    }
                });
    }


}
