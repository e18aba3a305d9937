// Stand-in for the publisher SDK's payment callback.
package com.example.wmframwork.lintener;

public interface WMPayCallbackListener {
    void payCancel(String stateBack);

    void payError(int state, String stateBack);

    void paySuccess();
}
