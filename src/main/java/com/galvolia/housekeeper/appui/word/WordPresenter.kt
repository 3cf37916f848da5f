/*
 * Presenter for the base view contract, adding nothing to BasePresenter.
 */
package com.galvolia.housekeeper.appui.word

import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.common.view.BaseContract

class WordPresenter : BasePresenter<BaseContract.BaseView>() {

}
