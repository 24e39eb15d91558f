/*
 * Hides the keyboard through the owning HospitalFragment on each touch, and returns false so the
 * event is not consumed.
 */
package app.ui.elvetor

import android.view.MotionEvent
import android.view.View

class ViewTouchListener(val owner: HospitalFragment) : View.OnTouchListener {
	override fun onTouch(v: View, event: MotionEvent): Boolean {
		owner.hideKeyboardFor(v)
		return false
	}
}
