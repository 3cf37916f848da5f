// Stand-in for UpdateAppUtils' UpdateDownloadListener: progress of the APK download.
package listener

interface UpdateDownloadListener {
    fun onStart()
    fun onDownload(progress: Int)
    fun onFinish()
    fun onError(e: Throwable)
}
