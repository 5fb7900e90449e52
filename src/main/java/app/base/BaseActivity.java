/*
 * Base activity that looks up views by id once and keeps them in viewCache, with helpers that set
 * text, size, visibility and click listeners through that cache. It also shows toasts whose text
 * size follows one screen side. It arms RepeatTimer objects and keeps them in pendingTasks so
 * onDestroy can stop them together. onCreate creates both collections, so subclasses must call
 * super.onCreate before using any helper. getResources resets the configuration to defaults on
 * every call, and finish adds a fade transition.
 */
package app.base;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.storage.RepeatTimer;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    public Context activity;
    /**
     * Maps view ids to views. When a lookup finds nothing, null is stored; get also returns null
     * for it, so that id is searched again on the next call.
     */
    public SparseArray<View> viewCache;
    /**
     * Every timer armed by scheduleTask stays here for the activity's lifetime, and onDestroy
     * calls stop on each one.
     */
    public List<RepeatTimer> pendingTasks;

    //启动计时器并登记，销毁时统一取消
    public final RepeatTimer scheduleTask(int count, long interval, Runnable runnable) {
        // The timer is armed here, not by the caller. Clearing any queued ticker before
        // posting leaves one tick pending, due after one interval. Adding it to pendingTasks is
        // what lets onDestroy cancel it.
        RepeatTimer newTimer = new RepeatTimer(runnable, interval, count);
        newTimer.running = true;
        newTimer.handler.removeCallbacks(newTimer.ticker);
        newTimer.handler.postDelayed(newTimer.ticker, newTimer.intervalMillis);
        pendingTasks.add(newTimer);
        return newTimer;
    }

    /**
     * The size is in raw pixels, not scaled pixels. An id whose view is not a TextView throws
     * ClassCastException.
     */
    public void setTextSize(int viewId, int size) {
        ((TextView) findCachedView(viewId)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setViewSize(int viewId, int width, int height) {
        View view = findCachedView(viewId);
        // The view must already have layout params from a parent or from inflation. Handing them
        // back through setLayoutParams requests a new layout; changing the fields alone does not.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public void setClickListener(int viewId, View.OnClickListener listener) {
        View view = findCachedView(viewId);
        view.setOnClickListener(listener);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) findCachedView(viewId)).setText(text);
    }

    public void showCenterToast(CharSequence text) {
        // Text size and offset scale with one screen side: the width when AppUtils.isPortrait returns true, the
        // height otherwise. With a 1080 px side the text is 54 px and the y offset is -72 px.
        final int screenSide = AppUtils.isPortrait(this) ?
                getResources().getDisplayMetrics().widthPixels :
                getResources().getDisplayMetrics().heightPixels;
        Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
        TextView contentTextView = toast.getView().findViewById(android.R.id.message);
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenSide / 20.0f);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
                0, -(int) (screenSide / 15.0f));
        toast.show();
    }

    public void showBottomToast(CharSequence text) {
        final int screenSide = AppUtils.isPortrait(this) ?
                getResources().getDisplayMetrics().widthPixels :
                getResources().getDisplayMetrics().heightPixels;
        Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        TextView contentTextView = toast.getView().findViewById(android.R.id.message);
        // With a 1080 px side the text is 36 px and the y offset is -72 px.
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenSide / 30.0f);
        toast.setGravity(Gravity.BOTTOM,
                0, -(int) (screenSide / 15.0f));
        toast.show();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findCachedView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    public CharSequence getViewText(int viewId) {
        // Returns a String snapshot rather than the live text, so later edits do not change it.
        return ((TextView) findCachedView(viewId)).getText().toString();
    }

    public void hideView(int viewId) {
        View view = findCachedView(viewId);
        view.setVisibility(View.GONE);
    }

    public void showView(int viewId) {
        View view = findCachedView(viewId);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        //淡入淡出的退出动画，需紧随 finish() 之后
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public Resources getResources() {
        // Each call overwrites the configuration with the defaults from setToDefaults, such as a
        // font scale of 1, and keeps the current display metrics. Scaled-pixel sizes therefore
        // ignore the system font setting.
        Resources resource = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        resource.updateConfiguration(config, resource.getDisplayMetrics());
        return resource;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        viewCache = new SparseArray<>();
        pendingTasks = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every registered timer so none fires after destruction. Clearing the cache drops
        // the held view references.
        for (RepeatTimer task : pendingTasks) task.stop();
        viewCache.clear();
    }
}
