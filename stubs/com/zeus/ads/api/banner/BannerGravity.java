// Stand-in for the Zeus ad SDK's banner position (outside code).
package com.zeus.ads.api.banner;

public enum BannerGravity {
    BOTTOM
}
