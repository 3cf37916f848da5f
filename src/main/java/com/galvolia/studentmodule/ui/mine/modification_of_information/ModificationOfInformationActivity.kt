/*
 * Shows and edits the signed-in user's profile. Each time it starts and resumes, it asks the
 * presenter for student data (role 1) or teacher data (roles 3, 4 and 5). IsSuccess then fills the
 * rows according to the result flag. When the launch extra type is 1, row taps collect edits
 * (nickname, birthday, sex, avatar URL) into the shared hashMap, and the save button sends that
 * map to the presenter call chosen by role. Picked avatar images go through onActivityResult to an
 * upload. WeChat binding state comes from the stored openId, which a WrapType event received over
 * EventBus can set while the screen is started.
 */
package com.galvolia.studentmodule.ui.mine.modification_of_information

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.allen.library.SuperTextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.CameraUtils
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.FileData
import com.galvolia.basemodule.domino.student.mine.StudentInfo
import com.galvolia.basemodule.domino.teacher.mine.TeacherById
import com.galvolia.basemodule.zhifubao.WrapType
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.popupwindow.GenderPopupWindow
import com.galvolia.studentmodule.popupwindow.SecondaryPopupWindow
import com.galvolia.studentmodule.ui.mine.StudenMinePresenter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Presenter results come back through the BaseView callbacks IsSuccess, showError and complete.
 * Every request this screen starts first shows the shared dialog, and both IsSuccess and showError
 * dismiss it whatever the flag.
 */
class ModificationOfInformationActivity : BaseActivity<StudenMinePresenter>(), BaseContract.BaseView {
    /**
     * Filled from the launch intent by the ARouter injection in init. The default -1 matches no
     * role branch, so with it nothing loads and the save button does nothing.
     */
    @JvmField
    var role = -1

    /**
     * Also injected from the intent. Only 0 and 1 are handled in initListener, so any other value,
     * including the default -1, leaves the save panel in its layout state and attaches no row
     * listeners.
     */
    @JvmField
    var type = -1
    var genderPopupWindow: GenderPopupWindow? = null
    var secondaryPopupWindow: SecondaryPopupWindow? = null
    var path: String? = ""
    private var mApi: IWXAPI? = null
    var cameraUtils = CameraUtils()
    var fileList: List<File> = ArrayList()
    var schoolId = ""
    var schoolName = ""
    var schoolIcon = ""
    var pvTime: TimePickerView? = null
    /**
     * Accumulates the edited fields between saves. Keys depend on role: birthDay for role 1 and
     * birthdayTime for roles 3 and 4. Entries are never removed here, so every later save resends
     * earlier edits.
     */
    var hashMap = HashMap<String,Any>()
    override fun rootView(): Int {
        return R.layout.activity_modification_of_information
    }

    override fun getPresenter(): StudenMinePresenter {
        return StudenMinePresenter()
    }

    override fun init() {
        // Must run before the role switch below, because injection is what copies the role and
        // type extras into the fields; before it, both still hold -1.
        ARouter.getInstance().inject(this)
        when (role) {
            1 -> {
                dialog.show()
                presenter.getStudentInfo()
                findViewById<SuperTextView>(R.id.user_number).setLeftString("学号")
                findViewById<SuperTextView>(R.id.user_post).visibility = View.GONE
            }
            3 -> {
                dialog.show()
                // Teacher roles look the profile up by the userId kept in MMKV, not by a launch
                // extra.
                presenter.getTeacherById(mmkv.decodeString("userId"))
                findViewById<SuperTextView>(R.id.user_college).setLeftString("工号")
                findViewById<SuperTextView>(R.id.user_post).visibility = View.VISIBLE
                findViewById<SuperTextView>(R.id.user_post).setRightString(mmkv.decodeString(""))
            }
            4 -> {
                dialog.show()
                presenter.getTeacherById(mmkv.decodeString("userId"))
                findViewById<SuperTextView>(R.id.user_college).setLeftString("工号")
                findViewById<SuperTextView>(R.id.user_post).visibility = View.VISIBLE
                findViewById<SuperTextView>(R.id.user_post).setRightString("老师")
                findViewById<SuperTextView>(R.id.user_number).visibility = View.GONE
            }
            5 -> {
                dialog.show()
                presenter.getTeacherById(mmkv.decodeString("userId"))
                findViewById<SuperTextView>(R.id.user_college).setLeftString("工号")
                findViewById<SuperTextView>(R.id.user_post).visibility = View.VISIBLE
            }
        }
        // Any stored openId counts as bound, whatever its value; only a missing key shows the
        // unbound label and grey background.
        if (mmkv.decodeString("openId") != null) {
            findViewById<SuperButton>(R.id.rescind_a_case).text = "已绑定"
            findViewById<SuperButton>(R.id.rescind_a_case).setBackgroundColor(resources.getColor(R.color.view_5CB3FF))
        }else{
            findViewById<SuperButton>(R.id.rescind_a_case).text = "未绑定"
            findViewById<SuperButton>(R.id.rescind_a_case).setBackgroundColor(resources.getColor(R.color.view_DBDBDB))
        }
        //时间选择器
        pvTime = TimePickerBuilder(this) { date, v ->
            val time: String = MyUtils.dateToString(date, "yyyy-MM-dd")
            findViewById<SuperTextView>(R.id.user_birth).setRightString(time)
            when (role) {
                1 -> hashMap["birthDay"] = time
                3 -> hashMap["birthdayTime"] = time
                4 -> hashMap["birthdayTime"] = time
            }
        }.setType(booleanArrayOf(true, true, true, false, false, false)) // 年月日时分秒 对应Type的各位，这里只选年月日
            .setLabel("年", "月", "日", "时", "分", "秒").build()
    }

    /**
     * Row listeners are attached only when type is 1. With type 0 the save panel is hidden and the
     * rows stay inert.
     */
    override fun initListener() {
        when (type) {
            0 -> findViewById<ConstraintLayout>(R.id.preservation_of_information_linear).visibility = View.GONE
            1 -> {
                findViewById<ConstraintLayout>(R.id.preservation_of_information_linear).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.personal_information_icon).setOnClickListener {
                    if (cameraUtils == null) {
                        cameraUtils = CameraUtils()
                    }
                    cameraUtils!!.toPictureicon(this)
                }
                findViewById<SuperTextView>(R.id.nickname).setOnClickListener {
                    if (secondaryPopupWindow == null) {
                        // The popup is created on the first tap and reused afterwards. Its
                        // callback writes the nickname only for item index 0; any other index just
                        // dismisses it.
                        secondaryPopupWindow = SecondaryPopupWindow(this, 1, object : CostInterface {
                            override fun OnItemClickListener(i: Int, string: String) {
                                if (i == 0){
                                    findViewById<SuperTextView>(R.id.nickname).setRightString(string)
                                    hashMap["nickName"] = string
                                }
                                secondaryPopupWindow!!.dismiss()
                            }

                        })
                    }
                    secondaryPopupWindow!!.showAtScreenBottom(findViewById<SuperTextView>(R.id.nickname))
                }
                findViewById<SuperTextView>(R.id.user_name).setOnClickListener {  }
                findViewById<SuperTextView>(R.id.user_school).setOnClickListener {
                    // The school chooser is started for a result with request code 2000. Its reply
                    // is read in onActivityResult when the result code is 2000, and the school
                    // fields stored there are not put into hashMap.
                    ARouter.getInstance().build("/mainpath/chooseaschool/ChooseASchoolActivity").navigation(
                        this, 2000
                    )
                }
                findViewById<SuperTextView>(R.id.user_class).setOnClickListener {  }
                findViewById<SuperTextView>(R.id.user_number).setOnClickListener {  }
                findViewById<SuperTextView>(R.id.user_phone).setOnClickListener {
                    // Phone changes happen on a separate screen opened with type 1 and role 0.
                    // When it closes, onResume reloads the profile, so a new number appears.
                    ARouter.getInstance().build("/studnet/mine/security_center/change_password/ChangePasswordActivity")
                        .withInt("type", 1).withInt("role", 0)
                        .navigation()
                }
                findViewById<SuperTextView>(R.id.user_birth).setOnClickListener {
                    pvTime?.show() }
                findViewById<SuperTextView>(R.id.user_model).setOnClickListener {
                    if (genderPopupWindow == null) {
                        genderPopupWindow = GenderPopupWindow(this, object : CostInterface {
                            override fun OnItemClickListener(i: Int, string: String) {
                                when (i) {
                                    0 -> {
                                        findViewById<SuperTextView>(R.id.user_model).setRightString("男")
                                        // Sex is stored as 1 for index 0 and 0 for index 1, the
                                        // same values IsSuccess turns back into labels.
                                        hashMap["sex"] = 1
                                    }
                                    1 -> {
                                        findViewById<SuperTextView>(R.id.user_model).setRightString("女")
                                        hashMap["sex"] = 0
                                    }
                                }
                                genderPopupWindow!!.dismiss()
                            }
                        })
                    }
                    genderPopupWindow!!.showAtScreenBottom(findViewById<SuperTextView>(R.id.user_model))
                }
                findViewById<SuperTextView>(R.id.user_address).setOnClickListener {  }
                findViewById<LinearLayout>(R.id.user_wechat).setOnClickListener {
                    // While an openId is stored, a tap only refreshes the label. Otherwise it sets
                    // Constant.WXSTATIC to 1, registers a fresh API instance and sends a SendAuth
                    // request with the user-info scope. MessageWrapEventBus handles WrapType
                    // events whose number is 0.
                    if (mmkv.decodeString("openId") != null) {
                        findViewById<SuperButton>(R.id.rescind_a_case).text = "已绑定"
                        findViewById<SuperButton>(R.id.rescind_a_case).setBackgroundColor(resources.getColor(R.color.view_5CB3FF))
                    }else{
                            Constant.WXSTATIC = 1
                        regToWx("YOUR_WECHAT_APP_ID",this)
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        req.state = "none"
                        mApi!!.sendReq(req)

                    }
                }
                // Role 1 sends the map as it is. Roles 3 and 4 first add id from the stored userId
                // and use the teacher update call. Role 5, or any other role, sends nothing.
                findViewById<SuperButton>(R.id.preservation_of_information).setOnClickListener {
                    when (role) {
                        1 -> {
                            dialog.show()
                            presenter.getPerfectStudentInfo(hashMap)
                        }
                        3 -> {
                            dialog.show()
                            hashMap["id"] = mmkv.decodeString("userId")
                            presenter.getUpdateByTeacher(hashMap)
                        }
                        4 -> {
                            dialog.show()
                            hashMap["id"] = mmkv.decodeString("userId")
                            presenter.getUpdateByTeacher(hashMap)
                        }
                    }
                }
            }
        }
    }



    /**
     * Creates a new IWXAPI on each call and registers the app id with WeChat, replacing whatever
     * mApi held before.
     */
    private fun regToWx(APP_ID: String,context: Context) {

        //通过WXAPIFactory工厂获取IWXApI的示例
        mApi = WXAPIFactory.createWXAPI(context, APP_ID.toString(), true)
        //将应用的appId注册到微信
        mApi?.registerApp(APP_ID)
    }

    /**
     * Runs on the main thread because it updates views. Only number 0 is handled: its code is
     * saved as openId, so init, onResume and the WeChat row then treat the account as bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageWrapEventBus(message: WrapType) {
        if (message.number == 0){
            Log.e("TAG", "MessageWrapEventBus: "+message )
            mmkv.encode("openId", message.code)
            findViewById<SuperButton>(R.id.rescind_a_case).text = "绑定"
            findViewById<SuperButton>(R.id.rescind_a_case).setBackgroundColor(resources.getColor(R.color.view_5CB3FF))
        }
    }
    /**
     * After dismissing the dialog, each flag casts t to the type it expects. Any response whose
     * code is not 200 leaves the screen unchanged.
     */
    override fun IsSuccess(flag: Int, t: Any?) {
        dialog.dismiss()
        when (flag) {
            0 -> {
                val info = t as StudentInfo
                if (info.code == 200) {
                    // A null avatar loads the launcher icon, so the image view always receives a
                    // new load.
                    if (info.result.avatar != null) {
                        Glide.with(this).load(info.result.avatar).into(
                            findViewById<ImageView>(R.id.include_icon)
                        )
                    } else {
                        Glide.with(this).load(R.mipmap.ic_launcher).into(
                            findViewById<ImageView>(R.id.include_icon)
                        )
                    }

                    // When the student has no username, a placeholder nickname is shown instead of
                    // leaving the row empty.
                    if (info.result.username != null){
                        findViewById<SuperTextView>(R.id.nickname).setRightString(info.result.username)
                    }else{
                        findViewById<SuperTextView>(R.id.nickname).setRightString("小白")
                    }
                    findViewById<SuperTextView>(R.id.user_name).setRightString(info.result.name)
                    findViewById<SuperTextView>(R.id.user_school).setRightString(info.result.schoolName)
                    findViewById<SuperTextView>(R.id.user_number).setRightString(info.result.studentNum)
                    findViewById<SuperTextView>(R.id.user_phone).setRightString(info.result.mp)
                    // The raw birthday is passed through MyUtils.ToDate with the yyyy-MM-dd
                    // pattern and shown via toString. A null birthday clears the row.
                    if (info.result.birthDay != null) {
                        findViewById<SuperTextView>(R.id.user_birth).setRightString(
                            MyUtils.ToDate(info.result.birthDay.toString() + "", "yyyy-MM-dd").toString()
                        )
                    } else {
                        findViewById<SuperTextView>(R.id.user_birth).setRightString("")
                    }
                    // Only 0 and 1 get a label; any other sex value leaves the row as it was.
                    when (info.result.sex) {
                        0 -> findViewById<SuperTextView>(R.id.user_model).setRightString("女")
                        1 -> findViewById<SuperTextView>(R.id.user_model).setRightString("男")
                    }
                }
            }
            1 -> {
                val editorinfo = t as Data
                // Success only shows the server message as a toast; a non-200 code passes
                // silently.
                if (editorinfo.code == 200){
                    HousekeeperApp.showToast(editorinfo.message)
                }
            }
            // Flag 2, like flag 12 below, only reads the result code and changes nothing on
            // screen.
            2 -> {
                (t as Data).code
            }
            6 //头像上传成功
            -> {
                val data = t as FileData
                if (data.code == 200) {
                    Glide.with(this).load(data.result.url)
                        .into(findViewById<ImageView>(R.id.include_icon))
                    // The new URL goes into the map and into MMKV. The map is then sent at once
                    // through the student save call, whatever the role, together with any other
                    // edits collected so far.
                    hashMap["avatar"] = data.result.url
                    mmkv.encode("avatar",data.result.url)
                    dialog.show()
                    presenter.getPerfectStudentInfo(hashMap)
                }
            }
            12 -> {
                (t as Data).code
            }
            13 //教师信息
            -> {
                val id = t as TeacherById
                if (id.code == 200) {
                    if (id.result.avatar != null) {
                        Glide.with(this).load(id.result.avatar).into(
                            findViewById<ImageView>(R.id.include_icon)
                        )
                    } else {
                        Glide.with(this).load(R.mipmap.ic_launcher).into(
                            findViewById<ImageView>(R.id.include_icon)
                        )
                    }
                    // For teachers the nickname row shows the real name, falling back to the
                    // placeholder when the name is null.
                    if (id.result.name != null){
                        findViewById<SuperTextView>(R.id.nickname).setRightString(id.result.name)
                    }else{
                        findViewById<SuperTextView>(R.id.nickname).setRightString("小白")
                    }
                    findViewById<SuperTextView>(R.id.user_name).setRightString(id.result.name)
                    findViewById<SuperTextView>(R.id.user_school).setRightString(id.result.schoolName)
                    // The college row holds the job number here, which matches the label init
                    // gives it for teacher roles.
                    findViewById<SuperTextView>(R.id.user_college).setRightString(id.result.jobNum)
                    findViewById<SuperTextView>(R.id.user_phone).setRightString(id.result.phone)
                    if (id.result.birthday != null) {
                        findViewById<SuperTextView>(R.id.user_birth).setRightString(
                            MyUtils.ToDate(id.result.birthday.toString() + "", "yyyy-MM-dd").toString()
                        )
                    } else {
                        findViewById<SuperTextView>(R.id.user_birth).setRightString("")
                    }
                    when (id.result.sex) {
                        0 -> findViewById<SuperTextView>(R.id.user_model).setRightString("女")
                        1 -> findViewById<SuperTextView>(R.id.user_model).setRightString("男")
                    }
                }
            }
        }
    }

    /**
     * Only closes the dialog; the flag and the throwable are ignored and no message is shown.
     */
    override fun showError(flag: Int, throwable: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {}


    /**
     * Repeats the role-based load and binding label from init each time the activity resumes, so
     * changes made on other screens are picked up. Unlike init, it never sets the post row's text.
     */
    override fun onResume() {
        super.onResume()
        when (role) {
            1 -> {
                dialog.show()
                presenter.getStudentInfo()
                findViewById<SuperTextView>(R.id.user_number).setLeftString("学号")
                findViewById<SuperTextView>(R.id.user_post).visibility = View.GONE
            }
            3 -> {
                dialog.show()
                presenter.getTeacherById(mmkv.decodeString("userId"))
                findViewById<SuperTextView>(R.id.user_college).setLeftString("工号")
                findViewById<SuperTextView>(R.id.user_post).visibility = View.VISIBLE
            }
            4 -> {
                dialog.show()
                presenter.getTeacherById(mmkv.decodeString("userId"))
                findViewById<SuperTextView>(R.id.user_college).setLeftString("工号")
                findViewById<SuperTextView>(R.id.user_post).visibility = View.VISIBLE
                findViewById<SuperTextView>(R.id.user_number).visibility = View.GONE
            }
            5 -> {
                dialog.show()
                presenter.getTeacherById(mmkv.decodeString("userId"))
                findViewById<SuperTextView>(R.id.user_college).setLeftString("工号")
                findViewById<SuperTextView>(R.id.user_post).visibility = View.VISIBLE
            }
        }
        if (mmkv.decodeString("openId") != null) {
            findViewById<SuperButton>(R.id.rescind_a_case).text = "已绑定"
            findViewById<SuperButton>(R.id.rescind_a_case).setBackgroundColor(resources.getColor(R.color.view_5CB3FF))
        }else{
            findViewById<SuperButton>(R.id.rescind_a_case).text = "未绑定"
            findViewById<SuperButton>(R.id.rescind_a_case).setBackgroundColor(resources.getColor(R.color.view_DBDBDB))
        }
    }

    /**
     * Two cases are handled by result code. RESULT_OK with request code 188 is the image picker's
     * reply. Result code 2000 carries the chosen school.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val selectList: MutableList<LocalMedia> = ArrayList()
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    188 -> {
                        selectList.addAll(PictureSelector.obtainMultipleResult(data))
                        var filePath: String? = ""
                        // For each item the path prefers compressPath, then realPath, then path.
                        // With several items only the last one survives the loop, so a single file
                        // is uploaded.
                        for (i in selectList.indices) {
                            filePath = if (selectList[i].compressPath != null) {
                                selectList[i].compressPath
                            } else {
                                selectList[i].realPath
                            }
                            if (filePath == null) {
                                filePath = selectList[i].path
                            }
                        }
                        Log.e("TAG", "onActivityResult: $filePath")
                        Glide.with(this).load(filePath).into(
                            findViewById<ImageView>(R.id.include_icon)
                        )
                        // The image is previewed locally at once. Then the dialog opens while the
                        // one-file list is uploaded through the presenter.
                        val uploadfileList: MutableList<File> = ArrayList()
                        uploadfileList.add(File(filePath))
                        dialog.show()
                        presenter.getUpload(uploadfileList)
                    }
                }
            }
            2000 ->{
                // The intent is asserted non-null. A missing extra becomes the text "null" through
                // toString, rather than staying null.
                schoolId = data!!.getStringExtra("id").toString()
                schoolName = data!!.getStringExtra("schoolName").toString()
                schoolIcon = data!!.getStringExtra("schoolIcon").toString()
            }
        }
    }

    /**
     * Registers on every start, and the isRegistered guard skips a second registration. Because
     * onStop unregisters, WrapType events reach this screen only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        //订阅广播
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            // While still registered, this clears every sticky event on the default bus, not only
            // those meant for this screen.
            EventBus.getDefault().removeAllStickyEvents()
        }
        //反注册EventBus
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        //反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
