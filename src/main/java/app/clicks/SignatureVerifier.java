/*
 * Verifies a purchase in three steps. The base64 PUBLIC_KEY is decoded into an RSA key through an
 * X.509 spec, and the base64 signature is decoded into bytes. SHA1withRSA then checks those bytes
 * against signedData. Ordinary bad input ends in false with a warning log. A missing algorithm
 * becomes a RuntimeException and an unparsable key spec becomes an IOException, so a caller has to
 * handle both a false result and a thrown IOException.
 */
package app.clicks;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase's signature (SHA1withRSA) against the app's base64 X.509 public key. The key is
 * not in the repository, so the constant is empty and every purchase is refused.
 */
public final class SignatureVerifier {
    public static final String PUBLIC_KEY = "";

    public static boolean verifySignature(String signedData, String signature) throws IOException {
        // A missing key ends the check with false before any decoding or crypto work is attempted.
        if (TextUtils.isEmpty(PUBLIC_KEY)) {
            Log.w("SignatureVerifier", "No public key in this build: purchases can't be verified.");
            return false;
        }
        // TextUtils.isEmpty is true for null as well as "", so a null purchase field is refused
        // here instead of failing later.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            Log.w("SignatureVerifier", "Purchase verification failed: missing data.");
            return false;
        }
        PublicKey key;
        try {
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new IOException("Invalid key specification: " + e);
        }
        byte[] signatureBytes;
        try {
            // Base64.decode throws IllegalArgumentException on bad input; catching it turns a
            // garbled signature into a plain false.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w("SignatureVerifier", "Base64 decoding failed.");
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // String.getBytes() with no argument uses the platform default charset, so signedData
            // must encode to the same bytes the signer hashed.
            verifier.update(signedData.getBytes());
            if (!verifier.verify(signatureBytes)) {
                Log.w("SignatureVerifier", "Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            Log.w("SignatureVerifier", "Signature verification failed: " + e);
            return false;
        }
    }
}
