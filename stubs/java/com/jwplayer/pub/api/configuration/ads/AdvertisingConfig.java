// Stand-in for the commercial web-player SDK's public API (not served): the advertising part of a
// player configuration. Only what this project's code calls.
package com.jwplayer.pub.api.configuration.ads;

public abstract class AdvertisingConfig {
}
