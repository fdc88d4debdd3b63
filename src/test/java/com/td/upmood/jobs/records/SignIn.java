package com.td.upmood.jobs.records;

import static com.td.upmood.jobs.AppSession.api;
import static com.td.upmood.jobs.AppSession.bearer;

/** Test setup: records on the API stand-in as the signed-in user's watch sends them. */
final class SignIn {

    private SignIn() {
    }

    /** A watch record as HomePresenter.storeRecord sends it; returns its id from the day's stream. */
    static String record(String emotion, String createdAt) {
        api().storeRecord(bearer(), 72, "low", "automated", emotion, "2", "123", "124", "[800]", "Regular", 40,
                createdAt, "UTC", "watch", "1").blockingFirst();
        return api().getDailyMoodStream(bearer(), createdAt.substring(0, 10), null, "UTC").blockingFirst()
                .getData().getRecord().getData().get(0).getId();
    }
}
