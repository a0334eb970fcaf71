package com.calvotro.ihour

import com.calvotro.clover_app.models.presentaion.CSAdItemModel
import com.google.gson.InstanceCreator
import java.lang.reflect.Type

/** Makes Gson build banner items through their constructor, so their defaults are set. */
class AdItemAdapter : InstanceCreator<CSAdItemModel> {

    override fun createInstance(type: Type): CSAdItemModel = CSAdItemModel()
}
