/*
 * Collects the encoder lookup tables, the fallback encoder and the null-value flag that
 * StreamEncoder reads on every encode call. A type sits in either the object-encoder map or the
 * value-encoder map, never both, because each register call removes the type from the other map.
 * The constructor preloads value encoders for String, Boolean and Date. It also sets a fallback
 * that throws for any type left unregistered.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class EncoderConfig implements com.google.firebase.encoders.config.EncoderConfig<EncoderConfig> {

   /**
    * Registering an object encoder drops any value encoder for the same type, so a lookup never
    * finds two candidates.
    */
   @Override
   public EncoderConfig registerEncoder(Class type, ObjectEncoder encoder) {
      this.encoders.put(type, encoder);
      this.simpleEncoders.remove(type);
      return this;
   }

   /** A simple (value) encoder for the type, under the same one-map rule. */
   @Override
   public EncoderConfig registerEncoder(Class type, com.google.firebase.encoders.ValueEncoder encoder) {
      this.simpleEncoders.put(type, encoder);
      this.encoders.remove(type);
      return this;
   }

   public EncoderConfig() {
      // Any type without a registered encoder falls through to this one, which throws an
      // EncodingException naming the type.
      ObjectEncoder unsupported = ValueEncoder.unsupportedEncoder;
      this.defaultEncoder = (ObjectEncoder<Object>) unsupported;
      boolean ignoreNulls = false;
      this.ignoreNullValues = ignoreNulls;
      com.google.firebase.encoders.ValueEncoder stringEncoder = StringEncoder.instance;
      this.simpleEncoders.put(String.class, stringEncoder);
      Map encodersForString = this.encoders;
      Class stringType = String.class;
      // Keeps String in one map only, as registerEncoder does; the object map is still empty at
      // this point.
      encodersForString.remove(stringType);
      com.google.firebase.encoders.ValueEncoder booleanEncoder = BooleanEncoder.instance;
      this.simpleEncoders.put(Boolean.class, booleanEncoder);
      Map encodersForBoolean = this.encoders;
      Class booleanType = Boolean.class;
      encodersForBoolean.remove(booleanType);
      DateEncoder dateValueEncoder = dateEncoder;
      this.simpleEncoders.put(Date.class, dateValueEncoder);
      Map encodersForDate = this.encoders;
      Class dateType = Date.class;
      encodersForDate.remove(dateType);
   }

   public final Map<Class<?>, ObjectEncoder<?>> encoders = new HashMap<>();

   public final Map<Class<?>, com.google.firebase.encoders.ValueEncoder<?>> simpleEncoders = new HashMap<>();

   public ObjectEncoder<Object> defaultEncoder;

   public boolean ignoreNullValues;

   /**
    * A single instance, built once in the static block, is shared by every EncoderConfig.
    */
   public static final DateEncoder dateEncoder;

   static {
      dateEncoder = new DateEncoder((StreamEncoder)null);
   }

   public static final class DateEncoder implements com.google.firebase.encoders.ValueEncoder {

      public DateEncoder(StreamEncoder encoder) {}

      @Override
      public void encode(Object value, Object target) throws IOException {
         Date date = (Date)value;
         ValueEncoderContext writer = (ValueEncoderContext)target;
         String formatted = isoDateFormat.format(date);
         writer.add(formatted);
      }

      /**
       * Produces ISO-8601 text with milliseconds and a literal Z. With the UTC zone set below,
       * Date(0) becomes 1970-01-01T00:00:00.000Z.
       */
      public static final DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSS\'Z\'", Locale.US);

      static {
         // Without this the format would use the JVM default zone while still printing Z, which
         // would describe the wrong instant.
         TimeZone utc = TimeZone.getTimeZone("UTC");
         isoDateFormat.setTimeZone(utc);
      }
   }
}
