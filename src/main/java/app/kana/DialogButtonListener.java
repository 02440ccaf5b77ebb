package app.kana;

import android.content.DialogInterface;
import android.widget.EditText;

import jp.qualefen.noname.llauncher.EditTextDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
  public final int id;
  public final EditTextDialogFragment dialog;

  public DialogButtonListener(EditTextDialogFragment dialog, int n) {
      id = n;
      this.dialog = dialog;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
   EditTextDialogFragment localDialog;
      
      switch (id) {
          case 0:
              localDialog = dialog;
              i = EditTextDialogFragment.DEFAULT_MODE;
              Intrinsics.checkNotNullParameter(localDialog, "this$0");
              EditTextDialogFragment.EditTextListener editTextListener = localDialog.listener;
              if (editTextListener != null) {
                  // The text is read only when a listener exists. If that listener is set while
                  // editText is still null, this throws instead of confirming.
                  EditText editText = localDialog.editText;
                  if (editText != null) {
                      editTextListener.onConfirm(editText.getText().toString());
                  } else {
                      Intrinsics.throwUninitializedPropertyAccessException("mEditText");
                      throw null;
                  }
              }
              localDialog.dismiss();
              break;
          default:
              localDialog = dialog;
              i = EditTextDialogFragment.DEFAULT_MODE;
              Intrinsics.checkNotNullParameter(localDialog, "this$0");
              editTextListener = localDialog.listener;
              if (editTextListener != null) {
                  editTextListener.onCancel();
              }
              localDialog.dismiss();
              break;
      }
  }
}
