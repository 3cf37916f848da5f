/*
 * Shows the psychology home screen: a scrolling text notice, an image banner, and a paged list of
 * consultation records that can be refreshed, loaded further and tapped for details. The fragment
 * asks PsychologyHomePresenter for data, and the presenter answers through IsSuccess with an
 * integer flag that picks the handler: 0 for banner config and 2 for a page of records. Paging
 * state sits in hashMap, list and the shared Constant.PAGEADD counter. Refresh resets all three
 * before asking again, and load-more advances the counter so each new page is appended to list.
 */
package com.galvolia.psychologymodule.ui.home

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.adapter.BannerImageAdapter
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.psychology.Pyscholist
import com.galvolia.basemodule.domino.psychology.PyscholistRecord
import com.galvolia.basemodule.domino.student.home.HomeBanner
import com.galvolia.basemodule.domino.student.home.HotEventsList
import com.galvolia.basemodule.domino.student.home.ResultData
import com.galvolia.psychologymodule.R
import com.galvolia.psychologymodule.ui.home.adapter.HomeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.superluo.textbannerlibrary.TextBannerView
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

class PsychologyHomeFragment : BaseFragment<PsychologyHomePresenter>(), BaseContract.BaseView {
    /**
     * Query parameters for getPyscholist; the same map is overwritten and resent on every
     * first-page, refresh and load-more request.
     */
    var hashMap = HashMap<String, Any>()
    /**
     * Backing list handed to HomeAdapter; pages are appended in IsSuccess, and only a refresh
     * clears it.
     */
    var list = mutableListOf<PyscholistRecord>()
    var homeAdapter: HomeAdapter? = null

    var listFlipper = mutableListOf<String>()
    override fun rootView(): Int {
        return R.layout.fragment_psychology_home
    }


    override fun getPresenter(): PsychologyHomePresenter {
        return PsychologyHomePresenter()
    }


    override fun init() {
        val decodeString: String = mmkv.decodeString("schoolId")
        Log.e("TAG", "init: " + decodeString)

        listFlipper.add("你的消息发射点发射点")
        listFlipper.add("我的消息--从下到上轮播")
        listFlipper.add("他的消息自动垂直滚动--从下到上轮播自动垂直滚动--从下到上轮播")

        requireView().findViewById<TextBannerView>(R.id.home_view_flipper).setDatas(listFlipper)

        val drawable: Drawable = resources.getDrawable(R.mipmap.ic_notice)
        requireView().findViewById<TextBannerView>(R.id.home_view_flipper)
            .setDatasWithDrawableIcon(listFlipper, drawable, 14, 3)

        // Banner config type 1; the reply arrives in IsSuccess under flag 0 and is rebuilt into
        // the image banner.
        presenter.gethomePageConfig(1)

        // Constant.PAGEADD is a global page counter shared through Constant, so it is reset here
        // to start from page 1.
        Constant.PAGEADD = 1
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = Constant.SIZE
        // A schoolId must already be stored in mmkv, otherwise !! throws here and in both
        // listeners.
        hashMap["schoolId"] = mmkv.decodeString("schoolId")!!

        presenter.getPyscholist(hashMap)

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener { refreshLayout: RefreshLayout ->
                Constant.PAGEADD = 1
                // Clearing before the request makes the next flag-2 reply the first page rather
                // than an addition to old rows.
                list.clear()
                homeAdapter?.notifyDataSetChanged()
                presenter.gethomePageConfig(1)
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE
                hashMap["schoolId"] = mmkv.decodeString("schoolId")!!
                presenter.getPyscholist(hashMap)
            }

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnLoadMoreListener { refreshLayout: RefreshLayout ->
                Constant.PAGEADD++
                presenter.gethomePageConfig(1)
                // Load-more asks for the next page, for example page 3 after two earlier pages,
                // and the reply is appended to list.
                hashMap["pageNo"] = Constant.PAGEADD
                hashMap["pageSize"] = Constant.SIZE
                hashMap["schoolId"] = mmkv.decodeString("schoolId")!!
                presenter.getPyscholist(hashMap)
            }


        homeAdapter = HomeAdapter(R.layout.item_consulting_home, list)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = homeAdapter
        // Child clicks use the adapter position to take that record's id and open the details
        // screen with it as the "id" extra.
        homeAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            ARouter.getInstance()
                .build("/psychology/ui/home/consultation_details/ConsultationDetailsActivity")
                .withString("id", list.get(position).id)
                .navigation()

        }

    }

    override fun initListener() {
        requireView().findViewById<TextView>(R.id.home_all).setOnClickListener() {
            ARouter.getInstance().build("/psychology/ui/home/all_inquiries/AllInquiriesActivity")
                .navigation()
        }
    }

    /**
     * Every success ends both the refresh and load-more animations, whichever one started the
     * request, and then dispatches on the flag set by the presenter.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        when (flag) {
            0 -> {
                val homeBanner: HomeBanner = o as HomeBanner
                if (homeBanner.code === 200) {
                    GlideImage(homeBanner.result)
                }
            }
            1 -> {
                val hotEventsList: HotEventsList = o as HotEventsList
                hotEventsList.code
            }
            2 -> {
                val pyscholist: Pyscholist = o as Pyscholist
                if (pyscholist.code === 200) {
                    // Records are appended, not replaced, which is what lets load-more grow the
                    // list page by page.
                    list.addAll(pyscholist.result.records)
                    homeAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Collects each banner entry's imgUrl and binds the URLs to the home banner through a new
     * BannerImageAdapter.
     */
    private fun GlideImage(resultData: List<ResultData>) {
        val mStringList: MutableList<String> = ArrayList()
        mStringList.clear()
        for (i in 0 until resultData.size) {
            mStringList.add(resultData.get(i).imgUrl)
        }
        // Appends the list to itself, so two URLs A, B become A, B, A, B.
        mStringList.addAll(mStringList)

        // create the adapter and bind to the banner
        val mImageAdapter = BannerImageAdapter(mStringList)

        view?.findViewById<Banner<String, BannerImageAdapter>>(R.id.home_banner)?.apply {
            // Registers this fragment as the banner's lifecycle owner before setting indicator,
            // rounded corners and adapter.
            addBannerLifecycleObserver(this@PsychologyHomeFragment)
                .setIndicator(CircleIndicator(activity))
                .setBannerRound(20f)
                .setAdapter(mImageAdapter)
        }

    }


    override fun showError(flag: Int, e: Throwable?) {
    }

    override fun complete(flag: Int) {
    }
}
