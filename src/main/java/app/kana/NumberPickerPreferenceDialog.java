package app.kana;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.NumberPicker;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import jp.qualefen.noname.llauncher.NumberPickerPreference;
import jp.qualefen.noname.llauncher.R;

import kotlin.jvm.internal.Intrinsics;

public final class NumberPickerPreferenceDialog extends PreferenceDialogFragmentCompat {

    public NumberPicker numberPicker;

    @Override
    public final void onBindDialogView(View view) {
        super.onBindDialogView(view);
        DialogPreference preference = this.getPreference();
        if (preference instanceof NumberPickerPreference) {
            View findViewById = view.findViewById(R.id.numberPicker);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.numberPicker)");
            this.numberPicker = (NumberPicker) findViewById;
            NumberPicker numberPicker = this.numberPicker;
            // The picker offers 0 to 20, so a stored value outside that range cannot be shown as
            // it is.
            numberPicker.setMinValue(0);
            NumberPicker numberPicker2 = this.numberPicker;
            if (numberPicker2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mNumberPicker");
                throw null;
            }
            numberPicker2.setMaxValue(20);
            // The text size is set only on API 29 and up.
            if (Build.VERSION.SDK_INT >= 29) {
                NumberPicker numberPicker3 = this.numberPicker;
                if (numberPicker3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mNumberPicker");
                    throw null;
                }
                Context context = this.getContext();
                Resources resources;
                DisplayMetrics displayMetrics;
                // If the context or its metrics are missing, scale 1.0 is used, giving 24 raw
                // pixels; at scaledDensity 2.0 the size is 48.
                float f = 1.0f;
                if (!(context == null || (resources = context.getResources()) == null || (displayMetrics = resources.getDisplayMetrics()) == null)) {
                    f = displayMetrics.scaledDensity;
                }
                numberPicker3.setTextSize(f * 24.0f);
            }
            NumberPicker numberPicker4 = this.numberPicker;
            if (numberPicker4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mNumberPicker");
                throw null;
            }
            // This value keeps the picker's children from taking focus, so the soft keyboard does
            // not open for typed edits.
            numberPicker4.setDescendantFocusability(393216);
            NumberPicker numberPicker5 = this.numberPicker;
            if (numberPicker5 != null) {
                // The stored value is applied last, after the range is set, so it is not clamped
                // against default bounds.
                numberPicker5.setValue(((NumberPickerPreference) preference).value);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mNumberPicker");
                throw null;
            }
        }
    }

    @Override
    public final void onDialogClosed(boolean confirmed) {
        // A cancelled dialog changes nothing; only a confirm writes back.
        if (confirmed) {
            DialogPreference preference = this.getPreference();
            if (preference instanceof NumberPickerPreference) {
                NumberPickerPreference numberPickerPreference = (NumberPickerPreference) preference;
                NumberPicker numberPicker = this.numberPicker;
                if (numberPicker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mNumberPicker");
                    throw null;
                }
                int value = numberPicker.getValue();
                // The field is set before persistInt(value) so both hold the same number.
                numberPickerPreference.value = value;
                numberPickerPreference.persistInt(value);
            }
        }
    }
}
