// Stand-in for the publisher SDK's signed-in account.
package com.example.wmframwork.bean;

public class WMUserData {
    public String uid;
    public String token;
    public String code;
    public boolean isAdult;
}
