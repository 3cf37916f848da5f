/*
 * Lists judicial mediation records for one question type and lets the user filter them by school.
 * init reads the type from the arguments, requests page 1 through the presenter and binds the
 * adapter to the shared list. The presenter's IsSuccess with flag 1 then replaces the list
 * contents. Picking a school starts a chooser for a result, and onActivityResult resends the
 * request with the chosen name. Tapping a record opens ContentDetailsActivity with that record's
 * id.
 */
package com.galvolia.lawyer.ui.home.judicial_mediation.fragment

import android.content.Intent
import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.domino.lawyer.home.JudicialMediationList
import com.galvolia.basemodule.domino.lawyer.home.JudicialMediationListRecord
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.home.judicial_mediation.JudicialMediationPresenter
import com.galvolia.lawyer.ui.home.judicial_mediation.adapter.JudicialMediationAllAdapter

class JudicialMediationAllFragment : BaseAllFragment() {
    override fun rootView(): Int {
        return R.layout.fragment_all_judicial_mediation
    }

    override fun getPresenter(): JudicialMediationPresenter {
        return JudicialMediationPresenter()
    }

    var judicialMediationAllAdapter:JudicialMediationAllAdapter?=null
    var list: MutableList<JudicialMediationListRecord> = ArrayList()
    /**
     * Holds the question type from the arguments and is sent as questionType. IsSuccess has a
     * parameter with the same name that shadows this field and means the kind of result instead.
     */
    var flag = -1
    var tab_item = ""
    /**
     * One map is reused for every request, so each request rewrites every key it depends on.
     */
    var hashMap=HashMap<String,Any?>()

    override fun init() {

        // Both arguments must be present with these types. A missing value casts null to Int or
        // String and throws.
        flag = arguments?.get("flag") as Int
        Log.e("TAG", "init: " + flag)
        tab_item = arguments?.get("tab_item") as String
        Log.e("TAG", "init: " + tab_item)


        // The first load asks for page 1 with Constant.SIZE rows and an empty school and state
        // filter.
        hashMap.put("pageNo", 1)
        hashMap.put("pageSize", Constant.SIZE)
        hashMap.put("questionType",flag)
        hashMap.put("schoolName", "")
        hashMap.put("state", "")
        dialog?.show()
        presenter.getJudicialMediationList(hashMap)

        presenter.getDictItems("judicial_mediation")

        // The adapter is built after the requests are sent. It shares list, so results that arrive
        // later show up through notifyDataSetChanged in IsSuccess.
        judicialMediationAllAdapter= JudicialMediationAllAdapter(R.layout.item_all_judicial_mediation,list)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setAdapter(judicialMediationAllAdapter)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(requireContext()))
        // position indexes list directly because the adapter holds that same list. The id travels
        // under "id", the key the details screen injects from.
        judicialMediationAllAdapter!!.setOnItemChildClickListener { adapter, view, position ->

            ARouter.getInstance().build("/lawyer/home/judicial_mediation/content_details/ContentDetailsActivity")
                .withString("id",list.get(position).id)//传值
                .navigation()
        }

    }

    override fun initListener() {

        requireView().findViewById<TextView>(R.id.school_name).setOnClickListener {
            val postcard = ARouter.getInstance()
                .build("/mainpath/chooseaschool/ChooseASchoolActivity")
            // completion resolves the route's destination class, so a plain Intent can be started
            // for a result from this fragment. The chosen school then returns to this fragment's
            // onActivityResult with request code 2000.
            LogisticsCenter.completion(postcard)
            startActivityForResult(Intent(requireContext(), postcard.destination), 2000)

        }
    }

    override fun IsSuccess(flag: Int, t: Any?) {
        dialog.dismiss()
        when(flag){
            0->{
                val data = t as HotEvents
                if (data.code==200){
                }
            }

            1->{
                val data = t as JudicialMediationList
                if (data.code==200){
                    // Clearing first makes each response replace the rows rather than append to
                    // them. Because pageNo is always 1, only the first page is ever shown.
                    list.clear()
                    list.addAll(data.result.records)
                    judicialMediationAllAdapter!!.notifyDataSetChanged();
                }
            }

        }
    }

    override fun showError(flag: Int, ex: Throwable?) {
        dialog?.dismiss()
    }

    override fun complete(flag: Int) {

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2000 && data != null) {
            // A string template turns a missing extra into the text "null". A result without
            // schoolName would therefore show "null" and send it as the filter.
            val id = "${data.getStringExtra("id")}"
            val schoolName = "${data.getStringExtra("schoolName")}"
            val schoolIcon = "${data.getStringExtra("schoolIcon")}"
            requireView().findViewById<TextView>(R.id.school_name).setText(schoolName)

            // Choosing a school restarts at page 1 with the same question type and an empty state.
            hashMap.put("pageNo", 1)
            hashMap.put("pageSize", Constant.SIZE)
            hashMap.put("questionType",flag)
            hashMap.put("schoolName",schoolName)
            hashMap.put("state", "")
            dialog?.show()
            presenter.getJudicialMediationList(hashMap)
        }
    }


}
