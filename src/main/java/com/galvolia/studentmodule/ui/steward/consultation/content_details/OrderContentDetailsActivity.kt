/*
 * Shows one consultation order's details. init injects the routed id, shows the loading dialog and
 * asks the presenter for the order, and IsSuccess fills the header, text fields, image grid and
 * status button from the reply. Both the success and the error callbacks dismiss the dialog, so
 * the request started in init ends with it closed either way. The image grid and its full-screen
 * preview are both built from the same imgURl string, and the preview list is rebuilt on each tap.
 */
package com.galvolia.studentmodule.ui.steward.consultation.content_details

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.bumptech.glide.Glide
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.GlideEngine
import com.galvolia.basemodule.domino.lawyer.consultation_square.OrederDetailById
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.home.adapter.IMGAdapter
import com.galvolia.studentmodule.ui.steward.consultation.ConsultationPresenter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

/**
 * 咨询详情Page
 */
@Route(path = "/studnet/ui/steward/consultation/content_details/OrderContentDetailsActivity")
class OrderContentDetailsActivity : BaseActivity<ConsultationPresenter>(), BaseContract.BaseView {
    override fun rootView(): Int = R.layout.activity_order_ontent_details
    override fun getPresenter(): ConsultationPresenter = ConsultationPresenter()
    override fun init() {
        // Injection must run before the request so that id_2 holds the "id" extra instead of its
        // empty default.
        ARouter.getInstance().inject(this)
        dialog.show()
        presenter.getOrederDetailById(id_2)
    }

    /**
     * Created only when the reply carries a non-empty imgURl, and null otherwise.
     */
    var imgAdapter: IMGAdapter? = null
    override fun initListener() {
    }
    /**
     * Preview items handed to PictureSelector. They are cleared and refilled on every tap, so
     * repeated taps never pile up duplicates.
     */
    private val mlist: MutableList<LocalMedia> = mutableListOf()

    /**
     * Only flag 4 is handled. Any other flag, or a reply code other than 200, leaves the views as
     * the layout set them, with the dialog closed.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when (flag) {
            4 -> {
                // The cast throws ClassCastException if a flag-4 payload is of any other type.
                val data: OrederDetailById = o as OrederDetailById
                if (data.code == 200) {
                    //头像
                    Glide.with(this).load(data.result.avatar).into(this.findViewById<ImageView>(R.id.include_icon))
                    //名字
                    this.findViewById<TextView>(R.id.item_name).text = mmkv.decodeString("nickName")
                    //学校
                    this.findViewById<TextView>(R.id.item_school).text = data.result.schoolName
                    //标题
                    this.findViewById<TextView>(R.id.details_title).text = data.result.title
                    //创建时间
                    this.findViewById<TextView>(R.id.details_time).text = "创建时间：" + data.result.createTime
                    //内容
                    this.findViewById<TextView>(R.id.details_context).text = data.result.context
                    //图片处理
                    if (!TextUtils.isEmpty(data.result.imgURl)) {
                        // MyUtils.ToList turns the imgURl string into the list of items that the
                        // adapter shows.
                        imgAdapter = IMGAdapter(R.layout.item_img, MyUtils.ToList(data.result.imgURl))
                        // Three columns, so seven images fill rows of 3, 3 and 1.
                        this.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)
                        this.findViewById<RecyclerView>(R.id.recyclerView).adapter = imgAdapter
                        // A child click opens a full-screen preview that starts at the tapped
                        // position.
                        imgAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                            mlist.clear()
                            // The preview list is rebuilt from the same string, so index position
                            // points at the same image that the grid showed.
                            for (s in MyUtils.ToList(data.result.imgURl)) {
                                val media = LocalMedia()
                                media.path = s
                                mlist.add(media)
                            }
                            PictureSelector.create(this)
                                    .themeStyle(R.style.picture_WeChat_style)
                                    .isNotPreviewDownload(true)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, mlist)
                        }
                    }
                    // States 1 to 5 each give trial_of_cases their own label. Any other state
                    // keeps the layout's text.
                    when (data.result.state) {
                        1 -> {
                            this.findViewById<SuperButton>(R.id.trial_of_cases).text = "查看推荐"
                        }
                        2 -> {
                            this.findViewById<SuperButton>(R.id.trial_of_cases).text = "查看进度"
                        }
                        3 -> {
                            this.findViewById<SuperButton>(R.id.trial_of_cases).text = "待律师回复"
                        }
                        4 -> {
                            this.findViewById<SuperButton>(R.id.trial_of_cases).text = "律师已处理"
                        }
                        5 -> {
                            this.findViewById<SuperButton>(R.id.trial_of_cases).text = "已完成"
                        }
                    }
                }
            }

        }

    }

    @JvmField
    var id_2 = ""
    /**
     * An error only closes the dialog. No message is shown, and the views keep their layout
     * defaults.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {
    }

}
