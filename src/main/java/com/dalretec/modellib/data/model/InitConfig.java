package com.dalretec.modellib.data.model;

/**
 * The app's start-up config from sys/init.php.
 */
public class InitConfig {
    private TiSdk tiSdk;
    private RegConfig regConfig;

    public TiSdk getTiSdk() {
        return tiSdk;
    }

    public RegConfig getRegConfig() {
        return regConfig;
    }

    /** The beauty SDK key; type -1 means the SDK is not used. */
    public static class TiSdk {
        private int type;
        private String key;

        public int getType() {
            return type;
        }

        public String getKey() {
            return key;
        }
    }

    /** registerFlag 1 hides registration. */
    public static class RegConfig {
        private int registerFlag;

        public int getRegisterFlag() {
            return registerFlag;
        }
    }
}
