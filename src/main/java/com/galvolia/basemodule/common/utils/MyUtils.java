/*
 * Static helpers shared across screens, holding no state besides two constants. listToString
 * writes comma-joined text, and ToList reads it back, also accepting bracketed and quoted forms.
 * Every time helper goes through parseTime, so callers may pass epoch seconds, epoch milliseconds
 * or text matching one of DATE_PATTERNS. stringToBitmap blocks its caller for up to ten seconds
 * while a worker thread downloads the image.
 */
package com.galvolia.basemodule.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * App-wide helpers: Glide options, status bar, list/string/date conversions, version, contacts,
 * assets and JSON.
 */
public class MyUtils {

    /** True on Android 10 (Q) and later, where picked media are read through androidQToPath. */
    public static final boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    /**
     * Tried from longest to shortest, because parse reads only as much text as the pattern needs.
     * A shorter pattern placed earlier would accept a full timestamp and drop its time. For the
     * same reason, any trailing text after the seconds is ignored.
     */
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** Glide options of the image lists: cropped to the view, cached, grey while loading. */
    public static RequestOptions MyOptions() {
        return new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(new android.graphics.drawable.ColorDrawable(Color.LTGRAY))
                .error(new android.graphics.drawable.ColorDrawable(Color.LTGRAY));
    }

    /** dark: dark status bar icons on a light bar (Android M and later). */
    public static void setStatusBarColor(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        // Keeps the flags already set and adds LAYOUT_FULLSCREEN, so the content is laid out under
        // the status bar.
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Splits a stored list string into its items: both "a,b" and the bracketed "[a, b]" form of
     * Arrays.toString are read. Null or empty gives an empty list.
     */
    public static List<String> ToList(String s) {
        List<String> list = new ArrayList<>();
        if (s == null) return list;
        String t = s.trim();
        // With "[]", stripping the brackets leaves an empty string, whose single empty item is
        // dropped below, giving an empty list.
        if (t.startsWith("[") && t.endsWith("]")) t = t.substring(1, t.length() - 1);
        for (String item : t.split(",")) {
            String v = item.trim();
            // The length check stops a lone quote character, which both starts and ends with a
            // quote, from reaching substring(1, 0). Example: the text ["a", b] yields a and b.
            if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                v = v.substring(1, v.length() - 1);
            }
            // Empty items and the literal text null are skipped, so ",,a" gives just a.
            if (!v.isEmpty() && !"null".equals(v)) list.add(v);
        }
        return list;
    }

    /** Same reading as ToList (labels, image urls). */
    public static List<String> stringToList(String s) {
        return ToList(s);
    }

    /** Joins the items with "," (the form ToList reads back); null items are left out. */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list == null) return "";
        for (String s : list) {
            if (s == null) continue;
            // A separator goes only between items, so a single item has no comma and a list of
            // only nulls gives an empty string.
            if (sb.length() > 0) sb.append(",");
            sb.append(s);
        }
        return sb.toString();
    }

    /** Reads a time given as milliseconds or as a date text; null when it is neither. */
    private static Date parseTime(String time) {
        if (time == null) return null;
        String t = time.trim();
        if (t.isEmpty() || "null".equals(t)) return null;
        // Ten digits are taken as epoch seconds and multiplied by 1000; eleven to thirteen digits
        // are taken as milliseconds.
        if (t.matches("\\d{10,13}")) {
            long v = Long.parseLong(t);
            return new Date(t.length() == 10 ? v * 1000 : v);
        }
        for (String p : DATE_PATTERNS) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
                // Non-lenient, so out-of-range fields such as month 13 fail here instead of
                // rolling over into the next year.
                f.setLenient(false);
                return f.parse(t);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** Formats a time (millis or date text) with the pattern; text it cannot read is returned as is. */
    public static String ToDate(String time, String pattern) {
        Date d = parseTime(time);
        // A null time becomes an empty string rather than null.
        if (d == null) return time == null ? "" : time;
        return dateToString(d, pattern);
    }

    /** Same as ToDate. */
    public static String getDate(String time, String pattern) {
        return ToDate(time, pattern);
    }

    /** A short time of a post: 刚刚, N分钟前, N小时前, N天前, else the day. */
    public static String getMyData(String time) {
        Date d = parseTime(time);
        if (d == null) return time == null ? "" : time;
        // The age is in whole seconds, and the integer divisions below round down: 90 seconds
        // shows 1 minute, and 7199 seconds shows 1 hour.
        long diff = (System.currentTimeMillis() - d.getTime()) / 1000;
        // A time later than now gets the full date with minutes.
        if (diff < 0) return dateToString(d, "yyyy-MM-dd HH:mm");
        if (diff < 60) return "刚刚";
        if (diff < 3600) return diff / 60 + "分钟前";
        if (diff < 86400) return diff / 3600 + "小时前";
        // Up to six full days are shown as relative text; from seven days on, only the day is
        // shown.
        if (diff < 86400 * 7) return diff / 86400 + "天前";
        return dateToString(d, "yyyy-MM-dd");
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Today one year ago: the start of the statistics window. */
    public static String getOneYearFromNow(String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -1);
        return dateToString(c.getTime(), pattern);
    }

    /** Today: the end of the statistics window. */
    public static String getCurrentYear(String pattern) {
        return dateToString(new Date(), pattern);
    }

    /** The time of a chat message in milliseconds; now when it cannot be read. */
    public static long getToLone(String date) {
        Date d = parseTime(date);
        return d == null ? System.currentTimeMillis() : d.getTime();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A null here makes getVersionCode return 0 and getVerName return an empty string.
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVerName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** Opens this app's page of the system settings (permissions). */
    public static void toSelfSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets this start from a context that is not an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Name and phone number of a contact picked from the contacts app: {name, phone}. */
    public static String[] getPhoneContacts(Uri uri, Context context) {
        String[] contact = {"", ""};
        if (uri == null) return contact;
        // Try-with-resources closes both cursors, even when a read throws.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                if (nameIndex >= 0 && cursor.getString(nameIndex) != null) contact[0] = cursor.getString(nameIndex);
                int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                // When the queried row has a NUMBER column, its value is used. Otherwise the
                // contact's phone rows are queried by its _ID, and the first row is taken.
                if (numberIndex >= 0 && cursor.getString(numberIndex) != null) {
                    contact[1] = cursor.getString(numberIndex);
                } else {
                    int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                    if (idIndex >= 0) {
                        try (Cursor phone = context.getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{cursor.getString(idIndex)}, null)) {
                            if (phone != null && phone.moveToFirst()) {
                                int i = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                if (i >= 0 && phone.getString(i) != null) contact[1] = phone.getString(i);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // A RuntimeException, for example a SecurityException when contacts permission is
            // missing, is logged. Whatever was read so far is returned, and both entries are never
            // null.
            e.printStackTrace();
        }
        return contact;
    }

    /** Text of a file in assets; "" when it cannot be read. */
    public static String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            // Decoded as UTF-8, whatever the device's default charset.
            return new String(readAll(in), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // read returns -1 at the end of the stream, which ends the loop; the 8 KB buffer is reused
        // for every chunk.
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * The picture behind an image url (fetched on a worker thread, waited for up to 10 s); a plain
     * grey 100x100 bitmap when there is none, so a share still has a thumbnail.
     */
    public static Bitmap stringToBitmap(String s) {
        Bitmap bitmap = null;
        // Only http and https urls are fetched; any other text goes straight to the grey fallback.
        if (s != null && (s.startsWith("http://") || s.startsWith("https://"))) {
            // A one-element array lets the worker lambda hand back its result, since a lambda
            // cannot assign a local variable.
            final Bitmap[] holder = new Bitmap[1];
            // The download runs on its own thread because Android forbids network access on the
            // main thread. Joining it then makes the call synchronous for the caller.
            Thread t = new Thread(() -> {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(s).openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    try (InputStream in = c.getInputStream()) {
                        byte[] bytes = readAll(in);
                        // decodeByteArray gives null for bytes that are not an image, which also
                        // leads to the grey fallback.
                        holder[0] = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    } finally {
                        c.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            t.start();
            try {
                // Waits at most 10 seconds, over the 5-second connect and read timeouts set in the
                // worker. A result that has not arrived by then falls back to the grey bitmap.
                t.join(10000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, so the caller's thread still sees the interruption.
                Thread.currentThread().interrupt();
            }
            bitmap = holder[0];
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.LTGRAY);
        }
        return bitmap;
    }
}
