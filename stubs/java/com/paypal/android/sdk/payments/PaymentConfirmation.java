// Stand-in for the PayPal SDK (billing is not rebuilt): what PaymentActivity returns for a paid payment.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentConfirmation implements Parcelable {

    private final String environment;
    private final PayPalPayment payment;
    private final ProofOfPayment proofOfPayment;

    PaymentConfirmation(String environment, PayPalPayment payment, ProofOfPayment proofOfPayment) {
        this.environment = environment;
        this.payment = payment;
        this.proofOfPayment = proofOfPayment;
    }

    public String getEnvironment() {
        return environment;
    }

    public PayPalPayment getPayment() {
        return payment;
    }

    public ProofOfPayment getProofOfPayment() {
        return proofOfPayment;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            JSONObject client = new JSONObject();
            client.put("environment", environment);
            client.put("platform", "Android");
            client.put("product_name", "PayPal-Android-SDK");
            json.put("client", client);
            json.put("response", proofOfPayment.toJSONObject());
            json.put("response_type", "payment");
        } catch (JSONException ignored) {
            // keys and values are plain strings and objects
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(environment);
        out.writeParcelable(payment, flags);
        out.writeParcelable(proofOfPayment, flags);
    }

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel in) {
            String environment = in.readString();
            PayPalPayment payment = in.readParcelable(PayPalPayment.class.getClassLoader());
            ProofOfPayment proof = in.readParcelable(ProofOfPayment.class.getClassLoader());
            return new PaymentConfirmation(environment, payment, proof);
        }

        @Override
        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };
}
