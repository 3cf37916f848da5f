// Stand-in for UpdateAppUtils' UpdateConfig (the app updater, not served): the update settings.
// The code sets four flags under two spellings (force / isForce, ...): both are here.
package model

data class UpdateConfig(
    var isDebug: Boolean = false,
    var force: Boolean = false,
    var checkWifi: Boolean = false,
    var showNotification: Boolean = true,
    var needCheckMd5: Boolean = false,
    var apkSavePath: String? = null,
    var apkSaveName: String? = null,
    var downloadBy: Int = 0,
    var isShowDownLoadFailDialog: Boolean = false,
    var showDownloadProgress: Boolean = true,
    var notifyImgRes: Int = 0,
    var installAfterDownload: Boolean = false,
    var keepOldApk: Boolean = false,
    var serverVersionName: String? = null,
    var serverVersionCode: Int = 0
) {
    var isForce: Boolean
        get() = force
        @JvmName("setIsForce") set(value) { force = value }
    var isCheckWifi: Boolean
        get() = checkWifi
        @JvmName("setIsCheckWifi") set(value) { checkWifi = value }
    var isNeedCheckMd5: Boolean
        get() = needCheckMd5
        @JvmName("setIsNeedCheckMd5") set(value) { needCheckMd5 = value }
    var isShowNotification: Boolean
        get() = showNotification
        @JvmName("setIsShowNotification") set(value) { showNotification = value }
}
