/*
 * Replaces the activity's custom buttons with the ';'-separated labels in the payload.
 */
package app.chess.client;

import app.event.StringEvent;

public class CustomButtonsHandler extends StringEvent {

    public final ConnectionHolder context;

    public CustomButtonsHandler(ConnectionHolder context) {
        this.context = context;
    }

    @Override
    public void onString(String s) {
        // "-1" clears every button by passing an empty array instead of splitting.
        if (!"-1".equals(s)) {
            String[] buttons = s.split(";");
            context.activity.setCustomButtons(buttons);
        } else {
            context.activity.setCustomButtons(new String[0]);
        }
    }

}
