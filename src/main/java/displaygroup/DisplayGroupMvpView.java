package displaygroup;

import com.td.upmood.data.model.GroupSearchSpecific;

import app.dashboard.BaseView;

/**
 * Group details screen contract.
 */
public interface DisplayGroupMvpView extends BaseView {

    void onGroupLoaded(GroupSearchSpecific specificData);

    void onGroupLoadFailed();

    /** The group no longer exists. */
    void onDeletedGroup();

    void onMoreMembersLoaded(GroupSearchSpecific moreMembers);

    void onLoadMoreFailed();

    void onGroupRemoved();

    void onGroupRemoveFailed();

    void onMemberRemoved();

    void onRemoveMemberFailed();

    void onGroupUpdated();

    void onGroupUpdateFailed();
}
