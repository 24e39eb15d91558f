/*
 * Callback contract with two no-argument notifications and one that receives a Bitmap.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface x_2
{
    void a();

    void b(Bitmap bitmap);

    void c();
}
