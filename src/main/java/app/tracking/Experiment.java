package app.tracking;

/** A running experiment and where its events are reported. */
public class Experiment {
    public final Reporter reporter;

    public Experiment(Reporter reporter) {
        this.reporter = reporter;
    }

    public interface Reporter {
        void report(String event);
    }
}
