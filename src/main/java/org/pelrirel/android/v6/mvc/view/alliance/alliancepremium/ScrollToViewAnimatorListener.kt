/*
 * When the animation it listens to ends, scrolls the tab's outer CustomScrollView toward the
 * RecyclerView over 300 ms using ScrollYAnimatorListener.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

import org.pelrirel.android.v6.custom.view.CustomScrollView

class ScrollToViewAnimatorListener(val visibleCount: Int, val position: Int, val donateView: AlliancePremiumDonateTabView, val recyclerView: RecyclerView?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Nothing happens when no items are visible or the position is 0 or 1.
        if (visibleCount > 0 && position > 1) {
            val view = (donateView.outerLayout?.parent as CustomScrollView)
            val rect = Rect()
            donateView.outerLayout?.getGlobalVisibleRect(rect)
            val recyclerY = recyclerView?.y ?: 0f
            // The scroll uses the list's bottom unless the outer layout's visible rect strictly
            // spans the list. For example, rect 0..800 with list y 100 and height 500 uses the top
            // instead.
            val scrollToY = if (!(rect.top < recyclerY && rect.bottom > (recyclerY + (recyclerView?.height ?: 0))))
                (recyclerView?.bottom ?: 0)
            else
                (recyclerView?.top ?: 0)
            val anim = ValueAnimator.ofInt(view.scrollY, view.scrollY + scrollToY)
            anim.addUpdateListener(ScrollYAnimatorListener(view))
            anim.duration = 300
            anim.start()
        }
    }
}
