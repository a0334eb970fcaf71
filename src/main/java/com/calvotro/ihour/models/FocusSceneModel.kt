/*
 * Loads scene configs from an asset JSON the first time they are needed and caches them on
 * AppApplication, then finds a config by its id.
 */
package com.calvotro.ihour.models

import android.content.Context
import com.calvotro.ihour.YearQueries
import com.calvotro.ihour.ui.application.AppApplication
import com.google.gson.Gson

data class FocusSceneModel(
        @com.google.gson.annotations.SerializedName("scene_configs") val configs: List<SceneConfig>
) {

    companion object {

        fun getFocusSceneModel(context: Context): FocusSceneModel {
            var focusSceneModel = AppApplication.focusSceneModel
            if (focusSceneModel == null) {
                val strWiteNoiseJson = YearQueries.readAssetText(context, "Config/focus_scene_config_v2.json")

                // !! throws if the asset text parses to null.
                focusSceneModel = Gson().fromJson(strWiteNoiseJson, FocusSceneModel::class.java)!!

                AppApplication.focusSceneModel = focusSceneModel
            }
            return focusSceneModel
        }

        fun getSceneConfigById(context: Context, sceneId: String?): SceneConfig? {
            // A null or unknown id returns null; with duplicate ids the first config wins.
            return getFocusSceneModel(context).configs.find { it.sceneId == sceneId }
        }
    }

}
