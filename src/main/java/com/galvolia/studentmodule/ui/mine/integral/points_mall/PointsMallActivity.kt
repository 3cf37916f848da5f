/*
 * Shows a points mall screen with two lists, both fed by the same presenter: a recommended list
 * from getIntegeralProduct and a full product list from getIntegeralProduct1. onResume and
 * pull-to-refresh clear both lists, set the shared page counter Constant.PAGEADD back to 1 and
 * request page one of each. Load-more raises that counter and asks both sources for the next page.
 * Results come back through IsSuccess, where the flag picks which list to append to and which
 * adapter to notify. Tapping a row or its button opens the product details route with that row's
 * id.
 */
package com.galvolia.studentmodule.ui.mine.integral.points_mall

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.mine.IntegeralProduct
import com.galvolia.basemodule.domino.student.mine.IntegeralProductRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.integral.IntegralPresenter
import com.galvolia.studentmodule.ui.mine.integral.adapter.AllGoodGiftsAdapter
import com.galvolia.studentmodule.ui.mine.integral.adapter.PopularRecommendationAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class PointsMallActivity : BaseActivity<IntegralPresenter>(), BaseContract.BaseView {

    var allGoodGiftsAdapter: AllGoodGiftsAdapter? = null
    var popularRecommendationAdapter: PopularRecommendationAdapter? = null
    /**
     * Query parameters for the recommended request. This map is kept as a field, so refresh,
     * load-more and onResume overwrite the same keys each time.
     */
    var hashMap = HashMap<String, Any>()
    /**
     * Query parameters for the full product request. It has the same keys as hashMap except
     * recommend.
     */
    var hashMap1 = HashMap<String, Any>()
    /**
     * This list is shared by reference with popularRecommendationAdapter, so clearing or adding to
     * it changes what the adapter shows once the adapter is notified.
     */
    var list = mutableListOf<IntegeralProductRecord>()
    /**
     * Backing list for allGoodGiftsAdapter, filled from flag 1 results.
     */
    var list1 = mutableListOf<IntegeralProductRecord>()

    override fun rootView(): Int = R.layout.activity_points_mall
    override fun getPresenter(): IntegralPresenter = IntegralPresenter()

    override fun init() {
        findViewById<ImageView>(R.id.img_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_right).setBackgroundResource(R.mipmap.ic_shopping_cart)

        // Refresh empties both lists and notifies the adapters before sending the new requests, so
        // old rows disappear at once instead of when the data returns.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            list.clear()
            list1.clear()
            popularRecommendationAdapter?.notifyDataSetChanged()
            allGoodGiftsAdapter?.notifyDataSetChanged()
            // Constant.PAGEADD is one global counter used by both requests, so resetting it here
            // restarts paging for both lists together.
            Constant.PAGEADD = 1

            hashMap["pageNo"] = Constant.PAGEADD
            hashMap["pageSize"] = Constant.SIZE
            hashMap["recommend"] = 2
            hashMap["delFlag"] = 1
            // The loading dialog is shown once for two requests and is dismissed by whichever
            // result or error arrives first.
            dialog.show()
            presenter.getIntegeralProduct(hashMap)


            hashMap1["pageNo"] = Constant.PAGEADD
            hashMap1["pageSize"] = Constant.SIZE
            hashMap1["delFlag"] = 1
            presenter.getIntegeralProduct1(hashMap1)

        }

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            // Both lists advance by the same page. After a refresh PAGEADD is 1, so the first
            // load-more sends pageNo 2 to both requests and the next sends 3.
            Constant.PAGEADD += 1

            hashMap["pageNo"] = Constant.PAGEADD
            hashMap["pageSize"] = Constant.SIZE
            hashMap["recommend"] = 2
            hashMap["delFlag"] = 1
            dialog.show()
            presenter.getIntegeralProduct(hashMap)


            hashMap1["pageNo"] = Constant.PAGEADD
            hashMap1["pageSize"] = Constant.SIZE
            hashMap1["delFlag"] = 1
            presenter.getIntegeralProduct1(hashMap1)
        }



        popularRecommendationAdapter = PopularRecommendationAdapter(R.layout.itrem_popular_recommendation, list)
        findViewById<RecyclerView>(R.id.popular_recommendation).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.popular_recommendation).adapter = popularRecommendationAdapter
        // position indexes list directly, which matches the adapter's rows because the adapter was
        // built on this same list instance.
        popularRecommendationAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_linear -> {
                    ARouter.getInstance().build("/studnet/mine/integral/product_details/ProductDetailsActivity")
                        .withString(
                            "id",
                            list[position].id
                        ).navigation()
                }
                R.id.item_being_accepted -> {
                    // 立即抢兑
                    ARouter.getInstance().build("/studnet/mine/integral/product_details/ProductDetailsActivity")
                        .withString(
                            "id",
                            list[position].id
                        ).navigation()
                }
            }
        }

        allGoodGiftsAdapter = AllGoodGiftsAdapter(R.layout.item_all_good_gifts, list1)
        // Two vertical staggered columns, so cells can differ in height.
        findViewById<RecyclerView>(R.id.all_good_gifts).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.all_good_gifts).adapter = allGoodGiftsAdapter
        findViewById<RecyclerView>(R.id.all_good_gifts).itemAnimator = null
        allGoodGiftsAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_linear -> {
                    ARouter.getInstance().build("/studnet/mine/integral/product_details/ProductDetailsActivity")
                        .withString(
                            "id",
                            list1[position].id
                        ).navigation()
                }
                R.id.item_being_accepted -> {
                    // 立即抢兑
                    ARouter.getInstance().build("/studnet/mine/integral/product_details/ProductDetailsActivity")
                        .withString(
                            "id",
                            list1[position].id
                        ).navigation()
                }
            }
        }
    }

    /**
     * Runs when the screen first shows and again each time the user returns to it. Coming back
     * from details therefore reloads both lists from page one and drops earlier pages.
     */
    override fun onResume() {
        super.onResume()

        list.clear()
        list1.clear()
        Constant.PAGEADD = 1

        hashMap["pageNo"] = Constant.PAGEADD
        hashMap["pageSize"] = Constant.SIZE
        hashMap["recommend"] = 2
        hashMap["delFlag"] = 1
        dialog.show()
        presenter.getIntegeralProduct(hashMap)


        hashMap1["pageNo"] = Constant.PAGEADD
        hashMap1["pageSize"] = Constant.SIZE
        hashMap1["delFlag"] = 1
        presenter.getIntegeralProduct1(hashMap1)
    }

    override fun initListener() {

        findViewById<ImageView>(R.id.img_right).setOnClickListener {
            ARouter.getInstance().build("/studnet//mine/exchange_record/ExchangeRecordActivity").navigation()

        }

        findViewById<TextView>(R.id.mall_more).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/integral/all_good_gifts/AllGoodGiftsActivity").navigation()
        }
    }

    /**
     * Called once per finished request. The refresh and load-more indicators are both finished
     * whatever the flag or result code.
     */
    override fun IsSuccess(flag: Int, models: Any?) {
        dialog.dismiss()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        // Flag 0 is the recommended request and flag 1 is the full list; any other flag changes
        // nothing.
        when (flag) {
            0 -> {
                val bean = models as IntegeralProduct
                if (bean.code == 200) {
                    // Only the first two records of each recommended page are kept, and a non-200
                    // code leaves the list unchanged. For example, a page of ten records adds two
                    // rows, and each load-more adds up to two more.
                    list.addAll(bean.result.records.take(2))
                    popularRecommendationAdapter!!.notifyDataSetChanged()

                }
            }
            1 -> {
                val bean = models as IntegeralProduct
                if (bean.code == 200) {
                    list1.addAll(bean.result.records)
                    allGoodGiftsAdapter!!.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * A failure only clears the loading UI. The lists keep what they already held, and PAGEADD
     * stays at the page that was requested.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    /**
     * Nothing happens on completion; the dialog and indicators are handled in IsSuccess and
     * showError.
     */
    override fun complete(flag: Int) {
    }
}
