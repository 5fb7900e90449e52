/*
 * Turns a colon-separated command string into one outgoing server message named by its first
 * segment. Any failure is printed and swallowed.
 */
package app.chess.client;

import app.base.AppUtils;
import app.event.StringEvent;

import java.util.Arrays;

public class CommandResponseHandler extends StringEvent {

    public final ConnectionHolder context;

    public CommandResponseHandler(ConnectionHolder context) {
        this.context = context;
    }

    // "command:arg1:arg2" is sent as command with "arg1@arg2", or with "OK" when there are no args
    @Override
    public void onString(String message) {
        try {
            // String.split drops trailing empty strings, so "cmd:" has length 1 and also sends
            // "OK".
            String[] stringArray = message.split(":");
            String command = stringArray[0];
            String result;
            if (stringArray.length < 2) {
                result = "OK";
            } else {
                result = AppUtils.join("@", Arrays.copyOfRange(stringArray, 1, stringArray.length));
            }
            context.client.sendMessage(command, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
