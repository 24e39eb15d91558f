package org.pelrirel.android.v6.custom.view.drawingDownOffer

import org.pelrirel.android.v6.util.GameIconResolver
import org.pelrirel.android.v6.util.NumberUtils

/**
 * Fills a chest banner of the drawing-down offer: its resources, its description as the title and
 * the chest picture of its category (chest icons follow the same numbering).
 */
fun DrawingDownResourcesBannerView.bindBanner(wood: Int, iron: Int, stone: Int, gold: Int, description: String?, categoryId: Int) {
    woodAmount.text = NumberUtils.groupingFormat.format(wood.toLong())
    ironAmount.text = NumberUtils.groupingFormat.format(iron.toLong())
    stoneAmount.text = NumberUtils.groupingFormat.format(stone.toLong())
    goldAmount.text = NumberUtils.groupingFormat.format(gold.toLong())
    rightTitle.text = description
    chestImage.setImageResource(GameIconResolver.getChestIcon(categoryId))
}
