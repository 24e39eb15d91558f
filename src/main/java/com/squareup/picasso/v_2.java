/*
 * Collects cache statistics on a dedicated "Picasso-Stats" background thread and hands out
 * snapshots of them. The constructor starts that thread and attaches the nested handler. The
 * handler turns each message code into a counter increment, or into an addition to a running total
 * followed by a recomputed average. a() copies the cache's max size and current size, every
 * counter and the current time into one w_2 value.
 */
package com.squareup.picasso;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public final class v_2
{
    public long c;
    public long d;
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;
    public long j;
    public int k;
    public int l;
    public int m;
    public final d a;
    public final a_2 b;
    
    public v_2(final m_2 cache) {
        this.a = cache;
        // The thread is started before getLooper() is called, because an unstarted HandlerThread
        // has no looper to return.
        final HandlerThread stats = new HandlerThread("Picasso-Stats", 10);
        stats.start();
        final Looper looper = stats.getLooper();
        final StringBuilder keyBuilder = b0_2.a;
        // A separate a0_2 handler on the same looper receives one empty message after a one-second
        // delay.
        final Handler handler = new a0_2(looper);
        handler.sendMessageDelayed(handler.obtainMessage(), 1000L);
        // The stats handler shares that looper, so every counter change runs on the single stats
        // thread in the order the messages arrive.
        this.b = new a_2(stats.getLooper(), this);
    }
    
    public final w_2 a() {
        final m_2 cache = (m_2) this.a;
        // The cast holds because the constructor only ever stores an m_2 in a.
        return new w_2(cache.a.maxSize(), cache.a.size(), this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, System.currentTimeMillis());
    }
    
    public static final class a_2 extends Handler
    {
        public final v_2 a;
        
        public a_2(final Looper looper, final v_2 stats) {
            super(looper);
            this.a = stats;
        }
        
        @Override
        public final void handleMessage(final Message message) {
            switch (message.what) {
                case 0: {
                    final v_2 stats = this.a;
                    ++stats.c;
                    break;
                }
                case 1: {
                    final v_2 stats = this.a;
                    ++stats.d;
                    break;
                }
                case 2: {
                    final v_2 stats = this.a;
                    // The running total and the count feed an integer average. For example, sizes
                    // 100 and then 201 give f=301, l=2 and i=150. l is incremented before the
                    // division, so it is never zero here.
                    stats.f += message.arg1;
                    ++stats.l;
                    stats.i = stats.f / stats.l;
                    break;
                }
                case 3: {
                    final v_2 stats = this.a;
                    stats.g += message.arg1;
                    ++stats.m;
                    stats.j = stats.g / stats.m;
                    break;
                }
                case 4: {
                    final v_2 stats = this.a;
                    ++stats.k;
                    // obj must carry a boxed Long: any other type fails the cast, and null fails
                    // on unboxing.
                    stats.e += (Long) message.obj;
                    stats.h = stats.e / stats.k;
                    break;
                }
                default: {
                    // Unknown codes are rethrown as an AssertionError on the thread behind
                    // Picasso.l, not on the stats thread.
                    Picasso.l.post(new Runnable() {
                        @Override
                        public void run() {
                            throw new AssertionError((Object)("Unhandled stats message." + message.what));
                        }
                    });
                    break;
                }
            }
        }
    }
}
