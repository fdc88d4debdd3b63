package com.td.upmood.ui.workspace.QR;

import android.content.Context;

import api.ApiService;

import bc.g_2;

import com.td.upmood.data.model.ViewSessionModel;

import ec.c_2;

import logging.Logger;

/**
 * Loads a session by uuid through ApiService and reports the outcome to the view.
 */
public class QRScanPresenter {
    Context context;
    QRScanResultView view;
    ApiService repository;
    /**
     * Holds the latest subscription handle; a new load replaces it without releasing the old one.
     */
    c_2 disposable;
    String timezone;

    public QRScanPresenter(Context context, QRScanResultView view, ApiService sessionRepository, String timeZone) {
        this.context = context;
        this.repository = sessionRepository;
        this.view = view;
        this.timezone = timeZone;
        Logger.log("timezone QR" + timezone);
    }

    /**
     * token is the full Authorization value; sessionUuid is the scanned text, unvalidated.
     */
    public void loadSession(String token, String sessionUuid) {
        repository.viewSession(token, sessionUuid, timezone)
                .d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<ViewSessionModel>() {
                    @Override
                    public void d(c_2 d) {
                        disposable = d;
                    }

                    @Override
                    public void b(ViewSessionModel data) {
                        // The status comes from the response body: 200 shows the session, 204
                        // means no record, anything else is a failure.
                        switch (data.getStatus()) {
                            case 200: view.showSession(data);
                                break;
                            case 204: view.showMessage("No Record Found.");
                                break;
                            default: view.showMessage("Failed to retrieve data.");
                        }
                    }

                    @Override
                    public void c(Throwable err) {
                        // The token value is kept out of the log.
                        Logger.log("Token <redacted>");
                        Logger.log("Session " + sessionUuid);
                        Logger.log("TimeZone " + timezone);
                        view.showMessage("Session is not available / Invalid Session");
                    }

                    @Override
                    public void a() {
                    }
                });
    }
}
