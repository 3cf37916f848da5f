/*
 * Shows one lawyer's profile details inside a presenter-driven fragment. init reads the lawyer id
 * and a page value from the arguments, shows the loading dialog and asks StewardPresenter for the
 * detail. The presenter answers through IsSuccess with flag 2 or through showError, and both close
 * the dialog. IsSuccess fills labels, text fields and an image grid from the result, and a tap on
 * the grid opens a full-screen preview. The open button toggles the introduction between full text
 * and three lines, and flag tracks which state it is in.
 */
package com.galvolia.studentmodule.ui.steward.lawyer_profile.fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.donkingliang.labels.LabelsView
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.GlideEngine
import com.galvolia.basemodule.domino.student.steward.LawyerDetailById
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.home.adapter.IMGAdapter
import com.galvolia.studentmodule.ui.steward.StewardPresenter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class SynopsisFragment : BaseFragment<StewardPresenter>(), BaseContract.BaseView {
    var imgAdapter: IMGAdapter? = null
    private var mlist: MutableList<LocalMedia> = ArrayList()
    @set:JvmName("setId")
    var id_2: String = ""
    /**
     * true means the introduction is collapsed, so the first tap on open expands it.
     */
    var flag:Boolean = true
    override fun rootView(): Int = R.layout.fragment_synopsis
    override fun getPresenter(): StewardPresenter = StewardPresenter()
    override fun init() {
        id_2= arguments?.get("id") as String
        // Writes the shared Constant.PAGEADD counter from the launch arguments, so other screens
        // that read it see this value.
        Constant.PAGEADD= arguments?.get("PAGEADD") as Int
        dialog.show()
        presenter.getLawyerDetailById(id_2)
    }

    override fun initListener() {
        requireView().findViewById<TextView>(R.id.open).setOnClickListener {
            if(flag){
                flag = false
                // Clearing ellipsize and single-line mode lets the introduction wrap to its full
                // length.
                requireView().findViewById<TextView>(R.id.personal_introduction).ellipsize=null
                requireView().findViewById<TextView>(R.id.personal_introduction).isSingleLine=false
            }else{
                flag = true
                // Collapsing sets a fixed height of three lines.
                requireView().findViewById<TextView>(R.id.personal_introduction).setLines(3)
            }



        }
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        // Only flag 2, the lawyer detail answer, is handled; a non-200 code leaves every field as
        // the layout set it.
        if (flag==2){
            val data= o as LawyerDetailById
            if (data.code==200){
                if (!TextUtils.isEmpty(data.result.goodAtCases)) {
                    requireView().findViewById<LabelsView>(R.id.lawyer_labels).setLabels(MyUtils.ToList(data.result.goodAtCases))
                }
                // Sex 0 and 1 each map to a fixed label; any other value leaves the text
                // unchanged.
                when(data.result.sex){
                    0-> requireView().findViewById<TextView>(R.id.molde).text="女"
                    1-> requireView().findViewById<TextView>(R.id.molde).text="男"
                }
                requireView().findViewById<TextView>(R.id.license_number).text=data.result.identificationNumber
                requireView().findViewById<TextView>(R.id.contact_number).text=data.result.phone
                requireView().findViewById<TextView>(R.id.email).text=data.result.email
                requireView().findViewById<TextView>(R.id.personal_introduction).setText(data.result.personalProfile)
                // The grid, its adapter and the click listener below are only set up when imgUrl
                // is non-empty.
                if (!TextUtils.isEmpty(data.result.imgUrl)) {
                    imgAdapter = IMGAdapter(R.layout.item_img, MyUtils.ToList(data.result.imgUrl))
                    requireView().findViewById<RecyclerView>(R.id.imgUrl_recyclerView).layoutManager = GridLayoutManager(requireContext(), 3)
                    requireView().findViewById<RecyclerView>(R.id.imgUrl_recyclerView).adapter = imgAdapter
                    // Each tap rebuilds mlist from the same imgUrl string the adapter was built
                    // from, so position picks the matching image and the preview opens at the
                    // tapped one.
                    imgAdapter!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
                        mlist.clear()
                        for (s: String in MyUtils.ToList(data.result.imgUrl)) {
                            val localMedia = LocalMedia()
                            localMedia.setPath(s)
                            mlist.add(localMedia)
                        }
                        PictureSelector.create(requireActivity()).themeStyle(R.style.picture_WeChat_style).isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, mlist)
                    }
                }
                requireView().findViewById<TextView>(R.id.project_experience).text=data.result.workUnit

            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {
    }


}
