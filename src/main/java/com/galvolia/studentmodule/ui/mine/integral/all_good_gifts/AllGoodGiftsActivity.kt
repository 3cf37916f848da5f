/*
 * Shows every gift product in a two-column grid with pull-to-refresh and paging, and opens the
 * product details screen on tap. Requests go through IntegralPresenter.getIntegeralProduct using
 * one reused parameter map. Results arrive in IsSuccess, which appends them to the list the
 * adapter shares. IsSuccess and showError both end any running refresh or load-more animation. The
 * page counter is the shared Constant.PAGEADD, which refresh and onResume reset to 1 and load-more
 * advances.
 */
package com.galvolia.studentmodule.ui.mine.integral.all_good_gifts

import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant.PAGEADD
import com.galvolia.basemodule.api.Constant.SIZE
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.mine.IntegeralProduct
import com.galvolia.basemodule.domino.student.mine.IntegeralProductRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.integral.IntegralPresenter
import com.galvolia.studentmodule.ui.mine.integral.adapter.AllGoodGiftsAdapter
import kotlinx.android.synthetic.main.activity_all_good_gifts.*

 @Route(path = "/studnet/mine/integral/all_good_gifts/AllGoodGiftsActivity")
class AllGoodGiftsActivity : BaseActivity<IntegralPresenter>(), BaseContract.BaseView {
    var allGoodGiftsAdapter : AllGoodGiftsAdapter? = null//商品礼品 的适配器
    // The same instance is handed to the adapter, so clearing or appending here changes the grid
    // once notifyDataSetChanged runs, and click positions index it directly.
    var list : MutableList<IntegeralProductRecord> = ArrayList()
    // Reused for every request, so each put overwrites the previous pageNo, pageSize and recommend
    // values.
    var hashMap : HashMap<String,Any> = hashMapOf()
    override fun rootView(): Int = R.layout.activity_all_good_gifts

    override fun getPresenter(): IntegralPresenter  = IntegralPresenter()

    override fun init() {
        smartRefreshLayout.setOnRefreshListener {
            list.clear()
            allGoodGiftsAdapter?.notifyDataSetChanged()
            PAGEADD = 1
            hashMap.put("pageNo",1)
            hashMap.put("pageSize",SIZE)
            hashMap.put("recommend",2)
            presenter.getIntegeralProduct(hashMap)
        }
        smartRefreshLayout.setOnLoadMoreListener {
            // Example: after page 1 has loaded, load-more raises PAGEADD to 2 and requests pageNo
            // 2 with the same size and recommend 2, and the results are appended below page 1.
            PAGEADD ++
            hashMap.put("pageNo",PAGEADD)
            hashMap.put("pageSize",SIZE)
            hashMap.put("recommend",2)
            presenter.getIntegeralProduct(hashMap)
        }

        allGoodGiftsAdapter = AllGoodGiftsAdapter(R.layout.item_all_good_gifts,list)
        recyclerView.layoutManager = GridLayoutManager(this,2)
        recyclerView.adapter = allGoodGiftsAdapter

        allGoodGiftsAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.item_linear->{//详情
                    ARouter.getInstance().build("/studnet/mine/integral/product_details/ProductDetailsActivity")
                        .withString("id",list.get(position).id).navigation()
                }
                R.id.item_being_accepted->{//详情
                    ARouter.getInstance().build("/studnet/mine/integral/product_details/ProductDetailsActivity")
                        .withString("id",list.get(position).id).navigation()
                }

            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Clearing before the page-1 request keeps a return to this screen from showing the
        // earlier products twice.
        list.clear()
        allGoodGiftsAdapter?.notifyDataSetChanged()
        PAGEADD = 1
        hashMap.put("pageNo",1)
        hashMap.put("pageSize",SIZE)
        hashMap.put("recommend",2)
        presenter.getIntegeralProduct(hashMap)
    }

    override fun initListener() {

    }

    override fun IsSuccess(flag: Int, `object`: Any?) {
        dialog.dismiss()
        // Both finish calls run whichever gesture started the request, so one handler serves both
        // refresh and load-more.
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when(flag){
            0 -> {
                var mData = `object` as IntegeralProduct
                // A response whose code is not 200 adds nothing, so the list stays as it was.
                if (mData.code == 200){
                    list.addAll(mData.result.records)
                    allGoodGiftsAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun complete(flag: Int) {

    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

}
