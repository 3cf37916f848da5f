/*
 * Shows one judicial mediation record. init injects the routed id and asks the presenter for that
 * record. The presenter answers through IsSuccess with flag 2, which fills the time, title and
 * text views. When an image string is present, it also fills a three-column image grid whose taps
 * open a full-screen preview of every image. The two buttons forward the same id to the dismissal
 * and investigation screens.
 */
package com.galvolia.lawyer.ui.home.judicial_mediation.content_details

import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.GlideEngine
import com.galvolia.basemodule.domino.student.mine.JudicialMediationById
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.home.adapter.IMGAdapter
import com.galvolia.lawyer.ui.home.judicial_mediation.JudicialMediationPresenter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

/**
 * This path must match the string JudicialMediationAllFragment builds when a record is tapped.
 */
@Route(path = "/lawyer/home/judicial_mediation/content_details/ContentDetailsActivity")
class ContentDetailsActivity : BaseActivity<JudicialMediationPresenter>(),
    BaseContract.BaseView {
    override fun rootView(): Int {
        return R.layout.activity_judicialmediation_content_details
    }

    override fun getPresenter(): JudicialMediationPresenter {
        return JudicialMediationPresenter()
    }

    // Filled in by ContentDetailsActivity$$ARouter$$Autowired from the "id" extra
    @JvmField
    var id_2: String? = null

    override fun init() {
        // inject must run before the next line reads id_2, because it is what copies the "id"
        // string extra into the field. The !! then requires the caller to have set that extra, and
        // a missing id throws here.
        ARouter.getInstance().inject(this);
        presenter.getJudicialMediationById(id_2!!)

    }

    override fun initListener() {
        // Both buttons read id_2 at click time and send it under the same "id" key, so the next
        // screen gets the record shown here.
        findViewById<SuperButton>(R.id.the_case_was_dismissed).setOnClickListener {
            ARouter.getInstance()
                .build("/lawyer/ui/home/judicial_mediation/the_case_was_dismissed/TheCaseWasDismissedActivity")
                .withString("id",id_2)
                .navigation()

        }

        findViewById<SuperButton>(R.id.investigation_of_the_case).setOnClickListener {
            ARouter.getInstance()
                .build("/lawyer/ui/home/judicial_mediation/investigation_of_the_case/InvestigationOfTheCaseActivity")
                .withString("id",id_2)
                .navigation()

        }
    }

    var iMGAdapter: IMGAdapter? = null
    /**
     * The adapter keeps this list by reference, so URLs added to it appear once
     * notifyDataSetChanged runs.
     */
    var list: MutableList<String> = ArrayList()
    
    /**
     * Only flag 2 is handled here. The dialog is dismissed first on every result, including
     * responses whose code is not 200.
     */
    override fun IsSuccess(flag: Int, t: Any?) {
        dialog?.dismiss()
        when (flag) {
            2 -> {
                val data = t as JudicialMediationById
                if (data.code == 200){
                    findViewById<TextView>(R.id.details_time).text=data.result.createTime
                    findViewById<TextView>(R.id.details_type).text=data.result.questiontitle
                    findViewById<TextView>(R.id.details_context).text=data.result.context

                    if (!TextUtils.isEmpty(data.result.imgUrl)){
                        // MyUtils.ToList turns the single image string into the list of strings
                        // the grid shows, one cell each.
                        val toList1: List<String> = MyUtils.ToList(data.result.imgUrl)
                        list.addAll(toList1)
                        iMGAdapter= IMGAdapter(R.layout.item_mine_img,list)
                        findViewById<RecyclerView>(R.id.recyclerView).setAdapter(iMGAdapter)
                        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(
                            GridLayoutManager(this, 3))

                        // Each tap rebuilds mlist from the same image string, in the same order as
                        // the grid. Position therefore picks the matching preview; for example,
                        // tapping the third cell opens the preview at index 2.
                        iMGAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                            mlist.clear()
                            if (MyUtils.ToList(data.result.imgUrl)!=null){
                                for (i in MyUtils.ToList(data.result.imgUrl)) {
                                    val localMedia = LocalMedia()
                                    localMedia.path = i
                                    mlist.add(localMedia)
                                }
                                PictureSelector.create(this).themeStyle(R.style.picture_WeChat_style)
                                    .isNotPreviewDownload(true)//预览图片长按是否可以下载
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, mlist)
                            }
                        }
                        iMGAdapter!!.notifyDataSetChanged()
                    }
                }
            }

        }
    }

    /**
     * Errors only close the dialog, so the views keep the text from the layout.
     */
    override fun showError(flag: Int, ex: Throwable?) {
        dialog?.dismiss()
    }

    override fun complete(flag: Int) {

    }

    /**
     * Only path is set on each LocalMedia, which is what openExternalPreview needs to show the
     * image.
     */
    private val mlist: MutableList<LocalMedia?> = ArrayList()

}
