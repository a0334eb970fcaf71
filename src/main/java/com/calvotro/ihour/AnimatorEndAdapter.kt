package com.calvotro.ihour

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.calvotro.ihour.ui.activity.WelcomeActivity

/**
 * AnimatorListenerAdapter
 * 界面属性动画监听器适配器，实现后会监听到属性动画的各个环节
 * */
class AnimatorEndAdapter(
  /** 当前适配器的类型 */
  private val managerType: Int,
  /** 当前管理的实例类*/
  private val instance: Any?,
) : AnimatorListenerAdapter() {

  /**
   * Type 2 reveals the welcome fade image at alpha 255, others only call super.
   */
  override fun onAnimationStart(animation: Animator) {
    when(managerType) {
      2 -> {
        super.onAnimationStart(animation)
        val activity = instance as WelcomeActivity
        activity.getBinding().welcome.fadeImage.visibility = View.VISIBLE
        activity.getBinding().welcome.fadeImage.imageAlpha = 255
      }
      else -> super.onAnimationStart(animation)
    }
  }

  /** 判断动画的类型，并对属性动画类进行操作*/
  override fun onAnimationEnd(animation: Animator) {
    when(managerType) {
      else -> {
        // Every type restarts the same animation after 1500 ms, so each end
        // schedules another run, until the screen is gone (onDestroy ends the animators).
        super.onAnimationEnd(animation)
        val activity = instance as WelcomeActivity
        if (activity.isDestroyed) return
        animation.startDelay = 1500L
        animation.start()

        activity.getBinding().welcome.fadeImage.visibility = View.GONE
        /** 加载logo内容*/
        activity.getBinding().welcome.logoImage.setImageResource(R.drawable.app_icon_txt)
      }
    }

  }
}
