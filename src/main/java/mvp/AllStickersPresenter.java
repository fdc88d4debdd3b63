package mvp;

import android.content.Context;

import com.td.upmood.data.model.ReactionHistoryModel;

import java.net.HttpURLConnection;

import api.UpmoodApi;
import app.dashboard.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;

/**
 * Loads the reactions others sent to one mood record, page by page.
 */
public class AllStickersPresenter extends BasePresenter<AllStickersMvpView> {

    public AllStickersPresenter(Context context, AllStickersMvpView view, UpmoodApi repository) {
        super(context, view, repository);
    }

    /**
     * Status 200 hands over the first page, 204 means the record has no reactions yet; anything
     * else is reported as a status message.
     */
    public void loadHistory(String recordId, String userId) {
        repository.getReactionHistory(token, recordId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReactionHistoryModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ReactionHistoryModel historyModel) {
                        switch (historyModel.getStatus()) {
                            case HttpURLConnection.HTTP_OK:
                                view.onHistoryLoaded(historyModel);
                                break;
                            case HttpURLConnection.HTTP_NO_CONTENT:
                                view.onNoRecords(historyModel);
                                break;
                            default:
                                view.showStatus(historyModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("reaction history error " + e.getMessage());
                        view.showStatus(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Follows the next-page URL the previous page gave.
     */
    public void fetchNextPage(String nextPageUrl, String recordId, String userId) {
        repository.getReactionHistoryByUrl(token, nextPageUrl, recordId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReactionHistoryModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ReactionHistoryModel response) {
                        if (response.getStatus() == HttpURLConnection.HTTP_OK) {
                            view.onNextPageLoaded(response);
                        } else {
                            view.onNextPageError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onNextPageError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
