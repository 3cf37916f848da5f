/*
 * Shows the user's consultation work orders in a pull-to-refresh list. Taps on each row open an
 * image preview, open a web page, send a status request or open follow-up screens. A refresh
 * resets the shared page counter Constant.PAGEADD to 1 and clears the list, while load-more
 * increments it; both send the same hashMap to the presenter's getStudentOrderByUserId. Results
 * come back through IsSuccess with flag 0 and are appended to list, which the adapter displays.
 * IsSuccess and showError both dismiss the dialog and stop the refresh and load-more animations,
 * whichever request finished.
 */
package com.galvolia.studentmodule.ui.steward.consultation

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.GlideEngine
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.steward.StudentOrderByUserId
import com.galvolia.basemodule.domino.student.steward.StudentOrderByUserIdRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.steward.consultation.adapter.ConsultationAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_consultation.*

class ConsultationActivity : BaseActivity<ConsultationPresenter>(), BaseContract.BaseView {
    var consultationAdapter: ConsultationAdapter? = null
    private val mlist: MutableList<LocalMedia> = java.util.ArrayList<LocalMedia>()
    // Request parameters shared by the list query and the state-2 handle request. Because the
    // state-2 branch clears this map, each refresh and load-more writes all four paging keys
    // again.
    var hashMap = hashMapOf<String, Any>()
    // Rows shown by the adapter. A refresh clears it, and each successful page is appended.
    var list: MutableList<StudentOrderByUserIdRecord> = java.util.ArrayList()

    override fun rootView(): Int = R.layout.activity_consultation

    override fun getPresenter(): ConsultationPresenter = ConsultationPresenter()

    override fun init() {
        smartRefreshLayout.autoRefresh()
        smartRefreshLayout.setOnRefreshListener {
            Constant.PAGEADD = 1
            // Clearing before the response arrives empties the view at once, so the page-1 result
            // replaces the old rows instead of adding to them.
            list.clear()
            consultationAdapter?.notifyDataSetChanged()
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = Constant.SIZE
            hashMap["publishOrNot"] = 0
            // Refresh and load-more send the same publishOrNot and state values, so every page of
            // one listing uses the same filter.
            hashMap["state"] = ""
            presenter.getStudentOrderByUserId(hashMap)
        }
        smartRefreshLayout.setOnLoadMoreListener {
            // PAGEADD is a shared Constant, not a field of this screen, so any other code that
            // changes it also changes the next page number here. After a refresh it goes 2, 3, 4
            // with each load-more.
            Constant.PAGEADD++
            hashMap["pageNo"] = Constant.PAGEADD
            hashMap["pageSize"] = Constant.SIZE
            hashMap["publishOrNot"] = 0
            hashMap["state"] = ""
            presenter.getStudentOrderByUserId(hashMap)
        }
        consultationAdapter = ConsultationAdapter(R.layout.item_consultation, list)
        consultation_recyclerView.layoutManager = LinearLayoutManager(this)
        consultation_recyclerView.adapter = consultationAdapter
        consultationAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_img_gone -> {
                    mlist.clear()
                    // The image list is rebuilt on every tap, and the preview opens only when
                    // ToList returns a list. The preview starts at this item's first image.
                    if (MyUtils.ToList(list[position].imgUrl) != null){
                        for (items in MyUtils.ToList(list[position].imgUrl)) {
                            val media = LocalMedia()
                            media.path = items
                            mlist.add(media)
                        }
                        PictureSelector.create(this)
                            .themeStyle(R.style.picture_WeChat_style)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(0, mlist)
                    }
                }

                R.id.item_connect_view -> {
                    // Opens the web view with type 9 only when linkUrl is non-empty; otherwise the
                    // tap does nothing.
                    if (!TextUtils.isEmpty(list[position].linkUrl)){
                        ARouter.getInstance().build("/studnet/webview/WebViewActivity")
                            .withInt("type", 9)
                            .withString("path", list[position].linkUrl)
                            .navigation()
                    }
                }
                R.id.item_linear -> {
                }
                R.id.item_being_accepted -> {
                    try {
                        // The order state picks the action. State 2 sends a handle request with
                        // state 2 behind the loading dialog, states 3, 4 and 7 open the accept
                        // screen, 6 opens the lawyer appraisal screen, and any other state does
                        // nothing. Any exception thrown here is caught and ignored, so the screen
                        // stays as it was.
                        when((list[position].state)){
                            2 -> {
                                // Clearing drops the paging keys, so only id and state go to
                                // getStudentHandleOrder.
                                hashMap.clear()
                                hashMap["id"] = list[position].id
                                hashMap["state"] = 2
                                // The dialog stays up until IsSuccess or showError dismisses it.
                                dialog.show()
                                presenter.getStudentHandleOrder(hashMap)
                            }
                            3 -> {
                                ARouter.getInstance().build("/studnet/home/consultationandnews/fragment/accept_work_order/AcceptWorkOrderActivity")
                                    .withString("id", list[position].id)
                                    .withString("lawyerId", list[position].lawyerId)
                                    .withString("lawyerName", list[position].lawyerName)
                                    .navigation()
                            }
                            4 -> {
                                ARouter.getInstance().build("/studnet/home/consultationandnews/fragment/accept_work_order/AcceptWorkOrderActivity")
                                    .withString("id", list[position].id)
                                    .withString("lawyerId", list[position].lawyerId)
                                    .withString("lawyerName", list[position].lawyerName)
                                    .navigation()
                            }
                            6 -> {
                                ARouter.getInstance().build("/studnet/home/consultationandnews/fragment/appraisal_lawyer/AppraisalLawyerActivity")
                                    .withString("id", list[position].id)
                                    .withString("lawyerId", list[position].lawyerId)
                                    .withString("lawyerName", list[position].lawyerName)
                                    .navigation()
                            }
                            7 -> {
                                ARouter.getInstance().build("/studnet/home/consultationandnews/fragment/accept_work_order/AcceptWorkOrderActivity")
                                    .withString("id", list[position].id)
                                    .withString("lawyerId", list[position].lawyerId)
                                    .withString("lawyerName", list[position].lawyerName)
                                    .navigation()
                            }
                        }
                    } catch (e: Exception) {

                    }

                }
            }
        }
    }

    override fun initListener() {
        ic_related_cases.setOnClickListener {
            ARouter.getInstance().build("/studnet/steward/consultation/related_cases/AllCasesActivity").navigation()
        }
        //创建新工单
        create_wororder.setOnClickListener {
            ARouter.getInstance().build("/studnet/home/consultationandnews/fragment/create_work_order/CreateWorkOrderActivity").navigation()
        }
    }

    override fun onResume() {
        super.onResume()
        // The list reloads from page 1 each time the screen returns to the foreground, for example
        // after coming back from one of the screens opened above.
        smartRefreshLayout.autoRefresh()
    }

    override fun complete(flag: Int) {

    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        // Both animations are stopped for every flag, since this one callback serves every request
        // from this screen.
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {
            0 -> {
                val data = o as StudentOrderByUserId
                // Rows are appended only on code 200. Any other code leaves the list unchanged,
                // which after a refresh means it stays empty.
                if (data.code == 200) {
                    list.addAll(data.result.records)
                    consultationAdapter!!.notifyDataSetChanged()
                }

            }
            // Flag 9 only redraws the rows from the current list; item states are not reloaded
            // here.
            9 -> {
                val bean = o as Data
                //主要用于更新按钮状态
                if (bean.code == 200) {
                    consultationAdapter!!.notifyDataSetChanged()
                }
            }

        }
    }

    // A failure for any flag only closes the dialog and stops the animations. No message is shown
    // and the list is left unchanged.
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()

    }
}
