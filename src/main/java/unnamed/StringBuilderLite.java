/*
 * Growable char buffer in which only the first length chars are content. It appends strings,
 * chars, code points, ints, longs and other builders, and can prepend, trim and indent after
 * newlines. Numbers are written without temporary strings: appendInt and appendLong split them
 * into groups of at most five digits, which appendDigits writes straight into the array. Every
 * write first calls ensureCapacity, the only place the array grows.
 */
package unnamed;

public final class StringBuilderLite extends TextAppender implements Addressable {
   /**
    * Only indices below length hold content; the rest is spare capacity.
    */
   public char[] chars;
   public int length;

   public StringBuilderLite() {
      this(16);
   }

   public StringBuilderLite(int capacity) {
      this.chars = new char[capacity];
      this.length = 0;
   }

   /**
    * A null string is stored as the text "(null)"; the array starts exactly as long as the text.
    */
   public StringBuilderLite(String initial) {
      if (initial == null) {
         initial = "(null)";
      }

      this.chars = new char[initial.length()];
      this.appendString(initial);
   }

   /**
    * Grows to the larger of 1.5 times the current size and the needed size plus one, keeping the
    * content: 16 slots holding 15 chars asked for 4 more become max(24, 20) = 24.
    */
   public final void ensureCapacity(int additional) {
      char[] current = this.chars;
      if(current.length < this.length + additional) {
         char[] grown = new char[Math.max(current.length * 3 / 2, this.length + additional + 1)];
         System.arraycopy(this.chars, 0, grown, 0, this.length);
         this.chars = grown;
      }

   }

   /**
    * A negative offset means a basic-plane char, and casting it back to char gives the code point
    * because subtracting 65536 leaves the low 16 bits unchanged: 65 gives offset -65471, which
    * casts back to 65.
    */
   public final StringBuilderLite appendCodePoint(int codepoint) {
      int offset = codepoint - 65536;
      if(offset < 0) {
         // Basic plane: a single char
         this.appendChar((char)offset);
         return this;
      }

      // Supplementary plane: a surrogate pair
      this.appendChar((char)((offset >> 10) + 55296));
      this.appendChar((char)((offset & 0x3ff) + 56320));
      return this;
   }

   public final StringBuilderLite appendInt(int x) {
      // Eleven slots fit a sign and ten digits, so the writes below need no more growth.
      this.ensureCapacity(11);
      if(x < 0) {
         // Negating MIN_VALUE overflows, so it is written as literal text.
         if(x == Integer.MIN_VALUE) {
            this.append("-2147483648");
            return this;
         }

         x = -x;
         char[] buffer = this.chars;
         int position = this.length++;
         buffer[position] = '-';
      }

      if(x == Integer.MAX_VALUE) {
         this.append("2147483647");
         return this;
      } else {
         // Larger values are split so each appendDigits call sees at most five digits: 1200005
         // writes 12, then 5 padded to 00005.
         if(x < 100000) {
            this.appendDigits(false, x);
         } else {
            int high = x / 100000;
            this.appendDigits(false, high);
            this.appendDigits(true, x - high * 100000);
         }

         return this;
      }
   }

   // Removes whitespace from the end and from the start of the part after minLength
   public final StringBuilderLite trimTrailingWhitespace(int minLength) {
      while(true) {
         if(this.length <= minLength) {
            break;
         }

         char[] buffer = this.chars;
         int last = this.length - 1;
         char ch = buffer[last];
         // Any char at or below 32, space and control chars, counts as whitespace here.
         if(ch > 32) {
            break;
         }

         this.length = last;
      }

      // After the trailing trim the last char is above 32, so the forward scan stops inside the
      // content. With minLength 2, "ab  cd  " loses its tail spaces, then "cd" moves from index 4
      // to 2, giving "abcd".
      if(this.length <= minLength) {
         return this;
      } else {
         int first;
         for(first = minLength; first <= this.length; ++first) {
            if(this.chars[first] > 32) {
               while(first > minLength) {
                  char[] buffer = this.chars;
                  System.arraycopy(buffer, first, buffer, minLength, this.length - first);
                  this.length -= first - minLength;
                  return this;
               }

               return this;
            }
         }

         return this;
      }
   }

   @Override
   public final TextAppender appendChar(char c, int count) {
      this.ensureCapacity(count);

      for(int i = 0; i < count; ++i) {
         char[] buffer = this.chars;
         int position = this.length++;
         buffer[position] = c;
      }

      return this;
   }

   @Override
   public final TextAppender appendLong(long x) {
      int part = (int)x;
      if((long)part == x) {
         return this.appendInt(part);
      } else {
         this.ensureCapacity(20);
         boolean padded = false;
         long value = x;
         if(x < 0L) {
            if(x == Long.MIN_VALUE) {
               this.append("-9223372036854775808");
               return this;
            }

            value = -x;
            char[] buffer = this.chars;
            part = this.length++;
            buffer[part] = '-';
         }

         if(value == Long.MAX_VALUE) {
            return this.appendString("9223372036854775807");
         } else {
            long scale;
            long highPart;
            // Digits above the lowest ten are written first, split again into at most two
            // five-digit groups, and padded then forces the next group to full width so inner
            // zeros survive.
            if(value >= 10000000000L) {
               part = (int)(value / 10000000000L);
               if(part < 100000) {
                  this.appendDigits(false, part);
               } else {
                  int high = part / 100000;
                  this.appendDigits(false, high);
                  this.appendDigits(true, part - high * 100000);
               }

               highPart = (long)part;
               scale = 10000000000L;
               padded = true;
               value -= highPart * scale;
            }

            // The last ten digits go out as two five-digit groups. (int)value may wrap above
            // Integer.MAX_VALUE, but the subtraction wraps the same way, so the low group is
            // exact: 5678901234 gives 56789 and 01234.
            part = (int)(value / 100000L);
            this.appendDigits(padded, part);
            this.appendDigits(true, (int)value - part * 100000);
            return this;
         }
      }
   }

   @Override
   public final TextAppender appendRange(String str, int offset, int limit) {
      // An offset past limit appends nothing, and limit is clipped to the string's length: "abc"
      // with 1 and 10 appends "bc".
      if(offset > limit) {
         return this;
      } else {
         if(str.length() < limit) {
            limit = str.length();
         }

         int count = limit - offset;
         this.ensureCapacity(count);
         str.getChars(offset, limit, this.chars, this.length);
         this.length += count;
         return this;
      }
   }

   @Override
   public final TextAppender appendChars(char[] chars, int offset, int count) {
      if(this.chars.length < this.length + count) {
         this.ensureCapacity(count);
      }

      System.arraycopy(chars, offset, this.chars, this.length, count);
      this.length += count;
      return this;
   }

   @Override
   public final TextAppender appendTo(TextAppender target) {
      target.appendChars(this.chars, 0, this.length);
      return target;
   }

   public final TextAppender appendBuilder(StringBuilderLite other) {
      if(other == null) {
         return this.appendString("(null)");
      } else {
         this.ensureCapacity(other.length);
         System.arraycopy(other.chars, 0, this.chars, this.length, other.length);
         this.length += other.length;
         return this;
      }
   }

   /**
    * Moves the current content right by other's length, then writes other's chars at the front; an
    * empty other changes nothing.
    */
   public final StringBuilderLite prepend(StringBuilderLite other) {
      int otherLength = other.length;
      if(otherLength == 0) {
         return this;
      } else {
         this.ensureCapacity(otherLength);
         char[] buffer = this.chars;
         int currentLength = this.length;
         System.arraycopy(buffer, 0, buffer, otherLength + 0, currentLength - 0);
         System.arraycopy(other.chars, 0, this.chars, 0, otherLength);
         this.length += otherLength;
         return this;
      }
   }

   /**
    * Callers pass values from 0 to 99999. With fixed_five the value always takes five slots,
    * zero-padded; otherwise it takes as many as it has digits, so 42 uses two.
    */
   public final void appendDigits(boolean fixed_five, int value) {
      int fullEnd = this.length + 5;
      int end = fullEnd;
      if(!fixed_five) {
         int shortEnd = fullEnd;
         if(value < 10000) {
            if(value < 100) {
               if(value < 10) {
                  shortEnd = fullEnd - 4;
               } else {
                  shortEnd = fullEnd - 3;
               }
            } else if(value < 1000) {
               shortEnd = fullEnd - 2;
            } else {
               shortEnd = fullEnd - 1;
            }
         }

         end = shortEnd;
      }

      int position = end;
      int remaining = value;

      // Digits are written backwards; the multiply and shift divide by ten
      while(remaining >= 10) {
         // The result is exact for every input below 100000, and the product may pass 2^31 but
         // stays below 2^32, which the unsigned shift reads correctly. For 47: half 23, 23 * 52429
         // >>> 18 = 4, so the digit is 7.
         int half = remaining >>> 1;
         int quotient = half * 52429 >>> 18;
         char[] buffer = this.chars;
         int next = position - 1;
         buffer[next] = (char)(remaining - quotient * 10 + 48);
         remaining = quotient;
         position = next;
      }

      char[] buffer = this.chars;
      position = position - 1;
      buffer[position] = (char)(remaining + 48);

      // Only fixed_five leaves slots here, filled with zeros back to the old length.
      while(position > this.length) {
         --position;
         buffer[position] = '0';
      }

      this.length = end;
   }

   /**
    * "a\nb" with prefix "> " becomes "a\n> b"; an empty prefix or text without newlines is left as
    * is.
    */
   public final StringBuilderLite indentNewlines(StringBuilderLite prefix) {
      int prefixLength = prefix.length;
      if(prefixLength == 0) {
         return this;
      } else {
         int newlines = 0;

         for(int i = 0; i < this.length; ++i) {
            char[] buffer = this.chars;
            int ch = buffer[i];
            if(ch == '\n') {
               ++newlines;
            }
         }

         if(newlines == 0) {
            return this;
         } else {
            // The array grows once by newlines times the prefix length; walking from the end moves
            // each char right before anything can overwrite it.
            int extra = newlines * prefixLength;
            this.ensureCapacity(extra);
            int oldLength = this.length;
            int source = oldLength - 1;
            int target = oldLength + extra - 1;

            // Copies backwards, inserting the prefix after every newline
            while(source >= 0) {
               char[] buffer = this.chars;
               int nextSource = source - 1;
               char ch = buffer[source];
               if(ch != '\n') {
                  buffer[target] = ch;
                  source = nextSource;
                  --target;
               } else {
                  // The newline lands prefixLength slots before target, and the prefix fills the
                  // slots between it and target.
                  int newlineAt = target - prefixLength;

                  for(int i = 0; i < prefixLength; ++i) {
                     this.chars[newlineAt + i + 1] = prefix.chars[i];
                  }

                  this.chars[newlineAt] = '\n';
                  target = newlineAt - 1;
                  source = nextSource;
               }
            }

            this.length += extra;
            return this;
         }
      }
   }

   public final StringBuilderLite appendChar(char c) {
      if(this.chars.length < this.length + 1) {
         this.ensureCapacity(1);
      }

      char[] buffer = this.chars;
      int position = this.length++;
      buffer[position] = c;
      return this;
   }

   // Resets the length to zero, zero-filling first if it was negative
   public final void normalizeLength() {
      if(this.length < 0) {
         this.ensureCapacity(-this.length);

         while(true) {
            int current = this.length;
            if(current >= 0) {
               return;
            }

            char[] buffer = this.chars;
            this.length = current + 1;
            buffer[current] = 0;
         }
      } else {
         this.length = 0;
      }
   }

   public final StringBuilderLite append(String str) {
      // str must not be null, as its length is read first; unlike the String constructor and
      // appendBuilder there is no "(null)" fallback.
      this.ensureCapacity(str.length());
      str.getChars(0, str.length(), this.chars, this.length);
      this.length += str.length();
      return this;
   }

   // Appends the node's description, as error messages name a place.
   public final StringBuilderLite appendDescription(AttributedNode node) {
      return this.append(node.describe());
   }

   @Override
   public final String toString() {
      // Only the first length chars are copied, so spare capacity never shows.
      return new String(this.chars, 0, this.length);
   }
}
