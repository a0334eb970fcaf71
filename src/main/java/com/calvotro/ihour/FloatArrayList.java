/*
 * A growable list of primitive floats kept in an array plus a live count, exposed as boxed Float
 * through the list interface. Only the first size slots hold elements; the array may be longer.
 * Mutators first call ensureIsMutable, and the array grows by about 1.5x when full. equals and
 * hashCode compare floats by bit pattern, while indexOf and contains compare with ==.
 */
package com.calvotro.ihour;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class FloatArrayList extends BaseMutableList implements RandomAccess, FloatList {

   static {
      new FloatArrayList(new float[0], 0, false);
   }

   public float[] values;
   public int size;

   public FloatArrayList() {
      // Starts empty and mutable with room for 10 elements.
      this(new float[10], 0, true);
   }


   public FloatArrayList(float[] array, int size, boolean mutable) {
      super(mutable);
      this.values = array;
      this.size = size;
   }

   

   @Override
   public void add(
         final int index, final  Object element) {
      float value = (Float) element;
      ensureIsMutable();

      if (index < 0 || index > size) {
         throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
      }

      // With spare room, the tail shifts one slot right in place to free the index.
      if (size < values.length) {

         System.arraycopy(values, index, values, index + 1, size - index);
      } else {

        // When full, the new capacity is size*3/2+1, so 10 becomes 16 and 0 becomes 1; the
        // elements before and after index are copied around the gap in one pass.
        float[] newArray = new float[size * 3 / 2 + 1];

         System.arraycopy(values, 0, newArray, 0, index);
         System.arraycopy(values, index, newArray, index + 1, size - index);
         values = newArray;
      }

      values[index] = value;
      ++size;
      ++modCount;
   }

   @Override
   public boolean add(final  Object element) {
      addFloat((Float) element);
      return true;
   }

   @Override
   public boolean addAll(final  Collection collection) {
      ensureIsMutable();


      // Other collections go through the base class implementation, one element at a time.
      if (!(collection instanceof FloatArrayList)) {
         return super.addAll(collection);
      }

      FloatArrayList list = (FloatArrayList) collection;
      if (list.size == 0) {
         return false;
      }

      // Stops size + list.size from overflowing int; with size near Integer.MAX_VALUE, any
      // non-empty addition throws.
      int overflow = Integer.MAX_VALUE - size;
      if (overflow < list.size) {

         throw new OutOfMemoryError();
      }

      int newSize = size + list.size;
      if (newSize > values.length) {
         // Grows to exactly the new size, not by the 1.5x factor.
         values = Arrays.copyOf(values, newSize);
      }

      System.arraycopy(list.values, 0, values, size, list.size);
      size = newSize;
      ++modCount;
      return true;
   }

   @Override
   public boolean contains(final  Object o) {
      return indexOf(o) != -1;
   }

   public final void addFloat(float value) {
      ensureIsMutable();
      // Same growth rule as add(int, Object).
      if (size == values.length) {
         float[] newArray = new float[size * 3 / 2 + 1];
         System.arraycopy(values, 0, newArray, 0, size);
         values = newArray;
      }

      values[size++] = value;
   }

   @Override
   public boolean equals(
         final  Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof FloatArrayList)) {
         return super.equals(o);
      }
      FloatArrayList other = (FloatArrayList) o;
      if (size != other.size) {
         return false;
      }

      final float[] arr = other.values;
      for (int i = 0; i < size; i++) {
         // A bitwise comparison makes NaN equal to NaN and 0.0 different from -0.0, matching
         // hashCode.
         if (Float.floatToIntBits(values[i]) != Float.floatToIntBits(arr[i])) {
            return false;
         }
      }

      return true;
   }

   @Override
   public  Float get(int index) {
      ensureIndexValid(index);
      return values[index];
   }

   @Override
   public int hashCode() {
      int result = 1;
      for (int i = 0; i < size; i++) {
         result = (31 * result) + Float.floatToIntBits(values[i]);
      }
      return result;
   }

   @Override
   public int indexOf(final  Object element) {
      if (!(element instanceof Float)) {
         return -1;
      }

      // The comparison is ==, so a NaN element is never found and -0.0 matches 0.0.
      float value = (float) element;
      int n = size;
      for (int i = 0; i < n; i++) {
         if (values[i] == value) {
            return i;
         }
      }

      return -1;
   }

   @Override
   public final CopyableList mutableCopyWithCapacity(int capacity) {
      // A capacity below size would drop elements; the copy keeps the same size in an array of the
      // requested length.
      if (capacity < size) {
         throw new IllegalArgumentException();
      }

      return new FloatArrayList(Arrays.copyOf(values, capacity), size, true);
   }

   @Override
   public  Float remove(final int index) {
      ensureIsMutable();

      ensureIndexValid(index);
      float value = values[index];
      // Removing the last element needs no shift.
      if (index < size - 1) {
         System.arraycopy(values, index + 1, values, index, size - index - 1);
      }

      --size;
      ++modCount;
      return value;
   }

   @Override
   public void removeRange(int fromIndex, int toIndex) {
      ensureIsMutable();

      if (toIndex < fromIndex) {
         throw new IndexOutOfBoundsException("toIndex < fromIndex");
      }

      // Moves the elements from toIndex onward down to fromIndex. With size 5 and range [1,3),
      // indices 3..4 land on 1..2 and size becomes 3.
      System.arraycopy(values, toIndex, values, fromIndex, size - toIndex);
      size -= toIndex - fromIndex;
      ++modCount;
   }

   @Override
   public  Float set(
         final int index, final  Object element) {
      float value = (Float) element;
      ensureIsMutable();
      ensureIndexValid(index);
      float toReturn = values[index];
      values[index] = value;
      return toReturn;
   }

   @Override
   public int size() {
      return size;
   }


   /**
    * Valid indexes are [0, size), which is tighter than the array length.
    */
   public final void ensureIndexValid(int index) {
      if (index < 0 || index >= size) {
         throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
      }
   }
}
