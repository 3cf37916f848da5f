/*
 * Robolectric tests for the lawyer's mine tab and the screens reached from it. The first test adds
 * an evaluation for lawyer u6 and reads each page of the mine tab's pager. The second edits
 * personal data, then uploads an avatar by feeding a picker result back into LawyerSetUpActivity.
 * The third reads the displayed labels in TaggingActivity. The stored lawyer row u6 is the shared
 * check: saved fields and the avatar link are read from it after each action.
 */
package com.galvolia.lawyer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galvolia.lawyer.ui.mine.LawyerMineFragment
import com.galvolia.lawyer.ui.mine.fragment.BriefIntroductionFragment
import com.galvolia.lawyer.ui.mine.fragment.CaseFragment
import com.galvolia.lawyer.ui.mine.fragment.EvaluateFragment
import com.galvolia.lawyer.ui.mine.fragment.RewardFragment
import com.galvolia.lawyer.ui.mine.personal_data.PersonalDataActivity
import com.galvolia.lawyer.ui.mine.set_up.LawyerSetUpActivity
import com.galvolia.lawyer.ui.mine.tagging.TaggingActivity
import com.google.gson.JsonObject
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Issue 14, job 4: the lawyer's mine tab, personal data, avatar, tags and settings. */
@RunWith(RobolectricTestRunner::class)
class LawyerMineTest : LawyerTest() {

    @Test
    fun mineShowsTheLawyerWithIntroductionCasesEvaluationsAndRewards() {
        loginLawyer()
        // Inserted before the tab is opened, so the evaluation page lists it as its single row.
        backend.store.insert("lawyerEvaluate", JsonObject().apply {
            addProperty("lawyerId", "u6"); addProperty("studentOrderId", "o4"); addProperty("name", "王同学")
            addProperty("score", 5); addProperty("context", "回复很及时，建议很专业。"); addProperty("type", 1)
        })
        val mine = tab<LawyerMineFragment>(3)
        // The name is awaited only after this direct resume call on the fragment.
        mine.onResume()
        val name = mine.requireView().findViewById<TextView>(R.id.mine_name)
        waitFor("the lawyer's name") { name.text.contains("刘律师") }
        // The score shown is 4.8 even though the inserted evaluation scores 5, which appears as
        // 5.0 on the evaluation page.
        assertEquals("4.8分", mine.requireView().findViewById<TextView>(R.id.ic_collection).text.toString())

        // Takes the first child fragment of the given class from the mine fragment, so each page
        // is found by type rather than by pager position.
        fun <F> page(type: Class<F>): F = mine.childFragmentManager.fragments.filterIsInstance(type).first()
        val intro = page(BriefIntroductionFragment::class.java).requireView()
        waitFor("the introduction") { intro.findViewById<TextView>(R.id.contact_number).text == "13800000006" }
        assertEquals("男", intro.findViewById<TextView>(R.id.brief_introduction_gender).text.toString())

        val pager = mine.requireView().findViewById<ViewPager>(R.id.mine_view_pager)
        // Pager positions 1 to 3 hold the case, evaluation and reward pages, and each is looked up
        // after its position is selected.
        pager.currentItem = 1
        val cases = page(CaseFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("案例 1", rows(cases)[0])
        pager.currentItem = 2
        val evaluations = page(EvaluateFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the students' evaluation") { rows(evaluations).size == 1 }
        assertTrue(rows(evaluations)[0].contains("回复很及时") && rows(evaluations)[0].contains("5.0分"))
        pager.currentItem = 3
        val rewards = page(RewardFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the rewards") { rows(rewards).isNotEmpty() }
        assertTrue(rows(rewards).any { it.contains("8.8元") })
    }

    @Test
    fun personalDataIsSavedAndTheAvatarUploadedFromTheSettings() {
        loginLawyer()
        val data = Robolectric.buildActivity(PersonalDataActivity::class.java).setup().get()
        val email = data.findViewById<EditText>(R.id.user_emali)
        // The email is awaited first, so the edits below are made only after the stored data has
        // been shown.
        waitFor("the lawyer's data") { email.text.toString() == "liu@lawfirm.example" }
        email.setText("liu@new.example")
        data.findViewById<EditText>(R.id.personal_introduction).setText("专注劳动争议十年。")
        data.findViewById<View>(R.id.title_right).performClick()
        waitFor("the data saved") { row("lawyer", "u6").get("email").asString == "liu@new.example" }
        assertEquals("专注劳动争议十年。", row("lawyer", "u6").get("personalProfile").asString)
        // Fields not touched, sex and label, keep their stored values after the save, and the
        // label stays comma-joined.
        assertEquals(1, row("lawyer", "u6").get("sex").asInt)
        assertEquals("金牌律师,耐心指导,回复率高", row("lawyer", "u6").get("label").asString)

        val setUp = Robolectric.buildActivity(LawyerSetUpActivity::class.java).setup().get()
        assertEquals("当前版本: 1.0.7", setUp.findViewById<TextView>(R.id.current_version).text.toString())
        setUp.findViewById<View>(R.id.personal_information_icon).performClick()
        // The avatar click starts the picker for a result. Its intent is kept so the result can be
        // sent back against that request.
        val picker = shadowOf(setUp).nextStartedActivityForResult
        shadowOf(setUp.application).nextStartedActivity // the picker's screen, not followed here
        // A three-byte temp file serves as the picked image; only its path goes into LocalMedia.
        val photo = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val picked = Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
            arrayListOf(LocalMedia().apply { path = photo.path }))
        // Sends RESULT_OK with the selection extra in the form the picker library returns it,
        // which makes the screen upload the file.
        shadowOf(setUp).receiveResult(picker.intent, Activity.RESULT_OK, picked)
        waitFor("the avatar stored") { row("lawyer", "u6").get("avatar").asString.isNotEmpty() }
        // The stored avatar becomes a link under the file-view path, not the local temp path.
        assertTrue(row("lawyer", "u6").get("avatar").asString.contains("/jeecg-boot/sys/oss/file/view/"))

        setUp.findViewById<View>(R.id.nickname).performClick()
        nextActivity(setUp, PersonalDataActivity::class.java)
    }

    @Test
    fun taggingShowsTheLawyersLabels() {
        loginLawyer()
        // type 0 selects the labels on display, as the title check confirms.
        val tagging = Robolectric.buildActivity(TaggingActivity::class.java, Intent().putExtra("type", 0)).setup().get()
        assertEquals("展示中标签", tagging.findViewById<TextView>(R.id.label_title_name).text.toString())
        val labels = tagging.findViewById<View>(R.id.label_in_display)
        // The labels come out in the same order as the comma-joined label column checked in the
        // personal data test.
        waitFor("the labels") { texts(labels) == listOf("金牌律师", "耐心指导", "回复率高") }
    }
}
