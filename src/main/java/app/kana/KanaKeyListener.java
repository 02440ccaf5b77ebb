/*
 * Captures a single key on a KanaInputDialog and shows its label. On each key-down the event is
 * converted to an integer code and stored in dialog.keyCode, and when that code is non-zero the
 * dialog's text view shows the label for it. Key-up events and unconvertible keys are still
 * consumed by returning true, so the dialog never handles them itself.
 */
package app.kana;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import jp.qualefen.noname.llauncher.KanaInputDialog;

import kotlin.jvm.internal.Intrinsics;

public final class KanaKeyListener implements DialogInterface.OnKeyListener {
    public final KanaInputDialog dialog;

    public KanaKeyListener(KanaInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int code, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Home is consumed without being recorded; back and enter are left to the dialog
        if (code != KeyEvent.KEYCODE_HOME) {
            if (code == KeyEvent.KEYCODE_BACK || code == KeyEvent.KEYCODE_ENTER)
                return false;

            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                int keyCode = KanaInputDialog.KanaKeyConverter.keyCodeOf(keyEvent);
                // The code is stored before the zero check, so an unconvertible key overwrites an
                // earlier capture with 0 while the earlier label stays on screen.
                dialog.keyCode = keyCode;
                if (keyCode != 0) {
                    TextView textView = dialog.mTextView;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTextView");
                        throw null;
                    }
                    textView.setText(KanaInputDialog.KanaKeyConverter.labelOf(keyCode));
                }
            }
        }
        return true;
    }
}
