/*
 * Shows the profile of the lawyer whose id is stored under userId. init puts four child pages in a
 * view pager bound to a tab layout and selects the tab at page. Each onResume asks the presenter
 * for the lawyer's detail, and IsSuccess with flag 0 fills the avatar, counters, name and label
 * grid. showError only closes the loading dialog, and the settings and income icons open other
 * screens by ARouter path.
 */
package com.galvolia.lawyer.ui.mine

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.galvolia.basemodule.common.adapter.ViewPagerFragmentAdapter
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.steward.LawyerDetailById
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.mine.adapter.LabTextAdapterTwo
import com.galvolia.lawyer.ui.mine.fragment.BriefIntroductionFragment
import com.galvolia.lawyer.ui.mine.fragment.CaseFragment
import com.galvolia.lawyer.ui.mine.fragment.EvaluateFragment
import com.galvolia.lawyer.ui.mine.fragment.RewardFragment
import kotlinx.android.synthetic.main.fragment_lawyer_mine.*

class LawyerMineFragment : BaseFragment<LawyerMinePresenter>(), BaseContract.BaseView {
    override fun rootView(): Int = R.layout.fragment_lawyer_mine
    override fun init() {
        val briefIntroductionFragment = BriefIntroductionFragment()
        val caseFragment = CaseFragment()
        val evaluateFragment = EvaluateFragment()
        val rewardFragment = RewardFragment()

        fragments.add(briefIntroductionFragment)
        fragments.add(caseFragment)
        fragments.add(evaluateFragment)
        fragments.add(rewardFragment)

        // Titles pair with fragments by index, so the four titles must stay in the same order as
        // the four pages added above.
        mine_view_pager.adapter = ViewPagerFragmentAdapter(childFragmentManager, fragments, arrayOf("简介", "案例", "评论", "打赏"))
        // With four pages, a limit of 4 keeps every other page alive, so switching tabs does not
        // rebuild them.
        mine_view_pager.offscreenPageLimit = 4

        //绑定
        mine_xTablayout.setupWithViewPager(mine_view_pager)

        //使用已有的TabLayout.Tab来进行对应的操作
        mine_xTablayout.getTabAt(page)?.select()

    }

    // Holds the pages in tab order; it is filled in init and handed to the pager adapter.
    private val fragments = ArrayList<Fragment>()

    override fun initListener() {
        ic_mine_setting.setOnClickListener {
            ARouter.getInstance().build("/lawyer/mine/lawyer/set_up/LawyerSetUpActivity").navigation()

        }

        ic_money.setOnClickListener {
            ARouter.getInstance().build("/lawyer/ui/mine/income/IncomeActivity").navigation()
        }
    }

    var labTextAdapter: LabTextAdapterTwo? = null
    // This is the starting tab index, marked for ARouter field injection, and 0 selects the first
    // page. getTabAt returns null for an index outside 0..3, so a value such as 5 leaves the
    // default tab selected.
    @Autowired
    @JvmField
    var page: Int = 0
    override fun getPresenter(): LawyerMinePresenter = LawyerMinePresenter()

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the settings or income screen reloads the
        // profile.
        presenter.getLawyerDetailById(mmkv.decodeString("userId"))
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        // Only flag 0, which the presenter sends from getLawyerDetailById, is handled; any other
        // flag just closes the dialog.
        when (flag) {
            0 -> {
                val lawyerDetailById: LawyerDetailById = o as LawyerDetailById

                // If the code is anything else, the views keep whatever they showed before.
                if (lawyerDetailById.code == 200) {
                    val requestBuilder: RequestBuilder<Drawable> = Glide.with(requireContext()).load(lawyerDetailById.result.avatar)
                    requestBuilder.into(include_icon)

                    mine_online.text = "在线"
                    // Counts get a unit suffix; for example, a frequency of 12 becomes "12次".
                    ic_dialogue.text = lawyerDetailById.result.frequency.toString() + "次"
                    ic_collection.text = lawyerDetailById.result.score.toString() + "分"
                    mine_name.text = "${lawyerDetailById.result.name}律师"

                    try {
                        // Labels fill a four-column grid, so six labels make one row of four and a
                        // second row of two. An empty label leaves the grid untouched, and any
                        // exception thrown here is caught and ignored.
                        if (!TextUtils.isEmpty(lawyerDetailById.result.label)) {
                            labTextAdapter = LabTextAdapterTwo(R.layout.item_text1, MyUtils.ToList(lawyerDetailById.result.label))
                            recyclerView!!.layoutManager = GridLayoutManager(requireContext(), 4)
                            recyclerView!!.adapter = labTextAdapter
                            labTextAdapter!!.notifyDataSetChanged()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {
    }


}
