package app.settings.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DocumentSelector extends GeneratedMessageLite<DocumentSelector, DocumentSelector.Builder> {
    public static final int CURRENT_DOCUMENT_FIELD_NUMBER = 2;
    private static final DocumentSelector DEFAULT_INSTANCE = new DocumentSelector();
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile Parser<DocumentSelector> PARSER;
    private DocumentCondition currentDocument_;
    private String name_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<DocumentSelector, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getName() {
            return instance.getName();
        }

        public ByteString getNameBytes() {
            return instance.getNameBytes();
        }

        public Builder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            instance.clearName();
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            instance.setNameBytes(value);
            return this;
        }

        public boolean hasCurrentDocument() {
            return instance.hasCurrentDocument();
        }

        public DocumentCondition getCurrentDocument() {
            return instance.getCurrentDocument();
        }

        public Builder setCurrentDocument(DocumentCondition value) {
            copyOnWrite();
            instance.setCurrentDocument(value);
            return this;
        }

        public Builder setCurrentDocument(DocumentCondition.Builder builderForValue) {
            copyOnWrite();
            instance.setCurrentDocument(builderForValue.build());
            return this;
        }

        public Builder mergeCurrentDocument(DocumentCondition value) {
            copyOnWrite();
            instance.mergeCurrentDocument(value);
            return this;
        }

        public Builder clearCurrentDocument() {
            copyOnWrite();
            instance.clearCurrentDocument();
            return this;
        }
    }

    private DocumentSelector() {
    }

    private void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    private void setCurrentDocument(DocumentCondition value) {
        value.getClass();
        this.currentDocument_ = value;
    }

    // Merges into the existing value unless it is unset or the default instance.
    private void mergeCurrentDocument(DocumentCondition value) {
        value.getClass();
        DocumentCondition current = this.currentDocument_;
        this.currentDocument_ = current != null && current != DocumentCondition.getDefaultInstance()
                ? DocumentCondition.newBuilder(this.currentDocument_).mergeFrom(value).buildPartial() : value;
    }

    private void clearCurrentDocument() {
        this.currentDocument_ = null;
    }

    public static DocumentSelector getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DocumentSelector prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DocumentSelector parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DocumentSelector parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DocumentSelector parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DocumentSelector parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DocumentSelector parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DocumentSelector parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DocumentSelector parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DocumentSelector parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DocumentSelector parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DocumentSelector parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DocumentSelector parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DocumentSelector parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<DocumentSelector> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public String getName() {
        return this.name_;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    public boolean hasCurrentDocument() {
        return this.currentDocument_ != null;
    }

    public DocumentCondition getCurrentDocument() {
        DocumentCondition documentCondition = this.currentDocument_;
        return documentCondition == null ? DocumentCondition.getDefaultInstance() : documentCondition;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"name_", "currentDocument_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\t", objects);
            }
            case NEW_MUTABLE_INSTANCE:
                return new DocumentSelector();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<DocumentSelector> parser = PARSER;
                if (parser == null) {
                    synchronized (DocumentSelector.class) {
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
        GeneratedMessageLite.registerDefaultInstance(DocumentSelector.class, DEFAULT_INSTANCE);
    }
}
