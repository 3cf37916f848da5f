/*
 * Shows a home screen with an image banner and a paged list of school hot events. Both are loaded
 * through TeacherHomePresenter, and the results come back through the BaseView callbacks IsSuccess
 * and showError, keyed by flag 0 for the banner and flag 1 for the events list. The request map
 * hashMap carries the page number and size: pull-to-refresh asks for page 1, and load-more
 * advances the shared Constant.PAGEADD and asks for that page. Every callback closes the loading
 * dialog and ends both the refresh and load-more animations. Tapping a row's child view or one of
 * two header controls navigates with ARouter.
 */
package com.galvolia.teachermodule.ui.home

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.adapter.BannerImageAdapter
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.home.HomeBanner
import com.galvolia.basemodule.domino.student.home.HotEventsList
import com.galvolia.basemodule.domino.student.home.RecordData
import com.galvolia.basemodule.domino.student.home.ResultData
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.home.adapter.TeacherHomeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

class TeacherHomeFragment :BaseFragment<TeacherHomePresenter>(), BaseContract.BaseView{
    /**
     * Backing list handed to TeacherHomeAdapter; the adapter reads this same instance, so rows are
     * cleared and appended in place rather than the list being replaced.
     */
    var list : MutableList<RecordData> = ArrayList()
    /**
     * Query parameters sent to getSchoolHotEventsList; its "pageNo" entry also tells IsSuccess and
     * showError whether a reply belongs to the first page.
     */
    var hashMap : HashMap<String, Any> = HashMap()
    var teacherHomeAdapter : TeacherHomeAdapter? = null
    override fun rootView(): Int {
        return R.layout.fragment_teacher_home
    }

    override fun getPresenter(): TeacherHomePresenter =TeacherHomePresenter()

    override fun init() {
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = Constant.SIZE
        // Both requests start before the adapter is built, but their replies are delivered on the
        // main thread, so IsSuccess runs only after init has finished and teacherHomeAdapter is
        // set.
        presenter.gethomePageConfig(1)
        presenter.getSchoolHotEventsList(hashMap)
        teacherHomeAdapter = TeacherHomeAdapter(R.layout.item_home, list)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = teacherHomeAdapter
        // A click on any child view of a row opens the hot-news screen with that row's id, using
        // position as a direct index into list.
        teacherHomeAdapter!!.setOnItemChildClickListener { _, _, position -> ARouter.getInstance().build("/studnet/home/hot_news/HotNewsActivity")
            .withString("id",list[position].id)
            .navigation()
        }
    }

    override fun initListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            // The page counter lives in the shared Constant.PAGEADD, not in this fragment; it is
            // reset to 1 and the list cleared once the first page arrives.
            presenter.gethomePageConfig(1)
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = Constant.SIZE
            presenter.getSchoolHotEventsList(hashMap)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            // Example: after the first page PAGEADD is 1, so this requests page 2; if that request
            // fails, showError steps the counter back to 1.
            Constant.PAGEADD = Constant.PAGEADD + 1
            // The banner is requested again here too, so its reply rebuilds the banner on every
            // load-more.
            presenter.gethomePageConfig(1)
            hashMap["pageNo"] = Constant.PAGEADD
            hashMap["pageSize"] = Constant.SIZE
            presenter.getSchoolHotEventsList(hashMap)
        }
        requireView().findViewById<ImageView>(R.id.ic_student_news).setOnClickListener {
            ARouter.getInstance().build("/studnet/home/news/NewsActivity").navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.reward_task).setOnClickListener {
            ARouter.getInstance().build("/studnet/home/reward_task/RewardTaskActivity").navigation()
        }
    }

    /**
     * Runs once per successful reply, with flag selecting the payload type. A code other than 200
     * changes no data, but the dialog and the animations are still closed.
     */
    override fun IsSuccess(flag: Int, `object`: Any?) {
        dialog.dismiss()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        when(flag){
            // banner config
            0->{
                var homeBanner = `object` as HomeBanner
                if (homeBanner.code == 200){
                    GlideImage(homeBanner.result)
                }


            }


            // school hot events list
            1->{
                var s = `object` as HotEventsList
                if (s.code == 200){
                    // The boxed Int in the map is compared with 1 by equals. A refresh (pageNo 1)
                    // resets the shared counter and drops the old rows before appending, while
                    // later pages only append.
                    if (hashMap["pageNo"] == 1) {
                        Constant.PAGEADD = 1
                        list.clear()
                    }
                    list.addAll(s.result.records)
                    teacherHomeAdapter!!.notifyDataSetChanged()
                }
            }
        }


    }


    /**
     * Collects each banner's imgUrl in order and attaches a new BannerImageAdapter, so every
     * banner reply replaces the previous images; the local list shadows the fragment's list field.
     */
    private fun GlideImage(results: List<ResultData>) {
        var list = mutableListOf<String>()
        list.clear()
        results.indices.forEach {
            list.add(results[it].imgUrl)
        }
        var adapter = BannerImageAdapter(list)
        requireView().findViewById<Banner<String, BannerImageAdapter>>(R.id.home_banner)?.apply {
            // Ties the banner's lifecycle to this fragment.
            addBannerLifecycleObserver(this@TeacherHomeFragment)
            setIndicator(CircleIndicator(activity))
            setBannerRound(20f)
            setAdapter(adapter)

        }

    }

    override fun complete(flag: Int) {
    }

    override fun showError(flag: Int, e: Throwable?) {
        // The load-more increment is undone only for events-list failures on pages after the
        // first, so the next load-more asks for the same page again. Banner failures (flag 0) and
        // first-page failures leave the counter unchanged.
        if (flag == 1 && hashMap["pageNo"] != 1) {
            Constant.PAGEADD = Constant.PAGEADD - 1
        }
        dialog.dismiss()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }
}
