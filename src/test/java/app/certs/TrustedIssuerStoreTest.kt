package app.certs

import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class TrustedIssuerStoreTest {
    // certs.pem: CA "Test CA One", CA "Test CA Two", a certificate signed by CA One, one from an
    // unknown CA, and one from another key under CA One's name.
    private val certs = javaClass.getResourceAsStream("/certs.pem")!!.use {
        CertificateFactory.getInstance("X.509").generateCertificates(it).map { c -> c as X509Certificate }
    }

    @Test
    fun findsTheIssuerOnlyWhenItsKeyVerifiesTheSignature() {
        val (caOne, caTwo, signed, stranger, forged) = certs
        val store: TrustAnchorSource = TrustedIssuerStore(caOne, caTwo)

        assertSame(caOne, store.findIssuer(signed))
        assertNull(store.findIssuer(stranger))
        assertNull(store.findIssuer(forged))
    }
}
