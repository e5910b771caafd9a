package app.certs;

import java.security.cert.X509Certificate;

/**
 * Looks up the CA certificate that issued a certificate.
 */
public interface TrustAnchorSource {

    /** The issuer of cert, or null when none is known. */
    X509Certificate findIssuer(X509Certificate cert);
}
