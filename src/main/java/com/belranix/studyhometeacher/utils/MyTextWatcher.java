/*
 * Adapts TextWatcher so a subclass implements one callback; the before and during hooks do
 * nothing, and only afterTextChanged forwards anything.
 */
package com.belranix.studyhometeacher.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that only reports the text after each change.
 */
public abstract class MyTextWatcher implements TextWatcher {

    public abstract void afterTextEidte(String s);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // toString hands the subclass a fixed String instead of the live Editable, which later
        // edits would keep changing.
        afterTextEidte(s.toString());
    }
}
