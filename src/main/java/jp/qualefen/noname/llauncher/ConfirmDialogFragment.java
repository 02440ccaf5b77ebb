/*
 * Builds a cancelable OK/Cancel alert whose text comes from the "message" string argument. Each
 * button gets a DialogClickListener made from this fragment and a code, 1 for OK and 0 for Cancel,
 * and the public listener field holds the caller's callbacks.
 */
package jp.qualefen.noname.llauncher;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.kana.DialogClickListener;

public final class ConfirmDialogFragment extends DialogFragment {
    public ConfirmDialogFragment.ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // Without arguments the message is null, so the alert shows no text.
        builder.setMessage((args = getArguments()) != null ? args.getString("message") : null);
        builder.setCancelable(true);

        builder.setPositiveButton(android.R.string.ok, new DialogClickListener(this, 1));

        builder.setNegativeButton(android.R.string.cancel, new DialogClickListener(this, 0));

        return builder.create();
    }
}
