// Stand-in for MMKV (com.tencent:mmkv), whose native library cannot load on the JVM: a small
// key-value store per id, kept in memory for the process and saved to a file under the root dir.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library, a plain FrameLayout that never scrolls or calls the listener.
 */
public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    private static final String DEFAULT_ID = "mmkv.default";

    private static String rootDir;
    private static String appFilesDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final HashMap<String, Object> values;

    /** Sets the root dir to the app's files dir + "/mmkv" and returns it. A new app (files dir) starts with no open stores. */
    public static String initialize(Context context) {
        String filesDir = context.getFilesDir().getAbsolutePath();
        synchronized (instances) {
            if (!filesDir.equals(appFilesDir)) {
                instances.clear();
                appFilesDir = filesDir;
            }
        }
        return initialize(filesDir + "/mmkv");
    }

    /** Sets the root dir for stores opened from now on (stores already open keep theirs) and returns it. */
    public static String initialize(String dir) {
        new File(dir).mkdirs();
        synchronized (instances) {
            rootDir = dir;
        }
        return dir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID, SINGLE_PROCESS_MODE);
    }

    public static MMKV mmkvWithID(String id) {
        return mmkvWithID(id, SINGLE_PROCESS_MODE);
    }

    /**
     * The mode is ignored, so every store acts as single-process, whereas MMKV's
     * MULTI_PROCESS_MODE lets several processes share one store.
     */
    public static MMKV mmkvWithID(String id, int mode) {
        synchronized (instances) {
            if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
            MMKV kv = instances.get(id);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, id));
                instances.put(id, kv);
            }
            return kv;
        }
    }

    @SuppressWarnings("unchecked")
    private MMKV(File file) {
        this.file = file;
        HashMap<String, Object> loaded = null;
        if (file.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                loaded = (HashMap<String, Object>) in.readObject();
            } catch (Exception ignored) {
                // an unreadable file starts an empty store
            }
        }
        values = loaded != null ? loaded : new HashMap<>();
    }

    private synchronized boolean put(String key, Object value) {
        if (value == null) values.remove(key); else values.put(key, value);
        return save();
    }

    /**
     * Each write rewrites the whole map with Java serialization, unlike MMKV, which appends to a
     * memory-mapped file.
     */
    private boolean save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean encode(String key, String value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, boolean value) { return put(key, value); }

    /** The stored string, or null when the key is missing or holds another type. */
    public synchronized String decodeString(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : null;
    }

    /** The stored int, or 0 when the key is missing or holds another type. */
    public synchronized int decodeInt(String key) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : 0;
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }
}
