package presenter;

import android.content.Context;

import api.UpmoodApi;
import app.dashboard.BasePresenter;

import com.td.upmood.R;
import com.td.upmood.data.model.PublicSessionModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Searches the workspace sessions by keyword for the session search screen, in the user's time
 * zone.
 */
public class AllStickersPresenter extends BasePresenter<LanguageAdapter> {

    private final String timezone;

    public AllStickersPresenter(Context context, LanguageAdapter view, UpmoodApi repository, String timezone) {
        super(context, view, repository);
        this.timezone = timezone;
    }

    /**
     * Status 200 hands the sessions to the view, 204 means no match; any other status shows the
     * response message, and a failed request the generic error.
     */
    public void search(String keyword) {
        repository.searchSessions(token, keyword, timezone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PublicSessionModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PublicSessionModel model) {
                        switch (model.getStatus()) {
                            case 200:
                                view.onSearchSuccess(model);
                                break;
                            case 204:
                                view.onNoRecordFound();
                                break;
                            default:
                                view.showError(model.getMessage() != null ? model.getMessage()
                                        : context.getString(R.string.err_something_went_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(context.getString(R.string.err_something_went_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
