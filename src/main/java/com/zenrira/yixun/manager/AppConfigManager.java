/*
 * Holds one app-wide ItemInfo configuration in a lazily created singleton. getConfig returns the
 * current object and setConfig replaces it wholesale, so until the first setConfig callers read
 * the placeholder built below.
 */
package com.zenrira.yixun.manager;

import com.zenrira.yixun.data.ItemInfo;

public class AppConfigManager {
    private static AppConfigManager instance;
    /**
     * Built from fixed defaults, so early readers get an object rather than null.
     */
    private  ItemInfo config= new ItemInfo
            (0,0,0,0,0,0,0,0,0,0,0,0,0,0,20,0,0,0,
                    0,0,0,0,"0","0","",0,0,0,0,"0","0","0","0","0","",0,0,"","",0,0,0,0,"","","","",
                    "","","","",0,0,0);

    private AppConfigManager(){}

    public synchronized static AppConfigManager getInstance(){
        if(instance==null)instance=new AppConfigManager();
        return instance;
    }

    public ItemInfo getConfig() {
        return config;
    }

    public void setConfig(ItemInfo config) {
        this.config = config;
    }
}
