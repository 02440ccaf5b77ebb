/*
 * Asks for confirmation before a set is removed when a row of the set list is long-pressed. It
 * builds the prompt from the name at the pressed position, stores it under the key "message" in a
 * new ConfirmDialogFragment's arguments, attaches a RemoveSetCallback holding the activity,
 * position and list view as the fragment's listener, and shows the fragment with the tag "dialog".
 * Returning true marks the long press as handled.
 */
package app.kana;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import jp.qualefen.noname.llauncher.ConfirmDialogFragment;
import jp.qualefen.noname.llauncher.R;
import jp.qualefen.noname.llauncher.RemoveSetCallback;
import jp.qualefen.noname.llauncher.SetListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SetListLongClickListener implements AdapterView.OnItemLongClickListener {
    public final SetListActivity activity;
    public final ListView listView;

    public SetListLongClickListener(SetListActivity setListActivity, ListView listView) {
        this.activity = setListActivity;
        this.listView = listView;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        // Row 0 is the add row, not a set, so it has nothing to remove.
        if (position == 0) return false;
        SetListActivity setListActivity = this.activity;
        Intrinsics.checkNotNullParameter(setListActivity, "this$0");
        // setNames is read with the row position itself, with no offset for the add row at row 0.
        String message = setListActivity.getString(R.string.message_confirm_remove_set, setListActivity.setNames.get(position));
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.messa…ove_set, mList[position])");
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        confirmDialogFragment.setArguments(bundle);
        confirmDialogFragment.listener = new RemoveSetCallback(setListActivity, position, this.listView);
        confirmDialogFragment.show(setListActivity.getSupportFragmentManager(), "dialog");
        return true;
    }
}
