/*
 * Verifies a TLS peer against the requested host using only the leaf certificate's subject
 * alternative names; the subject common name is never consulted. Hosts that IpAddressUtil
 * classifies as IP addresses are compared as text with the iPAddress entries. All other hosts are
 * matched against the dNSName entries, either exactly or through a single leftmost "*." wildcard
 * that covers exactly one label. INSTANCE is a stateless shared verifier.
 */
package security.tls;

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

import util.IpAddressUtil;

/**
 * 证书校验规则：
 * <p>
 * 1. 校验who，域名使用域名校验规则，ip使用ip校验规则。
 * 2. 校验证书域名，non-ip，通配符严格校验，ip，证书必须存在相同ip。
 */
public final class CertHostnameVerifier implements HostnameVerifier {
    // dNSName类型（值 2）
    public static final int DNS_TYPE = 2;
    // iPAddress类型（值 7）
    public static final int IP_TYPE = 7;
    /**
     * 获取实例
     */
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            // 拿到一级证书校验who
            Certificate[] certs = session.getPeerCertificates();
            // Index 0 of getPeerCertificates is the peer's own certificate. When the peer is
            // unverified, the call throws SSLPeerUnverifiedException, a subclass of SSLException,
            // and the method returns false.
            return matchHost(hostname, (X509Certificate) certs[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    /**
     * 获取主题替代名称
     *
     * @param cert 主证书
     * @return 主题替代名称
     */
    public static List<String> getAllSubjectAltNames(X509Certificate cert) {
        // IP entries come first in the combined list, followed by DNS entries.
        List<String> ipNames = getSubjectAltNamesByType(cert, IP_TYPE);
        List<String> dnsNames = getSubjectAltNamesByType(cert, DNS_TYPE);

        List<String> result = new ArrayList<>(ipNames.size() + dnsNames.size());
        result.addAll(ipNames);
        result.addAll(dnsNames);
        return result;
    }

    /**
     * 获取证书指定GeneralName类型的主题替代名称
     *
     * @param cert            证书
     * @param generalNameType GeneralName类型，如2：dNSName，7：iPAddress
     * @return 符合条件的主题替代名称列表，可能为空
     */
    public static List<String> getSubjectAltNamesByType(X509Certificate cert, int generalNameType) {
        List<String> result = new ArrayList<>();
        try {
            // Each entry is a list whose first item is the Integer name type and whose second is
            // the name; for dNSName and iPAddress the name is a String.
            Collection<List<?>> subjectAltNames = cert.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                // 如果getSubjectAlternativeNames()返回null（说明没有SAN扩展），返回空List
                return Collections.emptyList();
            }

            // 遍历每一个subjectAltName
            for (List<?> subjectAltName : subjectAltNames) {
                // List[0]是名称类型，[1]是主题交替名称
                if (subjectAltName == null || subjectAltName.size() < 2) {
                    continue;
                }

                // 安全地获取名称类型，处理可能的null
                Integer type = (Integer) subjectAltName.get(0);
                // The Integer is unboxed for the comparison with the int type code.
                if (type == null || type != generalNameType) {
                    // 忽略非指定类型或null类型
                    continue;
                }

                // 取出名称
                String altName = (String) subjectAltName.get(1);
                if (altName != null) {
                    result.add(altName);
                }
            }
        } catch (CertificateParsingException e) {
            // 解析证书时出错，返回空列表而不是抛出异常，避免影响正常业务流程
            return Collections.emptyList();
        }
        // The list from the normal path is a new ArrayList, but the empty results above are
        // immutable, so callers must not modify what they get back.
        return result;
    }

    /**
     * 验证主机名
     *
     * @param hostname 主机名
     * @param cert 证书主题
     * @return true: 证书-主机匹配
     */
    public boolean matchHost(String hostname, X509Certificate cert) {
        // Choosing the branch from the host string means an IP host is never matched against DNS
        // names, even if a DNS entry spells out the same IP.
        return IpAddressUtil.isIpAddress(hostname) ? matchIpAddress(hostname, cert) : matchDnsName(hostname, cert);
    }

    /**
     * 验证证书是否匹配who域名
     *
     * @param hostname 域名
     * @param pattern  主题替代名称
     * @return true: 验证通过
     */
    public boolean matchDomain(String hostname, String pattern) {
        // hostname is checked as passed and must already be lower-case, since only pattern is lowered
        // below; matchDnsName does this.
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(".") || hostname.endsWith("..")) {
            // 输入域名非法
            return false;
        }

        // Leading dots and trailing double dots are rejected on both sides before normalisation,
        // so those forms never match.
        if (pattern == null || pattern.length() == 0 || pattern.startsWith(".") || pattern.endsWith("..")) {
            // 证书域名非法
            return false;
        }

        // 统一转为以 . 结尾的绝对域名
        if (!hostname.endsWith(".")) {
            // With trailing dots added to both, "example.com" and "example.com." compare as equal.
            hostname += '.';
        }

        if (!pattern.endsWith(".")) {
            pattern += '.';
        }

        // 证书是常规域名，严格匹配who
        pattern = pattern.toLowerCase(Locale.US);
        if (!pattern.contains("*")) {
            return hostname.equals(pattern);
        }

        // 只处理 "*.example.com" 这类通配符的场景
        if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
            return false;
        }

        // 长度太短而不匹配
        if (hostname.length() < pattern.length()) {
            return false;
        }

        // 单独的 "*." 不匹配
        if ("*.".equals(pattern)) {
            return false;
        }

        // 后缀必须匹配
        String suffix = pattern.substring(1);
        if (!hostname.endsWith(suffix)) {
            return false;
        }

        // 通配符只匹配一级，如pattern: *.example.com，不匹配 a.b.example.com
        int suffixStartIndex = hostname.length() - suffix.length();

        // - 起始位置不大于0时直接通过
        // - lastIndexOf('.', suffixStartIndex - 1) 为 -1 代表前缀中没有 '.'字符
        return suffixStartIndex <= 0 || hostname.lastIndexOf('.', suffixStartIndex - 1) == -1;
    }

    /**
     * 域名和证书通配符匹配
     *
     * @param hostname DNS域名
     * @param cert 证书主题
     * @return true: 验证通过
     */
    public final boolean matchDnsName(String hostname, X509Certificate cert) {
        // The loop returns true on the first matching DNS name; a certificate with no DNS names
        // yields false.
        hostname = hostname.toLowerCase(Locale.US);
        // 检查后者的DNS主机名，不需要处理IP地址
        for (String pattern : getSubjectAltNamesByType(cert, DNS_TYPE)) {
            if (matchDomain(hostname, pattern)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 验证IpAddress是否匹配
     *
     * @param hostname IpAddress地址
     * @param cert 证书主题
     * @return true: 验证通过
     */
    public final boolean matchIpAddress(String hostname, X509Certificate cert) {
        List<String> ipAddressList = getSubjectAltNamesByType(cert, IP_TYPE);
        for (int i = 0, size = ipAddressList.size(); i < size; ++i) {
            // This is a plain string comparison, so both sides must use the same textual form; for
            // example, a compressed and an expanded IPv6 address do not match. Ignoring case
            // allows for hex digits in IPv6 addresses.
            if (hostname.equalsIgnoreCase(ipAddressList.get(i))) {
                return true;
            }
        }
        return false;
    }
}
