/*
 * Routes a dialog button press to the owning ConfirmDialogFragment's listener. A which code of 0
 * calls onCancel and any other code calls onConfirm; either way the fragment is then dismissed.
 * The button index passed in as i is ignored, so each button needs its own instance built with its
 * own code.
 */
package app.kana;

import android.content.DialogInterface;

import jp.qualefen.noname.llauncher.ConfirmDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // 0 selects the cancel callback, anything else the confirm callback
    public final int which;

    public final ConfirmDialogFragment owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ConfirmDialogFragment confirmDialogFragment = this.owner;
        switch (this.which) {
            case 0:
                Intrinsics.checkNotNullParameter(confirmDialogFragment, "this$0");
                ConfirmDialogFragment.ConfirmListener confirmListener = confirmDialogFragment.listener;
                if (confirmListener != null) {
                    confirmListener.onCancel();
                }
                // Dismissal happens even when no listener is set, so the dialog always closes
                // after a press.
                confirmDialogFragment.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(confirmDialogFragment, "this$0");
                confirmListener = confirmDialogFragment.listener;
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                confirmDialogFragment.dismiss();
                return;
        }
    }

    public DialogClickListener(final ConfirmDialogFragment confirmDialogFragment, int which) {
        this.which = which;
        this.owner = confirmDialogFragment;
    }
}
