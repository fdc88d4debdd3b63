/*
 * Drives the list of lover requests: it loads the first page, appends further pages by URL, and
 * accepts or declines single requests, reporting each result to a LoversRequestView. Every call
 * subscribes on the RxJava io scheduler, observes on the Android main thread, and adds its
 * subscription to the inherited disposables collection. The view keeps the list itself. The
 * presenter only tells it to show, append or remove rows, and passes back the same row object it
 * was given so the view can find it.
 */
package app.lovers;

import android.content.Context;

import api.UpmoodApi;

import app.dashboard.BasePresenter;
import app.lover.LoversRequestView;

import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.LoversRequestModel;

import io.reactivex.disposables.Disposable;

import java.net.HttpURLConnection;

import com.google.gson.Gson;

import logging.Logger;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class LoversListPresenter extends BasePresenter<LoversRequestView> {

    public LoversListPresenter(Context context,
                               LoversRequestView view,
                               UpmoodApi repository) {
        super(context, view, repository);
    }

    /**
     * Loads the first page. A 200 body hands the whole model to showRequests, a 204 body calls
     * showRequestsEmpty, and any other body status or a failure ends in showRequestError.
     */
    public void loadLovers() {
        repository.getLoverRequestList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoversRequestModel>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showRequestError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoversRequestModel lovers) {
                        switch (lovers.getStatus()) {
                            case HttpURLConnection.HTTP_OK:
                                view.showRequests(lovers);
                                break;
                            case HttpURLConnection.HTTP_NO_CONTENT:
                                view.showRequestsEmpty();
                                break;
                            default:
                                view.showRequestError("failed get request");
                        }
                    }
                });
    }

    /**
     * Fetches a page from whatever url the caller passes, with the same token, and logs the url
     * before the request starts.
     */
    public void loadNextPage(String url) {
        Logger.log("nextPresenter " + url);

        repository.getLoverRequestsByUrl(token, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoversRequestModel>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is logged twice, by message and by localized message, before
                        // the view is told the page failed, so the list is left as it was.
                        Logger.log("nextPage on error" + e.getMessage());
                        Logger.log("nextPage error raw " + e.getLocalizedMessage());
                        view.onNextPageFailed();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoversRequestModel loversRequestModel) {
                        // The whole page is serialized with a new Gson instance only for logging,
                        // on the main thread, before its status is checked.
                        Logger.log("LIST " + new Gson().toJson(loversRequestModel));
                        // Only a 200 page is appended; any other status, like a failed request,
                        // calls onNextPageFailed and leaves the list unchanged.
                        if (loversRequestModel.getStatus() != HttpURLConnection.HTTP_OK) {
                            view.onNextPageFailed();
                        } else {
                            view.appendRequests(loversRequestModel);
                        }
                    }
                });
    }

    /**
     * requestId is what the server acts on; data is used only afterwards, to tell the view which
     * row to take out.
     */
    public void acceptLover(int requestId, LoversRequestModel.LoversRequestDataData data) {
        repository.acceptLoverRequest(token, requestId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showAcceptFailed();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GenericModel genericModel) {
                        // Any body status other than 200, or a failure in onError, calls
                        // showAcceptFailed and keeps the row in the list.
                        if (genericModel.getStatus() != HttpURLConnection.HTTP_OK) {
                            view.showAcceptFailed();
                        } else {
                            view.removeRequest(data);
                        }
                    }
                });
    }

    public void declineLover(int requestId, LoversRequestModel.LoversRequestDataData data) {
        // Follows the same flow as acceptLover but uses the reject call: a 200 body passes the row
        // to onRequestRejected, and anything else or a failure calls showRejectFailed.
        repository.rejectLoverRequest(token, requestId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericModel>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showRejectFailed();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GenericModel genericModel) {
                        if (genericModel.getStatus() != HttpURLConnection.HTTP_OK) {
                            view.showRejectFailed();
                        } else {
                            view.onRequestRejected(data);
                        }
                    }
                });
    }
}
