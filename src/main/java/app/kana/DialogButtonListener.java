/*
 * Handles a button press on an EditTextDialogFragment, where the which value fixed at construction
 * picks the branch and the index passed to onClick is ignored. A which of 0 hands the edit text's
 * current contents to the fragment's listener through onConfirm, and any other value calls
 * onCancel instead. Both branches skip the call when no listener is set and then dismiss the
 * dialog.
 */
package app.kana;

import android.content.DialogInterface;
import android.widget.EditText;

import jp.qualefen.noname.llauncher.EditTextDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
  public final int which;
  public final EditTextDialogFragment dialog;

  public DialogButtonListener(EditTextDialogFragment dialog, int which) {
      this.which = which;
      this.dialog = dialog;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
      switch (which) {
          case 0:
              Intrinsics.checkNotNullParameter(dialog, "this$0");
              EditTextDialogFragment.EditTextListener editTextListener = dialog.listener;
              if (editTextListener != null) {
                  EditText editText = dialog.editText;
                  if (editText != null) {
                      editTextListener.onConfirm(editText.getText().toString());
                  } else {
                      // A null editText means the field was never assigned; the Kotlin helper
                      // always throws, so the throw null after it is never reached.
                      Intrinsics.throwUninitializedPropertyAccessException("mEditText");
                      throw null;
                  }
              }
              dialog.dismiss();
              break;
          default:
              Intrinsics.checkNotNullParameter(dialog, "this$0");
              editTextListener = dialog.listener;
              if (editTextListener != null) {
                  editTextListener.onCancel();
              }
              dialog.dismiss();
              break;
      }
  }
}
