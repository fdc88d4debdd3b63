package ba;

import android.content.Context;

import com.td.upmood.data.model.GroupSearch;

import java.net.HttpURLConnection;

import api.UpmoodApi;
import app.dashboard.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;

/**
 * Searches the friends that can be added to a group. A new keyword should be preceded by
 * detach(), which drops the request still running so an older answer cannot overwrite a newer
 * one.
 */
public class GroupSearchPresenter extends BasePresenter<GroupSearchView> {

    public GroupSearchPresenter(Context context, GroupSearchView view, UpmoodApi repository) {
        super(context, view, repository);
    }

    /**
     * 200 with results shows them; 200 without results or 204 shows the search prompt.
     */
    public void search(String authToken, String keyword) {
        repository.searchGroupMembers(authToken, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupSearch>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GroupSearch groupSearch) {
                        if (groupSearch.getStatus() == HttpURLConnection.HTTP_OK && groupSearch.getData() != null
                                && groupSearch.getData().getData() != null && !groupSearch.getData().getData().isEmpty()) {
                            view.onSearchResult(groupSearch);
                        } else if (groupSearch.getStatus() == HttpURLConnection.HTTP_OK
                                || groupSearch.getStatus() == HttpURLConnection.HTTP_NO_CONTENT) {
                            view.showSearchPrompt();
                        } else {
                            view.showLoadFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("group member search error " + e.getMessage());
                        view.showLoadFailure();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Loads the page at nextPageUrl for the same keyword. */
    public void loadMore(String authToken, String keyword, String nextPageUrl) {
        repository.searchGroupMembersByUrl(authToken, nextPageUrl, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GroupSearch>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GroupSearch groupSearch) {
                        if (groupSearch.getStatus() == HttpURLConnection.HTTP_OK && groupSearch.getData() != null) {
                            view.onMoreSearchResults(groupSearch);
                        } else {
                            view.hideLoadingMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoadingMore();
                        view.showLoadFailure();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
