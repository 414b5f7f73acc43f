// Stand-in for the Zeus SDK's real-name listener (outside code).
package com.zeus.realname.api;

public interface OnRealNameCertificationListener {
    void onCertificationSuccess(int code);

    void onCertificationFailed(int code);
}
