/*
 * This fragment builds the topic-circle home screen. init fills the static header: the avatar and
 * nickname read from mmkv, a flipper with fixed strings, and a watcher that swaps the pen icon for
 * a release button. initListener wires up navigation to other screens and a quick-publish action.
 * onResume requests the label list and builds three child tabs driven by a radio group. IsSuccess
 * handles the presenter callbacks: flag 0 fills the clickable labels and flag 1 clears the input
 * after a publish. A single hashMap is shared by both requests.
 */
package com.galvolia.studentmodule.ui.topic_circle

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioButton

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.mine.TopicCircleLebalList
import com.galvolia.basemodule.domino.student.mine.TopicCircleLebalListRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.topic_circle.fragment.FollowFragment
import com.galvolia.studentmodule.ui.topic_circle.fragment.HotspotFragment
import com.galvolia.studentmodule.ui.topic_circle.fragment.NewestFragment
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.fragment_studen_topiccircle1.*

class StudenTopicCircleFragment1 : BaseFragment<StudenTopicCirclePresenter>(), BaseContract.BaseView {

    var page = 0
    // This is the position of the selected tab. onResume reads it to restore the selection, and
    // the radio group listener updates it.
    private var lastIndex = 0
    // It is 2 while faceit is true and 1 after a toggle. Its value at click time is sent to
    // WantToSayActivity and put in the publish body.
    var topicType = 2
    var faceit: Boolean = true
    // The same map carries the label query keys from onResume and the publish keys from the
    // release button. Each request therefore sends whatever keys the other one left in it.
    var hashMap: HashMap<String, Any> = HashMap()
    // The tab fragments sit in the same order as the radio buttons: hotspot, newest, follow.
    private val fragments: MutableList<Fragment> = ArrayList()

    var video: List<LocalMedia> = ArrayList()
    var listFlipper: MutableList<String> = ArrayList()

    override fun rootView(): Int = R.layout.fragment_studen_topiccircle1

    override fun init() {

        Glide.with(requireActivity()).load(mmkv.decodeString("avatar")).into(include_icon)
        topiccircle_name.text = mmkv.decodeString("nickName")

        listFlipper.add("你的消息发射点发射点")
        listFlipper.add("我的消息--从下到上轮播")
        listFlipper.add("他的消息自动垂直滚动--从下到上轮播自动垂直滚动--从下到上轮播")

        home_view_flipper.setDatas(listFlipper)

        val mDrawable = resources.getDrawable(R.mipmap.ic_search)
        // This passes the same list again, now together with the search icon drawable.
        home_view_flipper.setDatasWithDrawableIcon(listFlipper, mDrawable, 14, 3)

        topiccircle_editext.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The release button is shown whenever the input holds any text, based on its
                // total length rather than on the characters just inserted.
                if (!s.isNullOrEmpty()) {
                    ic_topiccircle_editext.visibility = View.GONE
                    topiccircle_release.visibility = View.VISIBLE
                } else {
                    ic_topiccircle_editext.visibility = View.VISIBLE
                    topiccircle_release.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    override fun initListener() {

        home_view_flipper.setOnClickListener {

        }

        //跳转到个人中心
        icon_linear.setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/personal_center/PersonalCenterActivity").navigation()
        }

        // Each tap flips the pair (faceit, topicType) between (true, 2) and (false, 1) and swaps
        // the icon image. Both branches reload the same avatar.
        ic_face_it_view.setOnClickListener {
            if (faceit) {
                faceit = false
                topicType = 1
                ic_face_it_view.setImageResource(R.mipmap.ic_face_it_gone)
                Glide.with(requireActivity()).load(mmkv.decodeString("avatar")).into(include_icon)
            } else {
                faceit = true
                topicType = 2
                ic_face_it_view.setImageResource(R.mipmap.ic_face_it_view)
                Glide.with(requireActivity()).load(mmkv.decodeString("avatar")).into(include_icon)
            }
        }

        ic_topiccircle_img.setOnClickListener {
            // This uses the same route as the video and text entries. type 1 marks the image
            // entry.
            ARouter.getInstance().build("/studnet/topic_circle/want_to_say/WantToSayActivity").withInt("topicType", topicType)
                    .withInt("type", 1)
                    .navigation()
        }

        ic_topiccircle_video.setOnClickListener {
            // type 2 marks the video entry. The text entry at ic_topiccircle_editext sends no type
            // extra.
            ARouter.getInstance().build("/studnet/topic_circle/want_to_say/WantToSayActivity").withInt("topicType", topicType)
                    .withInt("type", 2)
                    .navigation()
        }

        //跳转到添加标签页面
        ic_topiccircle_tag.setOnClickListener {
            ARouter.getInstance().build("/studnet/topic_circle/want_to_say/label/LabelActivity").navigation()
        }

        ic_topiccircle_editext.setOnClickListener {
            ARouter.getInstance().build("/studnet/topic_circle/want_to_say/WantToSayActivity").withInt("topicType", topicType).navigation()
        }

        topiccircle_release.setOnClickListener {
            // The post is built from the typed text only. The image, label and video fields are
            // sent empty.
            hashMap.put("context", topiccircle_editext.text.toString())
            hashMap.put("imgUrl", "")
            hashMap.put("label", "")
            hashMap.put("topicType", topicType)
            hashMap.put("vedioUrl", "")
            // The dialog is dismissed in IsSuccess or showError, whichever callback arrives.
            dialog.show()
            presenter.getPublishTopicCircle(hashMap)
        }


    }

    override fun onResume() {
        super.onResume()

        hashMap.put("labelName", "")
        // The label query always asks for the first page, of Constant.SIZE items, with an empty
        // label name.
        hashMap.put("pageNo", 1)
        hashMap.put("pageSize", Constant.SIZE)
        presenter.getTopicCircleLebalList(hashMap)

        val hotspotFragment = HotspotFragment()
        val newestFragment = NewestFragment()
        val followFragment = FollowFragment()

        fragments.add(hotspotFragment)
        fragments.add(newestFragment)
        fragments.add(followFragment)

        // Restores the tab at lastIndex. The radio button is checked before the listener is
        // attached, so this first selection does not trigger the listener.
        switchFragment(fragments[lastIndex])
        (include_topiccircle_group.getChildAt(lastIndex) as RadioButton).isChecked = true
        include_topiccircle_group.setOnCheckedChangeListener { group, checkedId ->
            val index: Int = group.indexOfChild(group.findViewById(checkedId))
            switchFragment(fragments[index])
            lastIndex = index
        }

    }


    override fun IsSuccess(flag: Int, o: Any?) {
        // The dialog is dismissed for every flag, including the label load, which never showed it.
        dialog.dismiss()
        when (flag) {
            0 -> {
                val data = o as TopicCircleLebalList
                // Nothing changes on screen unless the response code is 200.
                if (data.code == 200) {

                    val labels: MutableList<String> = mutableListOf()
                    // When records is empty, the range 0..-1 is empty, so labels stays empty and
                    // setLabels receives an empty list.
                    for (i in 0..data.result.records.size - 1) {
                        labels.add((data.result.records[i] as TopicCircleLebalListRecord).labelName)
                    }
                    item_labels.setLabels(labels)

                    item_labels.setOnLabelClickListener { _, _, position ->
                        topiccircle_editext.setText(labels[position].toString())
                    }
                }
            }
            1 -> {
                val data1 = o as Data
                if (data1.code == 200) {
                    // Clearing the input after a successful publish makes the TextWatcher hide the
                    // release button again.
                    topiccircle_editext.setText("");
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable) {
        // On failure the dialog is closed but the typed text is kept, so the user can retry.
        dialog.dismiss()
    }

    override fun getPresenter(): StudenTopicCirclePresenter = StudenTopicCirclePresenter()

    override fun complete(flag: Int) {
    }

    // Every fragment that is already added is hidden in its own transaction. The target is then
    // shown if it is already added, or added into R.id.container on first use. For example, the
    // first switch to index 1 adds NewestFragment while the hotspot tab is hidden.
    private fun switchFragment(fragment: Fragment) {
        val imTransaction = childFragmentManager
        for (f in fragments) {
            if (f.isAdded) {
                imTransaction.beginTransaction().hide(f).commit()
            }
        }
        if (fragment.isAdded) {
            imTransaction.beginTransaction().show(fragment).commit()
        } else {
            imTransaction.beginTransaction().add(R.id.container, fragment).commit()
        }
    }

}
