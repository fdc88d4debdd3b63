package ba;

import com.td.upmood.data.model.GroupSearchData;

import java.util.ArrayList;

/**
 * Implemented by the group screens that open the member picker; receives the chosen members when
 * the picker saves.
 */
public interface MembersSelectionCallback {

    void onMembersSelected(ArrayList<GroupSearchData> members);
}
