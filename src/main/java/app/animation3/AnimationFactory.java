package app.animation3;

import android.view.View;

import androidx.annotation.RawRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.android.v6.animation.flashanimation.FLALayer;
import org.pelrirel.android.v6.animation.flashanimation.FLASymbol;
import org.pelrirel.android.v6.animation.flashanimation.FLATimeline;

/**
 * A factory for creating {@link FlaPlayer} instances from flash animation json files.
 */
public final class AnimationFactory {

    /**
     * An animation options holder.
     */
    public static final class AnimationOptions {

        public final int resId;

        public int playMode = 0;
        public float positionX;
        public float positionY;
        public float width;
        public float height;
        public int startFrame = 0;
        public boolean pingPong = false;
        public int loopCount = -1;
        public int frameRate = 30;
        public Map<String, String> overrides;
        public boolean antiAlias;

        /**
         * Instantiates a {@link AnimationFactory.AnimationOptions} object.
         *
         * @param resId The resource id for the json animation data.
         */
        public AnimationOptions(@RawRes int resId) {
            this.resId = resId;
        }

        /**
         * This always switches playMode to 2, so the result is a FlashAnimationView bound to the
         * given view, whatever playMode was set before.
         */
        public final FlaPlayer create(View view) {
            playMode = 2;
            return AnimationFactory.create(this, view, AnimationCache.loadAnimation(resId));
        }
    }


    /**
     * Creates a {@link FlaPlayer} instance from the given options.
     *
     * @param options The {@link AnimationFactory.AnimationOptions} for the animation.
     * @return The {@link FlaPlayer} object.
     */
    public static FlaPlayer create(AnimationOptions options, View view, FLAAnimationEntity flaAnimationEntity) {
        // A null entity is loaded from resId; loadAnimation returns a fresh copy, so the nodes
        // built below never share timelines with the cache.
        if (flaAnimationEntity == null) {
            flaAnimationEntity = AnimationCache.loadAnimation(options.resId);
        }
        // The first symbol is taken as the root of the tree, so the entity needs at least one
        // symbol.
        String name = flaAnimationEntity.getSymbolAt(0).getSymbolName();

        ArrayList<SymbolNode> nodes = new ArrayList<>();
        SymbolNode rootNode = buildNode(name, flaAnimationEntity, null, null, nodes);
        // Modes 1, 2 and 3 pick a surface view, a view-invalidating player and a drawable; any
        // other value, including the default 0, builds a texture view.
        if (options.playMode == 1) {
            return new FlaSurfaceView(nodes, rootNode, flaAnimationEntity.getWidth(),
                    flaAnimationEntity.getHeight(), options.positionX, options.positionY, options.width,
                    options.height, options.startFrame, options.pingPong, options.loopCount,
                    options.frameRate, options.overrides, options.antiAlias);
        } else if (options.playMode == 2) {
            return new FlashAnimationView(nodes, rootNode, flaAnimationEntity.getWidth(),
                    flaAnimationEntity.getHeight(), options.positionX, options.positionY, options.width,
                    options.height, options.startFrame, options.pingPong, options.loopCount,
                    options.frameRate, options.overrides, view, options.antiAlias);
        } else if (options.playMode == 3) {
            return new FlaDrawable(nodes, rootNode, flaAnimationEntity.getWidth(),
                    flaAnimationEntity.getHeight(), options.positionX, options.positionY, options.width,
                    options.height, options.startFrame, options.pingPong, options.loopCount,
                    options.frameRate, options.overrides, options.antiAlias);
        } else {
            return new FlaTextureView(nodes, rootNode, flaAnimationEntity.getWidth(),
                    flaAnimationEntity.getHeight(), options.positionX, options.positionY, options.width,
                    options.height, options.startFrame, options.pingPong, options.loopCount,
                    options.frameRate, options.overrides, options.antiAlias);
        }
    }

    /**
     * Builds a {@link SymbolNode} tree from the animation data.
     *
     * @param symbolId            The node symbol id to be built.
     * @param flaAnimationEntity  The animation data model.
     * @param parent              Parent of the node being built.
     * @param elementFrameData    Frame data information corresponding to each frame of individual element in the {@link FLATimeline}.
     * @param sortedNodes         The array in which all leaf node objects are listed.
     * @return The root {@link SymbolNode} built.
     */
    public static SymbolNode buildNode(String symbolId, FLAAnimationEntity flaAnimationEntity,
                                        SymbolNode parent, FLATimeline elementFrameData, ArrayList<SymbolNode> sortedNodes) {
        FLASymbol symbol = null;
        for (int i = 0; i < flaAnimationEntity.getSymbolCount(); i++) {
            FLASymbol testSymbol = flaAnimationEntity.getSymbolAt(i);
            // Names are matched without regard to case, and the first match wins. An unknown name
            // still yields a node, but one with no children.
            if (testSymbol.getSymbolName().equalsIgnoreCase(symbolId)) {
                symbol = testSymbol;
                break;
            }
        }
        SymbolNode node = new SymbolNode(elementFrameData, parent);
        if (symbol != null) {
            List<FLALayer> layers = symbol.getLayers();
            for (FLALayer layer : layers) {
                List<FLATimeline> elementFrameDatas = layer.getTimelines();
                for (FLATimeline elementFD : elementFrameDatas) {
                    SymbolNode child;
                    String elementName = elementFD.getElementName();
                    // element type 1 is a bitmap leaf
                    if (elementFD.getElementType() == 1) {
                        child = new SymbolNode(elementFD, node);
                        // Inserting at index 0 puts later layers and elements first in the list,
                        // which is the order draw() walks to paint bitmaps.
                        sortedNodes.add(0, child);
                    } else {
                        // Any element that is not a bitmap is resolved by name as a nested symbol.
                        // A symbol that contains itself would recurse without end.
                        child = buildNode(elementName, flaAnimationEntity, node, elementFD, sortedNodes);
                    }
                    node.children.add(child);
                }
            }
        }
        return node;
    }
}
