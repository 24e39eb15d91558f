/*
 * Callback that puts a loaded result into the enclosing NetworkImageView. An immediate delivery is
 * posted back to the view and handled again as non-immediate. After that, the view shows the
 * container's a field as its bitmap, or falls back to the resource id in b when b is nonzero.
 */
package com.android.volley.toolbox;

final class NetworkImageView$1 implements a.d {
    final /* synthetic */ NetworkImageView this$0;
    final /* synthetic */ boolean val$allowDeferred;

    NetworkImageView$1(NetworkImageView networkImageView) {
        this.this$0 = networkImageView;
        // The constructor sets this to true, so every immediate call is deferred exactly once.
        this.val$allowDeferred = true;
    }

    @Override
    public final void a(a.c container, boolean immediate) {
        if (immediate && this.val$allowDeferred) {
            // Deliver the same result again later, as a non-immediate one
            this.this$0.post(new Runnable() {
                public final void run() {
                    NetworkImageView$1.this.a(container, false);
                }
            });
        } else if (container.a != null) {
            this.this$0.setImageBitmap(container.a);
        } else if (this.this$0.b != 0) {
            this.this$0.setImageResource(this.this$0.b);
        }
    }
}
