package com.td.upmood.ui.breathing;

import base.BaseFragment;

/**
 * Has no members of its own; everything comes from BaseFragment.
 */
public class BreathingView extends BaseFragment {
}
