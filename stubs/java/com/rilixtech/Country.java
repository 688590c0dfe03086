package com.rilixtech;

/** Stand-in for the country-code picker's country (see CountryCodePicker). */
public class Country {
    private final String nameCode;
    private final String phoneCode;
    private final String name;

    public Country(String nameCode, String phoneCode, String name) {
        this.nameCode = nameCode;
        this.phoneCode = phoneCode;
        this.name = name;
    }

    public String getIso() {
        return nameCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getName() {
        return name;
    }
}
