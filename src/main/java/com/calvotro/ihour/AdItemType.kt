/*
 * Gson type token carrying CSAdItemModel, for parsing JSON into that model.
 */
package com.calvotro.ihour

import com.calvotro.clover_app.models.presentaion.CSAdItemModel
import com.google.gson.reflect.TypeToken

class AdItemType : TypeToken<CSAdItemModel>()
