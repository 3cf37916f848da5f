/*
 * Presenter bound to the base view contract, with no members of its own.
 */
package com.galvolia.housekeeper.fragment

import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.common.view.BaseContract

class HomePresenter : BasePresenter<BaseContract.BaseView>() {


}
