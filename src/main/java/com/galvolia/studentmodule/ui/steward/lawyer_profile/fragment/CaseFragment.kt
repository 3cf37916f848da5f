/*
 * Fragment on layout fragment_case whose only work is in init: it reads the "id" and "PAGEADD"
 * arguments, keeping id in the fragment and PAGEADD in the shared Constant. The presenter's result
 * and error callbacks have empty bodies, so nothing from a request is shown.
 */
package com.galvolia.studentmodule.ui.steward.lawyer_profile.fragment

import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.steward.StewardPresenter
import com.galvolia.studentmodule.ui.steward.lawyer_profile.adapter.CaseAdapter

class CaseFragment : BaseFragment<StewardPresenter>(), BaseContract.BaseView {

    var list:MutableList<String>  = mutableListOf();
    var casrAdapter: CaseAdapter?=null
    var id: String? = null
    override fun rootView(): Int {
        return R.layout.fragment_case
    }

    override fun getPresenter(): StewardPresenter {
        return StewardPresenter()
    }

    override fun init() {
        // The arguments must hold a String under "id" and an Int under "PAGEADD"; if either is
        // missing or has another type, the cast throws.
        id= arguments?.get("id") as String
        Constant.PAGEADD = arguments?.get("PAGEADD") as Int

    }

    override fun initListener() {

    }

    override fun IsSuccess(flag: Int, t: Any?) {

    }

    override fun complete(flag: Int) {

    }

    override fun showError(flag: Int, throwable: Throwable?) {

    }


}
