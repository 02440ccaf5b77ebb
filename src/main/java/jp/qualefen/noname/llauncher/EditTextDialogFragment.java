package jp.qualefen.noname.llauncher;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog with one text field; OK hands its text to listener, Cancel calls onCancel.
 */
public final class EditTextDialogFragment extends DialogFragment {
    public static final int DEFAULT_MODE = 0;
    public EditTextDialogFragment.EditTextListener listener;

    /**
     * Must be set before the dialog is created to take effect.
     */
    public boolean singleLine;
    public EditText editText;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        editText = new EditText(k());
        if (singleLine) editText.setSingleLine();
        AlertDialog.Builder builder = new AlertDialog.Builder(Q());

        Bundle args = this.g;
        // The "message" argument is a string resource id, not text; missing arguments give id 0.
        builder.a.f = builder.a.a.getText(args != null ? args.getInt("message") : 0);

        builder.a.p = editText;
        builder.a.k = true;

        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            if (listener != null) {
                listener.onConfirm(editText.getText().toString());
            }
        });

        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            if (listener != null) {
                listener.onCancel();
            }
        });

        return builder.create();
    }

    public interface EditTextListener {
        void onConfirm(String text);

        void onCancel();
    }
}
