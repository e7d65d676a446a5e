/*
 * Subclass of SubsamplingScaleImageView that adds an overload: it takes a ScalableImageSource and
 * passes that object's source to the library's setImage.
 */
package com.draverex.wstoolkit.utils.scalableimageview;

import android.content.Context;
import android.util.AttributeSet;

import app.common.ui.image.ScalableImageSource;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Pinch-zoom and pan image view of the image viewer, on Subsampling Scale Image View.
 */
public class ScalableImageView extends SubsamplingScaleImageView {

    /**
     * Layout inflation uses this two-argument constructor.
     */
    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(ScalableImageSource imageSource) {
        setImage(imageSource.source);
    }
}
