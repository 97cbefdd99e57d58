// Stand-in for com.coorchice.library:SuperTextView, which no registry here serves: a small
// replacement with only what this app uses (the constructors layouts inflate it with), handing
// on to android.widget.TextView.
package com.coorchice.library

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class SuperTextView : TextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
