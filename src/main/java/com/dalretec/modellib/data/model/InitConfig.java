package com.dalretec.modellib.data.model;

import java.util.List;

/**
 * The app's start-up config from sys/init.php.
 */
public class InitConfig {
    private TiSdk tiSdk;
    private RegConfig regConfig;
    private RoleInfo roleInfo;
    private CustomerService customerService;
    private List<VipLevel> vipLevels;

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

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public CustomerService getCustomerService() {
        return customerService;
    }

    public List<VipLevel> getVipLevels() {
        return vipLevels;
    }

    /** The user's role; -1 has no beauty settings. */
    public static class RoleInfo {
        private int role;

        public int getRole() {
            return role;
        }
    }

    /** The IM account of the customer service. */
    public static class CustomerService {
        private String chatId;

        public String getChatId() {
            return chatId;
        }
    }
}
