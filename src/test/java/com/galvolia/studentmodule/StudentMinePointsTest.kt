/*
 * Robolectric tests for the student's "mine" area: the points balance and logs, the points mall
 * and exchanges, delivery addresses, followed and published topics, and the progress of work
 * orders. Each test signs in, seeds backend rows with `row(...)`, then opens screens either by
 * tapping entries on the mine tab (`mineTab().tap`) or directly with `open`, and polls with
 * `waitFor` until the lists or store rows it expects are there. Rows of a `RecyclerView` are read
 * as text with `rows` and located by their text with `rowView`, so each assertion names visible
 * content rather than a position. `confirmation` builds an exchange-confirmation screen straight
 * from its intent extras, so the exchange rules can be tested without going through the mall.
 */
package com.galvolia.studentmodule

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.widget.RadioButton
import android.widget.RadioGroup
import com.galvolia.studentmodule.ui.mine.accept_work_order.AcceptWorkOrderActivity
import com.galvolia.studentmodule.ui.topic_circle.StudenTopicCircleFragment1
import com.galvolia.studentmodule.ui.topic_circle.fragment.NewestFragment
import com.galvolia.studentmodule.ui.mine.accept_work_order.fragment.BountyMissionFragmnet
import com.galvolia.studentmodule.ui.mine.accept_work_order.fragment.ComplaintsReportFragmnet
import com.galvolia.studentmodule.ui.mine.accept_work_order.fragment.JudicialMediationFragmnet
import com.galvolia.studentmodule.ui.mine.accept_work_order.speed_of_progress.SpeedOfProgressActivity
import com.galvolia.studentmodule.ui.mine.exchange_record.ExchangeRecordActivity
import com.galvolia.studentmodule.ui.mine.i_care.ICareActivity
import com.galvolia.studentmodule.ui.mine.integral.IntegralActivity
import com.galvolia.studentmodule.ui.mine.integral.all_good_gifts.AllGoodGiftsActivity
import com.galvolia.studentmodule.ui.mine.integral.exchange_confirmation.ExchangeConfirmationActivity
import com.galvolia.studentmodule.ui.mine.integral.fragment.AllFragment
import com.galvolia.studentmodule.ui.mine.integral.fragment.UseFragment
import com.galvolia.studentmodule.ui.mine.integral.points_mall.PointsMallActivity
import com.galvolia.studentmodule.ui.mine.integral.product_details.ProductDetailsActivity
import com.galvolia.studentmodule.ui.mine.set_up.SetUpActivity
import com.galvolia.studentmodule.ui.mine.set_up.address_management.AddressManagementActivity
import com.galvolia.studentmodule.ui.mine.set_up.new_address.NewAddressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Points mall and exchanges, addresses, cares, publications, work-order progress. */
@RunWith(RobolectricTestRunner::class)
class StudentMinePointsTest : MineAreaTest() {

    /**
     * Only works once the fragment's view exists, since `requireView` throws before that.
     */
    private fun list(fragment: androidx.fragment.app.Fragment) = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Seeds one address for `u1`; its `defaultType` 0 makes it the default address.
     */
    private fun address() = row("userAddress", "userId" to "u1", "name" to "李同学", "phone" to "13800000001",
        "province" to "重庆市", "city" to "重庆市", "area" to "渝中区", "address" to "解放碑1号", "defaultType" to 0)

    @Test
    fun pointsShowBalanceLogsUsesMallGiftsAndDetails() {
        signIn()
        // An exchange of 80 points that is already finished, so the uses tab has one row.
        row("integeralProductStudent", "userId" to "u1", "productName" to "保温杯", "integeral" to 80, "state" to 3)
        val points = mineTab().tap(R.id.mie_integral, IntegralActivity::class.java)
        // The balance of 120 comes from the seeded points of `u1`.
        waitFor("the balance") { points.findViewById<TextView>(R.id.currently_available_points).text == "120" }
        val tabs = points.supportFragmentManager.fragments
        val logs = list(tabs.filterIsInstance<AllFragment>().single())
        val used = list(tabs.filterIsInstance<UseFragment>().single())
        // The logs tab and the uses tab are separate fragments of the points screen, and each is
        // polled until it has loaded.
        waitFor("the logs and uses") { rows(logs).size == 3 && rows(used).size == 1 }
        assertTrue(rows(logs).any { it.contains("悬赏任务") && it.contains("+ 100") })
        // The seeded exchange shows as a deduction of its 80 points.
        assertTrue(rows(used)[0].contains("保温杯") && rows(used)[0].contains("- 80"))

        val mall = points.tap(R.id.ic_points_for_gifts, PointsMallActivity::class.java)
        val popular = mall.findViewById<RecyclerView>(R.id.popular_recommendation)
        val all = mall.findViewById<RecyclerView>(R.id.all_good_gifts)
        waitFor("the mall") { rows(popular).size == 2 && rows(all).size == 4 }
        assertTrue(rows(popular)[0].contains("笔记本") && rows(popular)[0].contains("还有10次兑换机会"))

        // The product is opened from the "all gifts" list through its row's `item_being_accepted`
        // child.
        rowView(all, "笔记本").findViewById<View>(R.id.item_being_accepted).performClick()
        val details = nextActivity(mall, ProductDetailsActivity::class.java)
        waitFor("the details") { details.findViewById<TextView>(R.id.product_details_title).text == "笔记本" }
        assertEquals("50", details.findViewById<TextView>(R.id.product_details_integral).text)
        waitFor("the attributes") { rows(details.findViewById(R.id.product_attributes)).contains("规格 A5") }

        val gifts = mall.tap(R.id.mall_more, AllGoodGiftsActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)
        // The expected gift names are computed from the store's products whose `recommend` is "2",
        // so the check follows the seeded data rather than a fixed count.
        val recommended = backend.store.where("integeralProduct") { str(it, "recommend") == "2" }.map { str(it, "productName") }
        // Both the count and each name must match, so a missing gift or an extra one fails the
        // check.
        waitFor("all the gifts") { rows(gifts).size == recommended.size && recommended.all { p -> rows(gifts).any { it.contains(p) } } }
    }

    @Test
    fun exchangeTakesThePointsAndIsListedThenArrivalCompletesIt() {
        signIn()
        address()
        // A second, non-default address, which the test picks over the default one.
        row("userAddress", "userId" to "u1", "name" to "李同学", "phone" to "13800000001",
            "province" to "重庆市", "city" to "重庆市", "area" to "江北区", "address" to "观音桥2号", "defaultType" to 1)
        val details = open(ProductDetailsActivity::class.java, "id" to "gp1")
        loaded(details)
        details.findViewById<View>(R.id.redeem_now).performClick()
        val choose = popup().contentView
        val kinds = choose.findViewById<RecyclerView>(R.id.pop_recyclerView)
        waitFor("the kinds") { rows(kinds).size == 2 }
        // The "blue" kind is chosen through the row's `item_linear` child.
        rowView(kinds, "蓝色").findViewById<View>(R.id.item_linear).performClick()
        choose.findViewById<View>(R.id.pop_exchange).performClick()
        // A controller rather than the activity itself is kept, so that the screen's lifecycle can
        // be driven by hand further down.
        val confirm = nextController(details, ExchangeConfirmationActivity::class.java)
        val screen = confirm.get()

        screen.findViewById<View>(R.id.change_address_linear).performClick()
        val pick = nextActivity(screen, AddressManagementActivity::class.java)
        val addresses = pick.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the addresses") { rows(addresses).size == 2 }
        rowView(addresses, "观音桥2号").performClick()
        // Counts the address-list requests made so far, so that a reload can be detected.
        fun addressLoads() = backend.calls.count { it.path.endsWith("getUserAddressList") }
        val loads = addressLoads()
        // Pausing and stopping before the result, then restarting and resuming after it, mimics
        // coming back from the picker, so the result arrives before `onResume` reloads the
        // addresses.
        confirm.pause().stop()
        giveResult(screen, pick)
        confirm.restart().resume()
        // the address list reloaded on coming back leaves the picked address, not the default
        waitFor("the addresses reloaded") { addressLoads() == loads + 1 }
        // A request count only shows that the reload was sent, not that it was applied, so a fixed
        // delay lets the reloaded list settle before the address is checked.
        Thread.sleep(300)
        waitFor("the balance") { screen.residualintegral == 120 }
        assertEquals("观音桥2号", screen.findViewById<TextView>(R.id.address_of_consignee).text)
        // Two of the 50-point product are ordered.
        screen.findViewById<EditText>(R.id.place_number).setText("2")
        screen.findViewById<View>(R.id.redeem_now).performClick()
        val record = nextActivity(screen, ExchangeRecordActivity::class.java)
        // 120 − 2 × 50 = 20 points remain.
        assertEquals(20, backend.store.find("integeral", "userId", "u1").get("integral").asInt)
        val exchanged = backend.store.find("integeralProductStudent", "userId", "u1")
        // The exchange records 2 × 50 = 100 points and the address that was picked, not the
        // default one.
        assertEquals(100, exchanged.get("integeral").asInt)
        assertEquals("观音桥2号", str(exchanged, "address"))
        val orders = list(record.supportFragmentManager.fragments[0])
        waitFor("the exchange listed") { rows(orders).any { it.contains("笔记本") && it.contains("待发货") } }

        // Setting state 2 directly on the stored row marks the exchange as shipped, without any
        // request.
        exchanged.addProperty("state", 2) // shipped by the school
        val again = mineTab().tap(R.id.exchange_record, ExchangeRecordActivity::class.java)
        val shipped = list(again.supportFragmentManager.fragments[0])
        waitFor("the shipped exchange") { rows(shipped).any { it.contains("确认收货") } }
        rowView(shipped, "确认收货").findViewById<View>(R.id.item_confirm_exchange).performClick()
        // Confirming receipt moves the stored exchange to state 3.
        waitFor("the arrival stored") { exchanged.get("state").asInt == 3 }
    }

    /** The exchange confirmation of a product, freshly opened (addresses and balance load). */
    private fun confirmation(name: String, points: String, id: String, productId: String, postage: Double, addressed: Boolean = true): ExchangeConfirmationActivity {
        // The extras hold the product name, its points as a string, the ids and the postage as a
        // `Double`, which later decides whether payment comes first.
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ExchangeConfirmationActivity::class.java)
            .putExtra("productName", name).putExtra("integeral", points).putExtra("id", id)
            .putExtra("integeralProductId", productId).putExtra("postage", postage)
        // With `addressed` false, the student has no address at all.
        if (addressed) address()
        // `setup()` runs create, start and resume, so the screen begins loading at once.
        val confirm = Robolectric.buildActivity(ExchangeConfirmationActivity::class.java, intent).setup()
        // Waiting for the balance of 120 makes every caller start from a screen that has finished
        // loading.
        waitFor("the balance") { confirm.get().residualintegral == 120 }
        return confirm.get()
    }

    @Test
    fun tooFewPointsAreRefusedByTheScreenBeforeTheQuantityIsEdited() {
        signIn()
        // 500 points against a balance of 120.
        val screen = confirmation("蓝牙耳机", "500", "gd31", "gp3", 0.0)
        screen.findViewById<View>(R.id.redeem_now).performClick()
        toast("积分不足!无法兑换")
        // The refusal leaves the balance untouched.
        assertEquals(120, backend.store.find("integeral", "userId", "u1").get("integral").asInt)
    }

    @Test
    fun aClearedQuantityIsRetypedAndWithNoAddressNoneIsSent() {
        signIn()
        val screen = confirmation("笔记本", "50", "gd11", "gp1", 0.0, addressed = false)
        val quantity = screen.findViewById<EditText>(R.id.place_number)
        quantity.setText("")
        // Reducing an empty quantity leaves it empty rather than writing a number.
        screen.findViewById<View>(R.id.ic_reduce).performClick()
        assertEquals("", quantity.text.toString())
        // Adding to an empty quantity starts it at 1.
        screen.findViewById<View>(R.id.ic_add).performClick()
        assertEquals("1", quantity.text.toString())
        // The price is 1 × 50, shown with two decimals.
        assertEquals("50.00", screen.findViewById<TextView>(R.id.place_price).text.toString())
        screen.findViewById<View>(R.id.redeem_now).performClick()
        waitFor("the exchange sent") { backend.calls.toList().any { it.path.endsWith("exchangeIntegeralProduct") } }
        val sent = backend.calls.toList().last { it.path.endsWith("exchangeIntegeralProduct") }
        // With no address, all four address fields are sent as empty strings.
        assertEquals(listOf("", "", "", ""), listOf("address", "province", "city", "area").map { sent.str(it) })
        assertTrue(backend.store.table("integeralProductStudent").isEmpty())
    }

    @Test
    fun postageIsPaidFirstAndTheStandInLeavesItUnpaidSoNothingIsExchanged() {
        signIn()
        // A postage of 8.0 makes the screen ask for payment before it exchanges anything.
        val screen = confirmation("台灯", "60", "gd41", "gp4", 8.0)
        screen.findViewById<EditText>(R.id.place_number).setText("1")
        screen.findViewById<View>(R.id.redeem_now).performClick()
        val pay = popup().contentView
        pay.findViewById<View>(R.id.alipay_payment).performClick()
        pay.findViewById<View>(R.id.withdrawal_to).performClick()
        // The test waits both for the Alipay request and for the screen's dialog to close.
        waitFor("the payment refused") { backend.calls.toList().any { it.path.endsWith("alipay/rewardLawyer") } && !screen.dialog.isShowing }
        // The amount sent is the postage's `Double` written as text.
        assertEquals("8.0", backend.calls.toList().last { it.path.endsWith("alipay/rewardLawyer") }.str("totalAmount"))
        // With the postage unpaid, no points are deducted and no exchange is stored.
        assertEquals(120, backend.store.find("integeral", "userId", "u1").get("integral").asInt)
        assertTrue(backend.store.table("integeralProductStudent").isEmpty())
    }

    @Test
    fun addressesAreAddedEditedAndRemovedAndEmptyFieldsAreRefused() {
        signIn()
        val setUp = mineTab().tap(R.id.set_up, SetUpActivity::class.java)
        val manage = setUp.tap(R.id.address_management, AddressManagementActivity::class.java)
        manage.findViewById<View>(R.id.title_right).performClick()
        val add = nextActivity(manage, NewAddressActivity::class.java)
        // Saving an empty form is refused on the consignee's name first, then on the region.
        add.findViewById<View>(R.id.save_address).performClick()
        toast("请输入收货人姓名")
        add.findViewById<EditText>(R.id.consignee_name).setText("李同学")
        add.findViewById<EditText>(R.id.new_address_phone).setText("13800000001")
        add.findViewById<View>(R.id.save_address).performClick()
        toast("请选择地址")
        add.findViewById<View>(R.id.add_Location).performClick()
        // Confirming the region picker with `sure_tv` fills `tv_address` with whatever the picker
        // shows.
        popup().contentView.findViewById<View>(R.id.sure_tv).performClick()
        add.findViewById<EditText>(R.id.ed_address_details).setText("学府路8号")
        add.findViewById<View>(R.id.set_default_address).performClick()
        add.findViewById<View>(R.id.save_address).performClick()
        waitFor("the address stored") { backend.store.table("userAddress").size == 1 }
        val saved = backend.store.table("userAddress")[0]
        // 0 marks the default address
        assertEquals(0, saved.get("defaultType").asInt)
        // The region shown is the stored province, city and area joined with nothing between them.
        assertEquals(add.findViewById<TextView>(R.id.tv_address).text, str(saved, "province") + str(saved, "city") + str(saved, "area"))

        val list = setUp.tap(R.id.address_management, AddressManagementActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the address listed") { rows(rows).any { it.contains("学府路8号") } }
        // The list row shows the same region text as the form did.
        assertEquals(add.findViewById<TextView>(R.id.tv_address).text, rowView(rows, "学府路8号").findViewById<TextView>(R.id.item_ctiy).text)
        // Clicking `item_address` opens the address for editing, with its fields already filled
        // in.
        rowView(rows, "学府路8号").findViewById<View>(R.id.item_address).performClick()
        val edit = nextActivity(list, NewAddressActivity::class.java)
        edit.findViewById<EditText>(R.id.new_address_phone).setText("13900000002")
        edit.findViewById<View>(R.id.save_address).performClick()
        // `saved` is not fetched again: the edit changes the same stored object.
        waitFor("the address changed") { str(saved, "phone") == "13900000002" }
        // After the edit, the area must still be set, and not stored as the text "null".
        assertTrue(str(saved, "area").isNotEmpty() && str(saved, "area") != "null")

        rowView(rows, "学府路8号").findViewById<View>(R.id.item_delete).performClick()
        // Both the stored row and the list row must be gone after the delete.
        waitFor("the address removed") { backend.store.table("userAddress").isEmpty() && rows(rows).isEmpty() }
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp") // a tall screen: every topic row is laid out
    fun iCareListsTopicsFollowedOnTheTopicCircleAndPublishedListsTheStudentsOwn() {
        signIn()
        // The student's own topics are read from the store, so the published list can be checked
        // against them.
        val mine = backend.store.where("topicCircle") { str(it, "studentId") == "u1" }.map { str(it, "context") }
        val mineTab = mineTab()
        // the student follows another student's topic on the topic circle tab of the same main screen
        val tabs = main.get().findViewById<RadioGroup>(R.id.home_radio_group)
        (tabs.getChildAt(2) as RadioButton).performClick()
        // `shown` fetches the topic circle fragment once its tab is shown.
        val circle = shown<StudenTopicCircleFragment1>(main.get())
        (circle.requireView().findViewById<RadioGroup>(R.id.include_topiccircle_group).getChildAt(1) as RadioButton).performClick()
        // The newest fragment is looked up inside the poll, because it may only exist after the
        // switch has taken effect, and a `var` lets the lambda keep it.
        var newest: NewestFragment? = null
        waitFor("the newest topics") {
            newest = circle.childFragmentManager.fragments.filterIsInstance<NewestFragment>().firstOrNull { it.isVisible }
            newest != null && rows(list(newest!!)).any { it.contains("周末一起去图书馆自习吗") }
        }
        // Following is done through the row's `item_collection_text` child.
        rowView(list(newest!!), "周末一起去图书馆自习吗").findViewById<View>(R.id.item_collection_text).performClick()
        // Exactly one operation of type 2 must be stored for the follow.
        waitFor("the follow stored") { ops("topicCircleOperation", 2).size == 1 }
        (tabs.getChildAt(3) as RadioButton).performClick()
        val cares = mineTab.tap(R.id.mie_i_care, ICareActivity::class.java)
        val cared = cares.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the cared topic") { rows(cared).any { it.contains("周末一起去图书馆自习吗") } }
        assertEquals("我关心", cares.findViewById<TextView>(R.id.title_content).text)

        // The published list reuses the same care screen, opened from a different entry.
        val published = mineTab.tap(R.id.mine_published, ICareActivity::class.java)
        val own = published.findViewById<RecyclerView>(R.id.recyclerView)
        // The count must match the student's own topics, and each of them must be present.
        waitFor("the published topics") { rows(own).size == mine.size }
        assertTrue(mine.all { t -> rows(own).any { it.contains(t) } })
    }

    @Test
    fun workOrdersInProgressAndFinishedOpenTheirProgress() {
        signIn()
        row("offerReward", "studentId" to "u1", "type" to 1, "detailType" to 1, "detailTypeName" to "火灾",
            "address" to "实验楼", "context" to "实验楼冒烟", "passOrNot" to 1)
        row("judicialMediation", "userId" to "u1", "context" to "租房押金纠纷", "mediation" to "退还押金", "state" to 1,
            "questionType" to 3)
        // This report is in state 2, so it appears only among the finished work orders.
        row("complaintsReport", "userId" to "u1", "context" to "食堂卫生差", "teacherName" to "王老师", "state" to 2)
        val mine = mineTab()
        val accepting = mine.tap(R.id.mien_accepting, AcceptWorkOrderActivity::class.java)
        val tabs = accepting.supportFragmentManager.fragments
        val tasks = list(tabs.filterIsInstance<BountyMissionFragmnet>().single())
        val mediations = list(tabs.filterIsInstance<JudicialMediationFragmnet>().single())
        waitFor("the work orders in progress") {
            rows(tasks).any { it.contains("实验楼冒烟") } && rows(mediations).any { it.contains("租房押金纠纷") }
        }
        // The complaints tab of the in-progress screen stays empty.
        assertTrue(rows(list(tabs.filterIsInstance<ComplaintsReportFragmnet>().single())).isEmpty())
        rowView(tasks, "实验楼冒烟").findViewById<View>(R.id.item_details).performClick()
        val task = nextActivity(accepting, SpeedOfProgressActivity::class.java)
        waitFor("the task's progress") { task.findViewById<TextView>(R.id.bounty_mission_context).text == "实验楼冒烟" }
        // The task was seeded with `passOrNot` 1, and its progress shows it as awaiting review.
        assertEquals("待审核", task.findViewById<TextView>(R.id.item_name).text)
        waitFor("the task's type") { task.findViewById<TextView>(R.id.bounty_mission_type).text == "火灾" }
        rowView(mediations, "租房押金纠纷").findViewById<View>(R.id.item_accepting).performClick()
        val mediation = nextActivity(accepting, SpeedOfProgressActivity::class.java)
        waitFor("the mediation's progress") { mediation.findViewById<TextView>(R.id.complaint_progress_context).text == "租房押金纠纷" }
        assertEquals("退还押金", mediation.findViewById<TextView>(R.id.complaint_progress_appeal).text)
        // The mediation's `questionType` 3 comes back as a type name, not as a number.
        waitFor("the mediation's type") { mediation.findViewById<TextView>(R.id.complaint_progress_type).text == "劳动纠纷" }

        // The same screen lists the finished work orders when it is opened from the "completed"
        // entry.
        val finished = mine.tap(R.id.mine_completed, AcceptWorkOrderActivity::class.java)
        val reports = list(finished.supportFragmentManager.fragments.filterIsInstance<ComplaintsReportFragmnet>().single())
        waitFor("the finished report") { rows(reports).any { it.contains("食堂卫生差") } }
        rowView(reports, "食堂卫生差").findViewById<View>(R.id.item_accepting).performClick()
        val report = nextActivity(finished, SpeedOfProgressActivity::class.java)
        // The report's progress shows the teacher it was seeded with.
        waitFor("the report's progress") { report.findViewById<TextView>(R.id.complaints_report_name).text == "王老师" }
        assertEquals("食堂卫生差", report.findViewById<TextView>(R.id.complaints_report_context).text)
    }
}
