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
import java.util.Objects;

public final class DatabaseSettings extends GeneratedMessageLite<DatabaseSettings, DatabaseSettings.Builder> {
    public static final int DATABASE_FIELD_NUMBER = 1;
    private static final DatabaseSettings DEFAULT_INSTANCE;
    public static final int OPTIONS_FIELD_NUMBER = 2;
    private static volatile Parser<DatabaseSettings> PARSER;
    private String database_ = "";
    private Options options_;

    static {
        DatabaseSettings databaseSettings = new DatabaseSettings();
        DEFAULT_INSTANCE = databaseSettings;
        GeneratedMessageLite.registerDefaultInstance(DatabaseSettings.class, databaseSettings);
    }

    private DatabaseSettings() {
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DatabaseSettings prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DatabaseSettings parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    private void setDatabase(String value) {
        Objects.requireNonNull(value);
        this.database_ = value;
    }

    private void setDatabaseBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.database_ = value.toStringUtf8();
    }

    private void setOptions(Options options) {
        Objects.requireNonNull(options);
        this.options_ = options;
    }

    private void mergeOptions(Options options) {
        Objects.requireNonNull(options);
        Options currentOptions = this.options_;
        if (currentOptions == null || currentOptions == Options.getDefaultInstance()) {
            this.options_ = options;
        } else {
            this.options_ = Options.newBuilder(this.options_).mergeFrom(options).buildPartial();
        }
    }

    private void clearDatabase() {
        this.database_ = getDefaultInstance().getDatabase();
    }

    private void clearOptions() {
        this.options_ = null;
    }

    public static DatabaseSettings parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static DatabaseSettings parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DatabaseSettings parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static DatabaseSettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DatabaseSettings parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DatabaseSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DatabaseSettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DatabaseSettings parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DatabaseSettings parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DatabaseSettings parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DatabaseSettings parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static DatabaseSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DatabaseSettings> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public String getDatabase() {
        return this.database_;
    }

    public ByteString getDatabaseBytes() {
        return ByteString.copyFromUtf8(this.database_);
    }

    public boolean hasOptions() {
        return this.options_ != null;
    }

    public Options getOptions() {
        Options options = this.options_;
        return options == null ? Options.getDefaultInstance() : options;
    }

    // Entry point used by the lite runtime for instance creation, schema info and parsing.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DatabaseSettings();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\t", new Object[]{"database_", "options_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DatabaseSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (DatabaseSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DatabaseSettings, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder clearDatabase() {
            copyOnWrite();
            instance.clearDatabase();
            return this;
        }

        public Builder clearOptions() {
            copyOnWrite();
            instance.clearOptions();
            return this;
        }

        public String getDatabase() {
            return instance.getDatabase();
        }

        public ByteString getDatabaseBytes() {
            return instance.getDatabaseBytes();
        }

        public Options getOptions() {
            return instance.getOptions();
        }

        public boolean hasOptions() {
            return instance.hasOptions();
        }

        public Builder mergeOptions(Options value) {
            copyOnWrite();
            instance.mergeOptions(value);
            return this;
        }

        public Builder setDatabase(String value) {
            copyOnWrite();
            instance.setDatabase(value);
            return this;
        }

        public Builder setDatabaseBytes(ByteString value) {
            copyOnWrite();
            instance.setDatabaseBytes(value);
            return this;
        }

        public Builder setOptions(Options.Builder builderForValue) {
            copyOnWrite();
            instance.setOptions(builderForValue.build());
            return this;
        }

        public Builder setOptions(Options value) {
            copyOnWrite();
            instance.setOptions(value);
            return this;
        }
    }
}
