// Stand-in for JPush's CustomMessage: a custom (in-app) message as the receiver gets it.
package cn.jpush.android.api;

/**
 * Holds only message and extra, while JPush's CustomMessage also carries fields such as messageId,
 * title and contentType.
 */
public class CustomMessage {
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message=" + message + ", extra=" + extra + "}";
    }
}
