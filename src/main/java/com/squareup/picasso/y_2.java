/*
 * Action that delivers a load's outcome to an x_2 target. A success goes to target.b(bitmap), and
 * a failure goes to target.a(). If d() returns no target, the outcome is dropped.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;

public final class y_2 extends a_2<x_2>
{
    public y_2(final Picasso picasso, final x_2 target, final r_2 data, final int memoryPolicy, final int networkPolicy, final String key, final Object tag, final int errorResId) {
        super(picasso, target, data, memoryPolicy, networkPolicy, errorResId, key, tag);
    }
    
    @Override
    public final void b(final Bitmap result, final Picasso.LoadedFrom from) {
        // A null result breaks the action's contract, so it fails with an AssertionError before
        // any target is called.
        if (result == null) {
            throw new AssertionError((Object)String.format("Attempted to complete action with no result!\n%s", this));
        }
        final x_2 target = this.d();
        if (target != null) {
            target.b(result);
            // The bitmap is checked after the callback returns, so a target that recycles it makes
            // the delivery throw.
            if (result.isRecycled()) {
                throw new IllegalStateException("Target callback must not recycle bitmap!");
            }
        }
    }
    
    @Override
    public final void c(final Exception e) {
        final x_2 target = this.d();
        if (target != null) {
            if (this.g != 0) {
                this.a.c.getResources().getDrawable(this.g);
                target.a();
            }
            else {
                target.a();
            }
        }
    }
}
