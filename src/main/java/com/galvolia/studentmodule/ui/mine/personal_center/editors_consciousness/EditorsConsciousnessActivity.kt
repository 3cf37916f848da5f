/*
 * Edits one text value in one of two modes chosen by the int extra "type", which ARouter injects
 * in init. In mode 0 the text is trimmed only to check that it is not blank; the raw text goes
 * into hashMap under "autograph" and is sent through the presenter, and the screen returns only
 * once IsSuccess reports code 200 for flag 1. In mode 1 the text goes straight back to the caller
 * without any network call. Both modes return result code 1000 and finish. A progress dialog is
 * shown before the request, and IsSuccess and showError both close it.
 */
package com.galvolia.studentmodule.ui.mine.personal_center.editors_consciousness

import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.StudenMinePresenter

@Route(path = "/studnet/mine/personal_center/editors_consciousness/EditorsConsciousnessActivity")
class EditorsConsciousnessActivity : BaseActivity<StudenMinePresenter>(), BaseContract.BaseView {
    @JvmField // 指示 Kotlin 编译器不要为属性生成 getter 和 setter 方法
    var type: Int = -1   //   0  编辑觉悟 1 添加链接
    @JvmField
    var position: Int = -1
    /**
     * Request body for the presenter. It is reused across taps, so each tap overwrites
     * "autograph".
     */
    var hashMap = HashMap<String, Any>()


    override fun rootView() = R.layout.activity_editors_consciousness

    override fun getPresenter() = StudenMinePresenter()

    override fun init() {
        // Must run before the when below: it fills type and position from the intent. With no
        // "type" extra, type stays -1, no branch matches, and the layout's default labels remain.
        ARouter.getInstance().inject(this)
        when (type) {
            0 -> {
                findViewById<TextView>(R.id.title_content).setText("编辑觉悟")
            }
            1 -> {
                findViewById<SuperButton>(R.id.consciousness_release).setText("确定")
                findViewById<TextView>(R.id.title_content).setText("添加链接")
                findViewById<EditText>(R.id.editors_consciousness).setHint("添加连接地址...")
            }
        }
    }

    override fun initListener() {
        findViewById<SuperButton>(R.id.consciousness_release).setOnClickListener {
            when (type) {
                0 -> {
                    val s = findViewById<EditText>(R.id.editors_consciousness).text.toString()
                    // Hand-rolled trim of characters with code 32 or lower. Example: "  ab " moves
                    // startIndex from 0 to 2, then moves endIndex from 4 to 3, giving "ab". For "
                    // ", startIndex passes endIndex and the result is empty. For "", endIndex is
                    // -1 and the loop never runs.
                    var startIndex = 0
                    var endIndex = s.length - 1
                    var isCharacter = false
                    // 从两端去掉空白字符
                    while (startIndex <= endIndex) {
                        val index = if (!isCharacter) startIndex else endIndex
                        val match = s[index].code <= 32
                        if (!isCharacter) {
                            if (!match) {
                                isCharacter = true
                            } else
                                startIndex++
                        } else {
                            if (!match)
                                break
                            else
                                endIndex--
                        }
                    }
                    val substring = s.subSequence(startIndex, endIndex + 1).toString()

                    if (TextUtils.isEmpty(substring)) {
                        HousekeeperApp.showToast("请输入昵称")
                        return@setOnClickListener
                    }
                    // Stores the untrimmed text; the trimmed copy above only decides whether to
                    // show the toast.
                    hashMap["autograph"] = findViewById<EditText>(R.id.editors_consciousness).text.toString()
                    // Stays visible until IsSuccess or showError dismisses it.
                    dialog.show()
                    //设置签名
                    presenter.getPerfectStudentInfo(hashMap)

                    // Both branches reply with result code 1000 under the key
                    // "editors_consciousness"; the caller reads that pair. This one replies once
                    // the signature is saved (IsSuccess).
                    intent.putExtra("editors_consciousness", findViewById<EditText>(R.id.editors_consciousness).text.toString())
                }
                1 -> {
                    intent.putExtra("editors_consciousness", findViewById<EditText>(R.id.editors_consciousness).text.toString())
                    // intent is the launching intent, so the result also carries the incoming
                    // "type" and "position" extras.
                    setResult(1000, intent)
                    finish()
                }
            }

        }
    }

    override fun complete(flag: Int) {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun IsSuccess(flag: Int, any: Any?) {
        // Dismisses the dialog for every flag. A flag 1 reply with any code other than 200 leaves
        // the screen open so the user can retry.
        dialog.dismiss()
        when (flag) {
            0 -> {
                (any as Data).code
            }
            1 -> {
                if ((any as Data).code == 200) {
                    setResult(1000, intent)
                    finish()
                }
            }
        }
    }

    override fun showError(flag: Int, t: Throwable?) {
        // Only closes the dialog; no result is set and the activity stays open.
        dialog.dismiss()
    }


}
