package sdk.core.runtime.media.metadata;

/** Receives each batch of timed metadata (ID3 frames or event messages) of the stream. */
public interface MetadataDispatcher {
    void dispatch(Object metadata);
}
