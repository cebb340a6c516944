/*
 * Checks `CertHostnameVerifier.INSTANCE` against two certificates from test resources. It covers
 * exact names, one-label wildcards, IP entries, and a certificate without subject alternative
 * names. `verify` reads the peer certificate from a proxy session, `matchHost` matches a host
 * against one certificate, and `matchDomain` matches a host against one pattern.
 * `IpAddressUtil.isIpAddress` is checked on its own for which strings count as addresses.
 */
package security.tls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.junit.Test;

import util.IpAddressUtil;

/**
 * san.pem: DNS www.example.com and *.example.org, IP 10.0.0.1 and ::1. cn-only.pem: CN
 * www.example.com and no SAN. Both made with openssl req -x509.
 */
public class CertHostnameVerifierTest {
    private final CertHostnameVerifier verifier = CertHostnameVerifier.INSTANCE;
    /**
     * A resource that fails to load throws from the field initialiser, so every test in the class
     * fails at construction.
     */
    private final X509Certificate san = load("san.pem");
    private final X509Certificate cnOnly = load("cn-only.pem");

    @Test
    public void verifiesNamesWildcardsAndAddresses() {
        assertTrue(verifier.verify("www.example.com", session(san)));
        // Matching ignores case, and API is the one label the wildcard covers.
        assertTrue(verifier.verify("API.Example.org", session(san)));
        assertTrue(verifier.verify("10.0.0.1", session(san)));
        // Only www is listed under example.com, with no wildcard there.
        assertFalse(verifier.verify("mail.example.com", session(san)));
        // An unauthenticated peer is refused, not thrown.
        assertFalse(verifier.verify("www.example.com", session(null)));
    }

    @Test
    public void wildcardCoversOneLabel() {
        assertTrue(verifier.matchHost("a.example.org", san));
        // A trailing dot on the host is accepted.
        assertTrue(verifier.matchHost("www.example.com.", san));
        // The wildcard covers exactly one label: two labels fail, and so does none.
        assertFalse(verifier.matchHost("a.b.example.org", san));
        assertFalse(verifier.matchHost("example.org", san));
        // A wildcard inside a label, or more than one wildcard, is refused.
        assertFalse(verifier.matchDomain("www.example.com", "w*.example.com"));
        assertFalse(verifier.matchDomain("www.example.com", "*.*.com"));
    }

    @Test
    public void addressesMatchOnlyIpEntries() {
        assertFalse(verifier.matchHost("10.0.0.2", san));
        // IP entries come first. The security provider spells the IPv6 entry (::1 or in full);
        // a host written the same way matches.
        List<String> names = CertHostnameVerifier.getAllSubjectAltNames(san);
        assertEquals(Arrays.asList("10.0.0.1", "www.example.com", "*.example.org"),
                Arrays.asList(names.get(0), names.get(2), names.get(3)));
        // Entry 1 is the IPv6 entry in the provider's own spelling, so it matches whichever form
        // that is.
        assertTrue(verifier.matchHost(names.get(1), san));

        // These include an IPv4-mapped IPv6 address and an uncompressed one.
        for (String ip : new String[]{"192.168.0.1", "::1", "fe80::1", "::ffff:10.0.0.1", "2001:db8:0:0:0:0:0:1"}) {
            assertTrue(ip, IpAddressUtil.isIpAddress(ip));
        }
        // The rejects are an octet over 255, too few octets, two `::`, too few groups, a non-hex
        // digit and null, which yields false rather than an exception.
        for (String name : new String[]{"www.example.com", "localhost", "256.1.1.1", "1.2.3", "1::2::3", "1:2:3", "::g", null}) {
            assertFalse(name, IpAddressUtil.isIpAddress(name));
        }
    }

    @Test
    public void certificateWithoutSanMatchesNothing() {
        // The common name is not consulted.
        assertFalse(verifier.matchHost("www.example.com", cnOnly));
        // With no SAN the list comes back empty, not null.
        assertTrue(CertHostnameVerifier.getAllSubjectAltNames(cnOnly).isEmpty());
    }

    private static SSLSession session(X509Certificate cert) {
        // The proxy answers any `SSLSession` method with the certificate array. With a null
        // certificate, any call throws `SSLPeerUnverifiedException`.
        return (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[]{SSLSession.class},
                (proxy, method, args) -> {
                    if (cert == null) throw new SSLPeerUnverifiedException("no peer");
                    return new Certificate[]{cert};
                });
    }

    private static X509Certificate load(String name) {
        // Certificates are read from `/certs/` on the test classpath. Any failure is rethrown
        // unchecked so `load` can be used in field initialisers.
        try (InputStream in = CertHostnameVerifierTest.class.getResourceAsStream("/certs/" + name)) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
