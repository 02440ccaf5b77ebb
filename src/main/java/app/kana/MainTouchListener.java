/*
 * Feeds each touch event on the attached view first to the activity's scale gesture detector mSGD,
 * then to the activity's own onTouchEvent. It returns that method's result as the consumed flag.
 */
package app.kana;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import jp.qualefen.noname.llauncher.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainTouchListener implements View.OnTouchListener {

    public final MainActivity activity;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        ScaleGestureDetector scaleGestureDetector = this.activity.mSGD;
        // mSGD must be assigned before the first touch, or an uninitialized-property exception is
        // thrown.
        if (scaleGestureDetector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSGD");
            throw null;
        }
        scaleGestureDetector.onTouchEvent(motionEvent);
        return this.activity.onTouchEvent(motionEvent);
    }

    public MainTouchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
