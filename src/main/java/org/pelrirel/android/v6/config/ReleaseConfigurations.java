/*
 * Describes each app store build: its payment provider id, store code, optional language with a
 * force flag, and the features it does not support. The static block picks SEASONS as the build's
 * store and applies store-specific village settings when the class loads. A store answers feature
 * checks by scanning its unsupported list, and it creates its AppStoreState lazily on the first
 * request.
 */
package org.pelrirel.android.v6.config;

import org.pelrirel.android.v6.appstore.AppStoreState;
import org.pelrirel.village.IOVillage;
import org.pelrirel.village.entity.VillageModel;

public final class ReleaseConfigurations {

    public static final int DEFAULT_CODE = 0;

    public enum Store {

        /**
         * The arguments are the payment provider id, then the store code. Several stores share id
         * 4 or 99, codes do not follow declaration order (VIBER is 10, MOBI_SYSTEMS is 11), and
         * GOOGLE_PLAY and CARTOON share both values.
         */
        GOOGLE_PLAY(4, 1),
        OPERA(4, 2),
        YANDEX(4, 3),
        PLAYPHONE(99, 4),
        AMAZON(5, 5),
        XIAOMI(22, 6),
        CN360(99, 7, Feature.AD_PLATFORM),
        /**
         * A language code can be forced or merely set: CAFE_BAZAAR forces fa, while
         * POCKET_KINGDOMS_MBC sets ar without forcing it.
         */
        CAFE_BAZAAR(9, 8, "fa", true, Feature.GOOGLE_SERVICES, Feature.AD_PLATFORM, Feature.SOCIAL_PLATFORMS),
        JOY_GAME(10, 9, Feature.SOCIAL_PLATFORMS),
        MOBI_SYSTEMS(11, 11, Feature.AD_PLATFORM, Feature.SOCIAL_PLATFORMS),
        VIBER(7, 10, Feature.AD_PLATFORM),
        HUAWEI(23, 13),
        KINGDOMS(13, 12, Feature.AD_PLATFORM, Feature.SOCIAL_PLATFORMS, Feature.FLURRY_ANALYTICS),
        SEASONS(4, 15, Feature.SOCIAL_PLATFORMS),
        ELVETIX(16, 16, Feature.FLURRY_ANALYTICS, Feature.APPS_FLYER_ANALYTICS, Feature.SOCIAL_PLATFORMS),
        CARTOON(4, 1),
        GAME_OF_EMPERORS(17, 17, Feature.SOCIAL_PLATFORMS, Feature.FLURRY_ANALYTICS, Feature.APPS_FLYER_ANALYTICS),
        POCKET_KINGDOMS(19, 19, Feature.SOCIAL_PLATFORMS, Feature.FLURRY_ANALYTICS),
        SAMSUNG(20, 20, Feature.SOCIAL_PLATFORMS),
        XIAOMI_INDIA(4, 22, Feature.SOCIAL_PLATFORMS),
        GAMGOS_CAFE_BAZAAR(24, 23, "fa", true, Feature.GOOGLE_SERVICES, Feature.AD_PLATFORM, Feature.SOCIAL_PLATFORMS, Feature.FLURRY_ANALYTICS, Feature.APPS_FLYER_ANALYTICS),
        GAMGOS_IRAN_APPS(25, 24, "fa", true, Feature.GOOGLE_SERVICES, Feature.AD_PLATFORM, Feature.SOCIAL_PLATFORMS, Feature.FLURRY_ANALYTICS, Feature.APPS_FLYER_ANALYTICS),
        CARTOON_GEN_ONE(26, 25, Feature.SOCIAL_PLATFORMS, Feature.FLURRY_ANALYTICS, Feature.APPS_FLYER_ANALYTICS),
        POCKET_KINGDOMS_MBC(28, 28, "ar", false, Feature.FLURRY_ANALYTICS);

        private int code;
        private String languageCode;
        private boolean forceLanguage;
        private int paymentProviderId;
        /**
         * Lists the features the store lacks; an empty array means every feature is supported.
         */
        private Feature[] unsupportedFeatures;
        private AppStoreState state;

        Store(int paymentProviderId, int code, Feature... unsupportedFeatures) {
            // Stores declared without a language get a null language code and forceLanguage set to
            // false.
            this(paymentProviderId, code, null, false, unsupportedFeatures);
        }

        Store(int paymentProviderId, int code, String languageCode, boolean forceLanguage, Feature... unsupportedFeatures) {
            this.paymentProviderId = paymentProviderId;
            this.code = code;
            this.languageCode = languageCode;
            this.forceLanguage = forceLanguage;
            this.unsupportedFeatures = unsupportedFeatures;
        }

        public boolean isForceLanguage() {
            return forceLanguage;
        }

        public int getCode() {
            return code;
        }

        public String getLanguageCode() {
            return languageCode;
        }

        public int getPaymentProviderId() {
            return paymentProviderId;
        }

        public AppStoreState getAppStoreState() {
            // Created on the first call, then kept in the enum constant and reused for the rest of
            // the process.
            if (state == null) {
                state = AppStoreState.Creator.create(this);
            }
            return state;
        }

        public boolean isFeatureSupported(Feature feature) {
            // Compares by identity. For example, ELVETIX lists FLURRY_ANALYTICS, so
            // isFeatureSupported(FLURRY_ANALYTICS) returns false for it, while GOOGLE_PLAY lists
            // nothing and supports every feature.
            if (unsupportedFeatures != null) {
                for (Feature f : unsupportedFeatures) {
                    if (f == feature) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    public enum Feature {
        AD_PLATFORM,
        SOCIAL_PLATFORMS,
        FLURRY_ANALYTICS,
        APPS_FLYER_ANALYTICS,
        GOOGLE_SERVICES
    }

    static {
        // With SEASONS chosen here neither condition holds, so both village settings stay
        // untouched. Choosing KINGDOMS or either GAMGOS store turns on the Kingdoms village, and
        // either POCKET_KINGDOMS store forces view 1011.
        Store defaultStore = Store.SEASONS;
        if (defaultStore.equals(Store.KINGDOMS)
                || defaultStore.equals(Store.GAMGOS_CAFE_BAZAAR)
                || defaultStore.equals(Store.GAMGOS_IRAN_APPS)) {
            IOVillage.setIsKingdomsVillage(true);
        }

        if (defaultStore.equals(Store.POCKET_KINGDOMS)
                || defaultStore.equals(Store.POCKET_KINGDOMS_MBC)) {
            VillageModel.setForcedView(1011);
        }
    }

}
