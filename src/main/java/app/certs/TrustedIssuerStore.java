/*
 * Indexes a fixed set of CA certificates by subject name and finds, for a given certificate, the
 * CA whose public key verifies its signature. The constructor groups certificates by subject
 * principal, keeping insertion order. findIssuer looks up the certificate's issuer principal in
 * that index and tries each candidate key in turn. Equality and hash code come from the index
 * alone.
 */
package app.certs;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class TrustedIssuerStore implements TrustAnchorSource {

    /**
     * Maps each subject X500Principal to a LinkedHashSet of CA certificates. A certificate equal
     * to one already in the set is stored once.
     */
    public final LinkedHashMap issuersByPrincipal;

    public TrustedIssuerStore(X509Certificate... caCerts) {
        super();

        // index the CA certificates by their subject name
        final LinkedHashMap map = new LinkedHashMap();
        for (X509Certificate caCert : caCerts) {
            final X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Set list = (Set)map.get(subjectX500Principal);
            if (list == null) {
                list = new LinkedHashSet();
                map.put(subjectX500Principal, list);
            }
            list.add(caCert);
        }
        issuersByPrincipal = map;
    }

    @Override
    public final X509Certificate findIssuer(X509Certificate cert) {
        final Object issuerKey = cert.getIssuerX500Principal();
        final Iterable<Object> candidates = (Iterable<Object>)(Set)issuersByPrincipal.get(issuerKey);
        Object found = null;
        // No CA has a matching subject name, so no signature is tried. With no CA certificates at
        // all, every lookup ends here.
        if (candidates == null) {
            return null;
        }

        // the first CA whose key verifies the certificate's signature is its issuer
        for (Object o : candidates) {
            final X509Certificate candidate = (X509Certificate)o;

            boolean verified;
            try {
                // verify throws when the key did not sign the certificate, and any exception
                // counts as a mismatch. Two CAs with the same subject but different keys are told
                // apart here, and the first in constructor order wins.
                cert.verify(candidate.getPublicKey());
                verified = true;
            }
            catch (Exception e) {
                verified = false;
            }
            if (verified) {
                found = o;
                break;
            }
        }
        return (X509Certificate)found;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || (other instanceof TrustedIssuerStore && Intrinsics.areEqual(((TrustedIssuerStore)other).issuersByPrincipal, issuersByPrincipal));
    }

    @Override
    public final int hashCode() {
        return issuersByPrincipal.hashCode();
    }
}
