/*
 * Builds the upgrade window from shared state held in this object: the product list, the UI
 * controller, the pre-selected index and the last window built. setSkuList and setUiController
 * must run before showUpgradeWindow, which reads both lateinit fields and throws if either is
 * unset. showUpgradeWindow inflates the layout, picks the confirm button's text and look from the
 * account state given by NetworkUtils, adds one row per product and one per summary line, binds
 * click listeners and starts the star and icon animations. It then stores the window in
 * popupWindow, posts a ShowRunnable on viewClick and returns the window, or null when there are no
 * products.
 */
package com.calvotro.ihour

import kotlin.Pair
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calvotro.clover_cloud.R
import java.text.MessageFormat
import java.util.Random

object UpgradePopupHelper {
    /**
     * Set only through setSkuList; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var skuList: ArrayList<SkuItem>
    var purchaseManager: UserController? = null
    var billingHelper: AppServerController? = null
    var promoManager: PromoManager? = null
    /**
     * Index in skuList of the row pre-selected when the window opens; kept between calls and reset
     * to 0 when it no longer fits the list.
     */
    var selectedIndex = 0
    var popupWindow: LoadingDialog? = null
    private lateinit var uiController: UpgradeUiController
    var uiControllerBackup: UpgradeUiController? = null
    /**
     * When true, displayed prices come from PriceCache by product id, falling back to defaultPrice
     * when the cache has no entry.
     */
    var isProEnabled: Boolean = false
    fun getSkuList(): List<SkuItem> {
        // Returns the stored list itself, not a copy.
        return skuList
    }

    fun getUiController(): UpgradeUiController {
        // Throws UninitializedPropertyAccessException until setUiController has run.
        return uiController
    }

    /** Sets the products the upgrade window offers, in display order. */
    fun setSkuList(list: List<SkuItem>) {
        // Copies the argument, so later changes to the caller's list are not seen here.
        skuList = ArrayList(list)
    }

    fun setUiController(controller: UpgradeUiController) {
        uiController = controller
    }

    fun showUpgradeWindow(
        context: Activity, viewClick: View
    ): LoadingDialog? {
        // A new window is built on every call; the one stored earlier is only replaced in
        // popupWindow, not dismissed here.
        val popupWindow = LoadingDialog(context)
        val layoutInflater = LayoutInflater.from(context)
        @SuppressLint("InflateParams") val popupLayout = layoutInflater.inflate(
            R.layout.cs_include_upgrade_window, null
        ) as ViewGroup
        //button confirm
        val textConfirm = popupLayout.findViewById<TextView>(R.id.text_confirm)
        //背景圖
        val imageBg = popupLayout.findViewById<ImageView>(R.id.image_bg)
        //圖標
        val imageIcon = popupLayout.findViewById<ImageView>(R.id.image_icon)
        //title pro
        val imageProTitle = popupLayout.findViewById<ImageView>(R.id.image_pro_title)
        //聯繫按鈕
        val textContact = popupLayout.findViewById<TextView>(R.id.text_contact)
        //登入按鈕
        val textSignIn = popupLayout.findViewById<TextView>(R.id.text_sign_in)
        //價格選擇清單
        val layoutSelectSku = popupLayout.findViewById<ViewGroup>(R.id.view_select_sku)
        //線
        val viewLine = popupLayout.findViewById<View>(R.id.view_line)
        //清單
        val layoutSummary = popupLayout.findViewById<ViewGroup>(R.id.layout_summary)
        //隱私政策
        val textPrivacy = popupLayout.findViewById<TextView>(R.id.text_privacy)
        //hint
        val textHint = popupLayout.findViewById<TextView>(R.id.text_hint)
        //跳轉完整功能
        val textFullFeature = popupLayout.findViewById<TextView>(R.id.text_full_feature)
        val skuListSize = skuList.size
        // Guards the pre-selection: with selectedIndex 3 and two products it becomes 0.
        if (selectedIndex >= skuListSize) {
            selectedIndex = 0
        }
        val productCatalog = ProductCatalog.instance
        val priceCache = PriceCache.instance
        //儲存按鈕上的文字
        var confirmTitle: String? = null
        // With no products nothing is shown and null is returned, after the layout has already
        // been inflated.
        if (skuListSize == 0) return null
        // For a single product the button title starts as its price; with several products it
        // stays null here and the product rows show the prices instead.
        if (skuListSize == 1) {
            if (isProEnabled) {
                // The cached prices must be a HashMap keyed by product id with String values; any
                // other type throws ClassCastException.
                confirmTitle = ((priceCache.load(
                    productCatalog.get(context.application).storeKey
                ).prices.value as HashMap<*, *>)[skuList[0].id] as String?)
            }
            if (confirmTitle == null) confirmTitle = skuList[0].defaultPrice
        }
        // Account state drives the button: 1 shows sign-in, 2 a thank-you, 0 the purchase text and
        // product rows, and any other value the formatted price text.
        val accountState = NetworkUtils.getAccountState(context)
        val isLoggedIn = NetworkUtils.isLoggedIn(context)
        // The hint is shown only to users who are not logged in.
        if (isLoggedIn) textHint.visibility = View.GONE
        else textHint.visibility = View.VISIBLE
        //檢視完整功能
        textFullFeature.visibility = View.GONE
        //button confirm圖
        var buttonConfirmRes = R.drawable.cs_btn_buy
        when (accountState) {
            1 -> {
                // The sign-in title replaces any price title chosen above, and the button also
                // gets a sign-in icon and background.
                confirmTitle = context.getString(R.string.cs_pro_local_login)
                buttonConfirmRes = R.drawable.cs_btn_upgrade_signin
                textConfirm.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ico_signin, 0, 0, 0
                )
                val hint = popupLayout.findViewById<View>(R.id.text_unbound_hint)
                // The safe call lets the layout lack the unbound hint view.
                hint?.visibility = View.VISIBLE
            }
            2 -> {
                confirmTitle = context.getString(R.string.cs_thank_for_support)
                // Already Pro, so signing in is not offered.
                textSignIn.visibility = View.GONE
            }
            0 -> {
                // With one product its price is formatted into cs_buy_confirm; with several
                // products the title is still null here, so the single-purchase text is used.
                if (confirmTitle == null) { //單項付款
                    confirmTitle = context.getString(R.string.cs_buy_confirm_single)
                } else {
                    confirmTitle = MessageFormat.format(
                        context.getString(R.string.cs_buy_confirm), confirmTitle
                    )
                }
                if (skuListSize > 1) { //多个付款选择
                    layoutSelectSku.visibility = View.VISIBLE
                    viewLine.visibility = View.GONE
                    // One listener, built with the row container, is shared by every product row.
                    val selectListener = SkuSelectionListener(2, layoutSelectSku)
                    for (p in skuList) {
                        var price: Any? = null
                        if (isProEnabled) {
                            price = (priceCache.load(
                                productCatalog.get(context.application).storeKey
                            ).prices.value as HashMap<*, *>)[p.id]
                        }
                        // Same fallback as for a single product: cached price first, else
                        // defaultPrice.
                        if (price == null) price = p.defaultPrice
                        val skuItem: View =
                            layoutInflater.inflate(R.layout.cs_sku_price, null as ViewGroup?)
                        val priceTitle = skuItem.findViewById<TextView>(R.id.text_title)
                        priceTitle.text = p.title
                        val priceText = skuItem.findViewById<TextView>(R.id.text_price)
                        // The price must be a CharSequence or the cast throws.
                        priceText.text = price as CharSequence?
                        val priceIcon = skuItem.findViewById<ImageView>(R.id.image_icon)
                        priceIcon.setImageResource(p.iconRes)
                        bindClick(skuItem, selectListener)
                        val at =
                            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        val margin = dp(8)
                        // Negative 4dp top and bottom margins pull neighbouring rows together; the
                        // sides get 8dp.
                        at.setMargins(margin, -dp(4), margin, -dp(4))
                        layoutSelectSku.addView(skuItem, at)
                        // Clicking the row at selectedIndex runs the shared listener on it as if
                        // tapped. indexOf finds the first equal product, so among duplicate equal
                        // products only the first can be pre-selected.
                        if (skuList.indexOf(p) == selectedIndex) skuItem.performClick()
                    }
                }
            }
            else -> confirmTitle = MessageFormat.format(
                context.getString(R.string.cs_buy_confirm), confirmTitle
            )
        }
        // Hides sign-in for any logged-in user, whatever the account state.
        if (NetworkUtils.isLoggedIn(context)) {
            textSignIn.visibility = View.GONE
        }

        // fails when the UI controller has not been set
        getUiController()
        //上方圖標題
        val popupTitle = if (accountState == 1 || accountState == 2) {
            // Light slogan for states 1 and 2, dark for all others.
            com.calvotro.ihour.R.drawable.ico_pro_slogan_light
        } else {
            com.calvotro.ihour.R.drawable.ico_pro_slogan_dark
        }
        imageProTitle.setImageDrawable(context.getDrawable(popupTitle))
        getUiController()
        getUiController()
        imageIcon.setImageDrawable(context.getDrawable(com.calvotro.ihour.R.drawable.bg_pro_icon))
        getUiController()
        imageBg.setBackground(context.getDrawable(com.calvotro.ihour.R.drawable.bg_pro_dark))
        getUiController()
        getUiController()

        // Used as the colour of both link spans below.
        val textColor = context.getResources().getColor(R.color.text_black)
        //pro 說明列表
        val summary1 = context.getString(com.calvotro.ihour.R.string.cs_upgrade_summary_1)
        val summary2 = context.getString(com.calvotro.ihour.R.string.cs_upgrade_summary_2)
        val summary3 = context.getString(com.calvotro.ihour.R.string.cs_upgrade_summary_3)
        val summary4 = context.getString(com.calvotro.ihour.R.string.cs_upgrade_summary_4)
        val summary5 = context.getString(com.calvotro.ihour.R.string.cs_upgrade_summary_5)
        // Each pair is a summary line plus optional sub-lines; all five have null sub-lists, so
        // only top-level rows are added.
        val upgradeTextList = arrayListOf(
            Pair<String, List<String>?>(summary1, null),
            Pair<String, List<String>?>(summary2, null),
            Pair<String, List<String>?>(summary3, null),
            Pair<String, List<String>?>(summary4, null),
            Pair<String, List<String>?>(summary5, null),
        )
        for (upgradeText in upgradeTextList) {
            getUiController()
            val summaryText =
                layoutInflater.inflate(R.layout.cs_include_upgrade_summary, null as ViewGroup?) as TextView
            summaryText.text = upgradeText.first
            val at =
                LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            val margin = dp(8)
            at.setMargins(margin, dp(2), margin, dp(2))
            layoutSummary.addView(summaryText, at)
            val subTextList = upgradeText.second
            if (subTextList != null) {
                for (subText in subTextList) {
                    val subSummaryText =
                        layoutInflater.inflate(R.layout.cs_include_upgrade_sub_summary, null as ViewGroup?) as TextView
                    subSummaryText.text = subText
                    val at1 =
                        LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    val margin1 = dp(8)
                    at1.setMargins(margin1, dp(4), margin1, dp(4))
                    layoutSummary.addView(subSummaryText, at1)
                }
            }
        }
        val isChineseLocale = AppUtils.isChineseLocale(context)
        //service agreement
        val serviceText = if (isChineseLocale) "会员服务协议" else "ToS"
        // The span offsets below rely on exactly one space on each side of the separator.
        val msg = if (isChineseLocale) "$serviceText 和 隐私政策" else "$serviceText & Privacy"
        val service = SpannableString(msg)
        var index = serviceText.length + 1 // "和" / "&" 所在位置
        // Span ends are exclusive. English "ToS & Privacy": index 4, the terms span 0 to 3 covers
        // "ToS", and the privacy span starts at 6 and covers "Privacy". Chinese: index 7, terms
        // span 0 to 6, privacy span from 9. Changing either text or its spacing shifts these
        // offsets.
        service.setSpan(TermsLinkSpan(context, textColor), 0, index - 1, 0)
        service.setSpan(PrivacyLinkSpan(context, textColor), index + 2, msg.length, 0)
        textPrivacy.text = service
        // Without LinkMovementMethod, taps on the clickable spans would not reach them.
        textPrivacy.movementMethod = LinkMovementMethod.getInstance()

        if (textConfirm != null) {
            // Title and background come from the account-state branch above.
            textConfirm.text = confirmTitle
            textConfirm.setBackgroundResource(buttonConfirmRes)
        }
        // 聯繫下劃線
        textContact.paint.setFlags(Paint.UNDERLINE_TEXT_FLAG)
        bindClick(textContact, IndexedClickListener(2, context))
        // 登入下劃線
        textSignIn.paint.setFlags(Paint.UNDERLINE_TEXT_FLAG)
        bindClick(textSignIn, SignInClickListener(0, context))
        //跳轉完整功能
        bindClick(textFullFeature, BuyClickListener(context, viewClick, 2))

        // Read again for the confirm button's handler; the layout above used accountState.
        val currentState = NetworkUtils.getAccountState(context)
        val alarmText = popupLayout.findViewById<TextView>(R.id.text_alarm)
        val imageClose = popupLayout.findViewById<ImageView>(R.id.image_close)
        imageClose.setOnClickListener(PopupCloseListener(popupWindow))

        val starAnim = ArrayList<AnimatorSet>()
        val random = Random()
        for (i in 1..4) {
            // Stars are looked up by resource name, image_star1 to image_star4, through
            // getIdentifier.
            val starId = "image_star$i"
            val starImage = popupLayout.findViewById<ImageView>(
                context.getResources().getIdentifier(starId, "id", context.getPackageName())
            )
            val animator = AnimatorInflater.loadAnimator(
                context,
                R.animator.cs_animator_star
            ) as AnimatorSet
            animator.setTarget(starImage)
            // Each star starts after a random 0 to 999 ms, so the four do not animate in step.
            animator.setStartDelay(random.nextInt(1000).toLong())
            animator.start()
            // Kept so DismissListener receives every star animation along with the icon animation.
            starAnim.add(animator)
        }

        //pro icon 動畫
        val animator = AnimatorInflater.loadAnimator(
            context,
            R.animator.cs_anim_upgrade_icon
        ) as ObjectAnimator
        animator.setTarget(imageIcon)
        animator.start()
        popupWindow.setOnDismissListener(DismissListener(animator, starAnim))

        // State 2 (already Pro and signed in): the button only closes the window, in place of the payment flow.
        if (currentState == 2) {
            textConfirm.setOnClickListener(PopupCloseListener(popupWindow))
        } else {
            val storeKey = productCatalog.get(context.application).storeKey
            // ProPrefs is initialised once with the store key before aliPayKey is read.
            if (!ProPrefs.initialized) {
                ProPrefs.init(storeKey)
            }
            // A stored aliPayKey switches the button text to cs_check_ali_pay_check and shows the
            // alarm if the layout has it; the button still gets the pay listener.
            if (ProPrefs.aliPayKey != null) {
                textConfirm.setText(R.string.cs_check_ali_pay_check)
                if (alarmText != null) {
                    alarmText.visibility = View.VISIBLE
                }
            }
            // The pay listener gets the button, currentState, the row container and the clicked
            // view.
            bindClick(
                textConfirm,
                PayClickListener(
                    context, textConfirm, currentState, layoutSelectSku, viewClick
                )
            )
        }
        popupWindow.setContentView(popupLayout)
        popupWindow.setWidth(WRAP_CONTENT)
        popupWindow.setHeight(WRAP_CONTENT)
        popupWindow.setTouchable(true)
        popupWindow.setFocusable(true)
        popupWindow.setOutsideTouchable(true)
        // Only the latest window is kept here; each call overwrites it.
        this.popupWindow = popupWindow
        popupWindow.toString()
        popupWindow.setAnimationStyle(R.style.CSUpgradePopupAnim)
        // Posted with zero delay, so the runnable runs from viewClick's message queue after the
        // current work finishes, not inside this call.
        viewClick.postDelayed(
            ShowRunnable(popupWindow, 1, viewClick), 0L
        )
        // Returned before the posted runnable has run.
        return popupWindow
    }

    /** Sets listener on view, ignoring a second tap that comes too soon after the first. */
    private fun bindClick(view: View, listener: View.OnClickListener) {
        com.calvotro.clover_common.ViewHelper.setOnClickListenerWithoutDuplicate(view, listener)
    }

    /** Converts dp to pixels. */
    private fun dp(value: Int): Int = DensityUtil.dp(value)
}
