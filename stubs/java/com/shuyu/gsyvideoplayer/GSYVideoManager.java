// Stand-in for GSYVideoPlayer's GSYVideoManager, the player host: there is no video decoder on the
// JVM, so it only tracks the pause state the app sets.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private static boolean paused;
    private boolean rawPlay;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void enableRawPlay(Context context) {
        rawPlay = true;
    }

    public static void onResume() {
        paused = false;
    }

    /**
     * Only sets a flag here; the library's onPause pauses the video that is playing.
     */
    public static void onPause() {
        paused = true;
    }

    public static void releaseAllVideos() {
        paused = false;
    }
}
