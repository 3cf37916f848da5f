/*
 * Shows a topic-circle screen with a collapsing header above a tabbed ViewPager. It loads
 * selectable labels and lets the user post text or open a composer with picked images or video.
 * init and onResume send a label-list request through the presenter, and the release button sends
 * a publish request. Both results come back to IsSuccess, which tells them apart by flag 0 or 1.
 * One shared hashMap carries the parameters of both requests, so keys set for one request stay in
 * the map for the next. The scroll listener and the back button keep mIsCeiling in step with
 * btn_back's visibility, and page tracks the tab whose inner list the root scroller drives.
 */
package com.galvolia.studentmodule.ui.topic_circle

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.utils.CameraUtils
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.mine.TopicCircleLebalList
import com.galvolia.basemodule.domino.student.mine.TopicCircleLebalListRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.topic_circle.adapter.ScrollViewPagerAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.fragment_studen_topiccircle.*
import java.io.File

class StudenTopicCircleFragment : BaseFragment<StudenTopicCirclePresenter>(), BaseContract.BaseView {

    /**
     * True while the root scroller has moved past the full header height, so btn_back's visibility
     * is set only when this state changes.
     */
    private var mIsCeiling = false
    var mScrollViewPagerAdapter: ScrollViewPagerAdapter? = null
    /**
     * Index of the selected tab, set by onPageSelected and read by the back button to reset that
     * tab's list.
     */
    var page = 0
    /**
     * Sent as topicType with a publish and to the composer: 2 while faceit is true, 1 after the
     * face toggle turns it off.
     */
    var topicType = 2
    var faceit = true

    /**
     * Holds the most recent image pick; fileList gets one File per entry and is rebuilt on each
     * pick.
     */
    var images: MutableList<LocalMedia> = ArrayList()
    var fileList: MutableList<File> = ArrayList()
    /**
     * Parameter map reused for both the label-list and the publish request.
     */
    var hashMap = HashMap<String, Any>()

    private var cameraUtils: CameraUtils? = null

    override fun rootView(): Int {
        return R.layout.fragment_studen_topiccircle
    }

    override fun getPresenter(): StudenTopicCirclePresenter {
        return StudenTopicCirclePresenter()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The root scroller needs its header and content views before its scroll callbacks read
        // lay_header's height.
        sv_root.setHeaderView(lay_header)
        sv_root.setContentView(lay_content)
        toolbar.visibility = View.GONE

        sv_root.setOnScrollListener { x, y, oldx, oldy ->
            val distance = lay_header.measuredHeight

            // The ceiling is reached once the header has a measured height and the scroll offset
            // covers it. With a 300 px header, y=320 shows btn_back and y=299 hides it. With
            // height 0 the range is empty, so the button stays hidden.
            if (distance in 1..y) {
                if (!mIsCeiling) {
                    btn_back.visibility = View.VISIBLE
                    mIsCeiling = true
                }
            } else {
                if (mIsCeiling) {
                    btn_back.visibility = View.GONE
                    mIsCeiling = false
                }
            }
        }

        btn_back.setOnClickListener {
            btn_back.visibility = View.GONE
            mIsCeiling = false
            // Scrolls the root back over 800 ms and jumps the current tab's list to its top, so
            // both layers return to the start together; the cast expects the adapter's slidable
            // view to be a RecyclerView.
            sv_root.smoothScrollToSlow(0, 0, 800)
            val slidableView = mScrollViewPagerAdapter!!.getSlidableView(page)
            (slidableView as RecyclerView).scrollToPosition(0)
        }


        viewpage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Rebinds the root scroller to the new tab's inner scrollable view, so nested
            // scrolling follows the visible list.
            override fun onPageSelected(position: Int) {
                page = position
                sv_root
                    .setContentInnerScrollableView(mScrollViewPagerAdapter!!.getSlidableView(position))
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // mTitles is declared further down but is initialized when the fragment is constructed,
        // before this block runs.
        requireActivity().runOnUiThread {
            var list = ArrayList<String>()
            for (i in mTitles.indices) {
                list.add(mTitles[i])
            }
            setTabView(list)
        }

    }

    /**
     * Reloads the labels each time the fragment resumes; init sends the same request too.
     */
    override fun onResume() {
        super.onResume()

        // Resets the paging keys to page 1 with an empty labelName before each label request.
        hashMap["labelName"] = ""
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = Constant.SIZE

        presenter.getTopicCircleLebalList(hashMap)

    }

    override fun init() {

        hashMap["labelName"] = ""
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = Constant.SIZE

        presenter.getTopicCircleLebalList(hashMap)

        //头像
        Glide.with(requireActivity()).load(mmkv.decodeString("avatar")).into(include_icon)
        //姓名
        topiccircle_name.text = mmkv.decodeString("nickName")

        //需要显示的数据
        listFlipper.add("你的消息发射点发射点")
        listFlipper.add("我的消息--从下到上轮播")
        listFlipper.add("他的消息自动垂直滚动--从下到上轮播自动垂直滚动--从下到上轮播")
        home_view_flipper.setDatas(listFlipper)

        //获取图片
        val drawable = resources.getDrawable(R.mipmap.ic_search)
        // Sets the same flipper list again, this time with the search drawable on the left of each
        // entry.
        home_view_flipper
            .setDatasWithDrawableIcon(listFlipper, drawable, 14, Gravity.LEFT)

        topiccircle_editext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button state follows the total length of the text in the field, so the
                // release button stays visible while any text remains.
                if ((s?.length ?: 0) > 0) {
                    ic_topiccircle_editext.visibility = View.GONE
                    topiccircle_release.visibility = View.VISIBLE
                } else {
                    ic_topiccircle_editext.visibility = View.VISIBLE
                    topiccircle_release.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }

    private val mTitles = arrayOf("热点", "最新", "关注")
    private fun setTabView(data: List<String>) {

        // The adapter is built and attached to the pager and tab bar only once; later calls only
        // redo the delayed sizing.
        if (mScrollViewPagerAdapter == null) {
            mScrollViewPagerAdapter = ScrollViewPagerAdapter(childFragmentManager)
            mScrollViewPagerAdapter!!.setTabLayoutData(data)
            viewpage.adapter = mScrollViewPagerAdapter

            consultation_xTablayout.setViewPager(viewpage)
            mScrollViewPagerAdapter!!.notifyDataSetChanged()

        }
        // The 100 ms delay lets layout set the measured heights read below. The pager gets the
        // root's height minus the tab bar's, e.g. 1600 - 120 = 1480 px, so the tab bar plus one
        // full page fill the scroller.
        viewpage.postDelayed({
            sv_root
                .setContentInnerScrollableView(mScrollViewPagerAdapter!!.getSlidableView(0))
            viewpage.setHeight(
                sv_root.measuredHeight - consultation_xTablayout.measuredHeight
            )
        }, 100)
    }

    private val fragments = ArrayList<Fragment>()
    override fun initListener() {
        home_view_flipper.setOnClickListener {

        }

        icon_linear.setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/personal_center/PersonalCenterActivity")
                .navigation()
        }

        ic_face_it_view.setOnClickListener {
            // Each tap flips faceit, switches topicType between 2 and 1, and swaps the toggle icon
            // and the avatar image to match.
            if (faceit) {
                faceit = false
                topicType = 1
                ic_face_it_view.setImageResource(R.mipmap.ic_face_it_gone)
                Glide.with(requireActivity()).load(R.mipmap.ic_launcher)
                    .into(include_icon)
            } else {
                faceit = true
                topicType = 2
                ic_face_it_view.setImageResource(R.mipmap.ic_face_it_view)
                Glide.with(requireActivity())
                    .load("http://cdn.example/img/1611979077(1).jpg")
                    .into(include_icon)
            }

        }

        // One CameraUtils is created on first use and shared by the image and video buttons.
        ic_topiccircle_img.setOnClickListener {
            if (cameraUtils == null) {
                cameraUtils = CameraUtils()
            }
            cameraUtils!!.toPicture(context)
        }
        ic_topiccircle_video.setOnClickListener {
            if (cameraUtils == null) {
                cameraUtils = CameraUtils()
            }
            cameraUtils!!.toVideo(context)
        }
        ic_topiccircle_tag.setOnClickListener {
            ARouter.getInstance().build("/studnet/topic_circle/want_to_say/label/LabelActivity")
                .navigation()
        }
        ic_topiccircle_editext.setOnClickListener {
            ARouter.getInstance().build("/studnet/topic_circle/want_to_say/WantToSayActivity")
                .withInt("topicType", topicType).navigation()
        }

        // Publishes text only: the image, label and video fields are sent empty. The dialog stays
        // up until IsSuccess or showError dismisses it.
        topiccircle_release.setOnClickListener {
            hashMap["context"] = topiccircle_editext.text.toString()
            hashMap["imgUrl"] = ""
            hashMap["label"] = ""
            hashMap["topicType"] = topicType
            hashMap["vedioUrl"] = ""

            dialog.show()

            presenter.getPublishTopicCircle(hashMap)

        }
    }

    /**
     * Called with flag 0 for a label list and 1 for a publish, as the casts below expect; a
     * response code other than 200 leaves the UI unchanged.
     */
    override fun IsSuccess(flag: Int, o: Any?) {

        dialog.dismiss()

        when (flag) {

            0 -> {
                var any = o as TopicCircleLebalList
                if (any.code == 200) {
                    var labels = mutableListOf<String>()
                    // Each record is cast to TopicCircleLebalListRecord, and labels keeps the
                    // names in record order so a click position indexes into it.
                    for (i in any.result.records.indices) {
                        labels.add((any.result.records[i] as TopicCircleLebalListRecord).labelName)
                    }
                    item_labels.setLabels(labels)

                    // Clicking a label copies its name into the text field, and through the text
                    // watcher that shows the release button.
                    item_labels
                        .setOnLabelClickListener { label, data, position ->
                            topiccircle_editext.setText(labels[position])
                        }

                }
            }

            1 -> {
                var any = o as Data
                // Clearing the field after a successful publish hides the release button through
                // the text watcher.
                if (any.code == 200) {
                    topiccircle_editext.setText("")
                }
            }

        }

    }

    /**
     * On failure only the dialog is dismissed; the typed text stays in the field.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {

    }

    var video: MutableList<LocalMedia> = ArrayList()
    var listFlipper: MutableList<String> = ArrayList()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            //回调的图片集合
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The images list is cleared before each pick, so only the newly chosen images
                // are kept. fileList is then rebuilt from that list.
                images.clear()
                images.addAll(PictureSelector.obtainMultipleResult(data))
                fileList.clear()
                for (i in images.indices) {
                    // Takes the first path that is present, in the order compressPath, realPath,
                    // path, so a compressed copy wins over the original.
                    val path = if ((images[i].compressPath != null)) {
                        images[i].compressPath
                    } else if (images[i].realPath != null) {
                        images[i].realPath
                    } else {
                        images[i].path
                    }
                    fileList.add(File(path))
                }

                // Opens the composer with the current topicType and the image files.
                ARouter.getInstance().build("/studnet/topic_circle/want_to_say/WantToSayActivity")
                    .withInt("topicType", topicType).withObject("fileList", fileList).navigation()

            }

            // Results with request code 166 are read as a media pick into video.
            if (requestCode == 166) {
                // 图片、视频、音频选择结果回调
                video.clear()
                video.addAll(PictureSelector.obtainMultipleResult(data))
                //压缩的视屏
                val files: MutableList<File> = ArrayList()
                files.clear()
                for (i in video.indices) {
                    /** 最终压缩/裁剪后的结果 */
                    val path: String = if (video[i].compressPath != null) {
                        // The path order is compressPath if present, else androidQToPath when
                        // MyUtils.isAndroidQ is true, else realPath.
                        video[i].compressPath
                    } else if (MyUtils.isAndroidQ) {
                        video[i].androidQToPath
                    } else {
                        video[i].realPath
                    }
                    files.add(File(path))
                }

                // The composer receives the picked LocalMedia list under the key video, together
                // with the current topicType.
                ARouter.getInstance().build("/studnet/topic_circle/want_to_say/WantToSayActivity")
                    .withInt("topicType", topicType).withObject("video", video).navigation()

            }
        }
    }

}
