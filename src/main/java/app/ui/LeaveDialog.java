/*
 * Dialog with two buttons that each fire an EventBus action, one to leave the seat and one to
 * concede, and then close. Each action is gated by ThrottleUtil under its own key with a 200 ms
 * window. Button text is sized to screenSide / 15, which is 72 px on a 1080 px side.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.widget.TextView;

import app.base.AppUtils;
import app.event.EventBus;
import app.storage.ThrottleUtil;

import com.beldavel.game.chinabingchess.R;

import java.util.Objects;

public class LeaveDialog extends Dialog {

    public LeaveDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_leave);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(0));

        setButtonTextSize(context, R.id.leave_btn_offer_seat);
        setButtonTextSize(context, R.id.leave_btn_admit_defeat);
        findViewById(R.id.leave_btn_offer_seat).setOnClickListener(v -> {
            // The dialog closes even when the throttle blocks the event.
            if (ThrottleUtil.isAllowed("offer_seat", 200L))
                EventBus.triggerAction("离开座位");
            dismiss();
        });
        findViewById(R.id.leave_btn_admit_defeat).setOnClickListener(v -> {
            if (ThrottleUtil.isAllowed("admit_defeat", 200L))
                EventBus.triggerAction("请求认输");
            dismiss();
        });
    }

    public void setButtonTextSize(Context context, int viewId) {
        boolean portrait = AppUtils.isPortrait(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int screenSide = portrait ? metrics.widthPixels : metrics.heightPixels;
        ((TextView) findViewById(viewId)).setTextSize(TypedValue.COMPLEX_UNIT_PX, screenSide / 15);
    }
}
