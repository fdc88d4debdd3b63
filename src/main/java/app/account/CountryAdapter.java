/*
 * Shows countries as list rows with a check icon and reports taps to
 * ProfileSettingsView.selectCountry. Binding shows the icon on any row whose trimmed name equals
 * selectedName and remembers that holder. A tap hides the previous icon, then either clears the
 * selection when the tapped row is the selected one or moves the selection to the tapped row.
 * selectedName and selectedHolder are shared by binding and clicks, so they must be changed
 * together.
 */
package app.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.td.upmood.R;
import com.td.upmood.data.model.CountryData;
import com.td.upmood.ui.profile_settings.ProfileSettingsView;

import java.util.ArrayList;

import logging.Logger;

public class CountryAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Held by reference. setCountries swaps it without notifying the adapter, so callers must
     * trigger a refresh themselves.
     */
    private ArrayList<CountryData> countries;
    ProfileSettingsView profileView;
    /**
     * Must be non-null, because binding calls trim on it.
     */
    String selectedName;
    /**
     * Holder currently showing the check icon, or null when no row is selected.
     */
    CountryViewHolder selectedHolder;


    public CountryAdapter(Context context,ProfileSettingsView profileView, ArrayList<CountryData> countries, String selectedName) {
        selectedHolder = null;
        this.context = context;
        this.profileView = profileView;
        this.countries = countries;
        this.selectedName = selectedName;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Turning off recycling keeps each holder, and the icon state set on it, tied to the
        // country it was bound to, which the selectedHolder reference depends on.
        holder.setIsRecyclable(false);
        final CountryData country = countries.get(position);

        final CountryViewHolder countryViewHolder = ((CountryViewHolder) holder);
        countryViewHolder.nameText.setText(country.getName());
        countryViewHolder.rowLayout.setTag(country.getName());


        Logger.log(selectedName);
        Logger.log(countryViewHolder.nameText.getText().toString());
        // Compares after trimming both sides, so a selectedName of " Japan" matches a row text of
        // "Japan ". A match only shows the icon; binding never hides it.
        if (selectedName.trim().equals(countryViewHolder.nameText.getText().toString().trim())) {
            countryViewHolder.radioIcon.setVisibility(View.VISIBLE);
            selectedHolder = countryViewHolder;
        }

        countryViewHolder.rowLayout.setOnClickListener(view -> onRowClicked(holder,countryViewHolder,view));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_country_list, parent, false);
        return new CountryViewHolder(itemView);
    }

    public void setCountries(ArrayList<CountryData> countries) {
        this.countries = countries;
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        LinearLayout rowLayout;
        ImageView radioIcon;

        public CountryViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.nameofcountry);
            rowLayout = (LinearLayout) view.findViewById(R.id.countryNameLayout);
            radioIcon = (ImageView) view.findViewById(R.id.radioselected);
            // The drawable is set once per holder, and afterwards only the icon's visibility is
            // toggled.
            radioIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_circle));
        }
    }

    private void onRowClicked(RecyclerView.ViewHolder holder, CountryViewHolder countryViewHolder, View view) {

        // The previous icon is hidden first, so no more than one tapped row keeps a visible check.
        if (selectedHolder != null) {
            selectedHolder.radioIcon.setVisibility(View.GONE);
        }

        // tapping the selected row clears the selection, any other row becomes the selection
        if (selectedHolder == holder) {
            // The cleared selection is reported to the profile screen before local state is reset.
            profileView.selectCountry("");
            countryViewHolder.radioIcon.setVisibility(View.GONE);
            selectedHolder = null;
            selectedName = "";
        } else {
            profileView.selectCountry(countryViewHolder.nameText.getText().toString());
            countryViewHolder.radioIcon.setVisibility(View.VISIBLE);
            // selectedName follows the tapped row, so a later rebind matches the current selection.
            selectedName = countryViewHolder.nameText.getText().toString();
            selectedHolder = countryViewHolder;
        }
    }

}
