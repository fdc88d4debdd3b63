/*
 * Callbacks that GroupListPresenter invokes on the main thread to report group list loads, empty
 * results, next pages, removals and errors.
 */
package app.group;

import com.td.upmood.data.model.GroupList;
import com.td.upmood.data.model.GroupListData;

import app.dashboard.BaseView;

public interface GroupListView extends BaseView {
    void showGroupList(GroupList groupList);
    void showError(String error);

    void onRemoveFailed();
    void onGroupRemoved(GroupListData data);
    void onNoGroups();
    void onNextPageFailed();

    void onNextPageLoaded(GroupList groupList);
}
