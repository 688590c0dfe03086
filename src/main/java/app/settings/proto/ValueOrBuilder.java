package app.settings.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/** What a Value and its Builder both answer. */
public interface ValueOrBuilder extends MessageLiteOrBuilder {
}
