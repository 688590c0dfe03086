package app.tracking;

/** The ads setting the page is set up with. */
public class AdsConfig {
}
