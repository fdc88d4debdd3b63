/*
 * Pairs a chosen SubscriptionPlan with a transaction id. Both fields are final, so the references
 * never change after construction, though the plan object itself has setters.
 */
package com.td.upmood.data.model;

public class SubscriptionPayment {
    private final SubscriptionPlan selectedPlan;

    private final String transactionId;

    public SubscriptionPayment(SubscriptionPlan selectedPlan, String transactionId) {

        this.selectedPlan = selectedPlan;
        this.transactionId = transactionId;
    }

    public SubscriptionPlan getSelectedPlan() {
        return selectedPlan;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
