package com.td.upmood.ui.aboutus;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.dashboard.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;
import com.td.upmood.data.model.NativeLoginResponse;

import java.util.Objects;

import app.listener.LoadingDialog;

import app.logout.LogoutView;
import app.logout.LogoutPresenter;

import com.orhanobut.hawk.Hawk;

/**
 * Feedback form that sends through LogoutPresenter, reporting results via the onFeedbackSent and
 * onFeedbackFailed callbacks.
 */
public class ContacUsView extends BaseFragment<LogoutPresenter> implements LogoutView {

    String topic, message;

    ArrayAdapter<CharSequence> adapter;

    LoadingDialog loadingHelper;

    NativeLoginResponse profile;

    boolean isGuest;
    @BindView(R.id.contact_us_spinner)
    Spinner spinner;
    @BindView(R.id.content_contact)
    EditText content;
    @BindView(R.id.general_feedback_button)
    Button submitBtn;

    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LogoutPresenter(activity, this, repository);
        loadingHelper = new LoadingDialog(activity, this.activity);
        profile = Hawk.get("profile");
        // Throws if "is_guest" was never stored, since unboxing null fails.
        isGuest = Hawk.get("is_guest");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_contact_us, container, false);
        ButterKnife.bind(this, rootView);
        tvPageTitle.setText(R.string.contact_us);

        adapter = ArrayAdapter.createFromResource(activity, R.array.topic_list, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        setupListeners();

        return rootView;
    }

    @Override
    public void onFeedbackSent() {
        loadingHelper.dismiss();
        // On success the user is told the feedback was sent and the page closes.
        Toast.makeText(requireContext(), getString(R.string.feedback_sent), Toast.LENGTH_SHORT).show();
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    @OnClick(R.id.ll_back)
    public void back() {
        activity.onBackPressed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    public void setupListeners() {

        // Submit stays off until a real topic is chosen; position 0 is the placeholder item.
        submitBtn.setEnabled(false);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions map to the order of R.array.topic_list; entries past 4 leave the
                // button state and topic unchanged.
                if (position == 0) {
                    submitBtn.setEnabled(false);
                } else if (position == 1) {
                    topic = "general";
                    submitBtn.setEnabled(true);
                } else if (position == 2) {
                    topic = "inquiries";
                    submitBtn.setEnabled(true);
                } else if (position == 3) {
                    topic = "reports";
                    submitBtn.setEnabled(true);
                } else if (position == 4) {
                    topic = "account_cancellation";
                    submitBtn.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Message is only set after an edit, so it stays null if the field is never typed
                // in.
                message = content.getText().toString();
            }
        });
    }

    @OnClick(R.id.general_feedback_button)
    void onPost() {
        loadingHelper.show();
        // Needs a stored profile with a user; a null profile throws here.
        presenter.sendFeedback(profile.getUser().getEmail(), topic, message);
    }

    @Override
    public void onFeedbackFailed() {
        loadingHelper.dismiss();
    }
}
