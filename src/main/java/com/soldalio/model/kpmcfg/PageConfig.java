/*
 * Mutable holder for a server address and port, an MQTT account and password, and a Wi-Fi account
 * and password, all as strings. The no-argument constructor leaves every field as an empty string.
 * The six-argument constructor assigns each parameter as given, so a null argument is stored as
 * null and replaces the empty-string default. Setters likewise store any value unchanged.
 */
package com.soldalio.model.kpmcfg;

public class PageConfig {

    private String serverAddress = "";
    /**
     * The port is kept as text and is not range-checked here; a caller needing a number must parse
     * it.
     */
    private String serverPort = "";
    private String mqttAccount = "";
    private String mqttPsw = "";
    private String wifiAccount = "";
    private String wifiPsw = "";

    public PageConfig() {

    }

    /**
     * Argument order matters: six String parameters mean a swapped pair, such as account and
     * password, still compiles and is stored in the wrong fields.
     */
    public PageConfig(String serverAddress, String serverPort, String mqttAccount, String mqttPsw, String wifiAccount, String wifiPsw) {
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
        this.mqttAccount = mqttAccount;
        this.mqttPsw = mqttPsw;
        this.wifiAccount = wifiAccount;
        this.wifiPsw = wifiPsw;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getServerPort() {
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public String getMqttAccount() {
        return mqttAccount;
    }

    public void setMqttAccount(String mqttAccount) {
        this.mqttAccount = mqttAccount;
    }

    public String getMqttPsw() {
        return mqttPsw;
    }

    public void setMqttPsw(String mqttPsw) {
        this.mqttPsw = mqttPsw;
    }

    public String getWifiAccount() {
        return wifiAccount;
    }

    public void setWifiAccount(String wifiAccount) {
        this.wifiAccount = wifiAccount;
    }

    public String getWifiPsw() {
        return wifiPsw;
    }

    public void setWifiPsw(String wifiPsw) {
        this.wifiPsw = wifiPsw;
    }
}
