/*
 * Object encoder with two behaviours, chosen by the kind field. Kind 0 is the fallback that
 * rejects unregistered types; any other kind writes Map.Entry values as key and value fields.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

import java.io.IOException;
import java.util.Map;

public final class ValueEncoder implements ObjectEncoder {

   public static final ValueEncoder unsupportedEncoder;
   public final static ValueEncoder entryEncoder = new ValueEncoder(1);

   public ValueEncoder(int kind) {
      this.kind = kind;
   }

   // Kind 0 rejects every value; any other kind writes a map entry as its key and value.
   @Override
   public void encode(Object value, Object target) throws IOException {
      switch(this.kind) {
      case 0:
         FieldEncoderContext context = (FieldEncoderContext)target;
         // The message uses the canonical name, which Java reports as null for anonymous and local
         // classes.
         throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
      default:
         Map.Entry entry = (Map.Entry)value;
         FieldEncoderContext entryContext = (FieldEncoderContext)target;
         // The field names are fixed, so every entry is written as a key field followed by a value
         // field.
         entryContext.addObject(FieldDescriptor.of("key"), entry.getKey());
         entryContext.addObject(FieldDescriptor.of("value"), entry.getValue());
      }
   }

   public final int kind;

   static {
      unsupportedEncoder = new ValueEncoder(0);
   }
}
