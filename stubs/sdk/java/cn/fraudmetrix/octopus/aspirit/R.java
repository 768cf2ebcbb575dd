// Stand-in for the resource ids of the Octopus SDK (cn.fraudmetrix.octopus.aspirit, vendor AAR no
// registry serves). The SDK's own resources are not here, so its ids point at platform resources.
package cn.fraudmetrix.octopus.aspirit;

public final class R {

    public static final class color {
        public static final int color_white = android.R.color.white;
        public static final int color_font_grayest = android.R.color.darker_gray;
    }

    public static final class mipmap {
        public static final int img_navigation = android.R.drawable.ic_menu_revert;
    }
}
