/*
 * Declares a presenter that adds no members to BasePresenter.
 */
package com.galvolia.studentmodule.ui.webview

import com.galvolia.basemodule.api.BasePresenter
import com.galvolia.basemodule.common.view.BaseContract

class WebViewPresenter : BasePresenter<BaseContract.BaseView>()
