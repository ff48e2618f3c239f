/*
 * Presents countries with their flag images in a list, plus an alphabet index strip and a search
 * box. initListeners reads names, codes, country resource ids and flag resource ids from four
 * resource arrays, cut to a common length, and passes CountryItem objects to a CountryFlagAdapter.
 * registerStatusReceiver adds a hidden text view straight to the window so it can float above the
 * list. That view and the list are package-visible for the listeners built with this activity.
 * Back finishes the screen with a slide animation.
 */
package com.dorrorel.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.CountryFlagAdapter;
import com.dorrorel.android.util.CountryItem;
import com.dorrorel.android.util.LetterListView;
import com.dorrorel.android.util.LetterTouchListener;

import java.util.ArrayList;
import java.util.List;

public class CountryflagActivity extends BaseActivity
{
    ListView countryList;
    
    private LetterListView letterList;
    
    CountryFlagAdapter adapter;
    
    private String countryNames[];
    
    private String countryCodes[];
    
    private int[] countryIds;
    
    private int[] flagIds;
    
    private EditText searchBox;
    
    /**
     * This view is added to the window by registerStatusReceiver and starts out GONE. It stays
     * null until onCreate has run that method.
     */
    TextView overlayText;
    
    private AdapterView.OnItemClickListener itemClickListener = new CountryflagItemClickListener(
            this);
    
    private LetterTouchListener letterListener = new CountryflagSearchListener(this);
    
    private TextWatcher searchWatcher = new FlagSearchWatcher(this);
    
    // Adds a hidden overlay text view to the window.
    private void registerStatusReceiver()
    {
        overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
        overlayText.setVisibility(View.GONE);
        // The overlay is wrap-content, uses the application window type, and is neither focusable
        // nor touchable, so it never takes key focus or catches touches meant for the list beneath
        // it. TRANSLUCENT allows a see-through background.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlayText, lp);
    }
    
    @Override
    public void initLayout()
    {
        countryList = (ListView) findViewById(R.id.countryflag);
        letterList = (LetterListView) findViewById(R.id.wordtable);
        searchBox = (EditText) findViewById(R.id.keySearch);
    }
    
    @Override
    public void restoreState(Bundle savedInstanceState)
    {
    }
    
    @Override
    public void initData()
    {
        countryList.setOnItemClickListener(itemClickListener);
        letterList.setOnTouchingLetterChangedListener(letterListener);
        searchBox.addTextChangedListener(searchWatcher);
    }
    
    @Override
    public void refreshUI()
    {
    }
    
    @Override
    public void initListeners()
    {
        // The adapter is created only once, but the arrays and the item list below are rebuilt and
        // replaced on each call.
        if (adapter == null)
        {
            adapter = new CountryFlagAdapter(this);
        }
        
        countryNames = this.getResources().getStringArray(R.array.Country_en);
        countryCodes = this.getResources().getStringArray(R.array.CountryCode);
        TypedArray countries = this.getResources().obtainTypedArray(R.array.Country);
        TypedArray flags = this.getResources().obtainTypedArray(R.array.CountryFlag);
        // The count is the minimum of the names, codes and country ids; the flag array's length is
        // not part of it. With 230 names, 231 codes and 229 country ids, 229 items are built.
        int i = Math.min(Math.min(countryNames.length, countryCodes.length), countries.length());
        countryIds = new int[i];
        flagIds = new int[i];
        for (i = 0; i < countryIds.length; i++)
        {
            // getResourceId returns -1 for an entry that is not a resource reference, so an item
            // can carry -1 as its country or flag id.
            countryIds[i] = countries.getResourceId(i, -1);
            flagIds[i] = flags.getResourceId(i, -1);
        }
        
        List data = new ArrayList();
        
        for (i = 0; i < countryIds.length; i++)
        {
            CountryItem item = new CountryItem(flagIds[i], countryIds[i], countryNames[i],
                    countryCodes[i]);
            data.add(item);
        }
        adapter.setCountries(data);
        countryList.setAdapter(adapter);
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
        setLayoutAndInit(savedInstanceState, R.layout.countryflaglist);
        registerStatusReceiver();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        
        // Only the first press acts. Auto-repeat events from a held key have a repeat count above
        // zero and fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            this.finish();
            this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return handled;
    }
    
}
