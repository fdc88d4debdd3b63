package ba;

import com.td.upmood.data.model.GroupSearchData;

/**
 * Taps in the member picker's two lists.
 */
public interface MemberSelectionListener {

    /** A search result was tapped: it moves into the chosen members. */
    void onMemberSelected(GroupSearchData member);

    /** A chosen member was tapped: it moves back into the search results. */
    void onMemberRemoved(GroupSearchData member);
}
