// Stand-in for the Zeus ad SDK's platform names (ad service, not rebuilt): the one platform here
// is the local stand-in.
package com.zeus.ads.api.plugin;

public enum AdPlatform {
    LOCAL
}
