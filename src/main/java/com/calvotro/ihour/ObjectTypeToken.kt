/*
 * A Gson type token that captures the type Any.
 */
package com.calvotro.ihour

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
