/*
 * Adds every group in the item's remove_groups_in_queue to the active groups, skipping that step
 * when the list is null. It then presents the item through the forwarder.
 */
package com.calvotro.ihour

import kotlin.Unit
import kotlin.jvm.functions.Function0
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel

class AddGroupsToQueueTask(val item: CSPresentationItemModel, val forwarder: UserStateForwarder) : Function0<Unit> {

	override fun invoke() {
		val removeGroups = item.remove_groups_in_queue
		if (removeGroups != null) {
			for (group in removeGroups) {
				PresentationManager.activeGroups.add(group)
			}
		}
		UserStateForwarder.presentItem(item, forwarder)
	}
}
