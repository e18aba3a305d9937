// Stand-in for the publisher SDK's init callback.
package com.example.wmframwork.lintener;

public interface WMSDKCallBacker {
    void finish(int state, String stateBack);
}
