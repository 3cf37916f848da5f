/*
 * Presenter with no members of its own; everything it does comes from BasePresenter typed to
 * BaseContract.BaseView.
 */
package com.galvolia.leadermodule.ui.workbench.special_line_for_leaders

import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.common.view.BaseContract

class SpecialLineForLeadersPresenter : BasePresenter<BaseContract.BaseView>() {
}
