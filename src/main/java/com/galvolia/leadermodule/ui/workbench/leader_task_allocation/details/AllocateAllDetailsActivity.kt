/*
 * Shows the details of one allocated task. On start it reads the task id that ARouter injects,
 * shows the loading dialog, asks the presenter for the assignor detail and binds an empty list to
 * the secondary-assignor RecyclerView. The presenter answers through IsSuccess or showError, and
 * both dismiss the dialog. Only a flag-4 reply with code 200 fills the views: it refills the
 * shared list in place, sets name, date and description, builds a three-column picture grid when a
 * picture string is present, and marks the attachment row when a file URL is present. Tapping a
 * picture rebuilds mlist from that same string and opens PictureSelector's external preview at the
 * tapped position.
 */
package com.galvolia.leadermodule.ui.workbench.leader_task_allocation.details

import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.GlideEngine
import com.galvolia.basemodule.domino.leader.workbench.TaskAssignorDetail
import com.galvolia.basemodule.domino.leader.workbench.TaskAssignorDetailSecondaryAssignor
import com.galvolia.leadermodule.R
import com.galvolia.leadermodule.ui.workbench.leader_task_allocation.LeaderTaskAllocationPresenter
import com.galvolia.leadermodule.ui.workbench.leader_task_allocation.adpter.AllocateAllDetailsAdapter
import com.galvolia.leadermodule.ui.workbench.leader_task_allocation.adpter.IMGAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_leader_allocation_details.*

/**
 * 任务台-任务分配-详情
 */
class AllocateAllDetailsActivity : BaseActivity<LeaderTaskAllocationPresenter>(), BaseContract.BaseView {
    // Preview entries for PictureSelector, cleared and refilled on each tap so they follow the
    // current picture list in order.
    private val mlist: MutableList<LocalMedia> = ArrayList()
    // Backing list given to the secondary-assignor adapter in init; IsSuccess changes its contents
    // rather than reassigning it, so the adapter still holds the same instance.
    var list: MutableList<TaskAssignorDetailSecondaryAssignor> = ArrayList()

    var allocateAllDetailsAdapter: AllocateAllDetailsAdapter? = null
    // Created only when the detail carries a picture string; otherwise it stays null.
    var iMGAdapter: IMGAdapter? = null
    override fun rootView(): Int {
        return R.layout.activity_leader_allocation_details
    }

    override fun getPresenter(): LeaderTaskAllocationPresenter {
        return LeaderTaskAllocationPresenter()
    }

    // @JvmField exposes a plain field so the generated ARouter syringe can assign it from the "id"
    // extra.
    @JvmField
    var id_2: String? = null
    // inject must run first so id_2 holds the extra before it is sent to the presenter; the
    // adapter is then bound to the shared list, which stays empty until the reply arrives.
    override fun init() {
        ARouter.getInstance().inject(this)
        dialog.show()
        presenter.getTaskAssignorDetail(id_2.toString())
        allocateAllDetailsAdapter = AllocateAllDetailsAdapter(R.layout.item_task_allocation_etails, list)
        recyclerView.layoutManager = LinearLayoutManager(this@AllocateAllDetailsActivity)
        recyclerView.adapter = allocateAllDetailsAdapter
    }

    override fun initListener() {
        suggestion_submit.setOnClickListener { }
    }

    // flag tells which request answered; only 4 is handled, and any other flag just closes the
    // dialog.
    override fun IsSuccess(flag: Int, `object`: Any?) {
        dialog.dismiss()
        when (flag) {
            4 -> {
                val detail: TaskAssignorDetail = `object` as TaskAssignorDetail
                // Any other code leaves the views unchanged and shows nothing to the user.
                if (detail.code == 200) {
                    list.clear()
                    // clear then addAll keeps the list object the adapter was given, so
                    // notifyDataSetChanged redraws it with the new rows.
                    list.addAll(detail.result.secondaryAssignor)
                    allocateAllDetailsAdapter!!.notifyDataSetChanged()
                    assignor_name.text = detail.result.mainAssignorName
                    initiation_time.text = MyUtils.ToDate(detail.result.overTime, "yyyy-MM-dd")
                    task_description.text = detail.result.taskDetails
                    // TextUtils.isEmpty treats null and "" alike, so neither one builds a grid.
                    if (!TextUtils.isEmpty(detail.result.pictureUrl)) {
                        iMGAdapter = IMGAdapter(R.layout.item_img, MyUtils.ToList(detail.result.pictureUrl))
                        enclosure_recyclerView.layoutManager = GridLayoutManager(this, 3)
                        enclosure_recyclerView.adapter = iMGAdapter
                        // The preview list is rebuilt from detail.result.pictureUrl through the
                        // same ToList call that fed the grid, so the clicked position points at
                        // the matching entry in mlist.
                        iMGAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                            mlist.clear()
                            for (pic in MyUtils.ToList(detail.result.pictureUrl)) {
                                val action = LocalMedia()
                                action.path = pic
                                mlist.add(action)
                            }
                            PictureSelector.create(this@AllocateAllDetailsActivity)
                                    .themeStyle(R.style.picture_WeChat_style)
                                    .isNotPreviewDownload(true)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, mlist)
                        }
                    }
                    // When a file URL is present, the attachment icon and text colour change to
                    // show it is available.
                    if (!TextUtils.isEmpty(detail.result.fileUrl)) {
                        Glide.with(this@AllocateAllDetailsActivity).load(R.mipmap.ic_connect_view).into(relevant_information_img)
                        relevant_information.setTextColor(resources.getColor(R.color.view_5CB3FF))
                        relevant_information_linear.setOnClickListener { }
                    }
                }
            }
        }
    }

    override fun showError(flag: Int, throwable: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {}
}
