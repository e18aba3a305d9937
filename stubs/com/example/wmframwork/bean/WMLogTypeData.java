// Stand-in for the publisher SDK's role report.
package com.example.wmframwork.bean;

public class WMLogTypeData {
    public final String serverId;
    public final String serverName;
    public final String roleId;
    public final String roleName;
    public final String roleLevel;
    public final String gold;
    public final String roleCreateTime;
    public final String roleLevelUpTime;
    public final String roleEnterTime;
    public final int sceneType;
    public String power;
    public String vip;
    public String guildName;

    public WMLogTypeData(String serverId, String serverName, String roleId, String roleName, String roleLevel,
                         String gold, String roleCreateTime, String roleLevelUpTime, String roleEnterTime,
                         int sceneType) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.gold = gold;
        this.roleCreateTime = roleCreateTime;
        this.roleLevelUpTime = roleLevelUpTime;
        this.roleEnterTime = roleEnterTime;
        this.sceneType = sceneType;
    }

    @Override
    public String toString() {
        return "scene=" + sceneType + "&serverId=" + serverId + "&serverName=" + serverName + "&roleId=" + roleId
                + "&roleName=" + roleName + "&roleLevel=" + roleLevel + "&vip=" + vip + "&gold=" + gold
                + "&power=" + power + "&roleCreateTime=" + roleCreateTime + "&roleEnterTime=" + roleEnterTime
                + "&roleLevelUpTime=" + roleLevelUpTime + "&guildName=" + guildName;
    }
}
