/*
 * Declares a final subclass of AllianceTabController with no members of its own.
 */
package app.shop.extra;

import alliance2.AllianceTabController;

public final class ShopExtraFragment extends AllianceTabController { }
