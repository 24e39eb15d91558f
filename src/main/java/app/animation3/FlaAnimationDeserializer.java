/*
 * Turns the animation JSON into an FLAAnimationEntity by walking the animations, their layers and
 * each layer's elements, making one symbol, layer and timeline for each. Keyframes come from the
 * layer's frames array. Every element in a layer scans the same frames, and for each frame it
 * picks out its own transform by matching its element id against the frame's elements.
 */
package app.animation3;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import json.JsonHelpers;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.android.v6.animation.flashanimation.FLAKeyFrame;
import org.pelrirel.android.v6.animation.flashanimation.FLALayer;
import org.pelrirel.android.v6.animation.flashanimation.FLASymbol;
import org.pelrirel.android.v6.animation.flashanimation.FLATimeline;

/**
 * The animation json file deserializer.
 */
public final class FlaAnimationDeserializer extends JsonHelpers implements JsonDeserializer {

    /**
     * {@inheritDoc}
     */
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // The top-level width, height and animations keys must all be present.
        float width = jsonObject.get("width").getAsFloat();
        float height = jsonObject.get("height").getAsFloat();
        FLAAnimationEntity entity = new FLAAnimationEntity(width, height);
        JsonArray animations = jsonObject.get("animations").getAsJsonArray();
        for (JsonElement a : animations) {
            JsonObject aObj = a.getAsJsonObject();
            String name = aObj.get("name").getAsString();
            FLASymbol symbol = new FLASymbol(name);
            JsonArray layers = aObj.get("layers").getAsJsonArray();
            for (JsonElement l : layers) {
                JsonObject lObj = l.getAsJsonObject();
                FLALayer layer = new FLALayer();
                JsonArray elements = lObj.get("elements").getAsJsonArray();
                // frames is optional; without it, each element's timeline gets no keyframes.
                JsonElement temp = lObj.get("frames");
                JsonArray frames = temp != null
                        ? temp.getAsJsonArray()
                        : null;
                for (JsonElement e : elements) {
                    JsonObject eObj = e.getAsJsonObject();
                    String elementName = eObj.get("name").getAsString();
                    String elementType = eObj.get("elementType").getAsString();
                    // 0 is a symbol, 1 is a bitmap
                    int elementTypeNative = 0;
                    // Any other type string keeps the value 0, so AnimationFactory.buildNode
                    // recurses into it as a symbol.
                    if (elementType.equalsIgnoreCase("symbol")) {
                        elementTypeNative = 0;
                    } else if (elementType.equalsIgnoreCase("bitmap")) {
                        elementTypeNative = 1;
                    }
                    // The element id is what ties this element to its per-frame transform entries
                    // below.
                    int id = eObj.get("id").getAsInt();
                    FLATimeline timeline = new FLATimeline(elementName, elementTypeNative);
                    if (frames != null) {
                        for (JsonElement f : frames) {
                            JsonObject fObj = f.getAsJsonObject();
                            int frameIndex = fObj.get("frameIndex").getAsInt();
                            int frameDuration = fObj.get("frameDuration").getAsInt();
                            boolean hasMotionTween = fObj.get("hasMotionTween").getAsBoolean();
                            float timing = fObj.get("timing").getAsFloat();
                            // These are the defaults when a frame has no entry for this id: no
                            // translation, rotation or skew, scale 1 and alpha 0.
                            float x, y, rotation, scaleX, scaleY, skewX, skewY, alpha;
                            x = y = rotation = skewX = skewY = alpha = 0f;
                            scaleX = scaleY = 1f;
                            // A duration of 1 or less becomes 1 and turns the tween off; e.g.
                            // frameDuration 0 with hasMotionTween true yields a one-frame keyframe
                            // without interpolation.
                            if (frameDuration < 2) {
                                frameDuration = 1;
                                hasMotionTween = false;
                            }
                            JsonObject elementData = null;
                            if (fObj.has("elements")) {
                                JsonArray fElements = fObj.get("elements").getAsJsonArray();
                                for (JsonElement ee : fElements) {
                                    JsonObject eeObj = ee.getAsJsonObject();
                                    // The first entry whose id matches is used, and any later
                                    // duplicates are ignored.
                                    if (eeObj.get("id").getAsInt() == id) {
                                        elementData = eeObj;
                                        break;
                                    }
                                }
                            }
                            if (elementData != null) {
                                // Once an entry matches, all eight transform keys must be present;
                                // posX and posY become the keyframe's x and y.
                                scaleX = elementData.get("scaleX").getAsFloat();
                                scaleY = elementData.get("scaleY").getAsFloat();
                                skewX = elementData.get("skewX").getAsFloat();
                                skewY = elementData.get("skewY").getAsFloat();
                                rotation = elementData.get("rotation").getAsFloat();
                                alpha = elementData.get("alpha").getAsFloat();
                                x = elementData.get("posX").getAsFloat();
                                y = elementData.get("posY").getAsFloat();
                            }
                            // timing goes into the interpolation-weight position, going by the
                            // getters AnimationCache uses to copy keyframes.
                            timeline.addKeyFrame(new FLAKeyFrame(frameIndex, frameDuration,
                                    hasMotionTween, timing, x, y, rotation, scaleX, scaleY, skewX, skewY, alpha));
                        }
                    }
                    layer.addTimeline(timeline);
                }
                symbol.addLayer(layer);
            }
            // Symbols keep JSON order, so the first animation becomes symbol 0, the root that
            // AnimationFactory.create builds from.
            entity.addSymbol(symbol);
        }
        return entity;
    }
}
