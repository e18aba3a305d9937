// Stand-in for the publisher SDK's account callback (login, switch, logout, exit).
package com.example.wmframwork.lintener;

import com.example.wmframwork.bean.WMUserData;

public interface WMLoginCallbackListener {
    void loginCancess(String stateBack);

    void loginError(String stateBack);

    void loginSuccess(WMUserData user);

    void exitGame(String stateBack);
}
