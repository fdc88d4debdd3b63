// Stand-in for the PayPal SDK (billing is not rebuilt): answers a payment request at once: unpaid (RESULT_CANCELED) unless a test's own call set it paid.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Nothing is charged. An invalid payment answers RESULT_EXTRAS_INVALID; a valid one answers
 * RESULT_CANCELED, or RESULT_OK with a PaymentConfirmation while a test has set payments approved.
 */
public final class PaymentActivity extends Activity {

    public static final String EXTRA_PAYMENT = "com.paypal.android.sdk.payment";
    public static final String EXTRA_RESULT_CONFIRMATION = "com.paypal.android.sdk.paymentConfirmation";
    public static final int RESULT_EXTRAS_INVALID = 2;

    private static volatile boolean approvedForTest;

    /** Test use only: whether the following payments are approved (paid). */
    public static void setPaymentApprovedForTest(boolean approved) {
        approvedForTest = approved;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        PayPalPayment payment = request == null ? null : request.<PayPalPayment>getParcelableExtra(EXTRA_PAYMENT);
        PayPalConfiguration configuration = request == null ? null
                : request.<PayPalConfiguration>getParcelableExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION);
        if (payment == null || !payment.isProcessable() || configuration == null) {
            setResult(RESULT_EXTRAS_INVALID);
        } else if (approvedForTest) {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            ProofOfPayment proof = new ProofOfPayment("PAY-" + UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US),
                    "approved", iso.format(new Date()), payment.getPaymentIntent());
            Intent result = new Intent();
            result.putExtra(EXTRA_RESULT_CONFIRMATION, new PaymentConfirmation(configuration.getEnvironment(), payment, proof));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
