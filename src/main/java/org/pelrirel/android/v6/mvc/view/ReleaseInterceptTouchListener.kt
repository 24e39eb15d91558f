/*
 * Lets the anchor's parent intercept touches again, whichever view was touched, and returns false
 * so the event is not consumed.
 */
package org.pelrirel.android.v6.mvc.view

import android.view.MotionEvent
import android.view.View

class ReleaseInterceptTouchListener(private val anchor: View) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        anchor.parent.requestDisallowInterceptTouchEvent(false)
        return false
    }
}
