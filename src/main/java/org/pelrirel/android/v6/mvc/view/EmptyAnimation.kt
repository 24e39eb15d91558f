/*
 * An Animation subclass that overrides nothing and adds no transformation of its own.
 */
package org.pelrirel.android.v6.mvc.view

import android.view.animation.Animation

class EmptyAnimation : Animation()
