/*
 * Fragment with no members of its own, relying entirely on BaseFragment.
 */
package com.td.upmood.ui.speaker.speakersetup;

import app.dashboard.BaseFragment;

public class SpeakerSetupMainView extends BaseFragment {

}
