/*
 * Parses flash-animation JSON raw resources with Gson into FLAAnimationEntity models and keeps
 * each parsed model in a process-wide LRU cache keyed by resource id. loadAnimation parses a
 * resource only on a cache miss. It then builds a new entity tree from the cached one on every
 * call, so callers such as AnimationFactory build node trees whose timelines no other player
 * shares.
 */
package app.animation3;

import android.util.LruCache;

import androidx.annotation.RawRes;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import json.GsonProvider;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.android.v6.animation.flashanimation.FLAKeyFrame;
import org.pelrirel.android.v6.animation.flashanimation.FLALayer;
import org.pelrirel.android.v6.animation.flashanimation.FLASymbol;
import org.pelrirel.android.v6.animation.flashanimation.FLATimeline;

public final class AnimationCache {

    /**
     * Sized once in the static block below. LruCache's default sizeOf counts each entry as 1, so
     * this size caps how many animations stay cached.
     */
    public static final LruCache<Integer, FLAAnimationEntity> cache;

    static {
        // Free VM memory at startup.
        // Stored in kilobytes as LruCache takes an int in its constructor.
        final int maxMemory = (int) (Runtime.getRuntime().freeMemory() / 1024);
        // Use 1/100th of the available memory for this memory cache.
        int cacheSize = Math.round(maxMemory * 0.01f);
        // Free memory under 50 KB rounds to 0, and LruCache rejects a size of 0. In that case 1%
        // of the VM maximum is used instead; e.g. a 256 MB maximum is 262144 KB, giving a size of
        // 2621.
        if (cacheSize <= 0) {
            cacheSize = Math.round(Runtime.getRuntime().maxMemory() / 1024 * 0.01f);
        }
        cache = new LruCache<>(cacheSize);
    }

    public static FLAAnimationEntity loadAnimation(@RawRes int resId) {
        FLAAnimationEntity flaAnimationEntity = cache.get(resId);
        if (flaAnimationEntity == null) {
            Gson gson = GsonProvider.getGson();
            InputStream inputStream = PelriRelV6App.instance.getResources().openRawResource(resId);
            // The catch covers the charset-name constructor of InputStreamReader, which declares
            // UnsupportedEncodingException.
            try {
                flaAnimationEntity = gson.fromJson(new InputStreamReader(inputStream, "UTF-8"), FLAAnimationEntity.class);
            } catch (IOException e) {
                e.printStackTrace();
                flaAnimationEntity = null;
            }
            // The stream is closed in its own try after parsing, so a failure to close does not
            // throw away an entity that parsed.
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only a parsed entity is cached, so a load that failed is tried again on the next
            // call.
            if (flaAnimationEntity != null) {
                cache.put(resId, flaAnimationEntity);
            }
        }
        // Hand out a deep copy so the cached entity's timelines are never shared.
        FLAAnimationEntity entity = new FLAAnimationEntity(flaAnimationEntity.getWidth(), flaAnimationEntity.getHeight());
        for (FLASymbol origSymbol : flaAnimationEntity.getSymbols()) {
            FLASymbol symbol = new FLASymbol(origSymbol.getSymbolName());
            symbol.setWidth(origSymbol.getWidth());
            symbol.setHeight(origSymbol.getHeight());
            symbol.setParent(origSymbol.getParent());
            for (FLALayer origLayer : origSymbol.getLayers()) {
                FLALayer layer = new FLALayer();
                for (FLATimeline origElement : origLayer.getTimelines()) {
                    FLATimeline element = new FLATimeline(origElement.getElementName(), origElement.getElementType());
                    for (FLAKeyFrame origKeyFrame : origElement.getKeyFrames()) {
                        element.addKeyFrame(new FLAKeyFrame(origKeyFrame.getFrameIndex(), origKeyFrame.getFrameDuration(),
                                origKeyFrame.shouldInterpolate(), origKeyFrame.getInterpolationWeight(),
                                origKeyFrame.getPositionX(), origKeyFrame.getPositionY(), origKeyFrame.getRotation(),
                                origKeyFrame.getScaleX(), origKeyFrame.getScaleY(), origKeyFrame.getSkewX(),
                                origKeyFrame.getSkewY(), origKeyFrame.getAlpha()));
                    }
                    layer.addTimeline(element);
                }
                symbol.addLayer(layer);
            }
            entity.addSymbol(symbol);
        }
        return entity;
    }
}
