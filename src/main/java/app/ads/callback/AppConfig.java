/*
 * Compile-time build constants: debug switched off, the package name and a release build type.
 */
package app.ads.callback;

public final class AppConfig {
    
    // 调试模式
    public static final boolean DEBUG = false;
    
    // 应用包名
    public static final String PACKAGE_NAME = "com.example.admodule";
    
    // 构建类型
    public static final String BUILD_TYPE = "release";
}
