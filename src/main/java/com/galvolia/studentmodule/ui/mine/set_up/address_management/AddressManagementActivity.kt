/*
 * Shows the user's saved addresses in a pull-to-refresh list, loads pages through SetUpPresenter
 * and draws them with AddressManagementAdapter over the shared list. Every refresh clears the list
 * before it asks for page 1. IsSuccess appends records for flag 0 and removes the deleted address
 * for flag 1. The title's right button opens NewAddressActivity to add an address (type 0), and
 * each item's address area opens it to edit one (type 1). When started with type 1, the screen
 * acts as a picker and returns the tapped address with result code 2000.
 */
package com.galvolia.studentmodule.ui.mine.set_up.address_management

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.mine.UserAddressList
import com.galvolia.basemodule.domino.student.mine.UserAddressListRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.set_up.SetUpPresenter
import com.galvolia.studentmodule.ui.mine.set_up.adapter.AddressManagementAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 地址管理
 */
class AddressManagementActivity : BaseActivity<SetUpPresenter>(), BaseContract.BaseView {
    /**
     * Read from the launching intent's "addresstype" extra during injection, and stays -1 when
     * that extra is absent.
     */
    @JvmField
    var addresstype = -1

    /**
     * Set from the intent's "type" extra. Only the value 1 is checked: it turns card taps into a
     * selection that closes the screen.
     */
    @JvmField
    var type = -1
    /**
     * Request parameters shared by the paging and delete calls. A delete stores the id here, and
     * IsSuccess later reads it back to know which row to remove.
     */
    var hashMap = HashMap<String, Any>()
    /**
     * The backing list handed to the adapter, so adding to or removing from it, followed by
     * notifyDataSetChanged, updates the RecyclerView.
     */
    var list: MutableList<UserAddressListRecord> = ArrayList()
    var addressManagementAdapter:AddressManagementAdapter?=null

    override fun rootView(): Int {
        return R.layout.activity_address_management
    }

    override fun getPresenter(): SetUpPresenter {
        return SetUpPresenter()
    }

    override fun init() {
        // Must run first so that type and addresstype hold the intent extras before any click
        // handler reads them.
        ARouter.getInstance().inject(this)
        findViewById<TextView>(R.id.title_right).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.title_right).setText("新增")
        findViewById<TextView>(R.id.title_right).setTextColor(getResources().getColor(R.color.view_666666))
        findViewById<TextView>(R.id.title_right).setTextSize(14f)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener { refreshLayout: RefreshLayout? ->
            list.clear()
            // Clearing and notifying before the request keeps a reload, for example from onResume
            // after an edit, from appending page 1 onto the old rows.
            addressManagementAdapter?.notifyDataSetChanged()
            Constant.PAGEADD=1
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = Constant.SIZE
            presenter.getUserAddressList(hashMap)
        }
        // Load-more asks for whatever page Constant.PAGEADD holds, and IsSuccess appends the
        // results.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener { refreshLayout: RefreshLayout? ->
            hashMap["pageNo"] = Constant.PAGEADD
            hashMap["pageSize"] = Constant.SIZE
            presenter.getUserAddressList(hashMap)
        }

        addressManagementAdapter = AddressManagementAdapter(R.layout.item_address_management, list)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter=addressManagementAdapter
        addressManagementAdapter!!.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_delete -> {
                    // Clearing removes pageNo and pageSize, so the delete call carries only the
                    // id. A later refresh adds the paging keys back beside it.
                    hashMap.clear()
                    hashMap["id"] = list[position].id
                    dialog.show()
                    presenter.getRemoveUserAddress(hashMap)
                }
                R.id.item_carview -> {
                    // Applies only in picker mode; otherwise tapping the card does nothing.
                    if (type == 1) {
                        intent.putExtra("name", list[position].name)
                        intent.putExtra("phone", list[position].phone)
                        intent.putExtra("address", list[position].address)
                        intent.putExtra("area", list[position].area)
                        intent.putExtra("city", list[position].city)
                        intent.putExtra("province", list[position].province)
                        intent.putExtra("addressId", list[position].id)
                        // The address fields go back to the caller in this activity's own intent,
                        // under result code 2000.
                        setResult(2000, intent)
                        finish()
                    }
                }
                R.id.item_address -> {
                    // Edit mode (type 1) passes every field of the tapped record, including
                    // defaultType, to the form.
                    ARouter.getInstance().build("/studnet/mine/set_up/new_address/NewAddressActivity").withInt("type", 1)
                        .withString("name", list[position].name)
                        .withString("phone", list[position].phone)
                        .withString("address", list[position].address)
                        .withString("area", list[position].area)
                        .withString("id", list[position].id)
                        .withString("city", list[position].city)
                        .withString("province", list[position].province)
                        .withInt("defaultType", list[position].defaultType)
                        .navigation()
                }
            }
        })
    }

    override fun initListener() {
        findViewById<TextView>(R.id.title_right).setOnClickListener { view: View? ->
            ARouter.getInstance().build("/studnet/mine/set_up/new_address/NewAddressActivity").withInt("type", 0).navigation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the screen so that additions or edits made in
        // NewAddressActivity appear. On first start this follows the autoRefresh in init.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }

    override fun IsSuccess(flag: Int, `object`: Any?) {
        // The dialog and both spinners are stopped for any flag, since either kind of request may
        // have started them.
        dialog.dismiss()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        when (flag) {
            0 -> {
                val userAddressList = `object` as UserAddressList
                // A response with any code other than 200 leaves the list untouched.
                if (userAddressList.code == 200) {
                    list.addAll(userAddressList.result.records)
                    addressManagementAdapter!!.notifyDataSetChanged()
                }
            }
            1 -> {
                val data = `object` as Data
                if (data.code == 200) {
                    // A successful delete shows a toast and drops the deleted address from the list.
                    HousekeeperApp.showToast(data.message)
                    // Matches against the id now in hashMap, which is the one from the latest
                    // delete tap.
                    list.removeAll { it.id == hashMap["id"] }
                    addressManagementAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable) {
        // On failure only the progress UI is reset. The list keeps whatever it held, which is
        // empty if a refresh had cleared it.
        dialog.dismiss()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    override fun complete(flag: Int) {}
}
