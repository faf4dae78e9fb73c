/*
 * Keeps the current user's UserInfo in a lazily created singleton and passes a few of its fields
 * through getters. setUserInfo swaps the whole object, so each getter reads whichever object was
 * set last, never a copy.
 */
package com.zenrira.yixun.manager;

import com.zenrira.yixun.data.UserInfo;

public class UserInfoManager {
    private static UserInfoManager instance;
    /**
     * Placeholder built from defaults, so the getters return values before any real user is set.
     */
    private UserInfo userInfo = new UserInfo(0,"","","","","",0f,"",0,0,0,"","",1,"","",0,
            0,0,0,0,0,0,0,"会员","",0f,"普通","",0,1,0,0,"0",0,
            0,"0","","","",0,"",0
    );
    private int count=0;

    private UserInfoManager(){}

    /**
     * Synchronized, so concurrent first callers share one instance.
     */
    public synchronized static UserInfoManager getInstance(){
        if(instance==null)instance=new UserInfoManager();
        return instance;
    }

    public String getAlipayAccount() {
        return userInfo.getAlipayAccount();
    }

    public String getAlipayName() {
        return userInfo.getAlipayName();
    }

    public String getInvitationCode() {
        return userInfo.getInvitationCode();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getUserId(){
        return userInfo.getUserId();
    }

    public int getWhitelist(){
        return userInfo.getWhitelist();
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
