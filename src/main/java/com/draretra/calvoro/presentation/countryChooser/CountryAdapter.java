/*
 * Feeds a list with one row per EuroCountry from the given array, showing the country's localized
 * name with its flag drawable on the left. Rows are inflated once and then recycled: each new row
 * gets a ViewHolder stored in its tag, so later bindings skip the view lookup.
 */
package com.draretra.calvoro.presentation.countryChooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draretra.calvoro.R;

import calvoro.currency.EuroCountry;

class CountryAdapter extends ArrayAdapter<EuroCountry>
{
    private final Context context;
    /**
     * The same array goes to the superclass, and getView indexes it directly by position, so it
     * must stay in step with the adapter's items.
     */
    private final EuroCountry[] countries;

    public CountryAdapter(Context context, EuroCountry[] countries) {
        super(context, R.layout.item_country_row, countries);
        this.context = context;
        this.countries = countries;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row already carries the ViewHolder set when it was first inflated, so only
        // the tag is read.
        if (contentView != null) {
            holder = (ViewHolder)contentView.getTag();
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.item_country_row, parent, false);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        }

        ViewHolder.getCountryNameView(holder).setText(countries[position].getName(context));
        // Name and flag are both reset on every call, so a recycled row shows no data from its
        // previous country; the zeros leave the top, right and bottom drawable slots empty.
        ViewHolder.getCountryNameView(holder).setCompoundDrawablesWithIntrinsicBounds(countries[position].getFlagRes(), 0, 0, 0);

        return contentView;
    }


    static class ViewHolder {
        private TextView countryNameView;

        public ViewHolder(View view) {
            countryNameView = view.findViewById(R.id.txtCountry);
        }

        static TextView getCountryNameView(ViewHolder holder) {
            return holder.countryNameView;
        }
    }
}
