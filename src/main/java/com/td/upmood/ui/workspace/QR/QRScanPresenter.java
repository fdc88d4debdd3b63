/*
 * Loads a session by its id through UpmoodApi and reports the outcome to a QRScanResultView. Each
 * loadSession call runs the request on the io scheduler, delivers results on the Android main
 * thread, and maps the response status to either showSession or a message. detach disposes the
 * latest subscription and belongs where the view goes away.
 */
package com.td.upmood.ui.workspace.QR;

import android.content.Context;

import api.UpmoodApi;

import io.reactivex.Observer;

import com.td.upmood.data.model.ViewSessionModel;

import io.reactivex.disposables.Disposable;

import logging.Logger;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class QRScanPresenter {
    Context context;
    QRScanResultView view;
    UpmoodApi repository;
    /**
     * Holds the latest subscription handle; a new load releases the old one before replacing it.
     */
    Disposable disposable;
    String timezone;

    public QRScanPresenter(Context context, QRScanResultView view, UpmoodApi sessionRepository, String timeZone) {
        this.context = context;
        this.repository = sessionRepository;
        this.view = view;
        this.timezone = timeZone;
        Logger.log("timezone QR" + timezone);
    }

    /**
     * token is forwarded unchanged along with the stored timezone; QRScanView passes it already
     * formatted as Bearer followed by the stored token.
     */
    public void loadSession(String token, String sessionUuid) {
        repository.viewSession(token, sessionUuid, timezone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ViewSessionModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(ViewSessionModel data) {
                        // Only the status field chooses the branch: 200 shows the session, 204
                        // reports no record, and any other code, such as 500, reports a failure. A
                        // failed call goes to onError instead.
                        switch (data.getStatus()) {
                            case 200: view.showSession(data);
                                break;
                            case 204: view.showMessage("No Record Found.");
                                break;
                            default: view.showMessage("Failed to retrieve data.");
                        }
                    }

                    @Override
                    public void onError(Throwable err) {
                        Logger.log("Token <redacted>");
                        Logger.log("Session " + sessionUuid);
                        Logger.log("TimeZone " + timezone);
                        view.showMessage("Session is not available / Invalid Session");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void detach() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
