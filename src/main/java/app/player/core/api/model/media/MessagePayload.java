package app.player.core.api.model.media;

/** A timed marker: an id with a start and an end time in seconds. */
public class MessagePayload {
    private final int id;
    private final double startTime;
    private final double endTime;

    public MessagePayload(int id, double startTime, double endTime) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public double getStartTime() {
        return startTime;
    }

    public double getEndTime() {
        return endTime;
    }
}
