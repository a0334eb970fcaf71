/*
 * Loads the monster list from a bundled JSON asset and keeps it in AppApplication for reuse, then
 * resolves monster identifiers to Monster values. getMonsterById maps three reserved identifiers
 * to fixed Monster instances and searches the loaded list for any other.
 */
package com.calvotro.ihour.models

import android.content.Context
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.ui.application.AppApplication
import com.google.gson.Gson

data class MonsterMetaModel (
    val monsters: List<Monster>
){
    companion object {
        fun getMonsterMetaModel(context: Context): MonsterMetaModel {
            // The asset is parsed only while AppApplication.monsterMetaModel is null; later calls return that
            // same instance.
            if(AppApplication.monsterMetaModel == null){
                AppApplication.monsterMetaModel = Gson().fromJson(YearQueries.readAssetText(context,"Config/focus_achievement_v2.json"), MonsterMetaModel::class.java)
            }
            return AppApplication.monsterMetaModel!!
        }

        fun getMonsterById(context: Context, id: String?):Monster{
            return if(id != null){
                // Reserved ids are matched before the list is searched, so a JSON entry with one
                // of these identifiers is never returned.
                when(id){
                    "unselected" -> Monster.nullMonster
                    "random_id" -> Monster.randomMonster
                    "empty_id" -> Monster.emptyMonster
                    else -> getMonsterMetaModel(context).monsters.find {
                        it.identifier == id
                    } ?: Monster.emptyMonster
                }
            } else {
                Monster.nullMonster
            }
        }
    }
}
