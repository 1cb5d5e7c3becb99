/*
 * Declares a readable byte source that is also an NIO ReadableByteChannel, with a Buffer2 behind
 * it. It offers reads for bytes, byte strings, arrays, shorts, ints, longs, UTF-8 lines and
 * charset-decoded strings. Implementations supply the behaviour; the interface fixes only the
 * signatures. Every method except buffer and inputStream declares IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * A stream of bytes from which you can read data with a variety of types and sizes.
 */
public interface BufferedSource extends ByteSource, ReadableByteChannel {

  Buffer2 buffer();

  boolean exhausted() throws IOException;

  void require(long byteCount) throws IOException;

  boolean request(long byteCount) throws IOException;

  byte readByte() throws IOException;

  ByteString readByteString(long byteCount) throws IOException;

  byte[] readByteArray() throws IOException;

  byte[] readByteArray(long byteCount) throws IOException;

  void readFully(byte[] sink) throws IOException;

  void readTo(Buffer2 sink, long byteCount) throws IOException;

  long readAll(ByteSink sink) throws IOException;

  String readUtf8LineWithin(long limit) throws IOException;

  String readUtf8Line() throws IOException;

  short readShort() throws IOException;

  int readInt() throws IOException;

  long readLong() throws IOException;

  String readString(Charset charset) throws IOException;

  boolean startsWith(ByteString bytes) throws IOException;

  void skip(long byteCount) throws IOException;

  long indexOfByte() throws IOException;

  long indexOfHexDigit() throws IOException;

  InputStream inputStream();
}
