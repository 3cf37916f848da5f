/*
 * Detail screen for one similar case, where the student either declines or accepts it. init
 * injects id_2 and caseId, and initListener wires the buttons. pop_delete finishes the screen,
 * pop_not_accord_with sends id_2 with state 2 through the presenter, and pop_accord_with opens a
 * bottom popup. A flag-9 reply with code 200 and picking the popup's first item both route to
 * ConsultationActivity and then call removeActivity, so either path leaves this screen.
 */
package com.galvolia.studentmodule.ui.steward.consultation.smilar_cases

import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.Data
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.popupwindow.SimilarCasesPopupWindow
import com.galvolia.studentmodule.ui.steward.consultation.ConsultationPresenter

/**
 * 相似案件详细
 */
@Route(path = "/studnet/ui/steward/consultation/smilar_cases/SmilarCasesDetailsActivity")
class SmilarCasesDetailsActivity : BaseActivity<ConsultationPresenter>(), BaseContract.BaseView {

    override fun rootView(): Int = R.layout.activity_smilar_cases_details
    override fun getPresenter(): ConsultationPresenter = ConsultationPresenter()
    override fun init() {
        ARouter.getInstance().inject(this)

    }
    @JvmField
    var  id_2  =""
    @JvmField
    var  caseId  =""
    override fun initListener() {
        this.findViewById<ImageView>(R.id.pop_delete).setOnClickListener {
            finish()
        }
        // The listener body is empty, so taps on pop_similar_cases do nothing.
        this.findViewById<TextView>(R.id.pop_similar_cases).setOnClickListener {
        }
        this.findViewById<SuperButton>(R.id.pop_not_accord_with).setOnClickListener {
            // Clearing first means each tap sends exactly two entries, id and state, however often
            // the button is pressed.
            hashMap.clear()
            hashMap["id"] = id_2
            hashMap["state"] = 2

            // The dialog shown here is closed again in IsSuccess or in showError.
            dialog.show()
            presenter.getStudentHandleOrder(hashMap)
        }
        this.findViewById<SuperButton>(R.id.pop_accord_with).setOnClickListener {
            // The popup is created only once and shown on each tap.
            if (similarCasesPopupWindow == null){
                // Only position 0 reacts. Any other item picked in the popup does nothing here.
                similarCasesPopupWindow = SimilarCasesPopupWindow(this, 2,object : CostInterface {

                    override fun OnItemClickListener(position: Int, string: String) {
                        if (position == 0){
                            ARouter.getInstance().build("/studnet/steward/consultation/ConsultationActivity").navigation()
                            removeActivity()
                        }
                    }
                })
            }
            similarCasesPopupWindow!!.showAtScreenBottom(it)
        }

    }
    var similarCasesPopupWindow: SimilarCasesPopupWindow? = null
    /**
     * Reused request map that holds the entries from the last pop_not_accord_with tap.
     */
    var hashMap: HashMap<String, Any> = HashMap()
    /**
     * Only flag 9 with code 200 leaves the screen. Any other code keeps it open, with the dialog
     * already closed.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when (flag) {
            9 -> {
                val data: Data = o as Data
                if (data.code == 200) {
                    ARouter.getInstance().build("/studnet/steward/consultation/ConsultationActivity").navigation()
                    removeActivity()
                }
            }
        }
    }

    /**
     * An error closes the dialog and keeps the screen open, so the button can be tapped again.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {
    }

}
