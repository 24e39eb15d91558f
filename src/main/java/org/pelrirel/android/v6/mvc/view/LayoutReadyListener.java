/*
 * One-shot global layout listener: on the first layout pass it hands the stored tutorial data to
 * the fragment and then unregisters itself.
 */
package org.pelrirel.android.v6.mvc.view;

import android.view.ViewTreeObserver;

import java.io.Serializable;

import view.GlobalLayoutObserver;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final AbstractView fragment;
	public final Serializable data;
	public final GlobalLayoutObserver observerRef;
	
	public LayoutReadyListener(AbstractView fragment, Serializable data, GlobalLayoutObserver observer) {
		super();
		this.fragment = fragment;
		this.data = data;
		this.observerRef = observer;
	}

	@Override
	public void onGlobalLayout() {
		fragment.handleTutorialData(data);
    	GlobalLayoutObserver observer = observerRef;
	    // If the held wrapper's observer is no longer alive, removal goes through a new wrapper
	    // over the root view's current ViewTreeObserver, because a dead ViewTreeObserver throws
	    // when used.
	    if(!observer.observer.isAlive()) {
	    	observer = new GlobalLayoutObserver(
	    			fragment.viewRoot.getViewTreeObserver());
	    } 
	    observer.removeListener(this);
	}

}
