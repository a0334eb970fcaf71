package com.calvotro.ihour

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/** Views of the single-entry widget configure content: the root and its entry list. [kind] is unused. */
class SingleConfigBinding(val root: LinearLayout, val kind: Int, val recyclerView: RecyclerView)
