/*
 * Static helpers over arrays: a ranged copy into another array, linear membership tests for
 * primitive arrays, joining elements into one string, taking the only element, turning an array
 * into a list, clearing a range to null and finding the last index. Every contains method walks
 * the array from index 0 and stops at the first equal element. If it reaches the end, it sets the
 * index to -1. The result is therefore whether the index is still non-negative.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

public class ArrayExtensions extends i42 {
   /**
    * Copies endIndex - startIndex elements starting at array[startIndex] into destination from
    * destinationOffset, then returns destination. For example, start 2, end 5 and offset 0 copy
    * three elements into destination[0..2]. System.arraycopy throws IndexOutOfBoundsException when
    * either range leaves its array or when endIndex is below startIndex.
    */
   public static final Object[] copyRangeInto(Object[] array, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
      tc0.m(array, "<this>");
      tc0.m(destination, "destination");
      System.arraycopy(array, startIndex, destination, destinationOffset, endIndex - startIndex);
      return destination;
   }

   public static final boolean containsByte(byte[] array, byte element) {
      tc0.m(array, "<this>");
      int length = array.length;
      int index = 0;

      // The loop ends in one of two ways: a match leaves index on the found slot, and running off
      // the end replaces index with -1. An empty array goes straight to -1 and returns false.
      while(true) {
         if (index < length) {
            if (element != array[index]) {
               ++index;
               continue;
            }
         } else {
            index = -1;
         }

         return index >= 0;
      }
   }

   public static final boolean containsChar(char[] array, char element) {
      int length = array.length;
      int index = 0;

      while(true) {
         if (index < length) {
            if (element != array[index]) {
               ++index;
               continue;
            }
         } else {
            index = -1;
         }

         return index >= 0;
      }
   }

   public static final boolean containsInt(int[] array, int element) {
      tc0.m(array, "<this>");
      int length = array.length;
      int index = 0;

      while(true) {
         if (index < length) {
            if (element != array[index]) {
               ++index;
               continue;
            }
         } else {
            index = -1;
         }

         return index >= 0;
      }
   }

   public static final boolean containsLong(long[] array, long element) {
      tc0.m(array, "<this>");
      int length = array.length;
      int index = 0;

      while(true) {
         if (index < length) {
            if (element != array[index]) {
               ++index;
               continue;
            }
         } else {
            index = -1;
         }

         return index >= 0;
      }
   }

   public static final boolean containsShort(short[] array, short element) {
      tc0.m(array, "<this>");
      int length = array.length;
      int index = 0;

      while(true) {
         if (index < length) {
            if (element != array[index]) {
               ++index;
               continue;
            }
         } else {
            index = -1;
         }

         return index >= 0;
      }
   }

   /**
    * The separator is appended before every element except the first, which count tracks;
    * ["a","b","c"] joined with ", " gives "a, b, c". An empty array gives "", because the two
    * empty appends add nothing.
    */
   public static String joinToString(Object[] array, CharSequence separator) {
      tc0.m(separator, "separator");
      StringBuilder builder = new StringBuilder();
      builder.append((CharSequence)"");
      int count = 0;

      for(Object element : array) {
         ++count;
         if (count > 1) {
            builder.append(separator);
         }

         vw.b(builder, element, null);
      }

      builder.append((CharSequence)"");
      String result = builder.toString();
      tc0.l(result, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
      return result;
   }

   /**
    * Chooses by length: 0 throws NoSuchElementException, 1 returns the element, and 2 or more
    * throws IllegalArgumentException.
    */
   public static final char single(char[] array) {
      switch(array.length) {
      case 0:
         throw new NoSuchElementException("Array is empty.");
      case 1:
         return array[0];
      default:
         throw new IllegalArgumentException("Array has more than one element.");
      }
   }

   /**
    * Empty and one-element arrays each get their own result, while two or more elements are copied
    * into a new ArrayList.
    */
   public static final <T> List<T> toList(T[] array) {
      switch(array.length) {
      case 0:
         return b90.a;
      case 1:
         return pf2.u(array[0]);
      default:
         return new ArrayList<>(new w7(array, false));
      }
   }

   public static final void fillWithNull(Object[] array, int fromIndex, int toIndex) {
      tc0.m(array, "<this>");
      // Clears slots from fromIndex inclusive to toIndex exclusive. Arrays.fill throws
      // IllegalArgumentException if fromIndex > toIndex and ArrayIndexOutOfBoundsException if
      // either bound is outside the array.
      Arrays.fill(array, fromIndex, toIndex, null);
   }

   public static final <T> int lastIndex(T[] array) {
      tc0.m(array, "<this>");
      // Gives -1 for an empty array and 2 for a three-element array.
      return array.length - 1;
   }
}
