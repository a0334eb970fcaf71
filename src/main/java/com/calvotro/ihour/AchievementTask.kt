/*
 * Runs a share job off the main thread, stores its result in a holder, and on an exception posts a
 * toast to the main executor. The finally step always runs. It holds the loading dialog up for at
 * least one second after jobStart, then dismisses it on the main executor.
 */
package com.calvotro.ihour

import kotlin.jvm.internal.Ref.BooleanRef as BoolRef
import android.app.Activity
import android.widget.Toast
import com.calvotro.ihour.ui.activity.AchievementActivity
import kotlin.jvm.internal.Ref.LongRef

class AchievementTask(
	val result: DialogHolder<Any?>,
	val mainExecutor: ExecutorHub.JobHandle,
	val jobStart: LongRef,
	val toastText: String?,
	val activity: Activity,
	val showingFlag: BoolRef,
	val canceledFlag: BoolRef,
	val dialogHolder: DialogHolder<Any?>,
	val achievementActivity: AchievementActivity
) : Runnable {

	override fun run() {
		try {
			result.value = AchievementActivity.share(achievementActivity)
		} catch (e: Exception) {
			val exceptionMessage = { "bg | job threw exception:" + DateUtils2.stackTraceString(e) }
			if (DateUtils2.isDebug) {
				exceptionMessage()
			}
			mainExecutor.execute {
				result.value = null
				val text = toastText
				if (text != null) {
					Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
				}
			}
		} finally {
			// Runs whether share returned or threw, so the dialog is released on both paths.
			runFinish(result.value != null)
		}
	}

	private fun runFinish(z: Boolean) {
		val finishMessage = { "bg | job finish success:$z, isNeedLoadingDialog:true, isShowing:${showingFlag.element}" }
		if (DateUtils2.isDebug) {
			finishMessage()
		}
		// Keep the loading dialog visible for at least one second.
		val left = 1000L - (System.currentTimeMillis() - jobStart.element)
		// Example: if the job started 300 ms ago, left is 700 and this thread sleeps 700 ms. If
		// 1000 ms or more have passed, left is zero or less and there is no wait.
		if (left > 0L) {
			val keepMessage = { "bg | job finish keep dialog showing for another ${left}ms" }
			if (DateUtils2.isDebug) {
				keepMessage()
			}
			Thread.sleep(left)
		}

		mainExecutor.execute {
			val dismissMessage = { "main | job finish success:$z, dismiss dialog after 1000ms, isManualCanceled: ${canceledFlag.element}" }
			if (DateUtils2.isDebug) {
				dismissMessage()
			}
			// A dialog the user canceled by hand is left alone. Otherwise it is dismissed only if
			// it still exists and is showing.
			if (!canceledFlag.element) {
				val loading = dialogHolder.value as LoadingDialog?
				if (loading != null && loading.isShowing) {
					loading.dismiss()
				}
			}
		}
	}
}
