package app.settings.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ValueSeries extends GeneratedMessageLite<ValueSeries, ValueSeries.Builder> {
   public static final int BEFORE_FIELD_NUMBER = 2;
   private static final ValueSeries DEFAULT_INSTANCE = new ValueSeries();
   private static volatile Parser<ValueSeries> PARSER;
   public static final int VALUES_FIELD_NUMBER = 1;
   private boolean before_;
   private Internal.ProtobufList<Value> values_ = emptyProtobufList();

   static {
      GeneratedMessageLite.registerDefaultInstance(ValueSeries.class, DEFAULT_INSTANCE);
   }

   private ValueSeries() {
   }

   private void addAllValues(Iterable<? extends Value> values) {
      this.ensureValuesIsMutable();
      AbstractMessageLite.addAll(values, this.values_);
   }

   private void addValue(Value value) {
      value.getClass();
      this.ensureValuesIsMutable();
      this.values_.add(value);
   }

   private void addValueAt(int index, Value value) {
      value.getClass();
      this.ensureValuesIsMutable();
      this.values_.add(index, value);
   }

   private void clearBefore() {
      this.before_ = false;
   }

   private void clearValues() {
      this.values_ = emptyProtobufList();
   }

   // Replaces the shared list with a modifiable copy before it is changed.
   private void ensureValuesIsMutable() {
      Internal.ProtobufList<Value> values = this.values_;
      if (!values.isModifiable()) {
         this.values_ = GeneratedMessageLite.mutableCopy(values);
      }

   }

   public static ValueSeries getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ValueSeries.Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
   }

   public static ValueSeries.Builder newBuilder(ValueSeries prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static ValueSeries parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static ValueSeries parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ValueSeries parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ValueSeries parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ValueSeries parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static ValueSeries parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ValueSeries parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static ValueSeries parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ValueSeries parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ValueSeries parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ValueSeries parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ValueSeries parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser<ValueSeries> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void removeValueAt(int index) {
      this.ensureValuesIsMutable();
      this.values_.remove(index);
   }

   private void setBefore(boolean before) {
      this.before_ = before;
   }

   private void setValueAt(int index, Value value) {
      value.getClass();
      this.ensureValuesIsMutable();
      this.values_.set(index, value);
   }

   public boolean getBefore() {
      return this.before_;
   }

   public Value getValues(int index) {
      return this.values_.get(index);
   }

   public int getValuesCount() {
      return this.values_.size();
   }

   public List<Value> getValuesList() {
      return this.values_;
   }

   public ValueOrBuilder getValuesOrBuilder(int index) {
      return this.values_.get(index);
   }

   public List<? extends ValueOrBuilder> getValuesOrBuilderList() {
      return this.values_;
   }

   // Dispatches on the ordinal of the requested runtime operation.
   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         Object[] objects = new Object[]{"values_", Value.class, "before_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u0007", objects);
      case 3:
         return new ValueSeries();
      case 4:
         return new ValueSeries.Builder();
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser<ValueSeries> parser = PARSER;
         if (parser == null) {
            synchronized(ValueSeries.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ValueSeries>(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public static final class Builder extends GeneratedMessageLite.Builder<ValueSeries, ValueSeries.Builder> {
      private Builder() {
         super(ValueSeries.getDefaultInstance());
      }

      public ValueSeries.Builder addAllValues(Iterable<? extends Value> values) {
         this.copyOnWrite();
         this.instance.addAllValues(values);
         return this;
      }

      public ValueSeries.Builder addValues(int index, Value value) {
         this.copyOnWrite();
         this.instance.addValueAt(index, value);
         return this;
      }

      public ValueSeries.Builder addValues(int index, Value.Builder builderForValue) {
         this.copyOnWrite();
         this.instance.addValueAt(index, builderForValue.build());
         return this;
      }

      public ValueSeries.Builder addValues(Value value) {
         this.copyOnWrite();
         this.instance.addValue(value);
         return this;
      }

      public ValueSeries.Builder addValues(Value.Builder builderForValue) {
         this.copyOnWrite();
         this.instance.addValue(builderForValue.build());
         return this;
      }

      public ValueSeries.Builder clearBefore() {
         this.copyOnWrite();
         this.instance.clearBefore();
         return this;
      }

      public ValueSeries.Builder clearValues() {
         this.copyOnWrite();
         this.instance.clearValues();
         return this;
      }

      public boolean getBefore() {
         return this.instance.getBefore();
      }

      public Value getValues(int index) {
         return this.instance.getValues(index);
      }

      public int getValuesCount() {
         return this.instance.getValuesCount();
      }

      public List<Value> getValuesList() {
         return Collections.unmodifiableList(this.instance.getValuesList());
      }

      public ValueSeries.Builder removeValues(int index) {
         this.copyOnWrite();
         this.instance.removeValueAt(index);
         return this;
      }

      public ValueSeries.Builder setBefore(boolean value) {
         this.copyOnWrite();
         this.instance.setBefore(value);
         return this;
      }

      public ValueSeries.Builder setValues(int index, Value value) {
         this.copyOnWrite();
         this.instance.setValueAt(index, value);
         return this;
      }

      public ValueSeries.Builder setValues(int index, Value.Builder builderForValue) {
         this.copyOnWrite();
         this.instance.setValueAt(index, builderForValue.build());
         return this;
      }
   }
}
