package displaygroup;

import com.td.upmood.data.model.GroupSearchSpecificDataData;

/**
 * Taps on a member of a group's member list: a member who shares the profile opens it, a private
 * one opens the private profile card.
 */
public interface GroupMemberListener {

    void openFriendProfile(GroupSearchSpecificDataData member);

    void openPrivateFriendProfile(GroupSearchSpecificDataData member);
}
