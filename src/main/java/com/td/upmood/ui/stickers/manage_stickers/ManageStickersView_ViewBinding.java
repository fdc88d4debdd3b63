/*
 * Wires ManageStickersView to its layout. The constructor looks up each view by id and assigns it
 * to the matching activity field. It then attaches click listeners that forward to onSignUpGuest,
 * refreshServer, refreshInternet and back. The views carrying listeners are also kept in fields so
 * unbind can detach them later. unbind clears every assigned field and listener, and it may run
 * only once per binding.
 */
package com.td.upmood.ui.stickers.manage_stickers;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ManageStickersView_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, and that null also marks the binding as already cleared.
	 */
	private ManageStickersView target;

	private View viewSignUp;
	private View viewRefreshServer;
	private View viewRefresh;
	private View viewBack;

	/**
	 * A required lookup throws an exception naming the field or method when the id is absent from
	 * source. A layout lacking one of these ids therefore fails at bind time rather than later
	 * with a null field.
	 */
	public ManageStickersView_ViewBinding(final ManageStickersView target, View source) {
		this.target = target;

		View view;
		target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
		target.searchSticker = Utils.findRequiredViewAsType(source, R.id.et_search_sticker, "field 'searchSticker'", EditText.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_manage_stickers, "field 'recyclerView'", RecyclerView.class);
		target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetLayout'", RelativeLayout.class);
		target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
		target.unableConnectServer = Utils.findRequiredViewAsType(source, R.id.unable_connect_server, "field 'unableConnectServer'", RelativeLayout.class);
		target.loadingSpinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loadingSpinner'", LottieAnimationView.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		target.blurLayout = Utils.findRequiredViewAsType(source, R.id.blur_rel_layout, "field 'blurLayout'", RelativeLayout.class);
		// tv_sign_up is both a field and a click target, so it is found untyped first and then
		// cast.
		view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onSignUpGuest'");
		target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
		viewSignUp = view;
		// DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
		// onSignUpGuest once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSignUpGuest();
			}
		});
		// The two retry panels and the back row are click targets only, and no field receives
		// them.
		view = Utils.findRequiredView(source, R.id.ll_refresh_server, "method 'refreshServer'");
		viewRefreshServer = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.refreshServer();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'refreshInternet'");
		viewRefresh = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.refreshInternet();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.back();
			}
		});
	}

	@Override
	public void unbind() {
		ManageStickersView target = this.target;
		// A second unbind throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Fields are nulled so the activity keeps no references to views after unbinding.
		target.tvPageTitle = null;
		target.searchSticker = null;
		target.recyclerView = null;
		target.noInternetLayout = null;
		target.llMain = null;
		target.unableConnectServer = null;
		target.loadingSpinner = null;
		target.swipeRefreshLayout = null;
		target.blurLayout = null;
		target.tvSignUp = null;

		// Listeners are removed from the saved views and those references dropped, so no click can
		// call into the released target.
		viewSignUp.setOnClickListener(null);
		viewSignUp = null;
		viewRefreshServer.setOnClickListener(null);
		viewRefreshServer = null;
		viewRefresh.setOnClickListener(null);
		viewRefresh = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
	}
}
