/*
 * Shows the student's profile (signature, name, birthday, constellation, avatar, fan and follow
 * counts, topic count) above a paged list of their topic-circle posts. Each refresh or load-more
 * sends four presenter requests, and IsSuccess casts each reply by flag: 1 profile, 2 counts, 3 a
 * page of posts, 4 topic count, 5 and 6 plain results. Taps on a post open its detail or toggle
 * like and collect locally before the matching request is sent. One hashMap is shared by every
 * request, and the page number is kept in the global Constant.PAGEADD.
 */
package com.galvolia.studentmodule.ui.mine.personal_center

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.mine.FansAndCareNum
import com.galvolia.basemodule.domino.student.mine.StudentInfo
import com.galvolia.basemodule.domino.student.mine.TopicCircleByUser
import com.galvolia.basemodule.domino.student.mine.TopicCircleByUserRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.personal_center.adapter.PersonalCenterAdapter
import kotlinx.android.synthetic.main.activity_personal_center.*

class PersonalCenterActivity : BaseActivity<PersonalCenterPresenter>(), BaseContract.BaseView {
    override fun rootView(): Int {
        return R.layout.activity_personal_center
    }

    override fun getPresenter(): PersonalCenterPresenter {
        return PersonalCenterPresenter()
    }

    override fun init() {
        smartRefreshLayout.autoRefresh()
        smartRefreshLayout.setOnRefreshListener {
            // The list is cleared before page 1 is requested, so the records that flag 3 appends
            // replace the old rows instead of being added after them.
            list.clear()
            personalCenterAdapter?.notifyDataSetChanged()
            presenter.getStudentInfo()
            presenter.getFansAndCareNum()
            presenter.getPublishNum()
            // Paging restarts at 1 and load-more counts up from there. For example, a refresh
            // sends pageNo 1, and two load-mores then send 2 and 3.
            Constant.PAGEADD = 1
            // hashMap isn't cleared here, so keys left by an earlier item action, such as
            // studentId or topicCircleId, are sent along with this page request.
            hashMap.put("pageNo",Constant.PAGEADD)
            hashMap.put("pageSize",Constant.SIZE)
            hashMap.put("type",1)
            presenter.getTOpicCircleByUser(hashMap)
        }
        smartRefreshLayout.setOnLoadMoreListener {
            // Each load-more also asks again for the profile, counts and topic count, not only for
            // the next page of posts.
            dialog.show()
            presenter.getStudentInfo()
            presenter.getFansAndCareNum()
            presenter.getPublishNum()
            // The counter is raised before the request. showError doesn't lower it, so a failed
            // page is skipped by the next load-more.
            Constant.PAGEADD = Constant.PAGEADD + 1
            hashMap.put("pageNo",Constant.PAGEADD)
            hashMap.put("pageSize",Constant.SIZE)
            hashMap.put("type",1)
            presenter.getTOpicCircleByUser(hashMap)
        }
        // The adapter and the activity share the same list object, so rows change by mutating list
        // and then notifying the adapter.
        personalCenterAdapter = PersonalCenterAdapter(R.layout.item_hot_spot,list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = personalCenterAdapter
        personalCenterAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                // The row and its comment button both open the same detail route, keyed by the
                // post id.
                R.id.item_linear-> {
                    ARouter.getInstance().build("/studnet/topic_circle/topic_text/TopicTextActivity")
                            .withString("id",list[position].id)
                            .navigation()
                }
                R.id.item_comment->{
                    ARouter.getInstance().build("/studnet/topic_circle/topic_text/TopicTextActivity")
                            .withString("id",list[position].id)
                            .navigation()
                }
                R.id.item_share->{
                    // The share count is raised and the row redrawn before the type 4 request is
                    // sent, so the display doesn't wait for the server.
                    list[position].forwardNum = list[position].forwardNum + 1
                    personalCenterAdapter!!.notifyItemChanged(position)
                    hashMap.clear()
                    hashMap.put("studentId",mmkv.decodeString("userId"))
                    hashMap.put("studentName",mmkv.decodeString("nickName"))
                    hashMap.put("topicCircleId",list[position].id)
                    hashMap.put("type",4)
                    dialog.show()
                    presenter.getOperationTopicCircle(hashMap)
                }
                R.id.item_give_the->{
                    // agreeResult 0 means not liked and 1 means liked. For example, agreeNum 5
                    // with agreeResult 0 becomes 6 and 1 after a tap, and goes back to 5 and 0 on
                    // the next tap. Any other value changes nothing, but the row is still redrawn.
                    if (list[position].agreeResult == 0){
                        list[position].agreeNum = list[position].agreeNum + 1
                        list[position].agreeResult = 1
                        hashMap.clear()
                        hashMap.put("studentId",mmkv.decodeString("userId"))
                        hashMap.put("studentName",mmkv.decodeString("nickName"))
                        hashMap.put("topicCircleId",list[position].id)
                        hashMap.put("type",1)
                        dialog.show()
                        presenter.getOperationTopicCircle(hashMap)
                    } else if (list[position].agreeResult == 1){
                        // This branch keeps the old map entries, so studentId and studentName from
                        // earlier requests go along with the cancel request.
                        list[position].agreeNum = list[position].agreeNum - 1
                        list[position].agreeResult = 0
                        hashMap.put("topicCircleId",list[position].id)
                        hashMap.put("type",1)
                        dialog.show()
                        presenter.getCancleOperationTopicCircle(hashMap)
                    }
                    personalCenterAdapter!!.notifyItemChanged(position)
                }
                R.id.item_more->{

                }
                R.id.item_collection_text->{
                    // Collecting uses careResult as the toggle, browseNum as the displayed counter
                    // and type 2. Its cancel branch clears the map, so only topicCircleId and type
                    // are sent.
                    if (list[position].careResult == 0){
                        hashMap.clear()
                        hashMap.put("studentId",mmkv.decodeString("userId"))
                        hashMap.put("studentName",mmkv.decodeString("nickName"))
                        hashMap.put("topicCircleId",list[position].id)
                        hashMap.put("type",2)
                        dialog.show()
                        presenter.getOperationTopicCircle(hashMap)
                        list[position].browseNum = list[position].browseNum + 1
                        list[position].careResult = 1
                    }  else if(list[position].careResult == 1){
                        list[position].browseNum = list[position].browseNum - 1
                        list[position].careResult = 0
                        hashMap.clear()
                        hashMap.put("topicCircleId",list[position].id)
                        hashMap.put("type",2)
                        dialog.show()
                        presenter.getCancleOperationTopicCircle(hashMap)
                    }
                    personalCenterAdapter!!.notifyItemChanged(position)
                }
            }
        }
    }

    override fun initListener() {
        // Opened with request code 1000. onActivityResult matches that code and shows the returned
        // signature.
        personal_center_modify.setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/personal_center/editors_consciousness/EditorsConsciousnessActivity")
                .withInt("type",0)
                .navigation(this,1000)
        }
        go_information.setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/modification_of_information/ModificationOfInformationActivity")
                .withInt("role",1)
                .withInt("type",1)
                .navigation()
        }
    }



    override fun IsSuccess(flag: Int, o: Any?) {
        // Each reply, whatever its flag, ends the dialog and both spinners. A refresh sends four
        // requests, so the first one to answer stops the animation.
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when(flag){
            1 ->{
                // Each branch casts o to the type expected for its flag without checking, so an
                // object of another type throws ClassCastException.
                val studentInfo:StudentInfo = o as StudentInfo
                // Fields are filled only when the code is 200. A null field shows empty text, or
                // "未知" for the constellation, so values from an earlier load don't stay on screen.
                if (studentInfo.code == 200){
                    if (studentInfo.result.autograph != null){
                        personal_center_modify.text = studentInfo.result.autograph
                    } else{
                        personal_center_modify.text = ""
                    }
                    if (studentInfo.result.username!= null){
                        personal_center_name.text = studentInfo.result.username
                    }  else{
                        personal_center_name.text = ""
                    }
                    if (studentInfo.result.birthDay != null){
                        // birthDay is passed to MyUtils.ToDate with the pattern yyyy-MM-dd, and
                        // the result's toString is shown.
                        birthday.text = MyUtils.ToDate(studentInfo.result.birthDay,"yyyy-MM-dd").toString()
                    }  else{
                        birthday.text = ""
                    }
                    if (studentInfo.result.constellation != null){
                        constellation.text = studentInfo.result.constellation
                    }  else{
                        constellation.text = "未知"
                    }
                    // The city text is set to the same fixed value, whatever the response
                    // contains.
                    city.text = "重庆"
                    // Glide loads the avatar URL, or the launcher icon when the response has no
                    // avatar.
                    if (studentInfo.result.avatar != null){
                        Glide.with(this).load(studentInfo.result.avatar).into(include_icon)
                    } else{
                        Glide.with(this).load(R.mipmap.ic_launcher).into(include_icon)
                    }
                }
            }
            2->{
                val nums:FansAndCareNum = o as FansAndCareNum
                if (nums.code == 200){
                    personal_center_fans.text = nums.result.fannsNum.toString()
                    personal_center_follow.text = nums.result.careNum.toString()
                }
            }
            3 ->{
                val topicCircleByUser:TopicCircleByUser = o as TopicCircleByUser
                if (topicCircleByUser.code == 200){
                    // Records are appended. Refresh empties the list first, while load-more keeps
                    // adding to it.
                    list.addAll(topicCircleByUser.result.records)
                    personalCenterAdapter!!.notifyDataSetChanged()
                }

            }
            4 ->{
                val publishNum:Data = o as Data
                if (publishNum.code == 200){
                    // For example, a result of 7 shows 话题(7).
                    topic_of_conversation.text = "话题(" + publishNum.result + ")"
                }
            }
            5 ->{
                val ok:Data = o as Data
                if (ok.code == 200){

                }
            }
            6 ->{
                val ok:Data = o as Data
                if (ok.code == 200){

                }
            }
        }
    }

    // A failure only stops the dialog and spinners. The list and the changed counters stay as they
    // are.
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun complete(flag: Int) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            // Only the request code is checked, not the result code, so any reply that carries an
            // intent overwrites the signature text.
            1000->{
                if (data != null){
                    val stringExtra1 = data?.getStringExtra("editors_consciousness")
                    personal_center_modify.setText(stringExtra1)
                }
            }
        }
    }


    // Every click handler indexes this list by adapter position, so it must stay in step with what
    // the adapter shows.
    var list: MutableList<TopicCircleByUserRecord> = ArrayList()
    var page: Int = 0
    var personalCenterAdapter: PersonalCenterAdapter? = null
    // One map is reused for paging and for post actions. Some branches clear it and others only
    // overwrite keys, so what gets sent depends on the earlier calls.
    var hashMap = HashMap<String, Any>()
}
