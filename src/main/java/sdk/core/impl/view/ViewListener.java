package sdk.core.impl.view;

import d.q.a.p.cache.CoreCacheManager;

/** The player's view: told when the player changes and when the core's files are ready. */
public interface ViewListener extends PlayerListener, CoreCacheManager.CacheListener {
}
