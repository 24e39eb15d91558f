/*
 * Banner kinds; SimpleDrawingDownBannerView.bindBanner styles only DIAMONDS, ALLIANCE_PREMIUM and
 * PREMIUM.
 */
package org.pelrirel.android.v6.custom.view.drawingDownOffer

enum class DrawingDownBannerType {
    DIAMONDS, INCOME, ITEMS, ALLIANCE_PREMIUM, PREMIUM
}
