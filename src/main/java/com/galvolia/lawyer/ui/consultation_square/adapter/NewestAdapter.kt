/*
 * Binds each record to a post-style row: avatar, type, name, school, formatted time, title, body,
 * and an optional three-column grid of attached images. When the record has an image string,
 * convert builds a new IMGAdapter from MyUtils.ToList. It wires that adapter's child clicks to a
 * full-screen PictureSelector preview that opens at the tapped position. Otherwise it clears the
 * grid's adapter. iMGAdapter holds the adapter made for the most recent row that had images.
 */
package com.galvolia.lawyer.ui.consultation_square.adapter

import android.text.TextUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.GlideEngine
import com.galvolia.basemodule.domino.lawyer.consultation_square.StudentOrderAllRecord
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.home.adapter.IMGAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class NewestAdapter(layoutResId: Int, data: List<StudentOrderAllRecord>) :
    BaseQuickAdapter<StudentOrderAllRecord, BaseViewHolder>(layoutResId, data) {

    /**
     * Shared by all rows, and cleared and rebuilt on every image tap, so it holds only the tapped
     * row's images.
     */
    private var mlist: MutableList<LocalMedia> = ArrayList()
    var iMGAdapter: IMGAdapter? = null
    override fun convert(helper: BaseViewHolder, item: StudentOrderAllRecord) {
        val imageView = helper.getView<ImageView>(R.id.include_icon)
        val recyclerView = helper.getView<RecyclerView>(R.id.item_recyclerView)
        Glide.with(mContext).load(item.avatar).into(imageView)
        //判断是否有图片
        if (!TextUtils.isEmpty(item.imgURl)) {
            // The !! is backed by the isEmpty check above, which also returns true for null.
            iMGAdapter = IMGAdapter(R.layout.item_mine_img, MyUtils.ToList(item.imgURl!!))
            //显示数据
            recyclerView.adapter = iMGAdapter
            //设置为网格展示  3列
            recyclerView.layoutManager = GridLayoutManager(mContext, 3)
            //设置点击事件
            iMGAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                mlist.clear()
                // Built with the same ToList call the grid used, so the tapped grid position
                // serves as the start index into this list.
                for (s in MyUtils.ToList(item.imgURl)) {
                    val localMedia = LocalMedia()
                    localMedia.path = s
                    mlist.add(localMedia)
                }
                //实现图片点击预览
                PictureSelector.create(mContext as AppCompatActivity)
                    .themeStyle(R.style.picture_WeChat_style) // xml设置主题
                    .isNotPreviewDownload(true)
                    .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎
                    .openExternalPreview(position, mlist)
            }
        } else {
            // Clearing the adapter stops a recycled row from showing the previous record's images.
            recyclerView.adapter = null
        }
        //显示类型
        helper.setText(R.id.item_typename, item.typeName + "")
        //姓名
        helper.setText(R.id.item_name, item.username + "")
        //学校
        helper.setText(R.id.item_school, item.schoolName + "")
        //时间
        helper.setText(
            R.id.item_time,
            MyUtils.ToDate(item.createTime, "MM-dd HH:mm:ss").toString()
        )
        helper.setText(R.id.item_title, item.title + "")//标题
        helper.setText(R.id.item_context, item.context + "")//内容
        // These three views report to the outer adapter's item-child listener, while taps on
        // single images go to the inner listener set above.
        helper.addOnClickListener(R.id.item_linear_icon)//头像
        helper.addOnClickListener(R.id.item_linear)//整体布局
        helper.addOnClickListener(R.id.item_recyclerView)//图片
    }
}
