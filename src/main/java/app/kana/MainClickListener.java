/*
 * Forwards every click on the view it is attached to straight to MainActivity.handleClick, keeping
 * no state beyond the activity reference.
 */
package app.kana;

import android.view.View;

import jp.qualefen.noname.llauncher.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        this.activity.handleClick();
    }

    public MainClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
