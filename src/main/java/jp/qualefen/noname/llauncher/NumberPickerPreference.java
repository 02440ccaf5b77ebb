/*
 * A dialog preference that stores one int, defaulting to 5, and whose dialog uses the
 * number-picker layout; the preference keeps the value in memory and in storage.
 */
package jp.qualefen.noname.llauncher;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

public final class NumberPickerPreference extends DialogPreference {
    public int value = 5;

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        setDialogLayoutResource(R.layout.dialogpreference_number_picker);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
        setDialogIcon(null);
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 5);
    }

    @Override
    public void onSetInitialValue(Object defaultValue) {
        // A stored value wins over the default; with nothing stored and an XML default of 3, value
        // becomes 3 and 3 is written back, so the key is stored from first display.
        value = getPersistedInt(defaultValue instanceof Integer ? (Integer) defaultValue : 5);
        persistInt(value);
    }

    /** Public, so that the preference's dialog can store the value it picked. */
    @Override
    public boolean persistInt(int value) {
        // This writes storage only and leaves the value field unchanged.
        return super.persistInt(value);
    }
}
