package app.tls;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Rebuilds the peer chain starting from the leaf and ending at a certificate the issuer index
 * trusts.
 */
public final class CertificateChainCleaner extends CertificateChainCleanerBase {
    private final TrustedIssuerIndex issuerFinder;

    public CertificateChainCleaner(TrustedIssuerIndex issuerFinder) {
        this.issuerFinder = issuerFinder;
    }

    /**
     * @return true if the {@code from} certificate was signed by the {@code to}
     * certificate.
     */
    private boolean signedBy(X509Certificate from, X509Certificate to) {
        // The name check is cheap, so unrelated pairs skip signature verification.
        if (!from.getIssuerDN().equals(to.getSubjectDN())) {
            return false;
        }
        try {
            // Any GeneralSecurityException, including an unsupported key or algorithm, counts as
            // not signed.
            from.verify(to.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException {
        // Works on a copy, so removing used certificates never touches the caller's list.
        Deque<Certificate> queue = new ArrayDeque<>(chain);

        List<Certificate> result = new ArrayList<>();
        // The leaf always comes first; an empty chain makes removeFirst throw
        // NoSuchElementException.
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        /*
         * Follow the chain issuer by issuer, at most 9 links, until a self-signed
         * trusted certificate is reached or no issuer can be found.
         */
		followIssuerChain:
		for (int c = 0; c < 9; c++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

            // If that certificate was signed by a trusted certificate, add that certificate.
            X509Certificate trustedCert = issuerFinder.findIssuer(toVerify);
            if (trustedCert != null) {
                // A leaf that is itself the trusted certificate is not added twice.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                // Only a self-signed trusted certificate ends the walk; otherwise its issuer is
                // looked up on the next pass.
                if (signedBy(trustedCert, trustedCert)) {
					return result; // The self-signed certificate successfully self-validates.
				}
                foundTrustedCertificate = true;
                continue;
            }

            // Otherwise, if there's a certificate in the queue that has signed it,
            // continue the chain from there.
            for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                X509Certificate signingCert = (X509Certificate) i.next();
                if (signedBy(toVerify, signingCert)) {
                    // A used certificate is removed so it can't be matched again.
                    i.remove();
                    result.add(signingCert);
                    continue followIssuerChain;
                }
            }

            // We've reached a dead end; it's only valid if a trusted cert was found on the way.
            if (foundTrustedCertificate) {
                return result;
            }

			throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
		}

		// Reached after 9 links with neither a self-signed anchor nor a dead end.
		throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
	}

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode both depend only on issuerFinder, which keeps them consistent.
        return other == this ||
                (other instanceof CertificateChainCleaner && ((CertificateChainCleaner) other).issuerFinder.equals(issuerFinder));
    }

    @Override
    public int hashCode() {
        return issuerFinder.hashCode();
    }
}
