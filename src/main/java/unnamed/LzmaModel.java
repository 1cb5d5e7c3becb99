/*
 * Holds fixed-size tables of short counters plus a few ints for decoding state; the constructor
 * only sizes tables and derives posMask, and LengthModel.reset hands each of its arrays to
 * RangeCoder.initProbs.
 */
package unnamed;

import java.lang.reflect.Array;

public abstract class LzmaModel {

   public final int[] reps = new int[4];
   public final RangeDecoder coderState = new RangeDecoder();
   public final short[][] isMatch = new short[12][16];
   public final short[] isRepG0 = new short[12];
   public final short[] isRepG1 = new short[12];
   public final short[] isRepG2 = new short[12];
   public final short[][] isRep0Long = new short[12][16];
   public final short[][] posDecoders =
      new short[12][16];
   public final short[][] posSlot;
   public final short[][] lowPosDecoders;
   public final short[] alignDecoder = new short[16];
   public final int posMask;

   public LzmaModel(int pb) {
      this.posSlot = (short[][]) Array.newInstance(short.class, 4, 64);

      // Ten tables whose sizes double every second entry, from 2 up to 32.
      this.lowPosDecoders = new short[][]{
         new short[2], new short[2], new short[4], new short[4],
         new short[8], new short[8], new short[16], new short[16],
         new short[32], new short[32]};

      // pb sets a low-bit mask, so pb = 2 gives (1 << 2) - 1 = 3.
      this.posMask = (1 << pb) - 1;
   }

   public abstract class LengthModel {
      public final short[] choice = new short[2];
      public final short[][] lowCoder =
         new short[16][8];
      public final short[][] midCoder =
         new short[16][8];
      public final short[] highCoder =
         new short[256];

      public LengthModel() {
      }

      public final void reset() {
         RangeCoder.initProbs(this.choice);

         int posState;
         // Both loops bound on lowCoder.length, which equals midCoder's 16 rows, so every row of
         // each table is initialised.
         for (posState = 0; posState < this.lowCoder.length; ++posState) {
            RangeCoder.initProbs(this.lowCoder[posState]);
         }

         for (posState = 0; posState < this.lowCoder.length; ++posState) {
            RangeCoder.initProbs(this.midCoder[posState]);
         }

         RangeCoder.initProbs(this.highCoder);
      }
   }

   public abstract class PositionModel {
      public final int posBits;
      public final int mask;

      public PositionModel(int pos, int posBits2) {
         // posBits keeps pos while mask comes from posBits2, so posBits2 = 3 gives 7.
         this.posBits = pos;
         this.mask = (1 << posBits2) - 1;
      }

      public abstract class LiteralCoder {
         public final short[] probs = new short[768];

      }
   }
}
