package groupedit;

import com.td.upmood.data.model.GroupSearchSpecific;

import app.dashboard.BaseView;

/**
 * Edit-group screen contract.
 */
public interface GroupEditMvpView extends BaseView {

    /** The group with its first page of members. */
    void onGroupLoaded(GroupSearchSpecific group);

    /** A further page of members. */
    void onMembersPageLoaded(GroupSearchSpecific pagedMembers);

    /** A member page failed; the member list may ask for a page again. */
    void onMembersPageFailed();

    void showMemberLoadError();

    /** The changes were saved; the screen closes. */
    void onGroupUpdated();

    void showUpdateError();
}
