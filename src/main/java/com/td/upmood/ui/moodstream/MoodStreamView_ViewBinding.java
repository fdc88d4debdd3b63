/*
 * Connects the mood stream screen's views to its fields and click handlers. The constructor looks
 * up each view by id in the given root, casts it to the field's type and assigns it to the target.
 * It also wires five clickable views to target methods and keeps references to them so that unbind
 * can detach their listeners. unbind may succeed only once after construction; it clears every
 * field the constructor set and drops the stored target.
 */
package com.td.upmood.ui.moodstream;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;

public class MoodStreamView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private MoodStreamView target;

    /**
     * These five views are kept only so unbind can remove their click listeners. Each anonymous
     * listener captures the target, so a listener left on a view would keep the screen reachable.
     */
    private View prevDateView;
    private View nextDateView;
    private View refreshServerView;
    private View refreshInternetView;
    private View backView;

    public MoodStreamView_ViewBinding(final MoodStreamView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field in its message, if
        // the id is absent from the layout or the view is of another class. A layout change
        // therefore fails at bind time rather than as a later null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mood_stream_recycler, "field 'recyclerView'", RecyclerView.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
        target.moodStreamDate = Utils.findRequiredViewAsType(source, R.id.mood_stream_date_txt, "field 'moodStreamDate'", TextView.class);
        target.moodStreamDay = Utils.findRequiredViewAsType(source, R.id.mood_stream_day_txt, "field 'moodStreamDay'", TextView.class);
        // The view is looked up once and used both as the field value and as the click source. The
        // description names both, so a missing id reports the field and the handler.
        view = Utils.findRequiredView(source, R.id.tv_previous_date, "field 'prevDate' and method 'onPrev'");
        target.prevDate = Utils.castView(view, R.id.tv_previous_date, "field 'prevDate'", ImageView.class);
        prevDateView = view;
        // DebouncingOnClickListener ignores taps that arrive before the previous click has
        // finished dispatching, so a quick double tap does not call onPrev twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPrev();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_date, "field 'nextDate' and method 'onNext'");
        target.nextDate = Utils.castView(view, R.id.tv_next_date, "field 'nextDate'", ImageView.class);
        nextDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNext();
            }
        });
        target.noInternet = Utils.findRequiredViewAsType(source, R.id.mood_stream_no_internet, "field 'noInternet'", RelativeLayout.class);
        target.noRecord = Utils.findRequiredViewAsType(source, R.id.mood_stream_no_record, "field 'noRecord'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.mood_stream_refresh_server, "field 'moodStreamRefresh' and method 'onRefresh'");
        target.moodStreamRefresh = Utils.castView(view, R.id.mood_stream_refresh_server, "field 'moodStreamRefresh'", LinearLayout.class);
        refreshServerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRefresh();
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mood_stream_unable_connect_server, "field 'refreshLayout'", RelativeLayout.class);
        target.mainMoodStream = Utils.findRequiredViewAsType(source, R.id.rl_main_mood_stream, "field 'mainMoodStream'", RelativeLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swl_mood_stream, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.lavSpinner = Utils.findRequiredViewAsType(source, R.id.lav_spinner, "field 'lavSpinner'", LottieAnimationView.class);
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        // This view and the back view below have no matching field on the target; they are bound
        // only for their click handlers.
        view = Utils.findRequiredView(source, R.id.mood_stream_refresh_internet, "method 'onRefreshInternet'");
        refreshInternetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRefreshInternet();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MoodStreamView target = this.target;
        // The first call nulls this.target, so a second call finds null here and throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rlMain = null;
        target.moodStreamDate = null;
        target.moodStreamDay = null;
        target.prevDate = null;
        target.nextDate = null;
        target.noInternet = null;
        target.noRecord = null;
        target.moodStreamRefresh = null;
        target.refreshLayout = null;
        target.mainMoodStream = null;
        target.swipeRefreshLayout = null;
        target.lavSpinner = null;
        target.tvPageTitle = null;

        // Removing the listeners breaks the last link from these views to the captured target.
        prevDateView.setOnClickListener(null);
        prevDateView = null;
        nextDateView.setOnClickListener(null);
        nextDateView = null;
        refreshServerView.setOnClickListener(null);
        refreshServerView = null;
        refreshInternetView.setOnClickListener(null);
        refreshInternetView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
