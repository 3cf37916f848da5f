/*
 * Keeps at most one MediaPlayer: playSound releases the previous one before building the next,
 * reset stops it but keeps it, and release frees it and drops the reference.
 */
package com.galvolia.wechat.voice

import android.content.Context
import android.media.MediaPlayer
import android.util.Log

/** Plays one voice message at a time (the chat's voice rows). */
object MediaManager {

    private var player: MediaPlayer? = null

    /** Plays the clip at the path or url; onCompletion runs when it ends. */
    fun playSound(context: Context, path: String?, onCompletion: MediaPlayer.OnCompletionListener) {
        // A null or empty path returns before release, so a clip that is playing keeps playing.
        if (path.isNullOrEmpty()) return
        release()
        try {
            player = MediaPlayer().apply {
                setOnCompletionListener(onCompletion)
                setDataSource(context, android.net.Uri.parse(path))
                // prepare is synchronous, so for a url the calling thread waits until enough of
                // the stream is ready.
                prepare()
                start()
            }
        } catch (e: Exception) {
            Log.e("MediaManager", "playSound: $e")
            release()
        }
    }

    /** Stops what is playing; the player can play again. */
    fun reset() {
        player?.let {
            if (it.isPlaying) it.stop()
            it.reset()
        }
    }

    fun release() {
        player?.release()
        player = null
    }
}
