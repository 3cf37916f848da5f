/*
 * Abstract base for the topic-circle list fragments. It binds them to StudenTopicCirclePresenter
 * and BaseView, and each subclass must return its scrolling view.
 */
package com.galvolia.studentmodule.ui.topic_circle.fragment

import android.content.Context
import android.view.View

import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.studentmodule.ui.topic_circle.StudenTopicCirclePresenter

abstract class BaseListFragment :BaseFragment<StudenTopicCirclePresenter>(),BaseContract.BaseView{

    protected var mContext: Context? = null
    abstract fun getSlidableView(): View
}
