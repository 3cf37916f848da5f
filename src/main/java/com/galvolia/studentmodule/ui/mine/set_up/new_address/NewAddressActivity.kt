/*
 * Screen that creates or edits a delivery address, depending on the injected type. init shows the
 * injected values when editing. The listeners fill the form: name and phone come from the contact
 * picker, the region comes from ProvinceCityPop through getProvinceAndCity, and the default flag
 * comes from the switch. The save button checks four inputs, copies the form into hashMap and
 * hands it to the presenter's save or update call. The result arrives in IsSuccess or showError,
 * which dismiss the progress dialog. province, city, areEa and defaultType are shared between
 * these steps and are what gets sent.
 */
package com.galvolia.studentmodule.ui.mine.set_up.new_address

import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.popupwindow.ProvinceCityPop
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.IviewProvinceCity
import com.galvolia.basemodule.domino.Data
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.set_up.SetUpPresenter

/**
 * 新建收货地址 业务类
 */
class NewAddressActivity: BaseActivity<SetUpPresenter>(),
    BaseContract.BaseView, IviewProvinceCity {
    companion object{
        /**
         * Projection order fixes the cursor indices read in getContact: index 0 is display_name
         * and index 1 is data1.
         */
        private val SQL_COLUMN = arrayOf("display_name", "data1")
        /**
         * Matched in onRequestPermissionsResult to tell this request apart from others.
         */
        const val TAG_PERMISSION  = 1023 //申请权限的请求码
    }


    /**
     * 0--新建
     * 1--编辑
     */
    @JvmField
    var type = -1

    /**
     * 收货人
     */
    @JvmField
    var name: String? = null

    /**
     *收货人电话号码
     */
    @JvmField
    var phone: String? = null

    /**
     *详细地址
     */
    @JvmField
    var address: String? = null

    /**
     *唯一id
     */
    @JvmField
    var addressId: String? = null

    /**
     * 所在省
     */
    @JvmField
    var province: String? = null

    /**
     *所在市
     */
    @JvmField
    var city: String? = null

    /**
     * 所在地区
     */
    @JvmField
    var area: String? = null

    /**
     *是否设为默认地址
     * 0：是
     * 1 不是
     */
    @JvmField
    var defaultType = -1


    /**
     * 手机号
     */
    var phoneNumber: String? = null

    /**
     *姓名
     */
    var contactName: String? = null

    /**
     * District value that is sent on save; it is set by init in edit mode or by getProvinceAndCity
     * after a pick.
     */
    var areEa: String? = null

    /**
     * Created on the first tap of the location row and reused on later taps.
     */
    var provinceCityPop: ProvinceCityPop? = null

    /**
     * One map is reused for every save tap, and each tap overwrites the same keys before sending.
     */
    var hashMap = HashMap<String, Any>()

    override fun rootView() = R.layout.activity_new_address


    override fun getPresenter() = SetUpPresenter()


    override fun init() {
        // Must run before the when below, because type and defaultType only hold the launch extras
        // after injection. With no "type" extra, type stays -1 and neither branch runs.
        ARouter.getInstance().inject(this)
        when (type) {
            0 -> {
                findViewById<TextView>(R.id.title_content).text = "新建收货地址"
            }
            1 -> {
                findViewById<TextView>(R.id.title_content).text = "修改收货地址"
                findViewById<EditText>(R.id.consignee_name).setText(name)
                findViewById<EditText>(R.id.new_address_phone).setText(phone)
                findViewById<TextView>(R.id.tv_address).text = "$province$city$area"
                findViewById<EditText>(R.id.ed_address_details).setText(address)
                // the district is sent from areEa: keep the injected one unless a new one is picked
                areEa = area
                when (defaultType) {
                    0 -> {
                        findViewById<Switch>(R.id.set_default_address).isChecked = true
                        defaultType = 0
                    }
                    1 -> {
                        findViewById<Switch>(R.id.set_default_address).isChecked = false
                        defaultType = 1
                    }
                }
            }
        }
        // The switch is on only for 0. For a new address, defaultType stays -1 until the switch is
        // toggled, and -1 is what save sends.
        findViewById<Switch>(R.id.set_default_address).isChecked = defaultType == 0
    }

    override fun initListener() {

        findViewById<ImageView>(R.id.ic_mail_list).setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            // Request code 1000 is the one onActivityResult checks before reading the chosen
            // contact.
            startActivityForResult(intent, 1000)
        }

        findViewById<LinearLayout>(R.id.add_Location).setOnClickListener {
            if(provinceCityPop == null){
                provinceCityPop = ProvinceCityPop(this, this@NewAddressActivity)
            }
            provinceCityPop?.showAtScreenBottom(findViewById<LinearLayout>(R.id.add_Location))
        }

        // Checked maps to 0 and unchecked to 1. Setting isChecked to the value it already has does
        // not fire this listener again.
        findViewById<Switch>(R.id.set_default_address).setOnCheckedChangeListener { buttonView, isChecked ->
            if (findViewById<Switch>(R.id.set_default_address).isChecked) {
                findViewById<Switch>(R.id.set_default_address).isChecked = true
                defaultType = 0
            }else{
                findViewById<Switch>(R.id.set_default_address).isChecked = false
                defaultType = 1
            }
        }

        findViewById<SuperButton>(R.id.save_address).setOnClickListener {
            //收获人
            //收货人手机
            // 选择地区
            //详细地址

            if (TextUtils.isEmpty(findViewById<EditText>(R.id.consignee_name).text.toString().trim { it <= ' ' })) {
                HousekeeperApp.showToast("请输入收货人姓名")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.new_address_phone).text.toString().trim { it <= ' ' })) {
                HousekeeperApp.showToast("请填写收货人手机号码")
                return@setOnClickListener
            }
            // This checks the displayed region text, not the province, city or areEa fields behind
            // it.
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_address).text.toString().trim { it <= ' ' })) {
                HousekeeperApp.showToast("请选择地址")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(findViewById<EditText>(R.id.ed_address_details).text.toString().trim { it <= ' ' })) {
                HousekeeperApp.showToast("请输入详细地址")
                return@setOnClickListener
            }

            when (type) {
                0 -> {
                    hashMap["address"] = findViewById<EditText>(R.id.ed_address_details).text.toString()
                    // String concatenation turns a null value into the text "null", so every key
                    // always gets a non-null string.
                    hashMap["area"] = "" + areEa
                    hashMap["city"] = "" + city
                    hashMap["defaultType"] = ("" + defaultType).toInt()
                    hashMap["name"] = findViewById<EditText>(R.id.consignee_name).text.toString()
                    hashMap["phone"] = findViewById<EditText>(R.id.new_address_phone).text.toString()
                    hashMap["province"] = "" + province

                    // Dismissed in IsSuccess or showError, whichever the presenter reports.
                    dialog.show()
                    presenter.getSaveUserAddress(hashMap)
                }
                1 -> {
                    hashMap["address"] = findViewById<EditText>(R.id.ed_address_details).text.toString()
                    hashMap["area"] = "" + areEa
                    hashMap["city"] = "" + city
                    // Only the update request carries "id", taken from the injected "id" extra.
                    hashMap["id"] = "" + addressId
                    hashMap["defaultType"] = ("" + defaultType).toInt()
                    hashMap["name"] = findViewById<EditText>(R.id.consignee_name).text.toString()
                    hashMap["phone"] = findViewById<EditText>(R.id.new_address_phone).text.toString()
                    hashMap["province"] = "" + province

                    dialog.show()
                    presenter.getUpdateUserAddress(hashMap)

                }
            }
        }

    }

    /**
     * Flags 2 and 3 are handled the same way. Only code 200 shows the server message and closes
     * the screen. Any other code just dismisses the dialog and leaves the form as it is.
     */
    override fun IsSuccess(flag: Int, data: Any?) {
        dialog.dismiss()
        when (flag) {
            2 -> {
                val re = data as Data
                if (re.code == 200) {
                    HousekeeperApp.showToast(re.message)
                    removeActivity()
                }
            }
            3 -> {
                val re = data as Data
                if (re.code == 200) {
                    HousekeeperApp.showToast(re.message)
                    removeActivity()
                }
            }
        }
    }

    /**
     * Errors only dismiss the dialog; no message is shown to the user.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {}


    /**
     * Walks every phone row returned by the query. The fields end up holding the last row's
     * values, and a null cursor is skipped.
     */
    private fun getContact() {
        val cursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            SQL_COLUMN,
            null,
            null,
            null
        )
        if (cursor != null) {
            while (cursor.moveToNext()) {
                phoneNumber = cursor.getString(0)
                contactName = cursor.getString(1)
            }
            cursor.close()
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        if (requestCode == TAG_PERMISSION) {
            // Only the first result is checked. When it is granted, the contacts are read into
            // phoneNumber and contactName.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "allow", Toast.LENGTH_SHORT).show()
                getContact() // 获取联系人
            } else {
                Toast.makeText(this, "deny", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so any result with data for request 1000 fills the form.
        if (requestCode == 1000 && null != data) {
            val contacts = MyUtils.getPhoneContacts(data.data, this)
            // Index 0 fills the name and index 1 the phone, with spaces removed; for example "138
            // 0000 0000" becomes "13800000000".
            findViewById<EditText>(R.id.consignee_name).setText(contacts[0].replace(" ", ""))
            findViewById<EditText>(R.id.new_address_phone).setText(contacts[1].replace(" ", ""))
        }
    }
    /**
     * Callback from ProvinceCityPop. The first three entries of area become province, city and
     * areEa in that order. If area is null, all three become null and the label reads
     * "nullnullnull".
     */
    override fun getProvinceAndCity(area: Array<out String>?, ss: Array<out String>?) {
        findViewById<TextView>(R.id.tv_address).text = "${area?.get(0)}${area?.get(1)}${area?.get(2)}"
        province = area?.get(0)
        city = area?.get(1)
        areEa = area?.get(2)
        provinceCityPop?.dismiss()
    }
}
