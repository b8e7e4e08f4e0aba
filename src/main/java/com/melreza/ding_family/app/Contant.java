package com.melreza.ding_family.app;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 全局常量与标志位
 * 服务器、TCP、上传和电箱的地址读取自 /settings.properties, 每一项都可以被同名的系统属性覆盖
 */
public class Contant {

    /**
     * 保存的登录信息, IDingService 启动时写入
     */
    public static String loginInfo;

    /**
     * 报警信息界面是否打开: 0 时 TCP 推送的报警消息只解析不分发
     */
    public static int messageSwitch;

    /**
     * UDP 请求电箱返回它搜索到的 wifi 列表: 0xFF 帧头, 长度 0x0001, 命令 0x01, 校验和 0x02
     */
    public static final byte[] SEARCH_REQUEST = {(byte) 0xFF, 0x00, 0x01, 0x01, 0x02};

    /**
     * 密码规则: 6 到 16 位字母或数字
     */
    public static final String REGEX = "^[a-zA-Z0-9]{6,16}$";

    private static final String SETTINGS_FILE = "/settings.properties";

    /**
     * HTTP 接口地址, 以 "/" 结尾
     */
    public static final String SERVER_URL;
    public static final String TCP_HOST;
    public static final int TCP_PORT;
    public static final String UPLOAD_HOST;
    /**
     * 配网时电箱的 UDP 地址
     */
    public static final String BOX_HOST;

    static {
        Properties settings = loadSettings();
        String serverUrl = setting(settings, "server_url");
        // Retrofit only accepts a base url that ends with "/".
        SERVER_URL = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
        TCP_HOST = setting(settings, "tcp_host");
        TCP_PORT = Integer.parseInt(setting(settings, "tcp_port"));
        UPLOAD_HOST = setting(settings, "upload_host");
        BOX_HOST = setting(settings, "box_host");
    }

    private static Properties loadSettings() {
        Properties settings = new Properties();
        InputStream in = Contant.class.getResourceAsStream(SETTINGS_FILE);
        if (in != null) {
            try {
                settings.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
        }
        return settings;
    }

    /**
     * A system property of the same name wins over the file, so tests can point the app at servers
     * started on free ports.
     */
    private static String setting(Properties settings, String key) {
        String value = System.getProperty(key, settings.getProperty(key));
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalStateException(key + " is not set in " + SETTINGS_FILE);
        }
        return value.trim();
    }
}
