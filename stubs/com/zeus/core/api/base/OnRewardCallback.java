// Stand-in for the Zeus SDK's reward callback (outside code).
package com.zeus.core.api.base;

public interface OnRewardCallback {
    void onReward(String msg);
}
