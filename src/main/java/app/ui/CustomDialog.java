/*
 * Dialog with a title, a content line and up to three buttons, filled in by chained setters that
 * each make their view visible and return the dialog. Each button has a paired space view that
 * gets the same text and heading size, but no listener or visibility change here. Tapping outside
 * cancels. The static openDialogs list holds each dialog from show until dismiss.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.base.AppUtils;

import com.beldavel.game.chinabingchess.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CustomDialog extends Dialog {

    /**
     * Shared by every instance. show adds the dialog and dismiss removes it.
     */
    public final static List<CustomDialog> openDialogs = new ArrayList<>();

    /**
     * Sizes are set before any setter runs: the title, buttons and space views get screenSide / 20
     * and the content gets screenSide / 24. On a 1080 px side that is 54 px and 45 px.
     */
    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_custom);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(0));

        setHeadingTextSize(context, R.id.tv_cfm_title);
        boolean portrait = AppUtils.isPortrait(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int screenSide = portrait ? metrics.widthPixels : metrics.heightPixels;
        ((TextView) findViewById(R.id.tv_cfm_content)).setTextSize(TypedValue.COMPLEX_UNIT_PX, screenSide / 24);
        setHeadingTextSize(context, R.id.tv_cfm_button_left);
        setHeadingTextSize(context, R.id.tv_cfm_button_mid);
        setHeadingTextSize(context, R.id.tv_cfm_button_right);
        setHeadingTextSize(context, R.id.tv_cfm_space_left);
        setHeadingTextSize(context, R.id.tv_cfm_space_mid);
        setHeadingTextSize(context, R.id.tv_cfm_space_right);
    }

    public CustomDialog setContent(String content) {
        final TextView tvCfmContent = findViewById(R.id.tv_cfm_content);
        tvCfmContent.setVisibility(View.VISIBLE);
        tvCfmContent.setText(content);
        return this;
    }

    /**
     * The listener receives this dialog so it can dismiss it. A null listener throws
     * NullPointerException only when the button is clicked. Calling this again replaces both the
     * text and the listener.
     */
    public CustomDialog setLeftButton(String text, OnButtonClickListener listener) {
        final Button tvCfmButtonLeft = findViewById(R.id.tv_cfm_button_left);
        final Button tvCfmSpaceLeft = findViewById(R.id.tv_cfm_space_left);
        tvCfmButtonLeft.setVisibility(View.VISIBLE);
        tvCfmButtonLeft.setText(text);
        tvCfmSpaceLeft.setText(text);
        tvCfmButtonLeft.setOnClickListener(v -> listener.onClick(this, v));
        return this;
    }

    public final void setHeadingTextSize(Context context, int viewId) {
        boolean portrait = AppUtils.isPortrait(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int screenSide = portrait ? metrics.widthPixels : metrics.heightPixels;
        ((TextView) findViewById(viewId)).setTextSize(TypedValue.COMPLEX_UNIT_PX, screenSide / 20);
    }

    public CustomDialog setTitleText(String title) {
        final TextView tvCfmTitle = findViewById(R.id.tv_cfm_title);
        tvCfmTitle.setVisibility(View.VISIBLE);
        tvCfmTitle.setText(title);
        return this;
    }

    /**
     * Same steps as setLeftButton, applied to the middle button and its space view.
     */
    public CustomDialog setMiddleButton(String text, OnButtonClickListener listener) {
        final Button tvCfmButtonMid = findViewById(R.id.tv_cfm_button_mid);
        final Button tvCfmSpaceMid = findViewById(R.id.tv_cfm_space_mid);
        tvCfmButtonMid.setVisibility(View.VISIBLE);
        tvCfmButtonMid.setText(text);
        tvCfmSpaceMid.setText(text);
        tvCfmButtonMid.setOnClickListener(v -> listener.onClick(this, v));
        return this;
    }

    public CustomDialog setRightButton(String text, OnButtonClickListener listener) {
        final Button tvCfmButtonRight = findViewById(R.id.tv_cfm_button_right);
        final Button tvCfmSpaceRight = findViewById(R.id.tv_cfm_space_right);
        tvCfmButtonRight.setVisibility(View.VISIBLE);
        tvCfmButtonRight.setText(text);
        tvCfmSpaceRight.setText(text);
        tvCfmButtonRight.setOnClickListener(v -> listener.onClick(this, v));
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        openDialogs.remove(this);
    }

    @Override
    public void show() {
        super.show();
        openDialogs.add(this);
    }

    /**
     * Button callback that receives the dialog as well as the clicked view.
     */
    public interface OnButtonClickListener {
        void onClick(CustomDialog dialog, View v);
    }
}
