/*
 * Fragment screen that shows a user card and a HonoredView list in the bound content layout, and a
 * hint panel in place of the list when hint mode is on. bindViews must run before setupViews,
 * because binding is lateinit and every later method reads it. setupViews builds the list, chooses
 * between list and hint, wires the click listeners, fills the card and registers with EventBus.
 * User events redraw the card through updateUserCard, and a sticky MessageHonored fills the list
 * once and is then removed. onDestroyView ends the animators and resets the hint state, while
 * EventBus unregistration waits until onDestroy.
 */
package com.calvotro.ihour

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.animation.ObjectAnimator
import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.calvotro.clover_app.models.HonoredModel
import com.calvotro.clover_app.models.MessageHonored
import com.calvotro.clover_app.views.CSMaxWidthLinearLayout
import com.calvotro.clover_cloud.models.message.CSMessageUserRefresh
import com.calvotro.clover_cloud.models.message.CSMessageUserState
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity
import com.calvotro.clover_cloud.ui.view.CSProHintView
import com.calvotro.clover_common.ViewHelper
import com.calvotro.ihour.models.message.MessagePro
import com.calvotro.ihour.UserController as CloudNetController
import com.calvotro.ihour.ui.views.DefaultImageView
import com.calvotro.ihour.ui.views.DrawableCenterButton
import com.facebook.drawee.backends.pipeline.Fresco

import java.util.ArrayList

import org.greenrobot.eventbus.ThreadMode

open class HonoredFragment : BaseFragment() {
    /**
     * Last model taken from a MessageHonored event; a null model clears honoredView's children
     * instead of filling it.
     */
    var honoredModel: HonoredModel? = null
    /**
     * Holds the NetworkUtils.isHintMode result from the last setupViews, not a sign-in state;
     * setupViews compares against it before swapping views.
     */
    var signedIn = false
    var hintShown = false
    /**
     * Assigned only in bindViews, so reading it earlier throws
     * UninitializedPropertyAccessException; onDestroyView does not clear it.
     */
    lateinit var binding: HonoredBinding
    var honoredView: HonoredView? = null
    var hintView: ViewGroup? = null
    /**
     * Animators that onDestroyView ends; entries may be null and are skipped, and the array is
     * dropped afterwards.
     */
    var animators: Array<ObjectAnimator?>? = null

    init {
        layoutId = 2131493049
    }

    /**
     * Looks up the seven child views in a fixed order and builds HonoredBinding only when every
     * one exists; the first absent view breaks the chain and leads to the throw below.
     */
    final override fun bindViews(inflater: LayoutInflater?, parent: ViewGroup?, root: ViewGroup) {
        // Tracks the ID being looked up, so on failure it names the first missing view: if the
        // image and the first button exist but the next button does not, it holds 2131296441.
        var missingId = 2131296424
        val imageView = AppUtils2.findView(2131296424, root) as ImageView?
        if (imageView != null) {
            missingId = 2131296432
            val button = AppUtils2.findView(2131296432, root) as DrawableCenterButton?
            if (button != null) {
                missingId = 2131296441
                val button1 = AppUtils2.findView(2131296441, root) as DrawableCenterButton?
                if (button1 != null) {
                    missingId = 2131296442
                    val button2 = AppUtils2.findView(2131296442, root) as DrawableCenterButton?
                    if (button2 != null) {
                        missingId = 2131296806
                        val layout = AppUtils2.findView(2131296806, root) as LinearLayout?
                        if (layout != null) {
                            missingId = 2131297377
                            val proHintView = AppUtils2.findView(2131297377, root) as CSProHintView?
                            if (proHintView != null) {
                                missingId = 2131297406
                                val maxWidthLayout =
                                    AppUtils2.findView(2131297406, root) as CSMaxWidthLinearLayout?
                                if (maxWidthLayout != null) {
                                    // root itself must be a LinearLayout; any other root type
                                    // throws ClassCastException here.
                                    binding = HonoredBinding(
                                        root as LinearLayout, imageView, button, button1, button2, layout,
                                        proHintView, maxWidthLayout
                                    )
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException instead if the ID is unknown to these
        // resources.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    final override fun setupViews() {
        val activity = activity
        binding.proHintView.setUIController(ProHintUiController())
        binding.proHintView.setup()

        val netController = CloudNetController.getInstance(context)
        // A fresh HonoredView for each fragment view; its three lists and the net controller are
        // set before it is added or receives data.
        honoredView = HonoredView(activity)
        honoredView!!.items = ArrayList()
        honoredView!!.itemViews = ArrayList()
        honoredView!!.extraViews = ArrayList()
        honoredView!!.setNetController(netController)
        honoredView!!.viewContext = honoredView!!.context
        honoredView!!.orientation = LinearLayout.VERTICAL
        honoredView!!.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.contentLayout.addView(honoredView)

        // honoredView was just created, so the null check below never holds here. The block runs
        // only when hint mode differs from signedIn, which onDestroyView resets to false.
        val oldNetState = signedIn
        signedIn = NetworkUtils.isHintMode(context!!.applicationContext as Application)

        if (signedIn != oldNetState || honoredView == null && hintView == null) {
            if (!signedIn) {
                if (hintView != null) {
                    binding.contentLayout.removeView(hintView)
                }
                // Removing and re-adding moves honoredView to the end of contentLayout, after the
                // other children.
                binding.contentLayout.removeView(honoredView)
                binding.contentLayout.addView(honoredView)
                hintShown = false
            } else {
                // In hint mode the list is taken out, so the hint panel shows in its place.
                if (honoredView != null) {
                    binding.contentLayout.removeView(honoredView)
                }
                // The hint view is inflated once per fragment view, so its click listener is
                // attached only on creation. The text below is reapplied every time.
                if (hintView == null) {
                    hintView = LayoutInflater.from(context)
                        .inflate(2131493113, null) as ViewGroup
                    ViewHelper.setOnClickListenerWithoutDuplicate(
                        hintView!!.findViewById<TextView>(2131297192),
                        HonoredViewClickListener(this, 0)
                    )
                }
                hintView!!.findViewById<TextView>(2131297192).setText(2131886890)
                binding.contentLayout.addView(hintView)
            }
        }

        ViewHelper.setOnClickListenerWithoutDuplicate(binding.primaryButton, HonoredButtonClickListener(this, 1))
        ViewHelper.setOnClickListenerWithoutDuplicate(binding.actionImage, HonoredViewClickListener(this, 1))
        ViewHelper.setOnClickListenerWithoutDuplicate(binding.secondaryButton, HonoredTextClickListener(this, 1))
        ViewHelper.setOnClickListenerWithoutDuplicate(binding.signedButton, HonoredButtonClickListener(this, 0))

        val user = NetworkUtils.getUserEntity(context)
        // The signed flag depends on whether a user string is stored in the private
        // PREFERENCE_NAME_CLOUD_USER preferences; updateUserCard still treats a null user as
        // unsigned.
        updateUserCard(
            context!!.applicationContext.getSharedPreferences("PREFERENCE_NAME_CLOUD_USER", Context.MODE_PRIVATE)
                .getString("user", null) != null,
            user
        )
        val model: MainActivityModel = MainActivityModel.from(activity)
        // The observer is bound to viewLifecycleOwner, so it follows this view's lifetime rather
        // than the fragment's.
        model.currentProState.observe(viewLifecycleOwner, ProStateObserver(this))

        // Registration outlives the view because unregistering happens only in onDestroy, and
        // greenrobot EventBus throws when a subscriber registers twice, so a re-created view skips
        // this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        rootView.post(
            UiTaskRunnable(6, this)
        )
    }

    /**
     * Shows one of two card layouts in userCardContainer, found by the tags signed and unsign. A
     * layout is inflated only when its tag is absent, so repeated calls in the same state just
     * refresh its contents. Returns early without a context.
     */
    fun updateUserCard(isSigned : Boolean, user: CSUserEntity?) {
        val context = context ?: return
        // A null user forces the unsigned card even when the caller passed true.
        val isSigned = if (user == null) false else isSigned
        if (isSigned) {
            binding.signedButton.visibility = View.VISIBLE
        } else {
            binding.signedButton.visibility = View.GONE
        }
        if (isSigned) {
            var content = binding.userCardContainer.findViewWithTag<ViewGroup?>("signed")
            if (content == null) {
                binding.userCardContainer.removeAllViews()
                content = LayoutInflater.from(context).inflate(
                    2131493135,
                    null
                ) as ViewGroup
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    content.findViewById<DefaultImageView>(2131296701), IndexedClickListener(5, this)
                )
                content.tag = "signed"
                binding.userCardContainer.addView(content)
            }

            val back = content!!.findViewById<DefaultImageView>(2131296719)
            val avatar = content.findViewById<DefaultImageView>(2131296701)
            val name = content.findViewById<TextView>(2131297237)
            val nick = content.findViewById<TextView>(2131297222)
            val bio = content.findViewById<TextView>(2131297226)
            val bioLayout = content.findViewById<View>(2131296808)
            // setOldController lets Fresco reuse the view's current controller, and
            // setTapToRetryEnabled lets a failed load be retried by tapping.
            back.setController(Fresco.newDraweeControllerBuilder().setUri(user!!.cover).setTapToRetryEnabled(true).setOldController(back.controller).build())
            avatar.setController(Fresco.newDraweeControllerBuilder().setUri(user.avatar).setTapToRetryEnabled(true).setOldController(avatar.controller).build())
            name.text = user.nickname
            nick.text = "@" + user.username
            bio.maxWidth = ViewHelper.getScreenWidth(context) - ViewHelper.dp2px(46f)
            // Missing info, a null bio and an empty bio each hide the whole bio row.
            if (user.info == null || user.info!!.bio == null || user.info!!.bio == "") {
                bioLayout.visibility = View.GONE
            } else {
                bioLayout.visibility = View.VISIBLE
                bio.text = user.info!!.bio
            }
        } else {
            val content = binding.userCardContainer.findViewWithTag<ViewGroup?>("unsign")
            if (content == null) {
                binding.userCardContainer.removeAllViews()
                val unsignView =
                    LayoutInflater.from(context).inflate(2131493133, null) as ViewGroup
                val textViewSignIn = unsignView.findViewById<TextView>(2131297221)
                val textViewRegister = unsignView.findViewById<TextView>(2131297220)
                val listener = HonoredTextClickListener(this, 0)
                textViewSignIn.setOnClickListener(listener)
                textViewRegister.setOnClickListener(listener)
                // Runs DelayedViewRunnable with this card about one second after the card is first
                // built; later calls in the same state do not post it again.
                unsignView.postDelayed(
                    DelayedViewRunnable(this, 1, unsignView), 1000L)
                unsignView.tag = "unsign"
                binding.userCardContainer.addView(unsignView)
            }
        }
    }

    /**
     * Unsubscribing here rather than in onDestroyView keeps events flowing while the view is
     * re-created, which is why setupViews checks isRegistered.
     */
    final override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * hintView belonged to the destroyed view hierarchy, so dropping it makes the next setupViews
     * inflate a new panel for the new view.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        if (animators != null && animators!!.isNotEmpty()) {
            for (i in animators!!.indices) {
                val animator = animators!![i]
                if (animator != null) {
                    animator.end()
                    animators!![i] = null
                }
            }
            animators = null
        }
        binding.proHintView.release()
        signedIn = false
        hintView = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessagePro(p : MessagePro) {
    }

    /** A signed-in or refreshed user shows on the card at once (the event can come before the user is stored). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageUserRefresh(message: CSMessageUserRefresh) {
        updateUserCard(true, message.userEntity)
    }

    /** The user's state changed on the server: the card follows the stored user. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageUserState(message: CSMessageUserState) {
        updateUserCard(NetworkUtils.isLoggedIn(context), NetworkUtils.getUserEntity(context))
    }

    /**
     * sticky = true makes EventBus deliver the last posted MessageHonored at registration, so data
     * posted before this fragment registered still arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun onMessageHonored(honored: MessageHonored?) {
        // Returning here also skips the removal below, so the sticky event stays available for a
        // later delivery.
        if (!isAdded) {
            return
        }

        honoredModel = honored!!.honoredModel
        if (honoredModel == null) {
            if (honoredView != null) {
                honoredView!!.removeAllViews()
            }
        } else {
            // The posted block reads the honoredModel field when it runs, after the current UI
            // message, and nothing is posted when honoredView is null.
            honoredView?.post {
                honoredView!!.setVisibility(View.VISIBLE)
                honoredView!!.setData(honoredModel)
            }
        }

        // removeStickyEvent drops the stored event only when it equals this one, so a newer sticky
        // event posted meanwhile is kept.
        if (EventBus.getDefault().getStickyEvent(MessageHonored::class.java) != null) {
            EventBus.getDefault().removeStickyEvent(honored)
        }
    }
}
