/*
 * Calls onMultiClick when requiredClicks taps arrive, each within windowMillis (666 ms) of the
 * previous tap; any slower tap starts the count again at 1.
 */
package app.storage;

import android.view.View;

/**
 * 连续点击监听
 */
public abstract class MultiClickListener implements View.OnClickListener {

    public final int requiredClicks;
    public final long windowMillis;
    public int clickCount;
    public long lastClickTime;

    public MultiClickListener(int requiredClicks) {
        this.requiredClicks = requiredClicks;
        this.windowMillis = 666;
    }

    public abstract void onMultiClick(View v);

    @Override
    public final void onClick(View v) {
        if(requiredClicks <= 1){
            onMultiClick(v);
            return;
        }
        long now = System.currentTimeMillis();
        // Worked example with requiredClicks 3: quick taps count 1, 2, 3 and fire on the third. A
        // fourth quick tap sees 4 and resets the count to 1.
        if (now - lastClickTime < windowMillis) {
            clickCount++;
            if (clickCount == requiredClicks) {
                onMultiClick(v);
            } else if(clickCount >= requiredClicks){
                clickCount = 1;
            }
        } else {
            clickCount = 1;
        }
        lastClickTime = now;
    }
}
