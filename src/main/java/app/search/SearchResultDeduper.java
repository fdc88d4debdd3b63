/*
 * Removes duplicates from a search result list through a TreeSet, so elements that compare equal
 * collapse into one and the result comes back in their natural order.
 */
package app.search;

import com.td.upmood.data.model.GroupSearchSpecificDataData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SearchResultDeduper {

    public List<GroupSearchSpecificDataData> dedupe(List<GroupSearchSpecificDataData> srcList) {
        Set<GroupSearchSpecificDataData> dupeList = new TreeSet<>();

        for (GroupSearchSpecificDataData d : srcList) {
            dupeList.add(d);
        }

        return new ArrayList<>(dupeList);
    }
}
