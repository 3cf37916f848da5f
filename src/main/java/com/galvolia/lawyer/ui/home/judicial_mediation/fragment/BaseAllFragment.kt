/*
 * Gives the judicial mediation list fragments one base that ties BaseFragment to
 * JudicialMediationPresenter and the BaseView callbacks.
 */
package com.galvolia.lawyer.ui.home.judicial_mediation.fragment

import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.lawyer.ui.home.judicial_mediation.JudicialMediationPresenter

abstract class BaseAllFragment  : BaseFragment<JudicialMediationPresenter>(), BaseContract.BaseView {
}
