/*
 * Reads the app's own signing certificate and turns its public key into a short string that is
 * computed once and cached in a static field. getSignature does the certificate work, and the
 * other two methods derive shorter values from its result. While the cache is empty, every call
 * retries the lookup. A failed lookup leaves the cache empty, so callers then get the empty
 * string.
 */
package io.virtualapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class AppSignature {

    /**
     * An empty value means not yet computed, so a lookup that failed is attempted again on the
     * next call.
     */
    private static String cachedSignature = "";

    public static String getTrimmedSignature(Context context, char trim) {
        String signature = getSignature(context);
        // The char is used as its numeric code, so '5' (code 53) gives 53 % 10 = 3 and drops the
        // last 3 characters; at most 9 are ever removed.
        return !TextUtils.isEmpty(signature) ? signature.substring(0, signature.length() - trim % 10) : signature;
    }

    public static String getSignature(Context context) {
        if(TextUtils.isEmpty(cachedSignature)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                // Only the first signature is used.
                Signature signature = packageInfo.signatures[0];
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                X509Certificate certificate = (X509Certificate)factory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
                String encodedKey = new String(Base64.encode(certificate.getPublicKey().getEncoded(), 10));
                // keep the last 36 characters of the Base64 public key
                cachedSignature = encodedKey.substring(encodedKey.length() - 36);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return cachedSignature;
    }

    public static String getSignatureHash(Context context) {
        getSignature(context);
        String hash = Md5Utils.md5(getSignature(context));
        // Returns the 16 characters at positions 8 to 23 of the digest string, so it needs a
        // digest of at least 24 characters.
        return hash.substring(8, 24);
    }
}
