/*
 * Shows a NumberPicker for a NumberPickerPreference and writes the chosen number back when the
 * dialog is closed with confirmation. onBindDialogView must run first. It fills the numberPicker
 * field, sets the 0 to 20 range, enlarges the text on Android 10 and later, and loads the stored
 * value. onDialogClosed then reads the picker and stores the number both in the preference's value
 * field and in persisted storage. For any other preference type both methods do nothing.
 */
package app.kana;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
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
            View pickerView = view.findViewById(R.id.numberPicker);
            Intrinsics.checkNotNullExpressionValue(pickerView, "view.findViewById(R.id.numberPicker)");
            this.numberPicker = (NumberPicker) pickerView;
            // The limits give 21 choices, 0 through 20, and are set before setValue so the stored
            // value is applied against the final range.
            numberPicker.setMinValue(0);
            if (numberPicker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mNumberPicker");
                throw null;
            }
            numberPicker.setMaxValue(20);
            // NumberPicker.setTextSize only exists from API 29 (Android 10), hence the version
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (numberPicker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mNumberPicker");
                    throw null;
                }
                Context context = this.getContext();
                Resources resources;
                DisplayMetrics displayMetrics;
                // Falls back to a scale of 1 when no context, resources or metrics are available.
                // setTextSize takes pixels, so with scaledDensity 2.0 the text is 24 × 2 = 48 px.
                float scale = 1.0f;
                if (!(context == null || (resources = context.getResources()) == null || (displayMetrics = resources.getDisplayMetrics()) == null)) {
                    scale = displayMetrics.scaledDensity;
                }
                numberPicker.setTextSize(scale * 24.0f);
            }
            if (numberPicker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mNumberPicker");
                throw null;
            }
            // Blocking descendant focus keeps the picker's inner text field from taking focus, so
            // the soft keyboard does not open and values are chosen by scrolling.
            numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (numberPicker != null) {
                numberPicker.setValue(((NumberPickerPreference) preference).value);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mNumberPicker");
                throw null;
            }
        }
    }

    @Override
    public final void onDialogClosed(boolean confirmed) {
        // A cancelled dialog writes nothing, so the preference keeps its previous value.
        if (confirmed) {
            DialogPreference preference = this.getPreference();
            if (preference instanceof NumberPickerPreference) {
                NumberPickerPreference numberPickerPreference = (NumberPickerPreference) preference;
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
