/*
 * Shows a searchable list of countries for choosing a calling code. initListeners builds the
 * country entries once from three parallel string arrays and binds them to the list through a
 * CountryCodeAdapter. initData then attaches the item-click listener to the list and a text
 * watcher to the search box. No state is saved across recreation.
 */
package com.dorrorel.android;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.CountryCodeAdapter;
import com.dorrorel.android.util.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class CountryPickerActivity extends BaseActivity
{
    
    private ListView countryList;
    
    private EditText searchBox;
    
    CountryCodeAdapter adapter;
    
    List countries;
    
    private AdapterView.OnItemClickListener itemClickListener = new CountryPickerItemClickListener(this);
    
    private TextWatcher searchWatcher = new CountrySearchWatcher(this);
    
    @Override
    public void initLayout()
    {
        searchBox = (EditText) findViewById(R.id.EditTextCountry);
        countryList = (ListView) findViewById(R.id.ListViewCountry);
    }
    
    @Override
    public void restoreState(Bundle savedInstanceState)
    {
    }
    
    @Override
    public void initData()
    {
        countryList.setOnItemClickListener(itemClickListener);
        searchBox.addTextChangedListener(searchWatcher);
    }
    
    @Override
    public void refreshUI()
    {
        // The account is compared by identity with the AccountInfo.EMPTY sentinel. Any other
        // account gets the label title, formatted with its number in dialable form.
        if (globalData.account == AccountInfo.EMPTY)
            setTitle(R.string.app_name);
        else
            this.setTitle(this.getString(R.string.label,
                    PhoneUtils.toDialableNumber(globalData.account.number)));
    }
    
    @Override
    public void initListeners()
    {
        if (countries == null)
        {
            countries = new ArrayList();
            String[] chineseName = this.getResources().getStringArray(R.array.Country_cn);
            String[] englishName = this.getResources().getStringArray(R.array.Country_en);
            String[] countryCode = this.getResources().getStringArray(R.array.CountryCode);
            // The loop stops at the shortest of the three arrays, so differing resource lengths
            // drop trailing entries instead of throwing. With lengths 230, 231 and 230 it builds
            // 230 entries.
            for (int i = 0; i < chineseName.length && i < englishName.length
                    && i < countryCode.length; i++)
            {
                CountryCodeEntry entry = new CountryCodeEntry(chineseName[i], englishName[i],
                        countryCode[i]);
                countries.add(entry);
            }
            // A final catch-all entry with a null code is appended after the real countries, so
            // the list holds one more item than the loop produced.
            countries.add(new CountryCodeEntry("其他", "other", null));
        }
        // These null checks let repeated calls reuse the same list and adapter instead of
        // rebuilding them.
        if (adapter == null)
        {
            adapter = new CountryCodeAdapter(this);
            adapter.setItems(countries);
            countryList.setAdapter(adapter);
        }
    }
    
    @Override
    public Bundle getInstanceState()
    {
        return null;
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayoutAndInit(savedInstanceState, R.layout.countrypicker);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
