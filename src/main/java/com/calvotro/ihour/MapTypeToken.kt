package com.calvotro.ihour

import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the Map<String, *> type argument at runtime so Gson can read it.
 */
class MapTypeToken : TypeToken<Map<String, *>>() {
}
