/*
 * Loads the signed-in lawyer's profile into an editable form, lets the user change gender and add
 * pictures, and sends the edited fields back. init requests the detail by the stored userId, and
 * IsSuccess fills the views and seeds images and imgUrl from the reply. Picked media are appended
 * to images and uploaded, and each returned URL is added to imgUrl. The title-bar save button then
 * gathers the form, sex and imgUrl into hashMap for one request. dialog is shown before each
 * presenter call and dismissed in IsSuccess or showError.
 */
package com.galvolia.lawyer.ui.mine.personal_data

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.hyb.library.PreventKeyboardBlockUtil
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.adapter.VideoAndImgAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.popupwindow.GenderPopupWindow
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.utils.SpacesItemDecoration
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.common.view.OnItemClick
import com.galvolia.basemodule.domino.FileData
import com.galvolia.basemodule.domino.student.steward.LawyerDetailById
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.mine.LawyerMinePresenter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_personal_data.*
import java.io.File

/**
 * The activity passes itself to VideoAndImgAdapter as the OnItemClick listener.
 */
class PersonalDataActivity : BaseActivity<LawyerMinePresenter>(), BaseContract.BaseView, OnItemClick {

    /**
     * The same map is reused for every save, and each click overwrites all its keys before
     * sending.
     */
    var hashMap: HashMap<String, Any?> = HashMap()
    /**
     * Gender code sent on save: 1 for male, 0 for female, and 0 until set otherwise.
     */
    var sex: Int = 0

    var videoAndImgAdapter: VideoAndImgAdapter? = null
    /**
     * Server-loaded pictures come first, then picked media; the list only grows.
     */
    var images: MutableList<LocalMedia> = java.util.ArrayList()

    var isEdit = true

    /**
     * Holds only the files of the latest pick.
     */
    var fileList: MutableList<File> = java.util.ArrayList()

    /**
     * Comma-joined picture URLs, or null when none are loaded or uploaded.
     */
    var imgUrl: String? = null

    /**
     * Created on the first tap of user_model and reused after that.
     */
    var genderPopupWindow: GenderPopupWindow ?= null

    override fun rootView(): Int {
        return R.layout.activity_personal_data
    }

    override fun getPresenter(): LawyerMinePresenter {
        return LawyerMinePresenter()
    }

    override fun init() {
        title_right.visibility = View.VISIBLE
        title_right.text = "保存"
        title_right.textSize = 14F
        title_right.setTextColor(resources.getColor(R.color.view_666666))

        dialog.show()
        // The same userId is sent as "id" when saving.
        var decodeString = mmkv.decodeString("userId")
        presenter.getLawyerDetailById(decodeString)


        videoAndImgAdapter = VideoAndImgAdapter(this, images, isEdit, this)
        // The adapter is given Constant.MAXSELECTNUM as its selection limit.
        videoAndImgAdapter!!.setSelectMax(Constant.MAXSELECTNUM)
        recyclerView.addItemDecoration(SpacesItemDecoration(10))
        recyclerView.adapter = videoAndImgAdapter
        recyclerView.layoutManager = GridLayoutManager(this,3)
    }

    override fun initListener() {
        title_right.setOnClickListener {
            // avatar, goodAtCases and label are always sent as empty strings.
            hashMap["avatar"] = ""
            hashMap["email"] = user_emali.text.toString().trim()
            hashMap["goodAtCases"] = ""
            var decodeString = mmkv.decodeString("userId")
            hashMap["id"] = decodeString
            hashMap["identificationNumber"] = please_number.text.toString().trim()
            // A null imgUrl is sent as "".
            hashMap["imgUrl"] = imgUrl ?: ""
            hashMap["label"] = ""
            // sex is the loaded gender (0 female, 1 male) unless the gender popup changed it.
            hashMap["sex"] = sex
            hashMap["personalProfile"] = personal_introduction.text.toString().trim()
            hashMap["phone"] = user_phone.text.toString().trim()
            hashMap["workUnit"] = project_xperience.text.toString().trim()
            // The dialog stays up until IsSuccess or showError dismisses it.
            dialog.show()
            presenter.getLawyerPerfect(hashMap)
        }

        user_model.setOnClickListener {
            if (genderPopupWindow == null) {
                genderPopupWindow = GenderPopupWindow(this, object : CostInterface {
                    override fun OnItemClickListener(
                        position: Int,
                        string: String
                    ) {

                        // Position 0 sets male (sex 1) and position 1 sets female (sex 0); any
                        // other position changes nothing, but the popup is still dismissed.
                        when (position) {
                            0 -> {
                                user_model.text = "男"
                                sex = 1
                            }
                            1 -> {
                                user_model.text = "女"
                                sex = 0
                            }
                        }
                        genderPopupWindow!!.dismiss()
                    }
                })
            }
            genderPopupWindow!!.showAtScreenBottom(user_model)
        }


        add_case.setOnClickListener {
            // The tagging screen is opened with type 1 and request code 2000.
            ARouter.getInstance().build("/lawyer/mine/tagging/TaggingActivity").withInt("type", 1).navigation(this, 2000)
        }
    }

    /**
     * Flag 0 carries the profile detail and flag 3 the upload result; other flags only dismiss the
     * dialog.
     */
    override fun IsSuccess(flag: Int, obj: Any?) {
        dialog.dismiss()
        when (flag) {
            0 -> {
                val data = obj as LawyerDetailById
                // On any code other than 200 the form keeps its current values.
                if (data.code == 200) {
                    if (!TextUtils.isEmpty(data.result.label)) {
                        label_in_display.setLabels(MyUtils.ToList(data.result.label!!))
                    }
                    user_name.setText("${data.result.name}")
                    // For 0 only the text is set, since sex already defaults to 0; any other value
                    // leaves both the text and sex unchanged.
                    when (data.result.sex) {
                        0 -> {
                            user_model.text = "女"
                        }
                        1 -> {
                            user_model.text = "男"
                            sex = 1
                        }
                    }
                    // Each field is filled only when the server value is non-empty, so empty
                    // values keep what the view holds.
                    if (!TextUtils.isEmpty(data.result.identificationNumber)) {
                        please_number.setText("${data.result.identificationNumber}")
                    }
                    if (!TextUtils.isEmpty(data.result.phone)) {
                        user_phone.setText(data.result.phone)
                    }
                    if (!TextUtils.isEmpty(data.result.email)) {
                        user_emali.setText(data.result.email)
                    }
                    if (!TextUtils.isEmpty(data.result.personalProfile)) {
                        personal_introduction.setText(data.result.personalProfile)
                    }
                    if (!TextUtils.isEmpty(data.result.workUnit)) {
                        project_xperience.setText(data.result.workUnit)
                    }
                    // Each URL becomes a LocalMedia with only its path set, so the adapter shows
                    // server pictures in the same grid as picked ones.
                    if (!TextUtils.isEmpty(data.result.imgUrl)){
                        imgUrl = data.result.imgUrl
                        val list: MutableList<String> = MyUtils.ToList(data.result.imgUrl!!)
                        for (s in list) {
                            val media = LocalMedia()
                            media.path = s
                            images.add(media)
                        }
                        videoAndImgAdapter?.notifyDataSetChanged()
                    }

                }
            }
            3 -> {
                //上传文件返回url
                val obj1 = obj as FileData
                if (obj1.code == 200) {
                    // The comma-joined URLs are appended to the URLs already held, so "a,b" is
                    // stored as "a,b". If nothing is held, the save handler sends "".
                    imgUrl = if (TextUtils.isEmpty(imgUrl)) obj1.result.url else "$imgUrl,${obj1.result.url}"
                }
            }
            else -> {
            }
        }
    }

    /**
     * Every error only closes the dialog and shows nothing to the user.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves images and fileList unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 图片选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // New media are appended after any existing items.
                    images.addAll(selectList)
                    videoAndImgAdapter?.notifyDataSetChanged()
                    // The loop walks only the new selection at the end of images, and fileList is
                    // cleared first, so only the newly picked files are uploaded.
                    fileList.clear()
                    // With 2 items already held and 3 picked, images.size is 5, so i runs 2, 3, 4.
                    for(i in images.size - selectList.size until images.size) {
                        var path: String? = null
                        // The compressed path is used first, then the real path, and the raw path
                        // only when both are null. Items built from server URLs in IsSuccess come
                        // before the new selection and are not walked.
                        if (images[i].compressPath != null) { // 优先使用压缩路径
                            path = images[i].compressPath
                        } else {
                            path = images[i].realPath
                        }
                        if (path == null) {
                            path = images[i].path
                        }
                        fileList.add(File(path))
                    }
                    // The dialog closes when IsSuccess gets flag 3 or showError runs.
                    dialog.show()
                    presenter.getUpload(fileList)
                }
            }
        }
    }
    /**
     * Grid item taps do nothing here.
     */
    override fun OnItemClickListener(view: View?, position: Int) {

    }

    override fun complete(flag: Int) {

    }

    override fun onResume() {
        super.onResume()
        // The helper keeps project_xperience visible above the keyboard while the screen is in
        // front.
        PreventKeyboardBlockUtil.getInstance(this).setBtnView(project_xperience).register();
    }

    override fun onPause() {
        super.onPause()
        // Unregisters what onResume registered, so registration stays paired with each resume.
        PreventKeyboardBlockUtil.getInstance(this).unRegister();
    }
}
