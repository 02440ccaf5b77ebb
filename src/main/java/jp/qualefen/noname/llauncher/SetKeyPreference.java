/*
 * A dialog preference that stores one int key code, defaulting to 0, and whose dialog uses the
 * set-key layout; the code is kept in memory and in storage.
 */
package jp.qualefen.noname.llauncher;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

public final class SetKeyPreference extends DialogPreference {

    public int keyCode;

    public SetKeyPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        setDialogLayoutResource(R.layout.dialogpreference_set_key);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
        setDialogIcon(null);
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }

    @Override
    public void onSetInitialValue(Object defaultValue) {
        // A stored code wins over the default; with nothing stored and no XML default, keyCode
        // becomes 0 and 0 is written back, so the key is stored from first display.
        keyCode = getPersistedInt(defaultValue instanceof Integer ? (Integer) defaultValue : 0);
        persistInt(keyCode);
    }

    /** Public, so that the preference's dialog can store the value it picked. */
    @Override
    public boolean persistInt(int value) {
        // This writes storage only and leaves keyCode unchanged.
        return super.persistInt(value);
    }
}
