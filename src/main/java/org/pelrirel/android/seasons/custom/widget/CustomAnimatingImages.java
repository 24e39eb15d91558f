/*
 * Stacks two images from view_animating_images and can fade the second one in over the first.
 * setImages loads drawable resources into each image, and fadeInSecondImage animates the second
 * image's alpha to 1. In edit mode nothing is inflated, so both image fields stay null.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.pelrirel.android.seasons.R;

public class CustomAnimatingImages extends RelativeLayout {

    private ImageView eventImage;
    private ImageView eventImageToAnimate;

    public CustomAnimatingImages(Context context) {
        super(context);
        initViews();
    }

    public CustomAnimatingImages(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CustomAnimatingImages(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public CustomAnimatingImages(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        if (isInEditMode()) {
            return;
        }
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.view_animating_images, this, true);
        eventImage = (ImageView) root.findViewById(R.id.event_image);
        eventImageToAnimate = (ImageView) root.findViewById(R.id.event_image_to_animate);
    }

    public void setImages(int imageRes, int imageToAnimateRes) {
        // A resource id of 0 means "leave this image unchanged", so one image can be set without
        // touching the other.
        if (imageRes != 0) {
            eventImage.setImageResource(imageRes);
        }
        if (imageToAnimateRes != 0) {
            eventImageToAnimate.setImageResource(imageToAnimateRes);
        }
    }

    public void fadeInSecondImage() {
        // Waits 500 ms, then fades over 1000 ms from the image's current alpha to 1. If the alpha
        // is already 1, no change is visible.
        eventImageToAnimate.animate().alpha(1).setDuration(1000).setStartDelay(500);
    }
}
