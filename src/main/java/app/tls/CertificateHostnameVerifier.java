package app.tls;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import app.net.HostUtils;

/**
 * Matches a host against the leaf certificate's SAN entries; the subject common name is never
 * checked.
 */
public final class CertificateHostnameVerifier implements HostnameVerifier {
	public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

	/**
	 * Returns a list containing the subject alternative names (SAN) of a given
	 * certificate; only IP address and DNS name types are considered.
	 *
	 * @param cert The certificate
	 * @return A list with the IP addresses followed by the DNS names; empty entries
	 * of either type are left out when none are present or they can't be parsed.
	 */
	public static List<String> getAllSubjectAltNames(final X509Certificate cert) {
		// 7 and 2 are the SAN type codes for IP address and DNS name.
		List<String> resultIp = getSubjectAltNamesOfType(cert, 7);
		List<String> resultDns = getSubjectAltNamesOfType(cert, 2);

		List<String> result = new ArrayList(resultIp.size() + resultDns.size());
		result.addAll(resultIp);
		result.addAll(resultDns);

		return result;
	}

	/**
	 * Returns an empty list when there are no SANs or parsing fails; that list may be immutable.
	 */
	private static List<String> getSubjectAltNamesOfType(X509Certificate cert, int type) {
		List<String> result = new ArrayList<>();
		try {
			/*
			 * Java Docs (
			 * https://docs.oracle.com/javase/8/docs/api/java/security/cert/X509Certificate
			 * .html#getSubjectAlternativeNames--)
			 * <p>
			 * getSubjectAlternativeNames() Returns a collection of subject alternative
			 * names (SubjectAltNames) from this certificate.
			 *
			 * Each entry is a List whose first entry is an Integer (the name type, 0-8)
			 * and whose second entry is a String or a byte array (the name, in string or
			 * ASN.1 DER encoded form, respectively).
			 *
			 * there can be multiple names.. The requested types are read as strings.
			 *
			 */
			Collection<List<?>> altNames = cert.getSubjectAlternativeNames();

			// no subject names have been provided
			if (altNames == null) {
				return Collections.emptyList();
			}

			for (List<?> item : altNames) {
				// Entries shorter than [type, value] are skipped instead of failing the whole
				// lookup.
				if (item == null || item.size() < 2) {
					continue;
				}
				Integer listType = (Integer) item.get(0);

				// Keep only entries of the requested type (2 = DNS name, 7 = IP address)
				if (listType == null || listType.intValue() != type) {
					continue;
				}

				// For types 2 and 7 the value comes as a String, so the cast holds for the
				// requested types.
				String host = (String) item.get(1);
				if (host != null) {
					result.add(host);
				}
			}
			return result;

		} catch (CertificateParsingException cpe) {
			return Collections.emptyList();
		}
	}

	private boolean verifyDnsNames(final String host, final X509Certificate cert) {
		// Locale.US keeps locale-specific case rules, such as the Turkish dotted I, from changing
		// the host; the pattern is lower-cased in matchesHostPattern.
		String lowerCaseHostname = host.toLowerCase(Locale.US);
		/** Subject alternative names of certificate */
		final List<String> subAltNames = getSubjectAltNamesOfType(cert, 2);

		boolean match = false;
		for (final String subAltName : subAltNames) {
			if (matchesHostPattern(lowerCaseHostname, subAltName)) {
				match = true;
				break;
			}
		}
		return match;
	}

	private boolean verifyIpAddresses(final String host, final X509Certificate cert) {
		final List<String> subAltNames = getSubjectAltNamesOfType(cert, 7);
		int len = subAltNames.size();

		for (int i = 0; i < len; i++) {
			// This is a textual comparison: "::1" does not match "0:0:0:0:0:0:0:1".
			if (host.equalsIgnoreCase(subAltNames.get(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Verifies the certificate for the host. For host names, only DNS name entries
	 * are considered, the common name entry is not considered. For IP addresses,
	 * only IP address entries are considered.
	 */
	public boolean verifyHost(String host, X509Certificate cert) {
		if (HostUtils.isIpAddress(host)) {
			return verifyIpAddresses(host, cert);
		}
		return verifyDnsNames(host, cert);
	}

	/**
	 * Checks a host pattern. It supports a single leading wildcard label and does
	 * not support regex. It is used only for DNS type names, and not IP.
	 */
	public boolean matchesHostPattern(String host, String pattern) {
		// Empty values, a leading dot or a trailing ".." never match.
		if (host == null || host.length() == 0 || host.startsWith(".") || host.endsWith("..")) {
			return false;
		}
		if (pattern == null || pattern.length() == 0 || pattern.startsWith(".")
				|| pattern.endsWith("..")) {
			return false;
		}

		// Both sides end in a dot, so "a.com" and "a.com." compare equal.
		if (!host.endsWith(".")) {
			host += '.';
		}
		if (!pattern.endsWith(".")) {
			pattern += '.';
		}
		pattern = pattern.toLowerCase(Locale.US);

		if (!pattern.contains("*")) {
			return host.equals(pattern);
		}

		// Pattern contains *, only a single leading "*." is supported
		if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
			// Rejects patterns such as "f*.a.com." and "*.*.com.".
			return false;
		}

		// After the suffix check this makes the wildcard cover at least one character.
		if (host.length() < pattern.length()) {
			return false;
		}

		// Reject the bare "*." pattern
		if ("*.".equals(pattern)) {
			return false;
		}

		// For "*.example.com." the suffix is ".example.com.".
		String suffix = pattern.substring(1);
		if (!host.endsWith(suffix)) {
			return false;
		}

		int suffixStartIndexInHostname = host.length() - suffix.length();
		// The wildcard covers exactly one label: "a.example.com." matches, "a.b.example.com." does
		// not.
		if (suffixStartIndexInHostname > 0 && host.lastIndexOf('.', suffixStartIndexInHostname - 1) != -1) {
			return false;
		}
		return true;
	}

	@Override
	public boolean verify(String host, SSLSession session) {
		try {
			// Throws SSLPeerUnverifiedException, a subclass of SSLException, when the peer is
			// unverified; index 0 is the peer's own certificate.
			final Certificate[] certs = session.getPeerCertificates();
			final X509Certificate x509 = (X509Certificate) certs[0];
			return verifyHost(host, x509);
		} catch (final SSLException ex) {
			return false;
		}
	}

	private CertificateHostnameVerifier() {
		super();
	}
}
