package com.oblera.spain.parallaxlayerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children are layers moved by the translation its updater sends: each of the
 * two values, in [-1, 1], moves a layer up to OFFSET_PER_LAYER_DP per layer along x and y, the
 * first child (the back) least and the last child (the front) most. The updater is subscribed
 * while the layout is attached to a window.
 */
public class ParallaxLayerLayout extends FrameLayout {
    private static final float OFFSET_PER_LAYER_DP = 10f;
    private TranslationUpdater translationUpdater;

    public interface TranslationUpdater {
        void subscribe(ParallaxLayerLayout parallaxLayout);

        void unSubscribe();
    }

    public ParallaxLayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTranslationUpdater(TranslationUpdater translationUpdater) {
        if (this.translationUpdater != null) {
            this.translationUpdater.unSubscribe();
        }
        this.translationUpdater = translationUpdater;
        if (isAttachedToWindow()) {
            translationUpdater.subscribe(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (translationUpdater != null) {
            translationUpdater.subscribe(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (translationUpdater != null) {
            translationUpdater.unSubscribe();
        }
    }

    public void updateTranslations(float[] translations) {
        float offset = OFFSET_PER_LAYER_DP * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View layer = getChildAt(i);
            layer.setTranslationX(translations[0] * offset * (i + 1));
            layer.setTranslationY(translations[1] * offset * (i + 1));
        }
    }
}
