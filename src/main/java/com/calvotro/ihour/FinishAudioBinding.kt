package com.calvotro.ihour

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/** Views of the focus widget configure content: the root and its entry list. [kind] is unused. */
class FinishAudioBinding(val root: LinearLayout, val recyclerView: RecyclerView, val kind: Int)
