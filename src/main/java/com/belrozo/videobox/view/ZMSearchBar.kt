package com.belrozo.videobox.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The search field at the top of chat lists; tapping it opens the search screen. */
class ZMSearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
