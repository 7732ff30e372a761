/*
 * Runs the account registration screen: it collects phone, password, SMS code, nickname, sex and
 * account type, checks them locally and posts them to the register endpoint. The verify-code
 * button sends a code request, and only a successful reply starts a 60-second countdown that
 * disables the button. A successful registration stores the account in UserSession, hands the
 * returned user to UserUtils for login and push tagging, and then either finishes or, for the
 * athlete type, calls startDefaultAuth. Each request calls resetNetOption before filling
 * netOption's params, URL and type reference, and only then calls getData.
 */
package com.pelranex.dongbaofb.ui.login.activity

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import com.alibaba.fastjson.TypeReference
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.pelranex.dongbaofb.R
import com.pelranex.dongbaofb.bean.AuthBean
import com.pelranex.dongbaofb.bean.UserBean
import com.pelranex.dongbaofb.bean.base.BaseData
import com.pelranex.dongbaofb.bean.base.BaseModel
import com.pelranex.dongbaofb.common.ApiUrls
import com.pelranex.dongbaofb.common.UserSession
import com.pelranex.dongbaofb.net.NetRequestCallbackImp
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity
import com.pelranex.dongbaofb.utils.UserUtils

import io.reactivex.disposables.Disposable

import java.util.regex.Pattern

import kotterknife.bindView

class RegisterActivity : BaseViewActivity() {
    val register_sure: TextView by bindView(R.id.register_sure)
    val register_phone: EditText by bindView(R.id.register_phone)
    val register_psd: EditText by bindView(R.id.register_psd)
    val register_code: EditText by bindView(R.id.register_code)
    val register_nick: EditText by bindView(R.id.register_nick)
    val register_avator: ImageView by bindView(R.id.register_avator)
    val txt_login_fsyzm: TextView by bindView(R.id.txt_login_fsyzm)
    val rg_user_style: RadioGroup by bindView(R.id.rg_user_style)
    val rg_sex: RadioGroup by bindView(R.id.rg_sex)
    /**
     * Paired with the 11-character length check in isValidPhone; find() on an anchored pattern
     * still has to match the whole string.
     */
    internal var idNumPattern = Pattern.compile("^1\\d+$")
    private var user = UserBean()
    private var password: String? = null
    private var verifyCode: String? = null
    /**
     * Sent as user_type: 0 for a normal account, 2 for an athlete, and read again after the reply
     * to choose the next step.
     */
    private var userType: Int = 0
    /**
     * Start of the 60-second resend window checked in clickGetCode; at 0 the first check always
     * passes.
     */
    private var lastCodeSentTime: Long = 0
    val sp = UserSession
    private fun sendVerifyCode(phone: String) {
        val netRequestCallback = object : NetRequestCallbackImp<Any>() {
            override fun onLoadNoData() {
                dismissLoading()
            }

            // Only this success path resets remindTime and starts the countdown, so a failed send
            // leaves the button clickable.
            override fun onLoadSuccess(data: Any?) {
                dismissLoading()
                showMessage("验证码成功发送，请耐心等待")
                remindTime = 60
                remindTimeTask.start()
            }

            override fun onLoadSuccess(result: String?) {
                super.onLoadSuccess(result)
                dismissLoading()
            }

            override fun onLoadError(msg: String) {
                dismissLoading()
            }


            override fun onNetStart() {
            }

            override fun addDisposable(d: Disposable) {
                addViewDisposable(d)
            }
        }
        // Reset first so the phone, URL and type reference below are set on a fresh option before
        // getData sends it.
        resetNetOption()
        netOption.mParams.put("phone", phone)
        netOption.mUrl = ApiUrls.SEND_CODE
        netOption.mTypeReference = BaseDataTypeRef()
        getData(netRequestCallback)
    }

    override fun initView() {
        setTitle(getString(R.string.register))
        register_sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                clickRegister()
            }
        })
        txt_login_fsyzm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                clickGetCode()
            }
        })
    }

    override fun resetImageOption(view: View) {
        super.resetImageOption(view)
        imageOption.isCircle = true
        imageOption.fallbackRes = R.drawable.ic_head_normal
        imageOption.placeholderRes = R.drawable.ic_head_normal
        imageOption.errorRes = R.drawable.ic_head_normal
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    /**
     * Indexes the first element, so selectedMedia must hold at least one item when this runs, or
     * it throws.
     */
    override fun onChange(list: List<LocalMedia>) {
        super.onChange(list)
        showImage(register_avator, selectedMedia[0].compressPath)
    }

    /**
     * A 1:1 crop matches the circular avatar display set in resetImageOption.
     */
    override fun resetPictureConfig() {
        super.resetPictureConfig()
        pictureConfig.aspectRatioX = 1
        pictureConfig.aspectRatioY = 1
        pictureConfig.enableCrop = true
    }

    fun clickGetCode() {
        register_phone.clearFocus()
        val currentTimeMillis = System.currentTimeMillis()
        // Uses integer seconds, so 60.9 s counts as 60 and is still blocked; a resend needs 61
        // whole seconds.
        if ((currentTimeMillis - lastCodeSentTime) / 1000 > 60) {
            val phone = register_phone.text.toString().trim { it <= ' ' }
            if (isValidPhone(phone)) {
                showMessage("正在发送验证码")
                sendVerifyCode(phone)
            } else {
                showMessage(resources.getString(R.string.phone_error))
            }
        } else {
            // For example, 45 s after a send this computes 60 - 45 = 15 and shows the 15-second
            // wait.
            showMessage((60 - (currentTimeMillis - lastCodeSentTime) / 1000).toString() + "秒后可重新发送验证码")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes on request code 12 whatever the result code or data.
        if (requestCode == 12) {
            finish()
        }
    }

    fun clickRegister() {
        // The trim lambda strips spaces and control characters (code ≤ ' ') from both ends.
        user.username = register_phone.text.toString().trim { it <= ' ' }
        user.nickname = register_nick.text.toString().trim { it <= ' ' }
        password = register_psd.text.toString().trim { it <= ' ' }
        verifyCode = register_code.text.toString().trim { it <= ' ' }
        // With no sex button checked, the value falls back to the same "男" as the boy button.
        when (rg_sex.checkedRadioButtonId) {
            R.id.boy -> user.sex = "男"
            R.id.girl -> user.sex = "女"
            else -> user.sex = "男"
        }
        when (rg_user_style.checkedRadioButtonId) {
            R.id.style_normal -> userType = 0
            R.id.style_athlete -> userType = 2
            else -> userType = 0
        }
        // Checks run in this order and stop at the first failure, so the user sees one message at
        // a time: nickname, password length, phone, code length.
        if ("" == user.nickname) {
            showMessage(resources.getString(R.string.nicknull))
            return
        }
        // password and verifyCode were just assigned from toString(), so the !! here never sees
        // null.
        if (password!!.length < 6) {
            showMessage(resources.getString(R.string.psdl))
            return
        }
        if (!isValidPhone(user.username)) {
            showMessage(resources.getString(R.string.phone_error))
            return
        }
        if (verifyCode!!.length != 6) {
            showMessage("验证码为6位")
            return
        }
        showLoading("正在注册")

        val netRequestCallback = object : NetRequestCallbackImp<UserBean>() {
            override fun onLoadNoData() {
                dismissLoading()
            }

            override fun onLoadSuccess(data: UserBean?) {
                loginSuccess(data)
            }

            override fun onLoadSuccess(s: String?) {
                super.onLoadSuccess(s)
                dismissLoading()

            }

            override fun onLoadError(msg: String) {
                dismissLoading()
                showMessage(msg)
            }

            override fun onNetStart() {
            }

            override fun addDisposable(d: Disposable) {
                addViewDisposable(d)
            }

            // The order matters: setAccount must run before getAccount is read back for the push
            // tags, and setResult is set before the screen finishes or moves to auth.
            fun loginSuccess(data: UserBean?) {
                dismissLoading()
                UserSession.setAccount(user.username)
                UserUtils.userLogin(data)
                UserUtils.setJpushTags(UserSession.getAccount())
                UserUtils.setJpushAlias(data?.id)
                setResult(Activity.RESULT_OK)
                // Only the athlete type (2) is flagged in the session and sent on to
                // startDefaultAuth; every other type just closes.
                if (userType == 2) {
                    sp.setAthlete(true)
                    startDefaultAuth()
                } else {
                    finish()
                }
            }
        }
        resetNetOption()
        netOption.mParams.put("sex", user.sex)
        netOption.mParams.put("nickname", user.nickname)
        netOption.mParams.put("account", user.username)
        netOption.mParams.put("password", password)
        netOption.mParams.put("code", verifyCode)

        // city and province both take the same UserSession.getAddress() value.
        netOption.mParams.put("city", UserSession.getAddress())
        netOption.mParams.put("province", UserSession.getAddress())
        netOption.mParams.put("user_type", userType.toString())
        netOption.mUrl = ApiUrls.REGISTER
        netOption.mTypeReference = UserDataTypeRef()
        getData(netRequestCallback)
    }

    /**
     * Parses the raw reply with Gson, using the Type carried by the fastjson TypeReference
     * subclass.
     */
    override fun onResult(result: String?) {
        super.onResult(result)
        val data = Gson().fromJson(result, AuthTypeRef().type) as AuthBean
        // Sets RESULT_OK and closes only when ret_code equals this literal; any other code leaves
        // the screen open.
        if ("000000" == data.ret_code) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    // Mainland mobile number: 11 digits starting with 1
    private fun isValidPhone(phone: String): Boolean {
        return phone.length == 11 && idNumPattern.matcher(phone).find()
    }

    /**
     * These empty subclasses of TypeReference keep the full generic type, such as
     * BaseModel<BaseData<UserBean>>, so the parser can read it at runtime.
     */
    class AuthTypeRef : TypeReference<AuthBean>()

    class UserDataTypeRef : TypeReference<BaseModel<BaseData<UserBean>>>()
    class BaseDataTypeRef : TypeReference<BaseModel<BaseData<Any?>>>()

    /**
     * Seconds shown on the button, set to 60 just before the timer starts.
     */
    var remindTime = 0
    /**
     * Fires onTick about once per second over 60 s, so the label counts down from about 59 before
     * onFinish restores it.
     */
    val remindTimeTask = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // onTick both decrements and disables the button, so the button stays unclickable for
            // the whole run.
            remindTime--
            txt_login_fsyzm.isClickable = false
            txt_login_fsyzm.text = remindTime.toString()
        }

        override fun onFinish() {
            txt_login_fsyzm.isClickable = true
            txt_login_fsyzm.text = "获取验证码"
        }
    }

}
