package unnamed;

import android.text.TextUtils;

import java.util.Objects;

/**
 * {@link DecoderReuseEvaluation} describes whether a decoder may be reused for a new format.
 */
public final class DecoderReuseEvaluation {

  /** The decoder to which the decision does or will apply. */
  public final String decoderName;

  /** The format of the previous input to the decoder. */
  public final androidx.media3.common.a oldFormat;

  /** The format that may be input instead of the old format. */
  public final androidx.media3.common.a newFormat;

  /** A mask of reasons why decoder reuse is not possible. */
  public final int discardReasons;

  /** Indicates whether and how the decoder can be reused. */
  public final int reuseResult;

  /**
   * Constructs a new instance.
   *
   * @param decoderName The decoder to which the decision does or will apply.
   * @param oldFormat The format of the previous input to the decoder.
   * @param newFormat The format that may be input instead of the old format.
   * @param reuseResult Indicates whether and how the decoder can be reused.
   * @param discardReasons A mask of reasons why decoder reuse is not possible.
   */
  public DecoderReuseEvaluation(
      String decoderName,
      androidx.media3.common.a oldFormat,
      androidx.media3.common.a newFormat,
      int reuseResult,
      int discardReasons) {
    // A nonzero discard mask is allowed only together with a reuseResult of 0.
    Assertions.checkArgument(discardReasons == 0 || reuseResult == 0);
    // Null and empty decoder names are both rejected.
    if (TextUtils.isEmpty(decoderName)) {
      throw new IllegalArgumentException();
    }
    this.decoderName = decoderName;
    // oldFormat is not checked here, but equals and hashCode call methods on it, so it must be
    // non-null for those.
    this.oldFormat = oldFormat;
    this.newFormat = Objects.requireNonNull(newFormat);
    this.discardReasons = discardReasons;
    this.reuseResult = reuseResult;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    DecoderReuseEvaluation that = (DecoderReuseEvaluation) o;
    return discardReasons == that.discardReasons
        && reuseResult == that.reuseResult
        && decoderName.equals(that.decoderName)
        && oldFormat.equals(that.oldFormat)
        && newFormat.equals(that.newFormat);
  }

  @Override
  public final int hashCode() {
    // Starts from 17 * 31 = 527 and folds in each field with factor 31, over the same fields
    // equals compares.
    int result = ((reuseResult + 527) * 31 + discardReasons) * 31;
    result = HashCodeUtil.addHash(decoderName, result, 31);
    result = (oldFormat.hashCode() + result) * 31;
    return newFormat.hashCode() + result;
  }
}
