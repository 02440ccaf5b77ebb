/*
 * Builds a cancelable OK/Cancel alert around a new EditText and reads the "message" argument as a
 * string resource id. The EditText stays in a public field, and each button gets a
 * DialogButtonListener made from this fragment and a code: 0 for OK and 1 for Cancel, the reverse
 * of ConfirmDialogFragment's numbering.
 */
package jp.qualefen.noname.llauncher;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.kana.DialogButtonListener;

public final class EditTextDialogFragment extends DialogFragment {
    public EditTextDialogFragment.EditTextListener listener;

    public boolean singleLine;
    public EditText editText;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        editText = new EditText(getContext());
        // singleLine must be set before the dialog is built, since a later change does not reach
        // the field already made here.
        if (singleLine) editText.setSingleLine();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        Bundle args = getArguments();
        builder.setMessage(args != null ? args.getInt("message") : 0);

        builder.setView(editText);
        builder.setCancelable(true);

        builder.setPositiveButton(android.R.string.ok, new DialogButtonListener(this, 0));

        builder.setNegativeButton(android.R.string.cancel, new DialogButtonListener(this, 1));

        return builder.create();
    }

    public interface EditTextListener {
        void onConfirm(String text);

        void onCancel();
    }
}
