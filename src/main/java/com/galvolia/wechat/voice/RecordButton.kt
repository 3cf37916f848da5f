/*
 * Records voice while the button is held: touch down creates a cache file and a MediaRecorder
 * writing AMR narrowband audio into it, touch up stops and releases the recorder and hands the
 * file path and seconds to the listener, and a cancelled gesture deletes the file. start sets the
 * recorder, file and start time that finish later reads.
 */
package com.galvolia.wechat.voice

import android.content.Context
import android.media.MediaRecorder
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatButton
import java.io.File

/**
 * Hold to record a voice message: the microphone (a device) records into a file while the button
 * is held; on release the listener gets the file and the seconds recorded. Where no recorder can
 * run, no file is made, and the chat screen sends nothing.
 */
class RecordButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    fun interface OnFinishedRecordListener {
        fun onFinishedRecord(audioPath: String, time: Int)
    }

    private var listener: OnFinishedRecordListener? = null
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var started = 0L

    fun setOnFinishedRecordListener(listener: OnFinishedRecordListener) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> start()
            MotionEvent.ACTION_UP -> finish(true)
            MotionEvent.ACTION_CANCEL -> finish(false)
        }
        // Every event is consumed without calling super, so the rest of the gesture keeps coming
        // here and the button's own click handling never runs.
        return true
    }

    private fun start() {
        text = "松开 发送"
        file = File(context.cacheDir, "voice_${System.currentTimeMillis()}.amr")
        started = System.currentTimeMillis()
        try {
            recorder = MediaRecorder().apply {
                // MediaRecorder needs source, then output format, then encoder and file, before
                // prepare; another order throws, and the catch leaves recorder null.
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                setOutputFile(file!!.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            Log.e("RecordButton", "start: $e")
            recorder = null
        }
    }

    private fun finish(send: Boolean) {
        text = "按住 说话"
        try {
            // stop throws when no valid audio was captured, as after a very short press; catching
            // it lets release still run.
            recorder?.stop()
        } catch (e: Exception) {
            Log.e("RecordButton", "stop: $e")
        }
        recorder?.release()
        recorder = null
        // Whole seconds rounded down: a 2.9 s hold gives 2, a press under a second gives 0.
        val seconds = ((System.currentTimeMillis() - started) / 1000).toInt()
        val recorded = file ?: return
        if (send) listener?.onFinishedRecord(recorded.absolutePath, seconds) else recorded.delete()
    }
}
