package com.dalretec.modellib.util;

import com.dalretec.modellib.data.cache.ConfigCache;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.VipLevel;

/**
 * The VIP levels the init config lists.
 */
public class VipManager {
    private static final VipManager INSTANCE = new VipManager();

    public static VipManager getInstance() {
        return INSTANCE;
    }

    /** The level with that id, or null when the config has none. */
    public VipLevel getVipLevel(String id) {
        InitConfig config = ConfigCache.getInstance().getInitConfig();
        if (config == null || config.getVipLevels() == null) return null;
        for (VipLevel level : config.getVipLevels()) {
            if (level.getId() != null && level.getId().equals(id)) return level;
        }
        return null;
    }
}
