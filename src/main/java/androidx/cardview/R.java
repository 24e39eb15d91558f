package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int cardBackgroundColor = 2130968711;
        public static int cardCornerRadius = 2130968712;
        public static int cardElevation = 2130968713;
        public static int cardMaxElevation = 2130968715;
        public static int cardPreventCornerOverlap = 2130968716;
        public static int cardUseCompatPadding = 2130968717;
        public static int cardViewStyle = 2130968718;
        public static int contentPadding = 2130968834;
        public static int contentPaddingBottom = 2130968835;
        public static int contentPaddingLeft = 2130968836;
        public static int contentPaddingRight = 2130968837;
        public static int contentPaddingTop = 2130968838;

        private attr() {
        }
    }

    public static final class color {
        public static int cardview_dark_background = 2131099784;
        public static int cardview_light_background = 2131099785;
        public static int cardview_shadow_end_color = 2131099786;
        public static int cardview_shadow_start_color = 2131099787;

        private color() {
        }
    }

    public static final class dimen {
        public static int cardview_compat_inset_shadow = 2131165284;
        public static int cardview_default_elevation = 2131165285;
        public static int cardview_default_radius = 2131165286;

        private dimen() {
        }
    }

    public static final class style {
        public static int Base_CardView = 2131820562;
        public static int CardView = 2131820777;
        public static int CardView_Dark = 2131820778;
        public static int CardView_Light = 2131820779;

        private style() {
        }
    }

    public static final class styleable {
        public static int CardView_android_minHeight = 1;
        public static int CardView_android_minWidth = 0;
        public static int CardView_cardBackgroundColor = 2;
        public static int CardView_cardCornerRadius = 3;
        public static int CardView_cardElevation = 4;
        public static int CardView_cardMaxElevation = 5;
        public static int CardView_cardPreventCornerOverlap = 6;
        public static int CardView_cardUseCompatPadding = 7;
        public static int CardView_contentPadding = 8;
        public static int CardView_contentPaddingBottom = 9;
        public static int CardView_contentPaddingLeft = 10;
        public static int CardView_contentPaddingRight = 11;
        public static int CardView_contentPaddingTop = 12;
        public static int[] CardView = {16843071, 16843072, 2130968711, 2130968712, 2130968713, 2130968715, 2130968716, 2130968717, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838};

        private styleable() {
        }
    }
}
