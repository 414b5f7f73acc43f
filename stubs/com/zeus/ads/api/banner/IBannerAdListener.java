// Stand-in for the Zeus ad SDK's banner listener (outside code).
package com.zeus.ads.api.banner;

import com.zeus.ads.api.plugin.IAdListener;

public interface IBannerAdListener extends IAdListener {
}
