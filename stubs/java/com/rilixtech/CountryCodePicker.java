/* Stand-in for the country-code picker (com.rilixtech CountryCodePicker, not served): a spinner of calling codes; the app reads the selected code. */
package com.rilixtech;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/** A choice of country calling codes, India's (91) first. */
public class CountryCodePicker extends Spinner {
    private static final String[] CODES = {"91", "1", "44", "61", "65", "971", "977", "880", "94"};

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        for (String code : CODES) {
            adapter.add("+" + code);
        }
        setAdapter(adapter);
    }

    /** The selected calling code without "+", e.g. "91". */
    public String getSelectedCountryCode() {
        return CODES[Math.max(0, getSelectedItemPosition())];
    }
}
