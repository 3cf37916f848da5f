// Stand-in for JPush's JPushMessage: the result of an alias operation.
package cn.jpush.android.api;

/**
 * Holds only alias and errorCode, while JPush's JPushMessage also carries tags and the operation's
 * sequence number.
 */
public class JPushMessage {
    public String alias;
    public int errorCode;

    @Override
    public String toString() {
        return "JPushMessage{alias=" + alias + ", errorCode=" + errorCode + "}";
    }
}
