package com.td.upmood.ui.speaker.speakersetup;

import fragment.BaseFragment;

/**
 * Carries no fields or behaviour of its own beyond BaseFragment.
 */
public class SpeakerSetupMainView extends BaseFragment {

}
