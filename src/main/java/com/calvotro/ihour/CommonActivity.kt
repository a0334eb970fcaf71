package com.calvotro.ihour

/**
 * Base of small dialog-like screens that bring no toolbar and keep their own pause handling,
 * unlike [BaseToolbarActivity], whose onPause is final.
 */
open class CommonActivity : ThemeBaseActivity()
