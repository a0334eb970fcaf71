/*
 * Lists monsters from finished focus achievements in a RecyclerView and marks the selected one.
 * The constructor reads finished achievements from the default Realm and closes it. It maps each
 * identifier, after ListUtils.arrange, to a Monster and may add a random entry and two placeholder
 * entries. selectedId is shared state: binding compares each identifier with it to show the
 * selected mark, and attaching scrolls to it. Each bound row gets a click action that receives the
 * adapter, the monster, its title, the holder and the position.
 */
package com.calvotro.ihour

import android.view.View
import kotlin.Unit
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.ihour.models.Monster
import com.calvotro.ihour.models.MonsterMetaModel
import com.calvotro.ihour.models.RealmFocusAchievement
import io.realm.Realm

class MonsterPickerAdapter(
	val context: Context,
	addPlaceholderEntries: Boolean,
	addRandomEntry: Boolean,
	@JvmField var selectedId: String?,
	@JvmField val onMonsterClick: (Int, Monster) -> Unit
) : RecyclerView.Adapter<MonsterPickerAdapter.MonsterViewHolder>() {
	/**
	 * Fixed once in init. The order is placeholders (if added), then the arranged monsters, then
	 * the random entry (if added).
	 */
	val monsters: ArrayList<Monster>

	init {
		val arrayList = ArrayList<Monster>()
		val realm = Realm.getDefaultInstance()
		val achievements = RealmFocusAchievement.getFinishedModels(realm!!)
		// sizeOrTen sizes the list exactly when the result is a Collection; otherwise it starts at
		// ten.
		val runs = ArrayList<String>(achievements.sizeOrTen())
		for (achievement in achievements) {
			runs.add(achievement.achievementIdentifier)
		}

		// Closed only after the identifiers are copied out as plain strings, so nothing below
		// reads from this Realm.
		realm.close()
		for (identifier in ListUtils.arrange(runs)) {
			arrayList.add(MonsterMetaModel.getMonsterById(context, identifier))
		}
		// The random entry needs at least two monsters; with zero or one it is left out.
		if (arrayList.size > 1 && addRandomEntry) {
			arrayList.add(Monster.randomMonster)
		}
		// Inserting at 0 and then at 1 puts nullMonster first and emptyMonster second, ahead of
		// every other entry.
		if (addPlaceholderEntries) {
			arrayList.add(0, Monster.nullMonster)
			arrayList.add(1, Monster.emptyMonster)
		}
		monsters = arrayList
	}

	override fun getItemCount(): Int {
		return monsters.size
	}

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		// If no monster matches selectedId, indexOfFirst gives -1, and that value is passed on to
		// scrollToPosition.
		val pos = monsters.indexOfFirst { it.identifier == selectedId }
		recyclerView.scrollToPosition(pos)
	}

	override fun onBindViewHolder(monsterViewHolder: MonsterViewHolder, position: Int) {
		val realmFocusMonster = monsters[position]
		val imageResId = realmFocusMonster.getMonsterImageRes(context)
		val str = realmFocusMonster.title.string(context)
		val imageView = monsterViewHolder.monsterImage
		imageView.setImageResource(imageResId)
		// The identifiers empty_id and unselected get no padding; every other monster gets 4 dp on
		// each side.
		if ("empty_id" == realmFocusMonster.identifier || "unselected" == realmFocusMonster.identifier) {
			imageView.setPadding(0, 0, 0, 0)
		} else {
			imageView.setPadding(ViewUtils2.dp(4), ViewUtils2.dp(4), ViewUtils2.dp(4), ViewUtils2.dp(4))
		}
		val isSelected = realmFocusMonster.identifier == selectedId
		val selectedMark = monsterViewHolder.selectedMark
		if (isSelected) {
			// INVISIBLE keeps the mark's layout space.
			selectedMark.setVisibility(View.VISIBLE)
		} else {
			selectedMark.setVisibility(View.INVISIBLE)
		}
		ViewUtils2.setOnClick(monsterViewHolder.itemView, MonsterClickAction(this, realmFocusMonster, str, monsterViewHolder, position))
	}

	override fun onCreateViewHolder(parent: ViewGroup, i: Int): MonsterViewHolder {
		val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_monster_picker, parent, false)
		// Report the first required view that the layout lacks.
		var missingId = R.id.chosen
		val selectedMark = AppUtils2.findChildById(R.id.chosen, inflate) as ImageView?
		if (selectedMark != null) {
			// The missing id moves to the next view before that view is looked up, so the
			// exception names whichever view was absent.
			missingId = R.id.image_view
			val monsterImage = AppUtils2.findChildById(R.id.image_view, inflate) as ImageView?
			if (monsterImage != null) {
				val binding = MonsterItemBinding(inflate as FrameLayout, selectedMark, monsterImage)
				return MonsterViewHolder(binding)
			}
		}
		val resourceName = inflate.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	inner class MonsterViewHolder(binding: MonsterItemBinding) : RecyclerView.ViewHolder(binding.root) {
		val monsterImage: ImageView = binding.monsterImage
		val selectedMark: ImageView = binding.selectedMark
	}
}
