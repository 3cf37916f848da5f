/*
 * Presenter shared by the all-cases activity and its fragments; it adds nothing to BasePresenter.
 */
package com.galvolia.lawyer.ui.home.all_cases

import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.common.view.BaseContract

class AllCasesPresenter : BasePresenter<BaseContract.BaseView>(){
}
