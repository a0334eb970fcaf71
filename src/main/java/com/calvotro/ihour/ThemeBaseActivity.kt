package com.calvotro.ihour

import androidx.appcompat.app.AppCompatActivity

/**
 * Root of the app's activities: an AppCompat activity, so every screen gets the AppCompat theme
 * from the manifest, the support action bar and lifecycle-aware coroutine scopes.
 */
open class ThemeBaseActivity : AppCompatActivity()
