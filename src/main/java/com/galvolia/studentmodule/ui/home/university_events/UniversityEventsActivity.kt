/*
 * Shows a paged list of school event orders with pull-to-refresh and load-more, fetched through
 * UniversityEventsPresenter. Both gestures write pageNo and pageSize into one shared map and call
 * the presenter. Results arrive in IsSuccess as flag 0 and are appended to listHot. The page
 * number lives in the global Constant.PAGEADD, so a refresh must reset it before load-more can
 * count up from it. Success and failure both stop the refresh and load-more spinners.
 */
package com.galvolia.studentmodule.ui.home.university_events

import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.home.HotEventsList
import com.galvolia.basemodule.domino.student.home.RecordData
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.home.adapter.CurrentAdaptr
import com.galvolia.studentmodule.ui.home.adapter.HotAdaptr
import kotlinx.android.synthetic.main.activity_university_events.*

import java.util.HashMap

class UniversityEventsActivity : BaseActivity<UniversityEventsPresenter>(), BaseContract.BaseView {
    var hotAdaptr: HotAdaptr? = null
    /**
     * Backing list given to both adapters; a refresh empties it and each successful page is
     * appended to it.
     */
    var listHot: MutableList<RecordData> = mutableListOf();
    var currentAdaptr : CurrentAdaptr?=null
    /**
     * Reused request parameters: every request overwrites the same two keys, so the map never
     * grows.
     */
    var hashMap= HashMap<String,Any>()
    override fun rootView() = R.layout.activity_university_events
    override fun getPresenter() = UniversityEventsPresenter()
    override fun init() {
        title_content.setTextColor(resources.getColor(R.color.black))
        smartRefreshLayout.setOnRefreshListener {

            // Reset so that the next load-more asks for page 2.
            Constant.PAGEADD=1
            // Cleared before the request because IsSuccess appends, which would otherwise show
            // page 1 twice.
            listHot.clear()
            hotAdaptr?.notifyDataSetChanged()
            hashMap.put("pageNo",1)
            hashMap.put("pageSize", Constant.SIZE)
            presenter.getStudentOrderBySchoolId(hashMap)
        }
        smartRefreshLayout.setOnLoadMoreListener {
            // Example: after a refresh PAGEADD is 1, so two load-mores send pageNo 2 and then 3.
            // The counter advances even if that request later fails.
            Constant.PAGEADD=Constant.PAGEADD+1
            hashMap.put("pageNo",Constant.PAGEADD)
            hashMap.put("pageSize",Constant.SIZE)
            presenter.getStudentOrderBySchoolId(hashMap)
        }
        hotAdaptr=HotAdaptr(R.layout.item_hot,listHot)
        hot_recyclerView.layoutManager=LinearLayoutManager(this)
        hot_recyclerView.adapter=hotAdaptr
        hotAdaptr?.setOnItemChildClickListener { adapter, view, position ->

        }


        currentAdaptr= CurrentAdaptr(R.layout.item_hot,listHot)
        current_recyclerView.layoutManager=LinearLayoutManager(this)
        current_recyclerView.adapter=hotAdaptr
        currentAdaptr?.setOnItemChildClickListener { adapter, view, position ->

        }
    }

    override fun initListener() {
        hot_events_more.setOnClickListener {
            ARouter.getInstance().build("/studnet/home/university_events/hot_events/HotEventsActivity").navigation()
        }
    }

    override fun IsSuccess(flag: Int, value: Any?) {
        // Both spinners are finished whichever gesture started the request, since the callback
        // does not know which one it was.
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {
            0 -> {
                  var value1= value as HotEventsList
                // Any other code leaves the list as it was, though the spinners have already been
                // stopped above.
                if (value1.code==200){
                    listHot.addAll(value1.result.records)
                    hotAdaptr?.notifyDataSetChanged()
                }
            }
            // Flag 1 (a Data value) is not sent by this presenter: its orders come as flag 0.
            1 -> {
                Log.e("TAG2222", "IsSuccess: ${value as Data}")


            }
        }
    }

    override fun complete(flag: Int) {

    }

    override fun showError(flag: Int, error: Throwable?) {
        // The flag and error are not inspected, so the list and page counter stay as they were.
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()

    }
}
