package com.td.upmood.ui.aboutus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class AboutUsView extends Fragment {


    private Activity activity;

    @BindView(R.id.tv_first_paragraph)
    TextView firstParagraph;

    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;

    @BindView(R.id.tv_third_paragraph)
    TextView thirdParagraph;

    @BindView(R.id.tv_fourth_paragraph)
    TextView fourthParagraph;

    /**
     * Bolds, italicises and blackens fixed phrases in three paragraphs, and underlines the whole
     * third paragraph.
     */
    private void applyParagraphStyles() {
        String st1 = this.firstParagraph.getText().toString();
        String st2 = this.thirdParagraph.getText().toString();
        String st3 = this.fourthParagraph.getText().toString();
        // Each phrase must appear in the layout text; indexOf returns -1 when it is absent and
        // setSpan then throws.
        int start1 = st1.indexOf("Upmood");
        int start2 = st2.indexOf("Our missions");
        int start3 = st3.indexOf("Upmood visions");
        SpannableStringBuilder spar1 = new SpannableStringBuilder(st1);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // The span lengths match the searched phrases: 6 for "Upmood", 12 for "Our missions", 14
        // for "Upmood visions".
        spar1.setSpan(boldSpan, start1, start1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan iSpan1 = new StyleSpan(Typeface.ITALIC);
        spar1.setSpan(iSpan1, start1, start1+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLACK);
        spar1.setSpan(fcs, start1, start1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        firstParagraph.setText(spar1);

        SpannableStringBuilder spar2 = new SpannableStringBuilder(st2);
        StyleSpan boldSpan2 = new StyleSpan(Typeface.BOLD);
        spar2.setSpan(boldSpan2, start2, start2 + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan iSpan2 = new StyleSpan(Typeface.ITALIC);
        spar2.setSpan(iSpan2, start2, start2+12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.BLACK);
        spar2.setSpan(fcs2, start2, start2 + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan unspan = new UnderlineSpan();
        // Flags 0 leaves the underline with default behaviour over the full text, unlike the
        // exclusive spans above.
        spar2.setSpan(unspan, 0, spar2.length(), 0);
        thirdParagraph.setText(spar2);

        SpannableStringBuilder spar3 = new SpannableStringBuilder(st3);
        StyleSpan boldSpan3 = new StyleSpan(Typeface.BOLD);
        spar3.setSpan(boldSpan3, start3, start3 + 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan iSpan3 = new StyleSpan(Typeface.ITALIC);
        spar3.setSpan(iSpan3, start3, start3+14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs3 = new ForegroundColorSpan(Color.BLACK);
        spar3.setSpan(fcs3, start3, start3 + 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fourthParagraph.setText(spar3);
    }

    public AboutUsView() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is stored only when the context is an Activity; back() relies on it.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        // The returned unbinder is not kept, so these bindings are never released.
        ButterKnife.bind(this, rootView);
        tvPageTitle.setText(R.string.about_us);

        // Must run after binding, since it reads the bound paragraph views.
        applyParagraphStyles();

        return rootView;
    }

    @OnClick(R.id.ll_back)
    public void back() {
        activity.onBackPressed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }
}
