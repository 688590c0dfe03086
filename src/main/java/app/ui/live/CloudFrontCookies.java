package app.ui.live;

import java.io.Serializable;

/**
 * The CloudFront signed-cookie values a video-link response carries (CloudFront-Key-Pair-Id,
 * CloudFront-Signature, CloudFront-Policy). The players send them as a Cookie header with every
 * media request.
 */
public class CloudFrontCookies implements Serializable {

    private String KeyPairId;
    private String Signature;
    private String Policy;

    public String getKeyPairId() {
        return KeyPairId;
    }

    public void setKeyPairId(String keyPairId) {
        KeyPairId = keyPairId;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getPolicy() {
        return Policy;
    }

    public void setPolicy(String policy) {
        Policy = policy;
    }
}
