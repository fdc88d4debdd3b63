package ca;

import com.td.upmood.data.model.CreateGroup;

import app.dashboard.BaseView;

/**
 * Create-group screen contract.
 */
public interface CreateGroupContract extends BaseView {

    void onGroupCreated(CreateGroup createGroup);

    void onGroupCreateFailed();
}
