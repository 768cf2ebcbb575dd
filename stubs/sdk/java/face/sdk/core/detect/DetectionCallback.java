// Stand-in for the liveness-detection SDK's result callback (face.sdk.core.detect; vendor SDK no registry
// serves). code 0 = a live image was taken; result is null for any other code.
package face.sdk.core.detect;

public interface DetectionCallback {
    void onResult(int code, DetectionResult result);
}
