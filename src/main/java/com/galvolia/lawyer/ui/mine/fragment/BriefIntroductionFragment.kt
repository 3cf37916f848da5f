/*
 * Shows the profile of the lawyer whose id is stored under userId in mmkv. init() asks the
 * presenter for the lawyer detail, and the callback IsSuccess() fills the labels, gender, license
 * number, contacts, introduction, work unit and an image grid. The loading dialog shown in init()
 * is dismissed by either IsSuccess() or showError(). Tapping a grid item opens a full-screen
 * preview of all profile images, starting at that position. A click on to_modify_the_data routes
 * to the personal data screen.
 */
package com.galvolia.lawyer.ui.mine.fragment

import android.text.TextUtils

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.GlideEngine
import com.galvolia.basemodule.domino.student.steward.LawyerDetailById
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.home.adapter.IMGAdapter
import com.galvolia.lawyer.ui.mine.LawyerMinePresenter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.fragment_brief_introduction.*

class BriefIntroductionFragment : BaseFragment<LawyerMinePresenter>(), BaseContract.BaseView {
    override fun getPresenter(): LawyerMinePresenter {
        return LawyerMinePresenter()
    }

    override fun rootView(): Int = R.layout.fragment_brief_introduction
    var iMGAdapter: IMGAdapter? = null
    private val mlist: MutableList<LocalMedia> = ArrayList()

    override fun init() {
        dialog.show()
        // The !! throws if no userId is stored in mmkv, so it must be saved before this fragment's
        // init() runs.
        presenter.getLawyerDetailById(mmkv.decodeString("userId")!!)
        // This adapter is bound to list, which is still empty here. When images arrive,
        // IsSuccess() replaces it with a new adapter.
        iMGAdapter = IMGAdapter(R.layout.item_mine_img, list)
        recyclerView.adapter = iMGAdapter
        recyclerView.layoutManager = GridLayoutManager(context,3)
    }

    override fun initListener() {
        to_modify_the_data.setOnClickListener {
            ARouter.getInstance().build("/lawyer/mine/personal_data/PersonalDataActivity").navigation()
        }
    }

    // flag 0 is the lawyer-detail response. Its payload is cast to LawyerDetailById and used only
    // when code is 200. Each text field is set only when it is non-empty, so empty values leave
    // the layout's existing text.
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        if(flag == 0){
            val bean = o as LawyerDetailById
            if(bean.code == 200){
                if(!TextUtils.isEmpty(bean.result.goodAtCases)){
                    // goodAtCases is turned into the label list by MyUtils.ToList.
                    labels_name.setLabels(MyUtils.ToList(bean.result.goodAtCases.toString()))
                }
                // Sex code 0 shows 女 and 1 shows 男. Any other value leaves the gender text
                // unchanged.
                bean.result.sex.run {
                    when(this){
                        0 ->{
                            brief_introduction_gender.setText("女")
                        }
                        1 ->{
                            brief_introduction_gender.setText("男")
                        }
                    }
                }
                if(!TextUtils.isEmpty(bean.result.imgUrl)){
                  list =  MyUtils.ToList(bean.result.imgUrl)
                }
                if(!TextUtils.isEmpty(bean.result.identificationNumber)){
                    license_number.setText(bean.result.identificationNumber)
                }
                if(!TextUtils.isEmpty(bean.result.phone)){
                    contact_number.setText(bean.result.phone)
                }
                if(!TextUtils.isEmpty(bean.result.email)){
                    email.setText(bean.result.email)
                }
                if(!TextUtils.isEmpty(bean.result.personalProfile)){
                    personal_introduction.setText(bean.result.personalProfile)
                }
                if(!TextUtils.isEmpty(bean.result.imgUrl)){
                    iMGAdapter = IMGAdapter(R.layout.item_img, MyUtils.ToList(bean.result.imgUrl))
                    recyclerView.layoutManager = GridLayoutManager(requireContext(),3)
                    recyclerView.adapter = iMGAdapter
                    // On each tap, mlist is cleared and rebuilt from imgUrl, so repeated taps do
                    // not pile up duplicate preview items.
                    iMGAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                        mlist.clear()
                        MyUtils.ToList(bean.result.imgUrl).forEach {
                            val mediaItem = LocalMedia()
                            mediaItem.setPath(it)
                            mlist.add(mediaItem)
                        }
                        PictureSelector.create(requireActivity())
                            .themeStyle(R.style.picture_WeChat_style) // xml设置样式
                            .isNotPreviewDownload(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, mlist)
                    }
                }
                if(!TextUtils.isEmpty(bean.result.workUnit)){
                    project_experience.setText(bean.result.workUnit)
                }
            }
        }

    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {

    }

    var list: List<String> = java.util.ArrayList()
}
