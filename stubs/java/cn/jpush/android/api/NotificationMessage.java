// Stand-in for JPush's NotificationMessage: a notification's data as the receiver gets it.
package cn.jpush.android.api;

/**
 * Holds only title, content and extras, while JPush's NotificationMessage also carries fields such
 * as msgId and notificationId.
 */
public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{title=" + notificationTitle + ", content=" + notificationContent
                + ", extras=" + notificationExtras + "}";
    }
}
