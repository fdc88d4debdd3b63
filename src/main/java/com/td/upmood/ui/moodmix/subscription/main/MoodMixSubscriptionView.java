/*
 * Activity that runs the subscription flow inside one fragment container. It opens on the plan
 * page and can move on to checkout or terms. It takes a PayPal payment for a chosen plan and then
 * shows a success or failure fragment. startPayment remembers the plan and launches
 * PaymentActivity with request code 1. onActivityResult reads the confirmation and passes the
 * payment id to recordPayment, which caches it in Hawk and sends it through the presenter. The
 * presenter answers through onSuccess or onFailure, and onSuccess marks the cached profile as
 * subscribed.
 */
package com.td.upmood.ui.moodmix.subscription.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.td.upmood.R;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.SubscriptionPayment;
import com.td.upmood.data.model.SubscriptionPlan;
import com.td.upmood.ui.moodmix.subscription.MoodMixSubscriptionFailed;
import com.td.upmood.ui.moodmix.subscription.MoodMixSubscriptionPageView;
import com.td.upmood.ui.moodmix.subscription.MoodMixSubscriptionSuccess;
import com.td.upmood.ui.moodmix.subscription.MoodMixTermsConditionView;
import com.td.upmood.ui.moodmix.subscription.checkout.MoodMixSubscriptionCheckout;

import com.orhanobut.hawk.Hawk;

import logging.Logger;

import java.math.BigDecimal;

import ui.base.BaseActivity;
import ui.request.RequestPresenter;
import ui.request.RequestView;

public class MoodMixSubscriptionView extends BaseActivity implements RequestView {
    /**
     * Static, so it is shared across instances, and initPayPal overwrites it on every onCreate.
     * startPayment reads it, so it must only be called after onCreate has run.
     */
    private static PayPalConfiguration payPalConfig;
    private FragmentManager fragmentManager;
    /**
     * Holds null until startPayment runs, and recordPayment reads it, so a payment result must
     * follow a startPayment call on this instance.
     */
    private SubscriptionPlan selectedPlan;
    PayPalPayment payment;
    private RequestPresenter presenter;

    /**
     * The payment is written to Hawk before the request is sent, so the plan and payment id stay
     * cached whether the presenter later reports success or failure.
     */
    private void recordPayment(String id) {
        Hawk.put("subscription", new SubscriptionPayment(selectedPlan, id));
        presenter.sendRequest(selectedPlan.getId(), id);

    }

    public void initPayPal() {
        payPalConfig = new PayPalConfiguration()
                .environment("live")
                .clientId("YOUR_PAYPAL_CLIENT_ID")
                .merchantName("Paypal Login");
    }

    public void showPlanLoadError() {
        Toast.makeText(this, "Failed to get Subscription plans, please try again later", Toast.LENGTH_LONG).show();
    }

    public void closeScreen() {
        finish();
    }

    public void showCheckout() {
        MoodMixSubscriptionCheckout checkout = new MoodMixSubscriptionCheckout();
        // Adding the checkout to the back stack raises the entry count that onBackPressed checks,
        // so back returns to the plan page.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, checkout, "sub_checkout").addToBackStack(null).commit();
    }

    public void showTerms() {
        startActivity(new Intent(this, MoodMixTermsConditionView.class));
    }

    public void startPayment(SubscriptionPlan selectedPlan) {
        this.selectedPlan = selectedPlan;

        // The PayPal service gets the same configuration that the PaymentActivity intent carries
        // below.
        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfig);
        startService(intent);

        // The amount is built as a BigDecimal from the plan price, and the currency is
        // upper-cased, so "usd" becomes "USD". The payment uses the "sale" intent.
        payment = new PayPalPayment(new BigDecimal(selectedPlan.getPrice()),
                selectedPlan.getCurrency().toUpperCase(), "Payment",
                "sale");

        Intent paymentIntent = new Intent(this, PaymentActivity.class);

        paymentIntent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfig);
        paymentIntent.putExtra("com.paypal.android.sdk.payment", payment);

        // Request code 1 is the only code that onActivityResult handles.
        startActivityForResult(paymentIntent, 1);
    }

    @OnClick(R.id.iv_close)
    public void close() {
        finish();
    }

    @Override
    public void onSuccess() {
        Logger.log("Subscription Success");

        MoodMixSubscriptionSuccess success = new MoodMixSubscriptionSuccess();
        fragmentManager.beginTransaction().replace(R.id.fragment_container, success, "sub_success").addToBackStack(null).commit();

        // Hawk.get returns null when no profile is cached, and then nothing is updated. Otherwise
        // the status 1 is written back so that later reads of "profile" see the subscription.
        NativeLoginResponse processedProfileResponse = (NativeLoginResponse) Hawk.get("profile");
        if (processedProfileResponse != null) {
            processedProfileResponse.getUser().setSubscriptionStatus(1);
            Hawk.put("profile", processedProfileResponse);
        }
    }

    @Override
    public void onFailure() {
        Logger.log("Failed to register subscription, please try logging out and logging in");

        MoodMixSubscriptionFailed failed = new MoodMixSubscriptionFailed();
        fragmentManager.beginTransaction().replace(R.id.fragment_container, failed, "sub_failed").addToBackStack(null).commit();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with other request codes are left to the superclass alone.
        if (requestCode == 1) {//result of the PayPal payment request
            String toastText;
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                // If RESULT_OK comes without a confirmation extra, nothing is recorded and no
                // toast is shown.
                if (confirm != null) {
                    try {
                        Log.e("X ", confirm.toJSONObject().toString(4));
                        Log.e("X ", confirm.getPayment().toJSONObject().toString(4));
                        Log.e("X ", confirm.getProofOfPayment().toJSONObject().toString(4));

                        recordPayment(confirm.getProofOfPayment().getPaymentId());

                    } catch (Exception e) {
                        // An exception from the JSON logging or from recordPayment ends up here.
                        // If the logging throws, recordPayment is skipped, so no payment is
                        // stored.
                        toastText = e.toString();
                        Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                toastText = "Payment has been cancelled";
                Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show();
            } else {
                toastText = getString(R.string.err_something_went_wrong);
                Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        MoodMixSubscriptionSuccess successFragment = (MoodMixSubscriptionSuccess) getSupportFragmentManager().findFragmentByTag("sub_success");
        MoodMixSubscriptionFailed failureFragment = (MoodMixSubscriptionFailed) getSupportFragmentManager().findFragmentByTag("sub_failed");

        Logger.log("BACKSTACKERS " + fragmentManager.getBackStackEntryCount());
        // With the plan page and then checkout on the stack, the count is 2, so back pops to the
        // plan page. With only the plan page, the count is 1 and the activity finishes. While a
        // success or failure fragment is visible, back always finishes instead of going back to
        // checkout.
        if (fragmentManager.getBackStackEntryCount() > 1 &&
                !(successFragment != null && successFragment.isVisible())
                && !(failureFragment != null && failureFragment.isVisible())) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moodmix_subscription_fragment_container);
        ButterKnife.bind(this);
        // The activity passes itself as the RequestView, so the presenter's results come back
        // through onSuccess and onFailure.
        presenter = new RequestPresenter(this, this, apiService);
        initPayPal();

        fragmentManager = getSupportFragmentManager();

        // The initial page is added only on a fresh start. On recreation the fragment manager
        // restores the existing stack, and adding it again would duplicate the page.
        if (savedInstanceState == null) {
            MoodMixSubscriptionPageView pageView = new MoodMixSubscriptionPageView();

            fragmentManager.beginTransaction().replace(R.id.fragment_container, pageView, "sub_info").addToBackStack(null).commit();
        }
    }
}
