/*
 * Binds a list of language options to rows that show the name and a check mark on the selected
 * row. A tapped row is reported to the LanguageSelectListener and becomes the adapter's selection.
 * The whole list is then re-bound so the mark moves. The adapter reads the list it is given and
 * never changes it.
 */
package com.td.upmood.ui.watchsettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.td.upmood.R;

import java.util.ArrayList;

import logging.Logger;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    private final Context context;
    private final LanguageSelectListener listener;
    /**
     * The initial empty list is always replaced by the constructor argument.
     */
    private ArrayList<LanguageOption> options = new ArrayList<>();
    private LanguageOption selected;

    public LanguageAdapter(Context context, LanguageSelectListener listener, ArrayList<LanguageOption> languageOptions, LanguageOption selectedLanguage) {
        this.context = context;
        this.listener = listener;
        this.options = languageOptions;
        this.selected = selectedLanguage;
    }

    @Override
    public void onBindViewHolder(@NonNull final LanguageViewHolder holder, final int pos) {
        try {
            final LanguageOption option = options.get(pos);
            holder.languageText.setText(option.name());
            // Options are compared by reference, so only the same list instances match. A null
            // selection matches no row.
            if (option.equals(selected)) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else
                holder.checkBox.setVisibility(View.GONE);

            // A listener is set on every bind and captures this row's option, so a recycled holder
            // reports the option now at its position.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called first, and the local selection changes only after it
                    // returns.
                    listener.onLanguageSelected(option);
                    selected = option;
                    // A full refresh makes both the old and the new selected row re-bind, so the
                    // check moves without tracking either position.
                    notifyDataSetChanged();
                }
            });
        } catch (NullPointerException npe) {
            Logger.log(npe.getMessage());
        }
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        TextView languageText;
        LinearLayout container;
        CheckBox checkBox;


        /**
         * Looks up the row's name text, check box and clickable container in the inflated item
         * layout.
         */
        public LanguageViewHolder(View itemView) {
            super(itemView);
            languageText = itemView.findViewById(R.id.tv_language);
            checkBox = itemView.findViewById(R.id.cb_language);
            container = itemView.findViewById(R.id.ll_main);
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_watch_language, parent, false);
        return new LanguageViewHolder(view);
    }
}
