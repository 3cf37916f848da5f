/*
 * Shows a screen where a lawyer fills in a report for one order. It has free-text fields and three
 * editable lists (risk focuses, reference cases and suggested decisions), held in list1, list2 and
 * list3 and shown by three adapters. init injects the route extras, asks the presenter for the
 * order detail and wires up the adapters, and onCreate puts one blank row in each list. On submit,
 * the required texts are checked, every row is turned into a map under casesList, riskList or
 * suggestList, and the whole map goes to presenter.getLawyerreport. Presenter results come back
 * through IsSuccess, keyed by flag, and a result with request code 2000 shows or hides the
 * department picker.
 */
package com.galvolia.lawyer.ui.consultation_square.risk_management.work_oder

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.lawyer.InForm1
import com.galvolia.basemodule.domino.lawyer.InForm2
import com.galvolia.basemodule.domino.lawyer.InForm3
import com.galvolia.basemodule.domino.lawyer.consultation_square.OrederDetailById
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.consultation_square.risk_management.RiskManagementPresenter
import com.galvolia.lawyer.ui.current_message.adapter.ReferenceCaseAdapter
import com.galvolia.lawyer.ui.current_message.adapter.RiskFocusAdapter
import com.galvolia.lawyer.ui.current_message.adapter.SuggestedDecisionAdapter
import kotlinx.android.synthetic.main.activity_risk_management_work_order.*

class RiskManagementWorkOrderActivity : BaseActivity<RiskManagementPresenter>(), BaseContract.BaseView {
    // Filled from the "orderId" extra by the generated injector, and @JvmField exposes it as a
    // plain field so that class can write it. It is used as the detail request key and sent as
    // "orderId" on submit, and a null value becomes the text "null" through toString.
    @JvmField
    var orderId: String? = null
    var publicityDepartmentResult: Int = 0
    var referenceCaseAdapter: ReferenceCaseAdapter? = null
    var riskFocusAdapter: RiskFocusAdapter? = null
    var suggestedDecisionAdapter: SuggestedDecisionAdapter? = null
    // These are scratch holders for the submit handler. Each map field gets a new HashMap for
    // every row, so rows already added to a list are not overwritten by later ones.
    var casesHashMap: HashMap<String, Any> = HashMap()
    var listCases: ArrayList<HashMap<String, Any>> = ArrayList()
    var riskHashMap: HashMap<String, Any> = HashMap()
    var riskList: ArrayList<HashMap<String, Any>> = ArrayList()

    var suggestHashMap: HashMap<String, Any> = HashMap()
    var suggestList: ArrayList<HashMap<String, Any>> = ArrayList()

    // Holds the whole report body. It is cleared at the start of every submit and then passed to
    // the presenter.
    var hashMap: HashMap<String, Any> = HashMap()
    // Filled from the "type" extra. It stays -1 when the extra is absent and is sent as "tagType"
    // on submit.
    @JvmField
    var type: Int = -1
    // id, value, text, tid and typeName store the extras returned with request code 2000. Within
    // this class, only value is read afterwards.
    var id: String? = ""
    var value: String? = ""
    var text: String? = ""
    var tid: String? = ""
    var typeName: String? = ""
    override fun rootView() = R.layout.activity_risk_management_work_order
    override fun getPresenter() = RiskManagementPresenter()
    // These are the backing lists passed to the three adapters in init. The add buttons append
    // rows here and then notify the matching adapter.
    var list1: MutableList<InForm1> = ArrayList()
    var list2: MutableList<InForm2> = ArrayList()
    var list3: MutableList<InForm3> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds each section with one blank row that carries placeholder hints, so every section
        // starts with an input. The !! calls require the adapters to exist once super.onCreate has
        // returned.
        val mutableList1=InForm1() //第一次化风险焦点数据
        mutableList1.hint="律师填写针对这个事情，学校的损失情况"
        list1.add(mutableList1)
        riskFocusAdapter!!.notifyDataSetChanged()
        val mutableList2=InForm2()//第一次化参考案例数据
        mutableList2.hint="请输入案例标题"
        mutableList2.hinturl="输入案例事件链接"
        mutableList2.success=false
        list2.add(mutableList2)
        referenceCaseAdapter!!.notifyDataSetChanged()
        val mutableList3 =InForm3()      //第一次化建议决策数据
        mutableList3.context="针对事件提出建议"
        mutableList3.url=""
        mutableList3.effect="如防控实效80%"
        mutableList3.success=false
        list3.add(mutableList3)
        suggestedDecisionAdapter!!.notifyDataSetChanged()
    }

    override fun init() {
        // Injection has to come first, because orderId is used right below and both orderId and
        // type are read again at submit.
        ARouter.getInstance().inject(this)
        title_right.setVisibility(View.VISIBLE)
        title_right.setText("保存")
        title_right.setTextColor(getResources().getColor(R.color.view_666666))
        title_right.setTextSize(14F)
        presenter.getOrederDetailById(orderId.toString())

        riskFocusAdapter = RiskFocusAdapter(R.layout.item_risk_focus, list1)
        risk_focus_recyclerview!!.adapter = riskFocusAdapter
        risk_focus_recyclerview!!.layoutManager = LinearLayoutManager(this)
        // A city click appends a risk row whose text is the clicked name and whose hint is the
        // standard one.
        riskFocusAdapter!!.setOnCityClickListener(object : RiskFocusAdapter.OnCityClickListener {
            override fun onCityClick(name: String?) {
                var inForm1 = InForm1()
                inForm1.context = name
                inForm1.hint = "律师填写针对这个事情，学校的损失情况"
                riskFocusAdapter!!.addData(inForm1)
                riskFocusAdapter!!.notifyDataSetChanged()
            }
        })
        // Any child click on a risk row removes that row, but only while list1 holds more than one
        // entry.
        riskFocusAdapter!!.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            var data: MutableList<InForm1> = riskFocusAdapter!!.getData()
            Log.e("position", "init: " + data)
            if (list1.size > 1) {
                Log.e("position", "init: " + position)
                riskFocusAdapter!!.data.removeAt(position)
                riskFocusAdapter!!.notifyDataSetChanged()
            }
        })
        Log.e("TAG", "init: " + list1);
        referenceCaseAdapter = ReferenceCaseAdapter(R.layout.item_reference_case, list2)
        reference_case_recyclerview!!.adapter = referenceCaseAdapter
        reference_case_recyclerview!!.layoutManager = LinearLayoutManager(this)
        // Only taps on item_delete are handled here, and the list is refreshed whether or not a
        // row was removed.
        referenceCaseAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view!!.getId()) {
                R.id.item_delete->{
                    if (list2.size>5){
                        list2.removeAt(position)
                        list2.get(position).context=""
                        list2.get(position).url=""
                    }
                    referenceCaseAdapter!!.notifyDataSetChanged()
                }
            }
        }


        suggestedDecisionAdapter = SuggestedDecisionAdapter(R.layout.item_suggested_decision, list3)
        suggested_decision_recyclerview!!.adapter = suggestedDecisionAdapter
        suggested_decision_recyclerview!!.layoutManager = LinearLayoutManager(this)
        suggestedDecisionAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view!!.getId()) {
                R.id.item_delete->{
                    if (list3.size>5){
                        list3.removeAt(position)
                        list3.get(position).context=""
                        list3.get(position).effect=""
                    }
                    suggestedDecisionAdapter!!.notifyDataSetChanged()
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
    }
    override fun initListener() {
        title_right.setOnClickListener { }


        // Opens the order's details screen and passes orderId under the key "id".
        order_name.setOnClickListener {
            ARouter.getInstance()
                .build("/lawyer/consultation_square/content_details/ConsultationSquareDetailsActivity")
                .withString("id", orderId)
                .navigation()

        }
        //点击添加 风险焦点
        risk_focus.setOnClickListener {
            // Adds a blank risk row only while fewer than five exist, so this button never takes
            // the section past five rows.
            if (list1.size < 5) {
                var mutableList1=InForm1(); //第二次化风险焦点数据
                mutableList1.hint="律师填写针对这个事情，学校的损失情况"
                list1.add(mutableList1)
                Log.e("HHHHHHHHHHHH", "initListener: "+list1)
                riskFocusAdapter!!.notifyDataSetChanged()
            }

        }
        //点击添加 参考案例
        reference_case.setOnClickListener {
            // Caps the reference-case rows at five entries.
            if (list2.size < 5) {
                var mutableList2 =InForm2();//第二次化参考案例数据
                mutableList2.hint="请输入案例标题"
                mutableList2.hinturl="输入案例事件链接"
                list2.add(mutableList2)
                referenceCaseAdapter!!.notifyDataSetChanged()
            }

        }
        //点击添加 建议决策
        suggested_decision.setOnClickListener {
            // Caps the suggested-decision rows at five entries.
            if (list3.size < 5) {
                var mutableList3 =InForm3()  //第二次化建议决策数据
                mutableList3.hint="请输入针对事件提出建议"
                mutableList3.url=""
                mutableList3.hinteffect="请输入如防控实效80%"
                mutableList3.success=false
                list3.add(mutableList3)
                suggestedDecisionAdapter!!.notifyDataSetChanged()
            }

        }


        //提交工单
        submit_event.setOnClickListener {
            var data: MutableList<InForm1> = riskFocusAdapter!!.getData()
            Log.e("VVVVVVG,", "initListener: " + data)
            // Each required text is trimmed of spaces and control characters (anything <= ' ')
            // before the empty check. The first empty field shows its prompt and stops the submit
            // before any map is built.
            val descriptionST =
                please_enter_a_description.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(descriptionST)) {
                HousekeeperApp.showToast("请输入事件描述")
                return@setOnClickListener
            }
            val theLawST =
                please_enter_the_law.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(theLawST)) {
                HousekeeperApp.showToast("请输入触及法律")
                return@setOnClickListener
            }
            val lossJudgmentST =
                loss_judgment.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(lossJudgmentST)) {
                HousekeeperApp.showToast("律师填写针对这个事情，学校的损失情况")
                return@setOnClickListener
            }
            hashMap.clear()
            listCases = ArrayList()
            riskList = ArrayList()
            suggestList = ArrayList()
            // Each pass builds a new map for its row and adds it to listCases.
            for (i in 0..referenceCaseAdapter!!.data.size - 1) {
                // With no rows, 0..-1 is an empty range and casesList is sent empty. casesId is
                // always an empty string.
                casesHashMap = HashMap()
                casesHashMap.put("casesId", "")
                casesHashMap.put(
                    "casesTitle",
                    referenceCaseAdapter!!.data.get(i).context.toString()
                )
                listCases.add(casesHashMap)
            }
            // listCases, riskList and suggestList are rebuilt on each submit.

            hashMap.put("casesList", listCases)
            hashMap.put(
                "context",
                please_enter_a_description.text.toString().trim { it <= ' ' }
            )
            hashMap.put(
                "legalTouch",
                please_enter_the_law.text.toString().trim { it <= ' ' }
            )
            hashMap.put("lossPrediction", loss_judgment.text.toString().trim { it <= ' ' })
            hashMap.put("orderId", orderId.toString())
            // peopleNum is not required, so an empty field is sent as an empty string.
            val trim1: String = people_involved.text.toString()
            hashMap.put("peopleNum", trim1.trim())

            // Each row gets its own "riskFocus" map.
            for (i in 0..riskFocusAdapter!!.data.size - 1) {
                riskHashMap = HashMap()
                // For example, two rows with contexts A and B give riskList = [{riskFocus=A},
                // {riskFocus=B}].
                riskHashMap.put("riskFocus", riskFocusAdapter!!.data.get(i).context.toString())
                riskList.add(riskHashMap)
            }
            hashMap.put("riskList", riskList)

            // Each row gets its own map. The title is the row's second field.
            for (i in 0..suggestedDecisionAdapter!!.data.size - 1) {
                suggestHashMap = HashMap()
                suggestHashMap.put(
                    "suggestContex",
                    suggestedDecisionAdapter!!.data.get(i).context.toString()
                )
                // For example, a row with context X and url Y yields {suggestContex=X, title=Y}.
                suggestHashMap.put("title", suggestedDecisionAdapter!!.data.get(i).url.toString())
                suggestList.add(suggestHashMap)
            }

            hashMap.put("suggestList", suggestList)
            hashMap.put("tagType", type)
            // The loading dialog is dismissed again in IsSuccess or showError.
            dialog.show()
            presenter.getLawyerreport(hashMap)
        }
    }

    // Every result first dismisses the dialog. Within each branch, only a code of 200 does
    // anything, and any other code or flag leaves the screen as it is.
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when (flag) {
            0 -> {
                var data = o as Data
                when (data.code) {
                    200 -> {

                    }
                }
            }
            // Flags 2 and 5 both close the screen on success, calling finish and then
            // removeActivity.
            2 -> {
                var data = o as Data
                when (data.code) {
                    200 -> {
                        finish()
                        removeActivity()
                    }
                }
            }

            4 -> {
                // Fills the order type, title and body from the detail result.
                var data = o as OrederDetailById
                when (data.code) {
                    200 -> {
                        order_type.setText(data.result.typeName)
                        order_title.setText(data.result.title)
                        order_context.setText(data.result.context)
                    }
                }
            }
            5 -> {
                var data = o as Data
                when (data.code) {
                    200 -> {
                        finish()
                        removeActivity()
                    }
                }
            }

        }
    }

    override fun complete(flag: Int) {
    }

    // An error only hides the dialog, so the form keeps its input and can be submitted again.
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code 2000 brings back a picked item. A null intent fails at the !!, and a
            // value that is not an integer makes toInt throw.
            2000 -> {
                //记录传递过来的值
                id = data!!.getStringExtra("id")
                value = data!!.getStringExtra("value")
                text = data!!.getStringExtra("text")
                tid = data!!.getStringExtra("tid")
                typeName = data!!.getStringExtra("typeName")
                // A value of 1 hides the department picker and 2 to 5 show it. Any other number
                // leaves the picker's visibility unchanged.
                when (value!!.toInt()) {
                    1 -> {
                        publicity_department.setVisibility(View.GONE)//不需要 选择执行部门
                    }
                    2,
                    3,
                    4,
                    5 -> {
                        publicity_department.setVisibility(View.VISIBLE)//需要 选择执行部门
                    }
                }
            }
        }
    }

}
