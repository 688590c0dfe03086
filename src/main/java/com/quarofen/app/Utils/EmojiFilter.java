package com.quarofen.app.Utils;

import android.text.InputFilter;

/** Keeps emoji and other symbols out of name and e-mail fields. */
public class EmojiFilter {
    public static InputFilter[] getFilter() {
        InputFilter emoji = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) return "";
            }
            return null;
        };
        return new InputFilter[]{emoji};
    }
}
