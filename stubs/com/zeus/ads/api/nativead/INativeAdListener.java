// Stand-in for the Zeus ad SDK's native ad listener (outside code).
package com.zeus.ads.api.nativead;

import com.zeus.ads.api.plugin.IAdListener;

public interface INativeAdListener extends IAdListener {
}
