/*
 * Ties the chart fragments to LeaderHomePresenter and to the shared BaseView callbacks, and adds
 * no members of its own.
 */
package com.galvolia.leadermodule.ui.home.statistical_chart.fragment

import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.lawyer.ui.home.LeaderHomePresenter

abstract class BaseAllFragment : BaseFragment<LeaderHomePresenter>(), BaseContract.BaseView {
}
