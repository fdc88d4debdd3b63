/*
 * An empty fragment with no fields, layout or behaviour of its own.
 */
package com.td.upmood.ui.group.search_group_members;

import androidx.fragment.app.Fragment;

public class SearchGroupView extends Fragment {
}
