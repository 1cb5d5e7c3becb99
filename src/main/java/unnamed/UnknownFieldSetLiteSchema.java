/*
 * Implements UnknownFieldSchema for GeneratedMessageLite by working on each message's
 * unknownFields set. The adders a, b, c, d and e build a protobuf tag from the field number and a
 * wire type and store the value under that tag. f first replaces the static UnknownFieldSetLite.f
 * instance with a new set, while g returns the field as it is. k merges two sets, i and h give
 * sizes, and r and s write a set out.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.CodedOutputStreamWriter;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.UnknownFieldSchema;
import com.google.protobuf.UnknownFieldSetLite;
import com.google.protobuf.Writer;

import java.io.IOException;
import java.util.Objects;

public final class UnknownFieldSetLiteSchema extends UnknownFieldSchema {
  @Override
  public final void a(Object message, int fieldNumber, int data) {
    UnknownFieldSetLite varint = (UnknownFieldSetLite) message;
    // The tag is fieldNumber << 3 with the wire type in the low three bits, here 5 for protobuf
    // fixed 32-bit. For example, field 2 gives 2 << 3 | 5 = 21.
    varint.f(fieldNumber << 3 | 5, data);
  }

  @Override
  public final void b(Object message, int fieldNumber, long data) {
    UnknownFieldSetLite varint = (UnknownFieldSetLite) message;
    // Wire type 1 is fixed 64-bit, so field 2 gives tag 17.
    varint.f(fieldNumber << 3 | 1, data);
  }

  @Override
  public final void c(Object message, int fieldNumber, Object data) {
    UnknownFieldSetLite varint = (UnknownFieldSetLite) message;
    // Wire type 3 is start group. The value is stored as a nested UnknownFieldSetLite, and the
    // cast fails for anything else.
    varint.f(fieldNumber << 3 | 3, (UnknownFieldSetLite) data);
  }

  @Override
  public final void d(Object message, int fieldNumber, ByteSequence data) {
    UnknownFieldSetLite varint = (UnknownFieldSetLite) message;
    // Wire type 2 is length-delimited, used here for byte data.
    varint.f(fieldNumber << 3 | 2, data);
  }

  @Override
  public final void e(Object message, int fieldNumber, long data) {
    UnknownFieldSetLite varint = (UnknownFieldSetLite) message;
    // Wire type 0 is varint, so field 2 gives tag 16.
    varint.f(fieldNumber << 3 | 0, data);
  }

  @Override
  public final Object f(Object message) {
    GeneratedMessageLite generatedMessage = (GeneratedMessageLite) message;
    UnknownFieldSetLite unknownFields = generatedMessage.unknownFields;
    // Compared by identity with the static instance. A message still holding it gets its own new
    // set, stored back before the return, so additions through the result never reach the static
    // one.
    if (unknownFields == UnknownFieldSetLite.f) {
      unknownFields = new UnknownFieldSetLite();
      generatedMessage.unknownFields = unknownFields;
    }
    return unknownFields;
  }

  @Override
  public final Object g(Object message) {
    // Nothing is replaced here, so the result can be the static UnknownFieldSetLite.f instance.
    UnknownFieldSetLite unknownFields = ((GeneratedMessageLite) message).unknownFields;
    return unknownFields;
  }

  @Override
  public final int h(Object message) {
    UnknownFieldSetLite unknownFields = (UnknownFieldSetLite) message;
    return unknownFields.c();
  }

  @Override
  public final int i(Object message) {
    int fieldNumber;
    int protocolFieldNumber;
    ByteSequence value;
    UnknownFieldSetLite unknownFields = (UnknownFieldSetLite) message;
    int size = unknownFields.d;
    // Any value other than -1 in d is returned at once. Otherwise the total is computed and stored
    // back in d, so later calls skip the loop.
    if (size != -1) {
      return size;
    }
    size = 0;
    for (int i = 0; i < unknownFields.a; ++i) {
      fieldNumber = unknownFields.b[i] >>> 3;
      value = (ByteSequence) unknownFields.c[i];
      protocolFieldNumber = CodedOutputStream.A(1);
      // Each entry adds twice the value computed for field 1, plus a term for field 2 with the
      // entry's field number (its tag shifted right by 3) and a term for field 3 with its value.
      size += (protocolFieldNumber *= 2) + CodedOutputStream.B(2, fieldNumber) + CodedOutputStream.q(3, value);
    }
    unknownFields.d = size;
    return size;
  }

  @Override
  public final void j(Object message) {
    UnknownFieldSetLite unknownFields = ((GeneratedMessageLite) message).unknownFields;
    unknownFields.e = false;
  }

  @Override
  public final Object k(Object first, Object second) {
    UnknownFieldSetLite unknownFields = (UnknownFieldSetLite) first;
    UnknownFieldSetLite secondUnknownFields = (UnknownFieldSetLite) second;
    // If the second set equals the static instance, the first is returned unchanged. If only the
    // first equals it, the result comes from UnknownFieldSetLite.e.
    if (UnknownFieldSetLite.f.equals(secondUnknownFields)) {
      return unknownFields;
    }
    if (UnknownFieldSetLite.f.equals(unknownFields)) {
      return UnknownFieldSetLite.e(unknownFields, secondUnknownFields);
    }
    Objects.requireNonNull(unknownFields);
    if (secondUnknownFields.equals(UnknownFieldSetLite.f)) {
      return unknownFields;
    }
    // Appends in place. The arrays grow to the combined length, the second set's tags and values
    // are copied after the existing ones, and the count is updated last because both copies start
    // at the old count. For example, 2 entries plus 3 fill positions 2 to 4, and the count becomes
    // 5.
    unknownFields.a();
    int newLength = unknownFields.a + secondUnknownFields.a;
    unknownFields.b(newLength);
    System.arraycopy(secondUnknownFields.b, 0, unknownFields.b, unknownFields.a, secondUnknownFields.a);
    System.arraycopy(secondUnknownFields.c, 0, unknownFields.c, unknownFields.a, secondUnknownFields.a);
    unknownFields.a = newLength;
    return unknownFields;
  }

  @Override
  public final Object m() {
    return new UnknownFieldSetLite();
  }

  @Override
  public final void n(Object message, Object unknownFields) {
    // Replaces the message's set with the one given. o does exactly the same.
    UnknownFieldSetLite value = (UnknownFieldSetLite) unknownFields;
    ((GeneratedMessageLite) message).unknownFields = value;
  }

  @Override
  public final void o(Object message, Object unknownFields) {
    UnknownFieldSetLite value = (UnknownFieldSetLite) unknownFields;
    ((GeneratedMessageLite) message).unknownFields = value;
  }

  @Override
  public final void p() {
  }

  @Override
  public final Object q(Object message) {
    UnknownFieldSetLite unknownFields = (UnknownFieldSetLite) message;
    // Clears flag e the same way j does, but on the set passed in, which is then returned.
    unknownFields.e = false;
    return unknownFields;
  }

  @Override
  public final void r(Object message, Writer writer) throws IOException {
    int protocolFieldNumber;
    int i;
    UnknownFieldSetLite unknownFields = (UnknownFieldSetLite) message;
    Objects.requireNonNull(unknownFields);
    CodedOutputStreamWriter codedOutput = (CodedOutputStreamWriter) writer;
    Objects.requireNonNull(codedOutput);
    // The two enum constants are distinct and never compare equal, so the else branch always runs
    // and entries are written from index 0 upward, in stored order.
    if (Writer.FieldOrder.ASCENDING == Writer.FieldOrder.DESCENDING) {
      for (i = unknownFields.a - 1; i >= 0; --i) {
        protocolFieldNumber = unknownFields.b[i];
        Object value = unknownFields.c[i];
        codedOutput.x(protocolFieldNumber >>> 3, value);
      }
    } else {
      for (i = 0; i < unknownFields.a; ++i) {
        protocolFieldNumber = unknownFields.b[i];
        Object value = unknownFields.c[i];
        codedOutput.x(protocolFieldNumber >>> 3, value);
      }
    }
  }

  @Override
  public final void s(Object message, Writer writer) throws IOException {
    UnknownFieldSetLite unknownFields = (UnknownFieldSetLite) message;
    unknownFields.h(writer);
  }
}
