package app.urls;

/** Resolves the page's source URLs to the ones the engine loads. */
public interface UrlResolver {
    String resolve(String url);
}
