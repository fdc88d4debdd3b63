package com.td.upmood.ui.speaker;

import base.BaseFragment;

import m3.k_2;

import o3.c_2;

/**
 * Empty implementation of the chart-selection callbacks. Both selecting and clearing a value are
 * ignored.
 */
public class SpeakerMainView extends BaseFragment implements r3.d_2 {

    @Override
    public void H1(k_2 e, c_2 h) {
    }

    @Override
    public void f0() {
    }

}
