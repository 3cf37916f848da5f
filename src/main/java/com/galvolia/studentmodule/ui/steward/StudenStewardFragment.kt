/*
 * Shows a steward screen with shortcut icons that route to other screens, a three-column grid of
 * lawyers, and a paged, sortable lawyer list below it. The presenter fetches both data sets and
 * reports back through IsSuccess, where flag 0 replaces the grid data and flag 1 appends list
 * records. The page number is kept in Constant.PAGEADD and the sort and filter choices in hashMap.
 * Refresh, load-more, onResume and the header taps each reset or advance these before calling
 * getLawyerList. Each header tap clears the list, flips its own boolean, swaps its arrow icon and
 * requests page 1 again.
 */
package com.galvolia.studentmodule.ui.steward

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.popupwindow.ProvinceCityPop
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.common.view.IviewProvinceCity
import com.galvolia.basemodule.domino.student.steward.LawyerData
import com.galvolia.basemodule.domino.student.steward.LawyerListData
import com.galvolia.basemodule.domino.student.steward.LawyerListDataRecord
import com.galvolia.basemodule.domino.student.steward.LawyerResult
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.popupwindow.RewardPopupWindow
import com.galvolia.studentmodule.popupwindow.TipsPopupWindow
import com.galvolia.studentmodule.ui.steward.adapter.LawyerAdapter
import com.galvolia.studentmodule.ui.steward.adapter.ListLawyerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * Implements BaseView so the presenter can report both requests and their errors by flag; the
 * province/city callbacks from IviewProvinceCity have empty bodies here.
 */
class StudenStewardFragment : BaseFragment<StewardPresenter>(), BaseContract.BaseView,
    IviewProvinceCity {
    /**
     * Toggle for the online header. It is false until the first tap, which sends online=1 with the
     * down icon, and each later tap alternates between 2 and 1.
     */
    var on_lineboot: Boolean = false
    /**
     * Toggle for the frequency header, with the same cycle as on_lineboot: the first tap sends
     * frequency=1 with the down icon, the next sends 2 with the up icon.
     */
    var frequencyboot: Boolean = false
    var lawyerAdapter: LawyerAdapter? = null
    var listlawyeradapter: ListLawyerAdapter? = null
    var provinceCityPop: ProvinceCityPop? = null
    var tipspopupWindow: TipsPopupWindow? = null
    var rewardPopupWindow: RewardPopupWindow? = null
    /**
     * Data for the grid. It is replaced wholesale on each flag-0 result, so it does not grow
     * across pages.
     */
    var lawyerList: MutableList<LawyerResult> = ArrayList()
    /**
     * Records for the linear list. Flag-1 results are appended, so pages accumulate here until a
     * refresh, onResume or header tap clears it.
     */
    var list: MutableList<LawyerListDataRecord> = ArrayList()
    var flage = true
    private var mApi: IWXAPI? = null
    /**
     * Starts true, so the first tap on the score header sends score=1 with the down icon and the
     * second sends score=2 with the up icon.
     */
    var scoreboot = true
    /**
     * Request parameters are reused across calls, so keys set by one header persist until a
     * refresh clears them.
     */
    var hashMap: HashMap<String, Any> = HashMap()

    override fun rootView(): Int {
        return R.layout.fragment_studen_steward
    }

    override fun getPresenter(): StewardPresenter {
        return StewardPresenter()
    }

    /**
     * Wires the refresh layout and both RecyclerViews through requireView(), so it must run while
     * the fragment's view exists.
     */
    override fun init() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener {
                // Refresh restarts paging at 1 and empties both lists at once, so stale rows
                // disappear before the new data arrives.
                Constant.PAGEADD = 1
                lawyerList.clear()
                list.clear()
                lawyerAdapter?.notifyDataSetChanged()
                listlawyeradapter?.notifyDataSetChanged()
                // Clearing the map drops every sort and filter key, so a pull-to-refresh requests
                // the first page with only pageNo and pageSize.
                hashMap.clear()
                presenter.getLawyer()
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE
                presenter.getLawyerList(hashMap)
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnLoadMoreListener {
                // PAGEADD is stored on Constant rather than in this fragment, so the page count
                // continues from whatever the last reset left there. After a refresh it goes 2, 3,
                // 4 with each load-more.
                Constant.PAGEADD = Constant.PAGEADD + 1
                // The map keeps the chosen sort and filter keys, so the next page is requested
                // with them and the new pageNo.
                hashMap["pageNo"] = Constant.PAGEADD
                hashMap["pageSize"] = Constant.SIZE
                // The grid is fetched again as well. Its flag-0 result replaces lawyerList rather
                // than appending, so repeated load-mores do not duplicate grid items.
                presenter.getLawyer()
                presenter.getLawyerList(hashMap)
            }
        lawyerAdapter = LawyerAdapter(R.layout.item_lawyer, lawyerList)
        requireView().findViewById<RecyclerView>(R.id.lawyer_recyclerview).layoutManager =
            GridLayoutManager(activity, 3)
        requireView().findViewById<RecyclerView>(R.id.lawyer_recyclerview).adapter = lawyerAdapter
        // The click reads id and name from lawyerList at the reported position and opens the
        // profile screen with type 0.
        lawyerAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            ARouter.getInstance()
                .build("/studnet/steward/lawyer_profile/LawyerProfileActivity")
                .withInt("type", 0)
                .withString("id", lawyerList[position].id)
                .withString("name", lawyerList[position].name)
                .navigation()
        }

        listlawyeradapter = ListLawyerAdapter(R.layout.item_list_lawyer, list)
        requireView().findViewById<RecyclerView>(R.id.list_recyclerView).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.list_recyclerView).adapter = listlawyeradapter
        // Same profile route and type as the grid, but id and name come from the paged list
        // records.
        listlawyeradapter!!.setOnItemChildClickListener { adapter, view, position ->
            ARouter.getInstance()
                .build("/studnet/steward/lawyer_profile/LawyerProfileActivity")
                .withInt("type", 0)
                .withString("id", list[position].id)
                .withString("name", list[position].name)
                .navigation()
        }

    }

    override fun initListener() {
        requireView().findViewById<ImageView>(R.id.ic_student_news).setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/home/news/NewsActivity")
                .navigation()
        }
        requireView().findViewById<ImageView>(R.id.ic_judicial_mediation).setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/steward/judicial_mediation/JudicialMediationActivity")
                .navigation()
        }

        requireView().findViewById<ImageView>(R.id.ic_legal_advice).setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/steward/consultation/ConsultationActivity")
                .navigation()
        }
        requireView().findViewById<ImageView>(R.id.ic_psychological_counseling).setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/steward/legal_advice/LegalAdviceActivity")
                .navigation()
        }
        requireView().findViewById<ImageView>(R.id.ic_complaints_report).setOnClickListener {
            // A new popup is built on each tap. Its callback navigates to the complaints screen
            // only for position 0 and dismisses the popup for any position.
            tipspopupWindow = TipsPopupWindow(requireContext(), object : CostInterface {
                override fun OnItemClickListener(position: Int, string: String) {
                    if (position == 0) {
                        ARouter.getInstance()
                            .build("/studnet/steward/complaints_report/ComplaintsReportActivity")
                            .navigation()
                    }
                    tipspopupWindow!!.dismiss()

                }
            })
            tipspopupWindow!!.showAtScreenBottom(requireView().findViewById<View>(R.id.ic_complaints_report))


        }

        requireView().findViewById<ImageView>(R.id.ic_enterprise_redit_reference).setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/steward/enterprise_redit_reference/EnterpriseReditReferenceActivity")
                .navigation()
        }

        requireView().findViewById<ImageView>(R.id.ic_contract_download).setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/steward/contract_download/ContractDownloadActivity")
                .navigation()
        }


        requireView().findViewById<TextView>(R.id.score).setOnClickListener {

            // Each header tap restarts the list: rows are cleared and PAGEADD is reset to 1, so a
            // following load-more asks for page 2 with the new keys.
            list.clear()
            listlawyeradapter!!.notifyDataSetChanged()
            Constant.PAGEADD = 1
            if (scoreboot) {
                var drawable = resources.getDrawable(R.mipmap.ic_student_down)
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(
                    0,
                    0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight()
                );
                requireView().findViewById<TextView>(R.id.score)
                    .setCompoundDrawables(null, null, drawable, null);
                scoreboot = false
                // The score header writes empty strings into address, frequency, name, online and
                // phone. Choosing it therefore replaces any online or frequency value set by the
                // other headers, while the other headers' toggles and icons keep their state.
                hashMap["address"] = ""
                hashMap["frequency"] = ""
                hashMap["name"] = ""
                hashMap["online"] = ""
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE
                hashMap["phone"] = ""
                hashMap["score"] = 1
                presenter.getLawyerList(hashMap)

            } else {
                var drawable = resources.getDrawable(R.mipmap.ic_student_upper)
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(
                    0,
                    0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight()
                );
                requireView().findViewById<TextView>(R.id.score)
                    .setCompoundDrawables(null, null, drawable, null);
                scoreboot = true
                hashMap["address"] = ""
                hashMap["frequency"] = ""
                hashMap["name"] = ""
                hashMap["online"] = ""
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE
                hashMap["phone"] = ""
                hashMap["score"] = 2
                presenter.getLawyerList(hashMap)
            }
        }
        requireView().findViewById<TextView>(R.id.on_line).setOnClickListener {
            list.clear()
            listlawyeradapter!!.notifyDataSetChanged()
            Constant.PAGEADD = 1
            // on_lineboot true means the last tap sent online=1, so this branch switches to
            // online=2 with the up icon. Only the online and paging keys change, and any score or
            // frequency key already in the map is sent again.
            if (on_lineboot) {
                var drawable = resources.getDrawable(R.mipmap.ic_student_upper)
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(
                    0,
                    0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight()
                );
                requireView().findViewById<TextView>(R.id.on_line)
                    .setCompoundDrawables(null, null, drawable, null);
                on_lineboot = false
                hashMap["online"] = 2
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE
                presenter.getLawyerList(hashMap)

            } else {
                var drawable = resources.getDrawable(R.mipmap.ic_student_down)
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(
                    0,
                    0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight()
                );
                requireView().findViewById<TextView>(R.id.on_line)
                    .setCompoundDrawables(null, null, drawable, null);
                on_lineboot = true
                hashMap["online"] = 1
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE
                presenter.getLawyerList(hashMap)
            }
        }
        requireView().findViewById<TextView>(R.id.frequency).setOnClickListener {
            list.clear()
            listlawyeradapter!!.notifyDataSetChanged()
            Constant.PAGEADD = 1
            // Mirrors the online header: true means frequency=1 was last sent, so this branch
            // sends 2. Score and online keys already in the map are kept.
            if (frequencyboot) {
                var drawable = resources.getDrawable(R.mipmap.ic_student_upper)
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(
                    0,
                    0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight()
                );
                requireView().findViewById<TextView>(R.id.frequency)
                    .setCompoundDrawables(null, null, drawable, null);
                frequencyboot = false
                hashMap["frequency"] = 2
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE
                presenter.getLawyerList(hashMap)

            } else {
                var drawable = resources.getDrawable(R.mipmap.ic_student_down)
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(
                    0,
                    0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight()
                );
                requireView().findViewById<TextView>(R.id.frequency)
                    .setCompoundDrawables(null, null, drawable, null);
                frequencyboot = true
                hashMap["frequency"] = 1
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE
                presenter.getLawyerList(hashMap)
            }
        }
        requireView().findViewById<TextView>(R.id.city).setOnClickListener {

        }
    }

    /**
     * Runs on every return to the screen. Both lists are emptied and page 1 is requested, but
     * hashMap is not cleared, so the current sort and filter keys apply to the reloaded list. The
     * adapters are not notified here; the views change when the results arrive in IsSuccess.
     */
    override fun onResume() {
        super.onResume()
        Constant.PAGEADD = 1
        lawyerList.clear()
        list.clear()
        presenter.getLawyer()
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = Constant.SIZE
        presenter.getLawyerList(hashMap)
    }


    /**
     * Both requests report here, so refresh and load-more are finished on every result; the
     * spinner stops whichever of the two requests answers first. requireView() throws if the view
     * is gone, so results must arrive while the view exists.
     */
    // Takes Any? so that it implements BaseView.IsSuccess(int, Object).
    override fun IsSuccess(flag: Int, t: Any?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        // The flag selects which request answered: 0 is the getLawyer result and 1 is the
        // getLawyerList result. Any other flag only stops the spinners.
        when (flag) {
            0 -> {
                // The cast throws if t is null or not a LawyerData, so the presenter must pass the
                // matching type for each flag. A response whose code is not 200 leaves lawyerList
                // untouched.
                var data = t as LawyerData
                if (data.code == 200) {
                    lawyerList.clear()
                    lawyerList.addAll(data.result)
                    lawyerAdapter!!.notifyDataSetChanged()
                }
            }
            1 -> {
                // Same cast rule for LawyerListData. A non-200 code adds nothing, so the list
                // keeps the pages it already had.
                var data = t as LawyerListData
                if (data.code == 200) {
                    // Appending rather than replacing is what lets load-more extend the list.
                    // Paths that want a fresh list clear it before requesting.
                    list.addAll(data.result.records)
                    listlawyeradapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * On failure only the spinners stop. Both lists keep what they already showed, and PAGEADD
     * keeps its advanced value, so the next load-more asks for the following page.
     */
    override fun showError(flag: Int, e: Throwable) {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    override fun getProvinceAndCity(area: Array<out String>, ss: Array<out String>) {

    }

    override fun complete(flag: Int) {

    }


}
