package security.tls;

import java.security.cert.X509Certificate;

/**
 * 证书映射器
 */
public interface CertificateMapper {
    /**
     * 转换证书
     *
     * @param source 源证书
     * @return 转换后的证书
     */
    X509Certificate transform(X509Certificate source);
}
