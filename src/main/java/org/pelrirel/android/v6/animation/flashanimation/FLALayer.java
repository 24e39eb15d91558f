/*
 * Groups timelines in the order they were added; getTimelines returns the backing list itself, so
 * callers and this layer share it.
 */
package org.pelrirel.android.v6.animation.flashanimation;

import java.io.Serializable;
import java.util.ArrayList;

public class FLALayer implements Serializable
{
	private static final long serialVersionUID = -1698637468739181484L;
	private ArrayList<FLATimeline> timelines;
	
	public FLALayer ()
	{
		timelines = new ArrayList<> ();
	}
	
	public final void addTimeline (FLATimeline timeline)
	{
		timelines.add (timeline);
	}
	
	public final ArrayList<FLATimeline> getTimelines ()
	{
		return timelines;
	}
}
