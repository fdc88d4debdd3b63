/*
 * Search screen that switches between three states: the recent-searches panel, a results panel and
 * an error message. Typed queries are sent to the presenter when the keyboard's search action is
 * pressed. Recent terms are saved in Hawk under "recent_searches", and each new term is added to
 * that list before the query runs. The presenter reports back through onSearchSuccess,
 * onNoRecordFound or showError, and each of these sets which panel is visible. Tapping a recent
 * term calls setSearchText, and tapping a result calls onSessionSelected, which opens a details
 * dialog. onCreate must bind the views before setupViews, and setupViews must create the
 * recent-search adapter before loadRecentSearches uses it.
 */
package com.td.upmood.ui.workspace.SearchWorkspace;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;
import com.td.upmood.data.model.PublicSessionModel;
import com.td.upmood.data.model.ViewSessionModelData;
import com.td.upmood.ui.workspace.DisplaySession.DisplaySessionDetailsView;

import com.orhanobut.hawk.Hawk;

import timber.log.Timber;

import java.util.ArrayList;

import ui.base.BaseActivity;

import com.google.gson.Gson;

import presenter.AllStickersPresenter;
import presenter.LanguageAdapter;

public class SearchWorkspaceView extends BaseActivity implements LanguageAdapter {


    @BindView(R.id.recent_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.et_search_workspace_search)
    EditText etSearchWorkspace;

    @BindView(R.id.recent_layout)
    RelativeLayout recentLayout;

    @BindView(R.id.iv_recent_searches_delete)
    ImageView recentDelete;

    @BindView (R.id.iv_scan)
    ImageView ivScan;

    @BindView (R.id.tv_cancel_search)
    TextView tvCancelSearch;

    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;

    @BindView(R.id.search_recycler)
    RecyclerView searchRecycler;

    @BindView(R.id.tv_search_error)
    TextView tvSearchError;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;


    /**
     * Created in setupViews; loadRecentSearches calls into it, so it must exist before that method
     * runs.
     */
    RecentSearchAdapter recentAdapter;

    RecyclerView.LayoutManager searchLayoutManager;
    SearchSessionAdapter searchSessionAdapter;

    AllStickersPresenter presenter;

    /**
     * Stays null until loadRecentSearchList runs, which always leaves it non-null, either the
     * stored list or an empty one.
     */
    ArrayList<String> recentSearches;
    /**
     * The same instance is handed to searchSessionAdapter, so onSearchSuccess refills it in place
     * instead of replacing it.
     */
    ArrayList<ViewSessionModelData> sessionList =new ArrayList<>();

    private DisplaySessionDetailsView sessionDetailsDialog;

    /**
     * Sets only the field and touches no views, so it can run before the adapters exist.
     */
    public void loadRecentSearchList(){
        if(Hawk.get("recent_searches")!=null){
            recentSearches =Hawk.get("recent_searches");

       }else{
            recentSearches=new ArrayList<>();
        }
    }

    /**
     * Reassigns recentSearches to the list read from Hawk, so the adapter and this screen keep
     * sharing one instance. With nothing stored, both the panel and its list are hidden.
     */
    public void loadRecentSearches(){
        if(Hawk.get("recent_searches")!=null){
            recentSearches =Hawk.get("recent_searches");
            recentAdapter.updateData(recentSearches);
            recentAdapter.notifyDataSetChanged();
            recentLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            recentLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the saved terms first so the recent adapter is built around a non-null list, then
     * attaches both adapters and the input listeners.
     */
    public void setupViews(){

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        loadRecentSearchList();
        recyclerView.setLayoutManager(layoutManager);
        searchLayoutManager = new LinearLayoutManager(getApplicationContext());
        recentAdapter = new RecentSearchAdapter(getApplicationContext(), recentSearches, this);
        searchSessionAdapter = new SearchSessionAdapter(getApplicationContext(), sessionList, this);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(mDividerItemDecoration);
        searchRecycler.setLayoutManager(searchLayoutManager);
        recyclerView.setAdapter(recentAdapter);
        searchRecycler.setAdapter(searchSessionAdapter);

        etSearchWorkspace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Timber.d("tangina nag tataype");
                    showClearIcon();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                showRecentSearches();
            }
        });

        etSearchWorkspace.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v,actionId,event));
    }

    /**
     * Only the keyboard's search action is handled; other actions fall through. The term is saved
     * before the query runs, so a failed search still appears in the recent list.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            app.hideKeyboard(this);

            // Exact-match check, so a term is stored once: searching "yoga" twice leaves one
            // entry, while "Yoga" would add a second one. New terms go at the end.
            if (!recentSearches.contains(etSearchWorkspace.getText().toString())) {
                recentSearches.add(etSearchWorkspace.getText().toString());
            }

            presenter.search(etSearchWorkspace.getText().toString());


            // The whole list is written back, then reloaded so the panel becomes visible even if
            // it was hidden because nothing was stored.
            Hawk.put("recent_searches", recentSearches);
            loadRecentSearches();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    @Override
    public void onSearchSuccess(PublicSessionModel sessionList) {
        searchLayout.setVisibility(View.VISIBLE);
        recentLayout.setVisibility(View.GONE);
        tvSearchError.setVisibility(View.GONE);
        ivScan.setVisibility(View.GONE);
        tvCancelSearch.setVisibility(View.VISIBLE);
        Timber.d("onSearch Success");
        this.sessionList.clear();
        this.sessionList.addAll(sessionList.getSessionData().getData());
        searchSessionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNoRecordFound() {
        Toast.makeText(getApplicationContext(), getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
        tvSearchError.setVisibility(View.VISIBLE);
        tvSearchError.setText(getString(R.string.no_record_found));
        searchLayout.setVisibility(View.GONE);
        recentLayout.setVisibility(View.GONE);
        tvCancelSearch.setVisibility(View.GONE);
        etSearchWorkspace.requestFocus();
        app.showKeyboard(this);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
        tvSearchError.setVisibility(View.VISIBLE);
        tvSearchError.setText(error);
        searchLayout.setVisibility(View.GONE);
        recentLayout.setVisibility(View.GONE);
        tvCancelSearch.setVisibility(View.GONE);
        tvSearchError.setText(error);
        etSearchWorkspace.requestFocus();
        app.showKeyboard(this);
    }

    @Override
    public void onSessionSelected(ViewSessionModelData session) {
        sessionDetailsDialog = DisplaySessionDetailsView.newInstance(session);
        Timber.d("HEHE QRSCAN " + new Gson().toJson(session));
        Timber.d("SEND REACTION FRAGMENT NOT SHOWING " + (sessionDetailsDialog != null &&
                sessionDetailsDialog.getDialog() != null
                && sessionDetailsDialog.getDialog().isShowing() &&
                !sessionDetailsDialog.isRemoving()));

        // Skip when the details dialog is already on screen
        if (sessionDetailsDialog != null &&
                sessionDetailsDialog.getDialog() != null
                && sessionDetailsDialog.getDialog().isShowing() &&
                !sessionDetailsDialog.isRemoving() && app.isDialogFragmentShowing()) {
            return;
        }
        app.setDialogFragmentShowing(true);
        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_out_up, R.anim.slide_in_up);
        transaction.addToBackStack(null);
        sessionDetailsDialog.show(ft, "Alert Dialog Fragment");
        getFragmentManager().executePendingTransactions();
    }

    @Override
    public void setSearchText(String searchKeyword) {
        etSearchWorkspace.setText(searchKeyword);
        etSearchWorkspace.setSelection(searchKeyword.length());
        presenter.search(searchKeyword);
    }

    void showClearIcon(){
        ivSearch.setVisibility(View.GONE);
        ivSearchClear.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing the text fires the watcher, which shows the clear icon; the two lines after it must
     * come later so the search icon ends up showing.
     */
    void clearSearchText(){
        etSearchWorkspace.getText().clear();
        ivSearch.setVisibility(View.VISIBLE);
        ivSearchClear.setVisibility(View.GONE);
    }

    /**
     * Restores the idle state: the recent panel is visible and results, error and cancel are
     * hidden, while the recent list's own visibility is left as it was.
     */
    void showRecentSearches(){
        tvSearchError.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
        recentLayout.setVisibility(View.VISIBLE);
        tvCancelSearch.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_cancel_search)
    void onCancel(){
        showRecentSearches();
    }

    @OnClick(R.id.iv_search_clear)
    void wtf(){
        clearSearchText();
    }

    @OnClick(R.id.iv_back)
    void onBack(){
        onBackPressed();
        app.hideKeyboard(this);
    }

    @Override
    public void onBackPressed() {
        if(recentLayout.getVisibility()!=View.VISIBLE){
            showRecentSearches();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_search_workspace);
        ButterKnife.bind(this);
        presenter=new AllStickersPresenter(this,this,apiService,timeZone.getID());
        setupViews();
        loadRecentSearches();
    }

    @OnClick(R.id.iv_scan)
    public void onViewClicked() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.iv_recent_searches_delete)
    void recentDelete(){
        recentSearches.clear();
        Hawk.delete("recent_searches");
        loadRecentSearches();
    }
}
