/*
 * Stops the touched view's parent from intercepting the gesture. It returns false so the view
 * still gets the event.
 */
package org.pelrirel.android.v6.mvc.view

import android.view.MotionEvent
import android.view.View

class DisallowInterceptTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }
}
