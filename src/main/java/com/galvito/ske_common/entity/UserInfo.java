/*
 * Holds the signed-in user's id, session id, phone, nickname and avatar address. It is
 * Serializable, so the whole object can be stored as bytes and read back later.
 */
package com.galvito.ske_common.entity;

import java.io.Serializable;

/**
 * 登录用户信息(序列化后保存在SharedPreferences中)
 */
public class UserInfo implements Serializable {
    /**
     * Stored copies are checked against this value when they are read back, so changing it, or
     * changing the fields in a way that breaks compatibility, makes previously saved user data
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Zero or negative means the phone number has no account, so callers must check the sign
     * before using the id.
     */
    private int userId;// 用户id,<=0 表示手机号未注册
    private String sid;// 会话id
    private String phone;
    private String nickname;
    private String headImgUrl;// 头像地址

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
}
