/*
 * Empty fragment type; it declares nothing beyond BaseFragment.
 */
package com.td.upmood.ui.breathing;

import app.dashboard.BaseFragment;

public class BreathingView extends BaseFragment {
}
