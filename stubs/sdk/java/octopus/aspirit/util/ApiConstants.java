// Stand-in for the Octopus SDK's server paths (vendor AAR no registry serves), relative to
// OctopusManager's urlHead.
package octopus.aspirit.util;

public final class ApiConstants {

    public static final String LOG_UPLOAD_PATH = "octopus/log/upload";

    private ApiConstants() {
    }
}
