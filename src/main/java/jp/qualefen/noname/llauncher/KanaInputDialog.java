/*
 * Edits the key stored by a SetKeyPreference. onCreateDialog hands this fragment to a
 * KanaKeyListener on the dialog. onBindDialogView copies the preference's current key into keyCode
 * and shows its label. onDialogClosed writes keyCode back to the preference and persists it.
 * keyCode is the fragment's working value between binding and closing.
 */
package jp.qualefen.noname.llauncher;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import app.kana.KanaKeyListener;

/**
 * The dialog of SetKeyPreference: the pressed key is shown by KanaKeyListener, and OK stores it.
 */
public final class KanaInputDialog extends PreferenceDialogFragmentCompat {
    /**
     * Starts from the preference's value in onBindDialogView and is what OK persists; 0 means no
     * key has been chosen.
     */
    public int keyCode;
    /**
     * Set only when the preference is a SetKeyPreference; otherwise it stays null.
     */
    public TextView mTextView;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // super builds the dialog for the preference; the key listener is then attached to that
        // Dialog and given this fragment.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new KanaKeyListener(this));
        return dialog;
    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        DialogPreference preference = getPreference();
        // For any other preference type, both fields are left as they were.
        if (preference instanceof SetKeyPreference) {
            mTextView = view.findViewById(R.id.keyLabel);
            keyCode = ((SetKeyPreference) preference).keyCode;
            // 0 counts as no key, so the label keeps its layout text; a stored KEYCODE_F1 is shown
            // as F1.
            if (keyCode != 0) {
                mTextView.setText(KanaKeyConverter.labelOf(keyCode));
            }
        }
    }

    @Override
    public void onDialogClosed(boolean confirmed) {
        // Only OK stores the key; Cancel and Back leave the stored one.
        if (confirmed) {
            DialogPreference preference = getPreference();
            if (preference instanceof SetKeyPreference) {
                SetKeyPreference setKeyPreference = (SetKeyPreference) preference;
                // The field is updated along with the stored int, so the preference's in-memory
                // value matches what was persisted.
                setKeyPreference.keyCode = keyCode;
                setKeyPreference.persistInt(keyCode);
            }
        }
    }

    public static final class KanaKeyConverter {
        private KanaKeyConverter() {
        }

        public static int keyCodeOf(KeyEvent keyEvent) {
            return keyEvent.getKeyCode();
        }

        /** The key's name without the KEYCODE_ prefix, such as "A" or "KANA". */
        public static String labelOf(int keyCode) {
            // keyCodeToString turns KEYCODE_F1 into "KEYCODE_F1", which becomes "F1"; a code with
            // no name comes back as its number, which has no prefix and stays as it is.
            return KeyEvent.keyCodeToString(keyCode).replaceFirst("^KEYCODE_", "");
        }
    }
}
