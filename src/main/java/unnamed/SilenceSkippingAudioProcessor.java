/*
 * Audio processing stage that drops a set number of leading input bytes and holds back a trailing
 * window of bytes, passing on only what overflows that window. h accepts the format and sets
 * isActive; the next i call sizes paddingBuffer from paddingFrames and silenceRemaining from
 * leadingSilenceFrames, both multiplied by b.d. e skips bytes while silenceRemaining lasts, emits
 * the overflow and keeps the newest bytes in paddingBuffer. d emits the held bytes once super.c()
 * is true, while j drops them and adds them to skippedFrames.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class SilenceSkippingAudioProcessor extends androidx.media3.common.audio.b {
    public int paddingFrames;
    public int leadingSilenceFrames;
    public boolean isActive;
    /**
     * Running count, divided by b.d, of bytes dropped by e's leading skip and by j.
     */
    public long skippedFrames;
    public byte[] paddingBuffer = ArrayUtil.EMPTY_BYTE_ARRAY;
    public int silenceRemaining;
    public int pendingBytes;

    @Override
    public ByteBuffer d() {
        if (super.c() && this.pendingBytes > 0) {
            ByteBuffer byteBuffer = l(this.pendingBytes);
            byteBuffer.put(this.paddingBuffer, 0, this.pendingBytes);
            this.pendingBytes = 0;
            ((Buffer) byteBuffer).flip();
        }
        return super.d();
    }

    @Override
    public void e(ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        int remaining = limit - position;
        if (remaining == 0) {
            return;
        }
        // Takes no more than silenceRemaining bytes, so a small input can be consumed whole and
        // return early while skipping continues on the next call.
        int i = Math.min(remaining, this.silenceRemaining);
        this.skippedFrames += i / b.d;
        this.silenceRemaining -= i;
        ((Buffer) byteBuffer).position(position + i);
        if (this.silenceRemaining > 0) {
            return;
        }
        int remaining2 = remaining - i;
        // Bytes held plus new bytes, minus the buffer's capacity: with 60 held, 70 new and a
        // capacity of 100 this is 30. That amount goes out first from the oldest held bytes, then
        // from the input, and the rest of the input is appended to the shifted held bytes.
        int length = (this.pendingBytes + remaining2) - this.paddingBuffer.length;
        ByteBuffer buffer = l(length);
        int constrainValue = ArrayUtil.constrainValue(length, 0, this.pendingBytes);
        buffer.put(this.paddingBuffer, 0, constrainValue);
        int constrainValue2 = ArrayUtil.constrainValue(length - constrainValue, 0, remaining2);
        ((Buffer) byteBuffer).limit(byteBuffer.position() + constrainValue2);
        buffer.put(byteBuffer);
        ((Buffer) byteBuffer).limit(limit);
        int remaining3 = remaining2 - constrainValue2;
        this.pendingBytes -= constrainValue;
        byte[] padding = this.paddingBuffer;
        System.arraycopy(padding, constrainValue, padding, 0, this.pendingBytes);
        byteBuffer.get(this.paddingBuffer, this.pendingBytes, remaining3);
        this.pendingBytes += remaining3;
        ((Buffer) buffer).flip();
    }

    @Override
    public AudioProcessor.a h(AudioProcessor.a format) throws AudioProcessor.UnhandledAudioFormatException {
        // Any input format whose c field is not 2 is rejected with UnhandledAudioFormatException.
        if (format.c != 2) {
            throw new AudioProcessor.UnhandledAudioFormatException(format);
        }
        this.isActive = true;
        // When both frame counts are zero the format is not returned; AudioProcessor.a.e is
        // returned instead.
        if (this.leadingSilenceFrames != 0 || this.paddingFrames != 0) {
            return format;
        }
        return AudioProcessor.a.e;
    }

    @Override
    public void i() {
        if (this.isActive) {
            this.isActive = false;
            // Buffers are resized only after h has set isActive, and the flag is cleared so later
            // calls keep the same sizes until h runs again; pendingBytes is reset on every call.
            this.paddingBuffer = new byte[(this.paddingFrames * b.d)];
            this.silenceRemaining = this.leadingSilenceFrames * b.d;
        }
        this.pendingBytes = 0;
    }

    @Override
    public void j() {
        if (this.isActive) {
            if (this.pendingBytes > 0) {
                this.skippedFrames += (long) (this.pendingBytes / b.d);
            }
            this.pendingBytes = 0;
        }
    }

    @Override
    public boolean c() {
        // Held padding bytes keep this false until d has emitted them.
        return super.c() && this.pendingBytes == 0;
    }

    @Override
    public void k() {
        // Releases the padding buffer; i sizes a new one only after h has set isActive again.
        this.paddingBuffer = ArrayUtil.EMPTY_BYTE_ARRAY;
    }
}
