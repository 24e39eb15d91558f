/*
 * Turns libGDX continuous rendering back on and requests a frame. It does nothing while
 * Gdx.graphics is null.
 */
package org.pelrirel.android.v6.mvc.view

import com.badlogic.gdx.Gdx

class RenderRestartRunnable : Runnable
{
    override fun run()
    {
        val graphics = Gdx.graphics
        if(graphics != null)
        {
            graphics.setContinuousRendering(true)
            Gdx.graphics.requestRendering()
        }
    }
}
