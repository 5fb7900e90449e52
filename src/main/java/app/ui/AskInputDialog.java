/*
 * Modal dialog that asks for one line of text. On commit it sends the key and the trimmed answer,
 * joined by "&", through EventBus.triggerString and then dismisses. The string "-1" in title,
 * topTip, hint, bottomTip or regex means that part is absent: the text rows are hidden, the hint
 * is empty, and a regex of "-1" uses a CharFilterWatcher instead of a RegexTextWatcher. Text sizes
 * follow one screen side. The static openDialogs list holds each dialog from show until dismiss.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.base.AppUtils;
import app.event.EventBus;
import app.storage.CharFilterWatcher;
import app.storage.TagTextFormatter;

import com.beldavel.game.chinabingchess.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AskInputDialog extends Dialog {

    /**
     * Shared by every instance. show adds the dialog and dismiss removes it, so the list holds the
     * dialogs currently shown.
     */
    public final static List<AskInputDialog> openDialogs = new ArrayList<>();

    /**
     * None of the string arguments may be null, since equals is called on each. With uncancelable
     * true the close label is hidden and the back key cannot cancel. Tapping outside never
     * cancels.
     */
    public AskInputDialog(Context context, String key, String title, String topTip, String hint, String bottomTip, boolean uncancelable, String regex) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_ask_input);
        // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(0));

        setHeadingTextSize(context, R.id.tv_ask_title);
        setBodyTextSize(context, R.id.tv_ask_close);
        setBodyTextSize(context, R.id.tv_ask_top_tip);
        setBodyTextSize(context, R.id.edt_ask_input);
        setBodyTextSize(context, R.id.tv_ask_bottom_tip);
        setHeadingTextSize(context, R.id.btn_ask_commit);

        TextView tvAskTitle = findViewById(R.id.tv_ask_title);
        if (title.equals("-1")) {
            tvAskTitle.setVisibility(View.GONE);
            title = "";
        } else {
            tvAskTitle.setVisibility(View.VISIBLE);
        }
        tvAskTitle.setText(title);

        setCancelable(!uncancelable);
        final TextView tvAskClose = findViewById(R.id.tv_ask_close);
        tvAskClose.setVisibility(uncancelable ? View.GONE : View.VISIBLE);
        tvAskClose.setOnClickListener(v -> dismiss());

        final TextView tvAskTopTip = findViewById(R.id.tv_ask_top_tip);
        if (topTip.equals("-1")) {
            tvAskTopTip.setVisibility(View.GONE);
            tvAskTopTip.setText("");
        } else {
            tvAskTopTip.setVisibility(View.VISIBLE);
            new TagTextFormatter().applyMarkup(tvAskTopTip, topTip);
        }

        final TextView tvAskBottomTip = findViewById(R.id.tv_ask_bottom_tip);
        if (bottomTip.equals("-1")) {
            tvAskBottomTip.setVisibility(View.GONE);
            tvAskBottomTip.setText("");
        } else {
            tvAskBottomTip.setVisibility(View.VISIBLE);
            new TagTextFormatter().applyMarkup(tvAskBottomTip, bottomTip);
        }

        final TextView edtAskInput = findViewById(R.id.edt_ask_input);
        edtAskInput.setHint(hint.equals("-1") ? "" : hint);
        // RegexTextWatcher undoes any edit whose whole text fails the pattern.
        TextWatcher watcher = regex.equals("-1")
                                   ? new CharFilterWatcher(edtAskInput)
                                   : new RegexTextWatcher(this, regex, edtAskInput);
        edtAskInput.addTextChangedListener(watcher);

        final TextView btnAskCommit = findViewById(R.id.btn_ask_commit);
        btnAskCommit.setOnClickListener(v -> {
            String result = edtAskInput.getText().toString().trim();
            if ("".equals(result)) {
                // Blank or all-space input keeps the dialog open and recolors the hint at random.
                // Each channel is 0 to 254 because Math.random() stays below 1.
                edtAskInput.setHintTextColor(Color.rgb((int) (Math.random() * 255), (int) (Math.random() * 255), (int) (Math.random() * 255)));
                return;
            }
            //格式: key&回答
            result = key + "&" + result;
            EventBus.triggerString("发送自定义文本回答", result);
            // Dismissal happens only after the answer has been sent.
            dismiss();
        });
    }

    public final void setHeadingTextSize(Context context, int viewId) {
        boolean portrait = AppUtils.isPortrait(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Integer division truncates: a 1000 px side gives 50 px headings.
        final int screenSide = portrait ? metrics.widthPixels : metrics.heightPixels;
        ((TextView) findViewById(viewId)).setTextSize(TypedValue.COMPLEX_UNIT_PX, screenSide / 20);
    }

    public final void setBodyTextSize(Context context, int viewId) {
        boolean portrait = AppUtils.isPortrait(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A 1000 px side gives 41 px body text, because 1000 / 24 truncates.
        final int screenSide = portrait ? metrics.widthPixels : metrics.heightPixels;
        ((TextView) findViewById(viewId)).setTextSize(TypedValue.COMPLEX_UNIT_PX, screenSide / 24);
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
}
