package app.group;

import android.content.Context;

import api.UpmoodApi;
import app.base.BasePresenter;
import app.logging.Logger;

import bc.g_2;

import com.td.upmood.data.model.GroupList;
import com.td.upmood.data.model.GroupListData;
import com.td.upmood.data.model.RemoveGroup;

import ec.c_2;
import s7.f_2;

public class GroupListPresenter extends BasePresenter<GroupListView> {
    public GroupListPresenter(Context context, GroupListView view, UpmoodApi api) {
        super(context, view, api);
    }


    /**
     * A non-200 status in the body counts as a failure even when the request itself succeeded.
     */
    public void removeGroup(GroupListData groupListData) {
        api.removeGroup(token,groupListData.getId())
                .d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<RemoveGroup>() {
                    @Override
                    public void d(c_2 d) {
                        // Each subscription is registered so the presenter can dispose it and stop
                        // callbacks to a gone view.
                        disposables.a(d);
                    }

                    @Override
                    public void b(RemoveGroup removeGroup) {
                        // The view is told of success only with the original item, so it can drop
                        // that row locally.
                        if (removeGroup.getStatus() != 200) {
                            view.onRemoveFailed();
                        } else {
                            view.onGroupRemoved(groupListData);
                        }
                    }

                    @Override
                    public void c(Throwable e) {
                        Logger.log(e.getMessage());
                        view.onRemoveFailed();
                    }

                    @Override
                    public void a() {

                    }
                });
    }

    public void loadGroups() {
        api.listGroups(token)
                .d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<GroupList>() {

                    @Override
                    public void d(c_2 d) {
                        disposables.a(d);
                    }

                    @Override
                    public void b(GroupList groupList) {
                        int status = groupList.getStatus();

                        // Statuses other than 200 and 204 reach the view through no callback.
                        switch (status) {
                            case 200:
                                Logger.log(new f_2().s(groupList));
                                view.showGroupList(groupList);
                                break;
                            // 204 means the request worked but there are no groups, which is shown
                            // apart from an error.
                            case 204:
                                view.onNoGroups();
                                break;

                        }
                    }

                    @Override
                    public void c(Throwable e) {
                        // Transport errors pass the raw exception message straight to the view.
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void a() {

                    }
                });

    }

    /**
     * Follows a full page URL from the server rather than building a page number.
     */
    public void loadNextPage(String page_url) {
        Logger.log("nextPresenter " + page_url);
        api.getGroupListByUrl(token, page_url)
                .d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<GroupList>() {
                    @Override
                    public void d(c_2 d) {
                        disposables.a(d);
                    }

                    @Override
                    public void c(Throwable e) {
                        Logger.log("nextPage on error" + e.getMessage());
                        Logger.log("nextPage error raw " + e.getLocalizedMessage());
                        // The view must reset its loading state here, or paging stays blocked.
                        view.onNextPageFailed();
                    }

                    @Override
                    public void a() {

                    }

                    @Override
                    public void b(GroupList groupList) {
                        // 200 receieved on next page loaded
                        if (groupList.getStatus() != 200) {
                            view.onNextPageFailed();
                        } else {
                            view.onNextPageLoaded(groupList);
                        }
                    }
                });
    }


}
