// Stand-in for the publisher SDK's order: what the game asks to be paid, and whom to answer.
package com.example.wmframwork.bean;

import android.content.Context;

import com.example.wmframwork.lintener.WMPayCallbackListener;

public class WMProductData {
    public final Context context;
    public final String serverId;
    public final String serverName;
    public final String roleId;
    public final String roleName;
    public final String roleLevel;
    public final String productId;
    public final String productName;
    public final String productDesc;
    public final String productPrice;
    public final String orderId;
    public final String extra;
    public final WMPayCallbackListener payListener;
    public String productCunt;
    public String roleVip;
    public String guildName;

    public WMProductData(Context context, String serverId, String serverName, String roleId, String roleName,
                         String roleLevel, String productId, String productName, String productDesc,
                         String productPrice, String orderId, String extra, WMPayCallbackListener payListener) {
        this.context = context;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.productPrice = productPrice;
        this.orderId = orderId;
        this.extra = extra;
        this.payListener = payListener;
    }
}
