package mapper;

import com.td.upmood.data.model.GroupSearchSpecificDataData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a group's member list, as the server sent it, into a list the screen owns: a new list
 * without the empty (null) entries, and an empty list when there are no members at all.
 */
public class MembersMapper {

    public List<GroupSearchSpecificDataData> map(ArrayList<GroupSearchSpecificDataData> members) {
        List<GroupSearchSpecificDataData> result = new ArrayList<>();
        if (members == null) {
            return result;
        }
        for (GroupSearchSpecificDataData member : members) {
            if (member != null) {
                result.add(member);
            }
        }
        return result;
    }
}
