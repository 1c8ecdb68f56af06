/*
 * Serialises a value through a WriterEncoderContext built from an EncoderConfig, either into a
 * caller's Writer or into a returned String.
 */
package app.encoding;

import com.google.firebase.encoders.DataEncoder;

import java.io.IOException;
import java.io.Writer;

public class StreamEncoder implements DataEncoder {

   @Override
   public void encode(Object value, Writer writer) throws IOException {
      // The config's maps and flag are read on each call, so encoders registered after
      // construction still apply.
      WriterEncoderContext context = new WriterEncoderContext(writer, this.config.encoders, this.config.simpleEncoders, this.config.defaultEncoder, this.config.ignoreNullValues);
      context.add(value, false);
      context.close();
      context.writer.flush();
   }

   /** The value as JSON text. */
   @Override
   public String encode(Object value) {
      java.io.StringWriter out = new java.io.StringWriter();
      try {
         encode(value, out);
      } catch (IOException e) {
         // Turns the checked failure into an unchecked one, since this overload declares no
         // IOException.
         throw new IllegalStateException(e);
      }
      return out.toString();
   }

   public StreamEncoder(EncoderConfig config) {
      this.config = config;
   }

   public final EncoderConfig config;
}
