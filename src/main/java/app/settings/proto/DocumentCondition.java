package app.settings.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** A message of the settings protos that the other messages hold; no fields of its own are read. */
public final class DocumentCondition extends GeneratedMessageLite<DocumentCondition, DocumentCondition.Builder> {
    private static final DocumentCondition DEFAULT_INSTANCE = new DocumentCondition();
    private static volatile Parser<DocumentCondition> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<DocumentCondition, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    private DocumentCondition() {
    }

    public static DocumentCondition getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DocumentCondition prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case NEW_MUTABLE_INSTANCE:
                return new DocumentCondition();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<DocumentCondition> parser = PARSER;
                if (parser == null) {
                    synchronized (DocumentCondition.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(DocumentCondition.class, DEFAULT_INSTANCE);
    }
}
