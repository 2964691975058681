/*
 * Carries the result of an update check: where to download the new build, its release notes, and
 * whether the update is forced, each through a getter/setter pair.
 */
package com.galvito.ske_common.entity;

/**
 * 版本更新信息(检查更新接口返回)
 */
public class AppVersion {

    private String downUrl;// 新版本下载地址,为空表示已是最新版本
    private String description;// 更新说明
    /**
     * Only the value 1 forces the update; the default 0 and any other value leave it optional.
     */
    private int isForce;// 1:强制更新

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }
}
