/*
 * Loads the session user's existing real-name verification record into an input form and submits
 * an edited or new record. The status string passed in the intent picks which status badge is
 * highlighted, what title shows and whether the cover view is shown. On submit the fields are
 * validated in a fixed order. Newly picked images are uploaded one at a time, avatar first, then
 * front card, then back card, with each success starting the next step, and the last step posts
 * the whole record. Every request shares the inherited netOption, so each one resets it before
 * filling params, URL and type reference. Pick state lives in isAvatarPick and isFrontCardPick,
 * which onClick sets and onChange and resetPictureConfig later read, so every image pick has to
 * start from onClick.
 */
package com.pelranex.dongbaofb.ui.login.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.TypeReference
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.pelranex.dongbaofb.R
import com.pelranex.dongbaofb.bean.UserAuthBean
import com.pelranex.dongbaofb.bean.base.BaseData
import com.pelranex.dongbaofb.bean.base.BaseModel
import com.pelranex.dongbaofb.bean.responseBean.PicUrlBean
import com.pelranex.dongbaofb.ui.widget.ActionSheetDialog
import com.pelranex.dongbaofb.common.ApiUrls
import com.pelranex.dongbaofb.common.UserSession
import com.pelranex.dongbaofb.net.NetRequestCallbackImp
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity
import com.pelranex.dongbaofb.utils.DateTimePickerDialog
import com.pelranex.dongbaofb.utils.DateUtil
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.regex.Pattern
import kotterknife.bindView

class AuthenticActivity : BaseViewActivity(), View.OnClickListener {

    /**
     * Assigned only in initView and read with !!, so any use before initView throws.
     */
    private var avatarImage: ImageView? = null
    private var frontCardImage: ImageView? = null
    private var backCardImage: ImageView? = null
    private var realNameInput: EditText? = null
    private var auth_birthday: TextView? = null
    private var auth_sex: TextView? = null
    private var phoneInput: EditText? = null
    private var idcardInput: EditText? = null

    /**
     * Shown over the form for statuses "1" and "2"; hidden for status "3" and when loading the
     * record fails.
     */
    private val cover_view: View by bindView(R.id.v_cover_view)

    /**
     * A non-null value means a locally picked image that uploadPendingImages must upload before
     * submitting; onChange replaces it on each new pick.
     */
    private var img_id_card_front: LocalMedia? = null
    private var img_id_card_back: LocalMedia? = null
    private var avatarMedia: LocalMedia? = null
    /**
     * Both stay null until the first image click; pickMedia, onChange and resetPictureConfig
     * dereference isAvatarPick with !!, and isFrontCardPick is read only when isAvatarPick is
     * false.
     */
    private var isFrontCardPick: Boolean? = null
    private var isAvatarPick: Boolean? = null

    /** 提交数据保存对象 */
    private var currentUserAuthBean = UserAuthBean()

    /** 审核状态 */
    private var authStatus = "0"

    /**
     * The sex sheet's item index is used directly as an index into this array, so its order must
     * match the items shown.
     */
    internal val sexOptions = arrayOf("男", "女")

    private val userSession = UserSession

    companion object {
        /**
         * Intent extra key whose value ("1", "2" or "3") selects the status branch in
         * showAuthInfo; any other value leaves all three badges grey.
         */
        val ARG_TYPE_NO_AUTHENTIC = "ARG_TYPE_NO_AUTHENTIC"
    }

    /**
     * While the athlete flag is set, back asks for confirmation first; choosing skip clears the
     * flag and returns RESULT_CANCELED to the caller.
     */
    override fun onBackPressed() {

        if (userSession.isAthlete()) {
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setMessage("如跳过该步骤，您将以普通用户身份注册")
            alertDialog.setPositiveButton("跳过", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    di.dismiss()
                    userSession.setAthlete(false)
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            })

            // Cancel only closes the dialog, leaving the athlete flag and the screen as they were.
            alertDialog.setNegativeButton("取消", DismissClickListener)

            alertDialog.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun beforeInitView() {
        super.beforeInitView()
        val authStatus = intent.getStringExtra(ARG_TYPE_NO_AUTHENTIC)
        this.authStatus = authStatus
    }

    override fun loadNetData() {
        super.loadNetData()

        // On success the result is cast to UserAuthBean and drawn; a null result leaves the form
        // blank for a first-time entry.
        val callback = object : NetRequestCallbackImp<Any>() {
            override fun onLoadSuccess(userAuthBean: Any?) {
                showAuth(userAuthBean as UserAuthBean?)
            }

            private fun showAuth(userAuthBean: UserAuthBean?) {
                dismissLoading()
                if (userAuthBean != null) {
                    showAuthInfo(userAuthBean)
                }
            }

            override fun onLoadError(msgCode: String?) {
                dismissLoading()

                // With no record to show, the cover is hidden so the empty form stays exposed.
                cover_view.visibility = View.GONE
            }

            override fun onLoadNoData() {
                this@AuthenticActivity.dismissLoading()
                this@AuthenticActivity.showEmptyView()
            }

            override fun onNetStart(): Unit {}

            // Overload taking only a message code; it keeps the base behaviour and also clears the
            // loading indicator.
            override fun onLoadSuccess(msgCode: String?) {
                super.onLoadSuccess(msgCode)
                dismissLoading()
            }

            override fun addDisposable(disposable: Disposable?) {
                addViewDisposable(disposable)
            }
        }

        resetNetOption()
        // resetNetOption runs first because netOption is shared with the upload and submit
        // requests, and old params would otherwise leak into this one.
        netOption.mParams.put("id", userSession.getUid())
        netOption.mUrl = ApiUrls.USER_AUTH_INFO
        // Tells fastjson to parse the response as BaseModel<BaseData<UserAuthBean>>.
        netOption.mTypeReference = UserAuthTypeRef()
        getData(callback)

    }

    /**
     * A subclass is needed so TypeReference can capture the full generic type at runtime despite
     * erasure.
     */
    private class UserAuthTypeRef : TypeReference<BaseModel<BaseData<UserAuthBean>>>()


    /** 展示数据并根据状态展示 */
    private fun showAuthInfo(userAuthBean: UserAuthBean) {

        /**
         * The loaded bean becomes the working copy, so server-side values, including image
         * references, carry over into a later submit.
         */
        this.currentUserAuthBean = userAuthBean

        /**
         * All three badges are reset to grey first, so only the branch chosen below ends up
         * highlighted.
         */
        val statusRes = R.drawable.rz1
        findViewById<TextView>(R.id.tv_status_1).setBackgroundResource(statusRes)
        findViewById<TextView>(R.id.tv_status_2).setBackgroundResource(statusRes)
        findViewById<TextView>(R.id.tv_status_3).setBackgroundResource(statusRes)

        findViewById<TextView>(R.id.tv_status_1).setTextColor(ContextCompat.getColor(this, R.color.home_gry))
        findViewById<TextView>(R.id.tv_status_2).setTextColor(ContextCompat.getColor(this, R.color.home_gry))
        findViewById<TextView>(R.id.tv_status_3).setTextColor(ContextCompat.getColor(this, R.color.home_gry))

        /**
         * "1" highlights step 1 under the cover, "2" highlights step 3 under the cover, and "3"
         * highlights step 1 without the cover and shows the rejection reason plus a re-verify
         * action in the title bar.
         */
        when (this.authStatus) {
            "1" -> {

                findViewById<TextView>(R.id.tv_status_1).setBackgroundResource(R.drawable.re2)
                findViewById<TextView>(R.id.tv_status_1).setTextColor(ContextCompat.getColor(this, R.color.white))

                cover_view.visibility = View.VISIBLE

                setTitle("申请中")

            }
            "2" -> {

                findViewById<TextView>(R.id.tv_status_3).setBackgroundResource(R.drawable.re2)
                findViewById<TextView>(R.id.tv_status_3).setTextColor(ContextCompat.getColor(this, R.color.white))

                cover_view.visibility = View.VISIBLE

                setTitle("已通过")

            }
            "3" -> {

                findViewById<TextView>(R.id.tv_status_1).setBackgroundResource(R.drawable.re2)
                findViewById<TextView>(R.id.tv_status_1).setTextColor(ContextCompat.getColor(this, R.color.white))

                cover_view.visibility = View.GONE

                setTitle("被拒绝")

                findViewById<TextView>(R.id.tv_error).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_error).text = userAuthBean.reason
                setRightText("重新认证") { v -> startDefaultAuth() }

            }
        }

        realNameInput!!.setText(userAuthBean.real_name)
        auth_birthday!!.text = userAuthBean.birthday
        auth_sex!!.text = userAuthBean.sex
        phoneInput!!.setText(userAuthBean.contact_phone)
        idcardInput!!.setText(userAuthBean.idcard)

        currentUserAuthBean.avator = userAuthBean.avator
        currentUserAuthBean.card_pic_1 = userAuthBean.card_pic_1
        currentUserAuthBean.card_pic_2 = userAuthBean.card_pic_2

        Glide.with(this).load(ApiUrls.getImageUrl(userAuthBean.avator)).into(avatarImage!!)
        Glide.with(this).load(ApiUrls.getImageUrl(userAuthBean.card_pic_1)).into(frontCardImage!!)
        Glide.with(this).load(ApiUrls.getImageUrl(userAuthBean.card_pic_2)).into(backCardImage!!)

    }


    /** 标题栏右侧的提交 */
    private fun onSubmitClick(v: View): Boolean {

        // Returns true when the title-bar text was the source, even if validation fails, and false
        // for any other view.
        val itemId = v.id
        when (itemId) {
            R.id.right_txt -> {

                // Trimming every character up to and including the space strips control characters
                // as well as spaces, the same way Java's String.trim does.
                currentUserAuthBean.real_name = realNameInput!!.text.toString().trim({ it <= ' ' })
                currentUserAuthBean.birthday = auth_birthday!!.text.toString().trim({ it <= ' ' })
                currentUserAuthBean.sex = auth_sex!!.text.toString().trim({ it <= ' ' })
                currentUserAuthBean.contact_phone = phoneInput!!.text.toString().trim({ it <= ' ' })
                currentUserAuthBean.idcard = idcardInput!!.text.toString().trim({ it <= ' ' })

                // A local compress path is used only as a placeholder so the empty-image checks
                // below pass; the matching upload later overwrites it with the server URL. For a
                // new user who picked an avatar, avator goes from null to the local path,
                // validation passes, and the upload callback replaces it.
                if (currentUserAuthBean.avator.isNullOrEmpty() && avatarMedia != null) {
                    currentUserAuthBean.avator = avatarMedia?.compressPath
                }
                if (currentUserAuthBean.card_pic_1.isNullOrEmpty() && img_id_card_front != null) {
                    currentUserAuthBean.card_pic_1 = img_id_card_front?.compressPath
                }
                if (currentUserAuthBean.card_pic_2.isNullOrEmpty() && img_id_card_back != null) {
                    currentUserAuthBean.card_pic_2 = img_id_card_back?.compressPath
                }

                // Six digits, an optional 18/19/20 century, a two-digit year, a month starting
                // with 0 or 1, a day starting with 0 to 3, three digits and an optional digit or
                // uppercase X; the 15-digit and 18-character forms both match.
                val idcard_form = "^(\\d{6})(18|19|20)?(\\d{2})([01]\\d)([0123]\\d)(\\d{3})(\\d|X)?$"

                val idcard_pattern = Pattern.compile(idcard_form)

                //手机号
                val phone_form = "^(13[0-9]|15[012356789]|17[0-9]|18[0-9]|14[57])[0-9]{8}$"
                val phone_pattern = Pattern.compile(phone_form)

                // Checks run top to bottom and only the first failure is shown, so the phone
                // pattern is only tested on 11-character input.
                when {
                    currentUserAuthBean.real_name == "" -> showMessage(resources.getString(R.string.truenamenull))
                    currentUserAuthBean.birthday == "" -> showMessage(resources.getString(R.string.bithnull))
                    currentUserAuthBean.sex == "" -> showMessage("性别未填")
                    // The trimmed values assigned above are never null, which the !! here relies
                    // on; blank input became "" and was caught by the earlier checks.
                    currentUserAuthBean.contact_phone!!.length != 11 -> showMessage(resources.getString(R.string.phone_error))
                    currentUserAuthBean.contact_phone!!.length == 11 && !phone_pattern.matcher(currentUserAuthBean.contact_phone!!).find() -> showMessage(resources.getString(R.string.phone_error))//手机号有误
                    currentUserAuthBean.idcard == "" -> showMessage("身份证号未填")
                    !idcard_pattern.matcher(currentUserAuthBean.idcard!!).find() -> showMessage("身份证号有误")
                    currentUserAuthBean.avator.isNullOrEmpty() -> showMessage("大头照未传")
                    currentUserAuthBean.card_pic_1.isNullOrEmpty() -> showMessage("身份证正面未传")
                    currentUserAuthBean.card_pic_2.isNullOrEmpty() -> showMessage("身份证反面未传")
                    else -> uploadPendingImages()
                }

                return true
            }

            else -> return false
        }
    }

    /** 依次上传图片并提交认证信息 */
    private fun uploadPendingImages() {

        // Starts the upload chain at the first picked image; each upload's success callback moves
        // on to the next picked one, and when none was picked the record is submitted directly.
        if (avatarMedia != null) {
            uploadImage(true, false)
        } else if (img_id_card_front != null) {
            uploadImage(false, true)
        } else if (img_id_card_back != null) {
            uploadImage(false, false)
        } else {
            submitAuthInfo()
        }

    }

    /**
     * isFront is ignored when isAvatar is true; otherwise it chooses between the front and back
     * card. An error shows the message code and ends the chain without submitting.
     */
    private fun uploadImage(isAvatar: Boolean, isFront: Boolean) {

        if (isAvatar) {//头像

            val callback = object : NetRequestCallbackImp<Any>() {

                override fun onNetStart(): Unit {}

                override fun onLoadSuccess(picUrlBean: Any?) {
                    onPicUploaded(picUrlBean as PicUrlBean?)
                }

                private fun onPicUploaded(picUrlBean: PicUrlBean?) {
                    // The returned URL replaces the local placeholder path set in onSubmitClick.
                    currentUserAuthBean.avator = picUrlBean!!.url
                    if (img_id_card_front != null) {
                        uploadImage(false, true)
                    } else if (img_id_card_back != null) {
                        uploadImage(false, false)
                    } else {
                        submitAuthInfo()
                    }
                }

                override fun onLoadNoData() {
                    this@AuthenticActivity.dismissLoading()
                    this@AuthenticActivity.showEmptyView()
                }

                override fun onLoadError(msgCode: String) {
                    dismissLoading()
                    showMessage(msgCode)
                }

                override fun onLoadSuccess(msgCode: String?) {
                    super.onLoadSuccess(msgCode)
                    dismissLoading()
                }

                override fun addDisposable(disposable: Disposable) {
                    addViewDisposable(disposable)
                }
            }

            resetNetOption()
            netOption.mParams.put("id", userSession.getUid())
            // The compressed file is sent, not the original, matching the path shown in the
            // preview.
            netOption.mParams.put("photo", File(avatarMedia!!.compressPath))
            netOption.mUrl = ApiUrls.UPLOAD_PHOTO
            netOption.mTypeReference = AvatarPicTypeRef()
            postData(callback)

        } else {//审核照

            val callback = object : NetRequestCallbackImp<Any>() {
                override fun onNetStart(): Unit {}

                override fun onLoadSuccess(picUrlBean: Any?) {
                    onPicUploaded(picUrlBean as PicUrlBean?)
                }

                private fun onPicUploaded(picUrlBean: PicUrlBean?) {
                    dismissLoading()

                    if (isFront) {
                        currentUserAuthBean.card_pic_1 = picUrlBean!!.url
                        if (img_id_card_back != null) {
                            uploadImage(false, false)
                        } else {
                            submitAuthInfo()
                        }
                    } else {
                        // The back card is always last in the chain, so its success goes straight
                        // to submission.
                        currentUserAuthBean.card_pic_2 = picUrlBean!!.url
                        submitAuthInfo()
                    }
                }

                override fun onLoadError(msgCode: String) {
                    dismissLoading()
                    showMessage(msgCode)
                }

                override fun onLoadNoData() {
                    this@AuthenticActivity.dismissLoading()
                    this@AuthenticActivity.showEmptyView()
                }

                override fun onLoadSuccess(msgCode: String?) {
                    super.onLoadSuccess(msgCode)
                    dismissLoading()
                }

                override fun addDisposable(disposable: Disposable) {
                    addViewDisposable(disposable)
                }
            }

            resetNetOption()
            netOption.mParams.put("id", userSession.getUid())
            netOption.mParams.put("photo", File(if (isFront) img_id_card_front!!.compressPath else img_id_card_back!!.compressPath))
            netOption.mUrl = ApiUrls.UPLOAD_PHOTO
            netOption.mTypeReference = CardPicTypeRef()
            postData(callback)

        }

    }

    private class AvatarPicTypeRef : TypeReference<BaseModel<BaseData<PicUrlBean>>>()
    private class CardPicTypeRef : TypeReference<BaseModel<BaseData<PicUrlBean>>>()
    /**
     * The submit response is parsed with the same PicUrlBean shape, but its success callback does
     * not read the value.
     */
    private class SubmitAuthTypeRef : TypeReference<BaseModel<BaseData<PicUrlBean>>>()

    private fun submitAuthInfo() {
        val callback = object : NetRequestCallbackImp<Any>() {
            override fun onLoadNoData() {
                this@AuthenticActivity.dismissLoading()
                this@AuthenticActivity.showEmptyView()
            }

            override fun onNetStart(): Unit {}

            override fun onLoadSuccess(baseData: Any?) {
                dismissLoading()

                // Clearing the athlete flag stops onBackPressed from prompting, and RESULT_OK
                // tells the caller the record was sent.
                userSession.setAthlete(false)
                setResult(Activity.RESULT_OK)
                showMessage("提交成功")
                finish()
            }

            // On failure only the loading indicator is cleared; the activity stays open and keeps
            // the uploaded URLs, so a new submit only re-uploads images that are still picked.
            override fun onLoadError(msgCode: String) {
                dismissLoading()
            }

            override fun addDisposable(disposable: Disposable) {
                addViewDisposable(disposable)
            }
        }

        resetNetOption()
        netOption.mParams.put("id", userSession.getUid())
        netOption.mParams.put("realname", currentUserAuthBean.real_name)
        /**
         * The birthday text is parsed with ApiUrls.DATE_FORMAT and the result of
         * DateUtil.getMs2SecondDateTime is sent as a string; the picker writes unpadded text such
         * as 1990-3-7, which that format must accept.
         */
        netOption.mParams.put("birthday", DateUtil.getMs2SecondDateTime(DateUtil.toDate(ApiUrls.DATE_FORMAT, currentUserAuthBean.birthday)).toString())
        netOption.mParams.put("sex", currentUserAuthBean.sex)
        netOption.mParams.put("phone", currentUserAuthBean.contact_phone)
        netOption.mParams.put("idcard", currentUserAuthBean.idcard)
        netOption.mParams.put("avator", currentUserAuthBean.avator)
        netOption.mParams.put("card_pic_1", currentUserAuthBean.card_pic_1)
        netOption.mParams.put("card_pic_2", currentUserAuthBean.card_pic_2)
        netOption.mUrl = ApiUrls.submitAuth
        netOption.mTypeReference = SubmitAuthTypeRef()
        postData(callback)

    }

    private fun pickMedia() {
        if (isAvatarPick!!) {
            openGallery2()
        } else {
            openGallery2()
        }
    }

    /**
     * The flags set in onClick route the first selected item to the avatar, front card or back
     * card, replacing any earlier pick for that slot and previewing its compress path.
     */
    override fun onChange(selectList: List<LocalMedia>?) {
        super.onChange(selectList)

        if (isAvatarPick!!) {

            avatarMedia = selectList?.get(0)
            showImage(avatarImage, selectList?.get(0)?.compressPath, true)

        } else {

            if (isFrontCardPick!!) {
                img_id_card_front = selectList?.get(0)
                showImage(frontCardImage, selectList?.get(0)?.compressPath, true)
            } else {
                img_id_card_back = selectList?.get(0)
                showImage(backCardImage, selectList?.get(0)?.compressPath, true)
            }

        }

    }

    /**
     * Fallback, placeholder and error all use the same drawable, so an empty or failed image slot
     * always looks the same.
     */
    override fun resetImageOption(imageView: View) {
        super.resetImageOption(imageView)
        imageOption.fallbackRes = R.drawable.sctp
        imageOption.placeholderRes = R.drawable.sctp
        imageOption.errorRes = R.drawable.sctp
    }

    override fun resetPictureConfig() {
        super.resetPictureConfig()

        if (isAvatarPick!!) {
            pictureConfig.maxSelectNum = 1
            pictureConfig.minSelectNum = 1
            pictureConfig.enableCrop = true
        } else {
            pictureConfig.maxSelectNum = 1
            pictureConfig.minSelectNum = 1
            pictureConfig.enableCrop = true
        }
    }

    /**
     * The submit handler is bound through the title bar's right text; the sex field is not given a
     * listener here and is handled by OnSexClick.
     */
    override fun initView() {
        setTitle(getString(R.string.smrz))
        setRightText(getString(R.string.tj)) { v -> onSubmitClick(v) }

        avatarImage = findViewById<ImageView>(R.id.big_head_img)
        frontCardImage = findViewById<ImageView>(R.id.auth_card_pic_1)
        backCardImage = findViewById<ImageView>(R.id.auth_card_pic_2)
        realNameInput = findViewById<EditText>(R.id.auth_realname)
        auth_birthday = findViewById<TextView>(R.id.auth_birthday)
        auth_sex = findViewById<TextView>(R.id.auth_sex)
        phoneInput = findViewById<EditText>(R.id.auth_phone)
        idcardInput = findViewById<EditText>(R.id.auth_idcard)

        avatarImage!!.setOnClickListener(this)
        frontCardImage!!.setOnClickListener(this)
        backCardImage!!.setOnClickListener(this)
        auth_birthday!!.setOnClickListener(this)
    }

    /**
     * An avatar click leaves isFrontCardPick unchanged, which is harmless because it is only read
     * when isAvatarPick is false.
     */
    override fun onClick(v: View) {
        when (v.id) {

            R.id.big_head_img -> {
                isAvatarPick = true
                pickMedia()
            }
            R.id.auth_card_pic_1 -> {
                isFrontCardPick = true
                isAvatarPick = false
                pickMedia()
            }
            R.id.auth_card_pic_2 -> {
                isFrontCardPick = false
                isAvatarPick = false
                pickMedia()
            }
            R.id.auth_birthday -> {

                val dlg = DateTimePickerDialog.getInstance()
                dlg.setOnDateSetListener(object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                        // DatePicker months are zero-based, so 7 March 1990 arrives as month 2 and
                        // is written as 1990-3-7, without zero padding.
                        auth_birthday!!.text = year.toString() + "-" + (monthOfYear + 1).toString() + "-" + dayOfMonth.toString()
                    }
                })
                dlg.showDatePickerDialog(this)

            }

        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_authentic
    }

    /**
     * The public name with a single View parameter matches the signature android:onClick expects.
     * The chosen label from sexOptions is written as the sex text, and that text is sent as is.
     */
    fun OnSexClick(view: View) {
        ActionSheetDialog.ActionSheetBuilder(this)
                .setTitle("选择性别")
                .setNegativeButton(resources.getString(R.string.cancel), null)
                .setItems(sexOptions, object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        // i is the tapped item's position, used directly as an index into
                        // sexOptions.
                        auth_sex!!.text = sexOptions[i]
                    }
                })
                .show()
    }


    /**
     * A nested object holds no reference to the activity, so one instance can serve every dialog;
     * it only dismisses.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            dismissDialog(di, i)
        }

        private fun dismissDialog(dlg: DialogInterface, index: Int) {
            dlg.dismiss()
        }
    }

}
