/*
 * Click handler for an ad debug panel. It parses the JSON typed into the edit field into a banner
 * popup presentation and sets extraProviders to a list built from it. It then reloads
 * presentations, closes the panel and launches presentations from the fragment's activity.
 */
package com.calvotro.ihour

import kotlin.Unit
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calvotro.clover_app.R

class AdJsonLoadAction(val textView: TextView, val fragment: AdDebugFragment) : (View) -> Unit {

	override fun invoke(view: View) {
		val finalEditText = textView.rootView.findViewById<EditText>(R.id.edit_ad_json)
		val adJson: String? = finalEditText.text.toString()
		if (adJson != null) {
			val var5 = fragment.context!!
			val popupPresentation = BannerPopupPresentation(var5.applicationContext as Application)
			popupPresentation.loadBanners()
			popupPresentation.parseBanners(adJson)
			PresentationManager.extraProviders = ListFactory.of(popupPresentation)
			PresentationManager.reloadPresentations()
		}
		fragment.closePanel()
		val finalActivity = fragment.requireActivity()
		PresentationLauncher.launch(finalActivity)
	}
}
