/*
 * Fragment for the sticker menu: it inflates its layout, binds the title and row clicks through
 * ButterKnife, and routes each row click either back or to the sticker shop or sticker management
 * screen. The Unbinder returned in onCreateView is kept so onDestroyView can release those
 * bindings, so onCreateView must run before onDestroyView.
 */
package com.td.upmood.ui.stickers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dashboard.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.td.upmood.R;
import com.td.upmood.ui.stickers.manage_stickers.ManageStickersView;
import com.td.upmood.ui.stickers.sticker_shop.main_sticker_shop.StickerShopView;

public class StickerNavigatorView extends BaseFragment {

    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;

    /**
     * Assigned in onCreateView and unbound in onDestroyView, which relies on it being non-null by
     * then.
     */
    Unbinder unbinder;

    public StickerNavigatorView() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_stickers, container, false);
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners set in onCreateView; unbinding twice throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_back, R.id.ll_sticker_shop, R.id.ll_manage_stickers})
    public void onViewClicked(View view) {
        Intent intent = null;
        // Back needs no intent; the other rows build an explicit Intent for their screen class and
        // pass it to startActivity.
        switch (view.getId()) {
            case R.id.ll_back:
                activity.onBackPressed();
                break;
            case R.id.ll_sticker_shop:
                intent = new Intent(getActivity(), StickerShopView.class);
                startActivity(intent);
                break;
            case R.id.ll_manage_stickers:
                intent = new Intent(getActivity(), ManageStickersView.class);
                startActivity(intent);
                break;
        }
    }

}
