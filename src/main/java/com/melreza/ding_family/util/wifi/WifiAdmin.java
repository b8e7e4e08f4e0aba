/*
 * Wraps WifiManager calls for switching Wi‑Fi, scanning, holding a Wi‑Fi lock, and adding,
 * enabling or disabling saved networks. The connection getters read a WifiInfo taken once in the
 * constructor, so they show the state at that moment. scan() fills the cached lists that
 * getScanResults, getConfiguredNetworks, describeScanResults and connectNetwork read, so it must
 * run before them. createWifiLock must likewise come before acquireWifiLock and releaseWifiLock.
 * createConfiguration builds input for addAndEnableNetwork and removes any saved entry that has
 * the same SSID.
 */
package com.melreza.ding_family.util.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Iterator;
import java.util.List;

//定义一个WifiAdmin类，将一些网络连接的操作封装起来
public class WifiAdmin {
    // 定义WifiManager对象
    private WifiManager wifiManager;
    // 定义WifiInfo对象
    private WifiInfo connectionInfo;
    // 扫描出的网络连接列表
    private List<ScanResult> scanResults = null;
    // 网络连接列表
    private List<WifiConfiguration> configuredNetworks;

    // 定义一个WifiLock
    WifiManager.WifiLock wifiLock = null;

    // 构造函数
    public WifiAdmin(Context context) {
        // Context通过getSystemService获取WifiManager
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // 当前连接信息
        connectionInfo = wifiManager.getConnectionInfo();
    }

    /**
     * 打开Wifi
     */
    public void openWifi() {
        // Because of this check, a call while Wi‑Fi is already on does nothing.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * 关闭Wifi
     */
    public void closeWifi() {
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }

    /**
     * 返回当前wifi连接状态
     */
    public int getWifiState() {
        // Returns one of the WifiManager WIFI_STATE_ constants, read live rather than from the
        // cached WifiInfo.
        return wifiManager.getWifiState();
    }

    /**
     * 锁定wifiLock
     */
    public void acquireWifiLock() {
        // wifiLock stays null until createWifiLock() runs, so calling this first throws
        // NullPointerException.
        wifiLock.acquire();
    }

    /**
     * 解锁wifiLock
     */
    public void releaseWifiLock() {
        // Only a held lock is released, so a call without a matching acquire does nothing.
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    /**
     * 创建一个wifiLock
     */
    public void createWifiLock() {
        wifiLock = wifiManager.createWifiLock("Test");
    }

    /**
     * 得到配置好的网络
     */
    public List<WifiConfiguration> getConfiguredNetworks() {
        // Returns the list cached by the last scan(), or null if scan() has not run.
        return configuredNetworks;
    }
    /**
     * 指定配置好的网络进行连接
     */
    public void connectNetwork(int index) {
        // The index is zero-based into the cached list, and an index at or past its size is
        // ignored.
        if (index < configuredNetworks.size()) {

            // Passing true asks the platform to disable the other saved networks so that this one
            // is tried.
            wifiManager.enableNetwork(configuredNetworks.get(index).networkId, true);
        }
    }

    /**
     * 扫描
     */
    public void scan() {
        // startScan only requests a scan, so the results read right after it may come from an
        // earlier scan.
        wifiManager.startScan();
        // 得到扫描结果
        scanResults = wifiManager.getScanResults();
        // 得到配置好的网络连接
        configuredNetworks = wifiManager.getConfiguredNetworks();
    }

    // 得到网络列表
    public List<ScanResult> getScanResults() {
        return scanResults;
    }

    // 查看扫描结果
    public StringBuilder describeScanResults() {
        StringBuilder returnStr = new StringBuilder();
        // Entries are numbered from 1, so the first result prints as "Index_1:".
        for (int i = 0; i < scanResults.size(); i++) {
            returnStr.append("Index_" + Integer.toString(i + 1) + ":");
            // 将ScanResult信息转换成一个字符串包
            returnStr.append((scanResults.get(i)).toString());
            returnStr.append("\n");
        }
        return returnStr;
    }

    // 得到MAC地址
    public String getMacAddress() {
        // The text "NULL" is returned when no WifiInfo was obtained.
        return (connectionInfo == null) ? "NULL" : connectionInfo
                .getMacAddress();
    }

    public String getBssid() {
        return (connectionInfo == null) ? "NULL" : connectionInfo.getBSSID();
    }

    public int getIpAddress() {
        // The address is the packed int from WifiInfo, and 0 is returned when no info exists.
        return (connectionInfo == null) ? 0 : connectionInfo.getIpAddress();
    }

    // 得到连接的ID
    public int getNetworkId() {
        return (connectionInfo == null) ? 0 : connectionInfo.getNetworkId();
    }

    // 得到WifiInfo的所有信息包
    public String getConnectionInfoText() {
        return (connectionInfo == null) ? "NULL" : connectionInfo.toString();
    }

    // 添加一个网络并连接
    public void addAndEnableNetwork(WifiConfiguration wcg) {
        // addNetwork returns -1 on failure, and that id goes straight to enableNetwork. The two
        // prints log the id and whether enabling succeeded.
        int wcgID = wifiManager.addNetwork(wcg);
        boolean enabled = wifiManager.enableNetwork(wcgID, true);

        System.out.println("a--" + wcgID);
        System.out.println("b--" + enabled);

    }

    // 断开指定ID的网络
    public void disableAndDisconnect(int wcgID) {
        // Disabling first stops the platform from rejoining this network automatically after the
        // disconnect.
        wifiManager.disableNetwork(wcgID);
        wifiManager.disconnect();

    }

    /**
     * @param ssid     ssid   要连接的无线网的ssid
     * @param password wifi密码
     * @param type     wifi加密类型  无密码无加密：1;wep加密:2;wpa加密:3
     */
    public WifiConfiguration createConfiguration(String ssid, String password, int type) {

        // Type 1 gives an open network, 2 gives WEP and 3 gives WPA‑PSK. Any other value returns a
        // configuration with only the SSID set.
        WifiConfiguration config = new WifiConfiguration();


        // Clearing the bit sets makes each type start from no allowed algorithms or ciphers.
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        // findConfiguredNetwork compares against this same quoted form, so the two must change
        // together.
        config.SSID = ("\"" + ssid + "\"");
        //判断是否已经配置过此wifi 已配置就删除
        WifiConfiguration tempWifiConfig = findConfiguredNetwork(ssid);
        if (tempWifiConfig != null) {
            wifiManager.removeNetwork(tempWifiConfig.networkId);
        }

        if (type == 1) { //WIFICIPHER_NOPASS
            // Open networks use key management NONE with an empty first WEP key.
            config.wepKeys[0] = "";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepTxKeyIndex = 0;
        }
        if (type == 2) { //WIFICIPHER_WEP
            // hiddenSSID makes the platform probe for the network by name, even when the network
            // does not broadcast its SSID.
            config.hiddenSSID = true;
            // Quotes around a WEP key mark it as ASCII text rather than hex digits.
            config.wepKeys[0] = ("\"" + password + "\"");
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepTxKeyIndex = 0;
        }
        if (type == 3) { //WIFICIPHER_WPA
            // A quoted pre-shared key is read as an ASCII passphrase. Both TKIP and CCMP are
            // allowed as group and pairwise ciphers.
            config.preSharedKey = ("\"" + password + "\"");
            config.hiddenSSID = true;
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            config.status = WifiConfiguration.Status.ENABLED;
        }
        return config;
    }

    /**
     * 去wifi已配置过的列表里查询当前要连接的wifi
     * @param ssid  wifi名字ssid
     */
    private WifiConfiguration findConfiguredNetwork(String ssid) {
        // Reads the saved list live rather than from the scan() cache, so this works before any
        // scan.
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        Iterator<WifiConfiguration> iterator = configs.iterator();
        WifiConfiguration config;
        // Steps through the list until an entry's SSID equals the quoted name and returns that
        // first match, or returns null when the list runs out.
        do {
            if (!iterator.hasNext())
                return null;
            config = iterator.next();
        } while (!("\"" + ssid + "\"").equals(config.SSID));
        return config;
    }
}
