// Stand-in for the liveness-detection SDK's result (face.sdk.core.detect; vendor SDK no registry serves):
// verificationPackage holds the live image, a JPEG in Base64.
package face.sdk.core.detect;

public class DetectionResult {
    public String verificationPackage;
}
