package com.td.upmood.ui.stickers.sticker_shop.main_sticker_shop;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import stickers.pager.StickerPagerAdapter;
import ui.base.BaseActivity;

/**
 * The sticker shop: two tabs, the latest sticker sets and all sticker sets
 * (LatestStickersView and AllStickersView). Both tabs read the network state and the API service
 * from this activity.
 */
public class StickerShopView extends BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    StickerPagerAdapter pagerAdapter;

    private static final String STATE_PAGER_ID = "sticker_shop_pager_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        tabLayout = new TabLayout(this);
        root.addView(tabLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        viewPager = new ViewPager(this);
        // The fragment pager adapter needs the pager to carry an id to tag its pages; the same id is
        // kept across recreation so restored pages find their container.
        int pagerId = savedInstanceState != null
                ? savedInstanceState.getInt(STATE_PAGER_ID, View.NO_ID) : View.NO_ID;
        viewPager.setId(pagerId != View.NO_ID ? pagerId : View.generateViewId());
        root.addView(viewPager, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        setContentView(root);

        pagerAdapter = new StickerPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PAGER_ID, viewPager.getId());
    }

    /**
     * True while the device has a network connection; the tabs show their no-internet layout
     * otherwise.
     */
    public boolean getNetworkAvailable() {
        return app.isOnline();
    }
}
