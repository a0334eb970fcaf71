package com.calvotro.ihour

import org.greenrobot.eventbus.EventBus
import android.content.Context
import com.calvotro.clover_cloud.models.CSInboxEntity
import com.calvotro.clover_cloud.models.message.CSMessageInbox
import com.google.gson.Gson

/**
 * User Inbox Parse task
 */
class InboxParseTask(
  private val gson: Gson,
  private val json: String,
  private val listener: UserController
) : Runnable {

  override fun run() {
    val result = gson.fromJson(json, CSInboxEntity::class.java)
    // The raw JSON, not the parsed object, is cached; apply() writes asynchronously.
    listener.appContext.applicationContext
      .getSharedPreferences("PREFERENCE_NAME_CLOUD_INBOX", Context.MODE_PRIVATE)
      .edit()
      .putString("CS_PREFERENCE_KEY_INBOX", json)
      .apply()
    // An empty or "null" body parses to null: it is cached as is, and nothing is posted.
    result?.let { EventBus.getDefault().post(CSMessageInbox(it)) }
  }
}
