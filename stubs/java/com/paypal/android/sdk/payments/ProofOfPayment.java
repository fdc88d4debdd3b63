// Stand-in for the PayPal SDK (billing is not rebuilt): the id, state and time of an approved payment.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProofOfPayment implements Parcelable {

    private final String paymentId;
    private final String state;
    private final String createTime;
    private final String intent;

    ProofOfPayment(String paymentId, String state, String createTime, String intent) {
        this.paymentId = paymentId;
        this.state = state;
        this.createTime = createTime;
        this.intent = intent;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getState() {
        return state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIntent() {
        return intent;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", paymentId);
            json.put("state", state);
            json.put("create_time", createTime);
            json.put("intent", intent);
        } catch (JSONException ignored) {
            // keys and values are plain strings
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(paymentId);
        out.writeString(state);
        out.writeString(createTime);
        out.writeString(intent);
    }

    public static final Creator<ProofOfPayment> CREATOR = new Creator<ProofOfPayment>() {
        @Override
        public ProofOfPayment createFromParcel(Parcel in) {
            return new ProofOfPayment(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public ProofOfPayment[] newArray(int size) {
            return new ProofOfPayment[size];
        }
    };
}
