/*
 * Handles a pick in the flag list. The chosen country's code and flag resource go back to the
 * caller as extras, and the screen closes with a slide animation. When the screen was started with
 * the "Region" extra true, the choice also becomes the app-wide default. It is written into the
 * zipped TV2TEL.props store, copied into the shared global data, and announced by a region-update
 * broadcast.
 */
package com.dorrorel.android;

import static com.dorrorel.android.util.PropertiesStore.loadZipProperties;
import static com.dorrorel.android.util.PropertiesStore.saveZipProperties;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.CountryItem;

import java.util.Properties;

class CountryflagItemClickListener implements AdapterView.OnItemClickListener {
    final CountryflagActivity activity;

    CountryflagItemClickListener(CountryflagActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int pos, long id) {
        Intent result = new Intent();
        CountryItem selectCountryItme = (CountryItem)activity.adapter.getItem(pos);
        result.putExtra("cou_code", selectCountryItme.getCode());
        result.putExtra("cou_flag", selectCountryItme.getFlagResId());
        // Result code 15 is set, not RESULT_OK, so callers see 15 whether or not Region mode
        // applies.
        activity.setResult(15, result);
        if (activity.getIntent().getBooleanExtra("Region", false)) {
            final Properties props = loadZipProperties(activity, "TV2TEL.props");
            props.setProperty("DefaultCountry", selectCountryItme.getName());
            props.setProperty("DefaultRegion", selectCountryItme.getCode());
            // In effect, defaultCountry always ends up equal to the chosen name, whether it was
            // null, different or already equal.
            if (activity.globalData.defaultCountry != null && !activity.globalData.defaultCountry.equals(selectCountryItme.getName()) || activity.globalData.defaultCountry == null) {
                activity.globalData.defaultCountry = selectCountryItme.getName();
            }
            // The test compares countryCode with the country name but assigns the code. So
            // countryCode becomes the chosen code unless it already equalled that name.
            if (activity.globalData.countryCode != null && !activity.globalData.countryCode.equals(selectCountryItme.getName()) || activity.globalData.countryCode == null) {
                activity.globalData.countryCode = selectCountryItme.getCode();
            }
            activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.region.update"));
            saveZipProperties(activity, props, "TV2TEL.props");
        }
        // overridePendingTransition has to come right after finish() to apply to this screen's
        // exit.
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
