/*
 * Header contract: a subclass names its layout, finds and wires views under rootView in
 * bindListeners, then fills them in bindEntity, so rootView must be set before either call.
 */
package app.nomads;

import android.view.View;

import androidx.annotation.LayoutRes;

import org.pelrirel.android.v6.mvc.entity.nomads.NomadsAbstractEntity;

import ui.countdown.CountdownTimer;

public abstract class NomadsHeaderBase {
    public View rootView;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void bindListeners(View.OnClickListener listener);

    public abstract void bindEntity(NomadsAbstractEntity entity, CountdownTimer countdownTimer);
}
