package com.rilixtech;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Stand-in for the rilixtech CountryCodePicker view (not looked up): shows the selected calling
 * code ("+91" first), lets the user pick another from a short list, and reads the number from the
 * registered phone field.
 */
public class CountryCodePicker extends TextView {
    private static final Country[] COUNTRIES = {
            new Country("IN", "91", "India"), new Country("NP", "977", "Nepal"), new Country("BD", "880", "Bangladesh"),
            new Country("AE", "971", "United Arab Emirates"), new Country("US", "1", "United States"), new Country("GB", "44", "United Kingdom")};
    private Country selected = COUNTRIES[0];
    private EditText phoneField;
    private OnCountryChangeListener listener;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+" + selected.getPhoneCode());
        setOnClickListener(v -> {
            String[] names = new String[COUNTRIES.length];
            for (int i = 0; i < names.length; i++) names[i] = COUNTRIES[i].getName() + " (+" + COUNTRIES[i].getPhoneCode() + ")";
            new AlertDialog.Builder(getContext()).setItems(names, (d, which) -> select(COUNTRIES[which])).show();
        });
    }

    private void select(Country country) {
        selected = country;
        setText("+" + country.getPhoneCode());
        if (listener != null) listener.onCountrySelected(country);
    }

    public void registerPhoneNumberTextView(EditText field) {
        phoneField = field;
    }

    public void enablePhoneAutoFormatter(boolean enable) {
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    public String getSelectedCountryCode() {
        return selected.getPhoneCode();
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + selected.getPhoneCode();
    }

    /** The digits of the registered phone field. */
    public String getPhoneNumber() {
        return phoneField == null ? "" : phoneField.getText().toString().replaceAll("[^0-9]", "");
    }

    public String getNumber() {
        return selected.getPhoneCode() + getPhoneNumber();
    }

    public String getFullNumberWithPlus() {
        return "+" + getNumber();
    }

    /** True when the number has the 6 to 12 digits a national number has. */
    public boolean isValid() {
        int n = getPhoneNumber().length();
        return n >= 6 && n <= 12;
    }

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }
}
