/*
 * Runnable that sets root's text size in pixels to a tenth of view's width; 400 px gives 40 px.
 * RoomListAdapter posts it, so the width is read after layout.
 */
package app.chess.client;

import android.util.TypedValue;
import android.widget.TextView;

public class OpponentTextSizer implements Runnable{
    public final TextView root;
    public final TextView view;

    public OpponentTextSizer(RoomListAdapter roomListAdapter, TextView root, TextView view) {
        this.root = root;
        this.view = view;
    }

    @Override
    public void run() {
        float textSize = view.getWidth() / 10f;
        root.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
    }
}
