package sdk.core.runtime.player.assets;

import java.util.HashSet;
import java.util.Set;

/** The local files the container page may load through the pseudo-host https://intercept.jw/. */
public class AssetInterceptor {
    public final Set<String> allowedPaths = new HashSet<>();
}
