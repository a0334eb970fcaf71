/*
 * A typed accessor for a Realm OsList whose element type is fixed by typeTag: 0 for byte arrays, 1
 * for Dates, and any other value for Strings. Each operation switches on the tag, casts the value
 * and calls the matching OsList method. validateType rejects a wrong type with a readable message,
 * while the other methods would fail on the cast instead. Null passes validation for every tag.
 */
package com.calvotro.ihour;

import io.realm.internal.OsList;

import java.util.Date;
import java.util.Locale;

public final class OsListAccessor extends ListOperator {


   /**
    * Fixed at construction; it picks the element type for every operation.
    */
   public final int typeTag;

   public OsListAccessor(io.realm.BaseRealm realm, OsList osList, Class<?> clazz, int typeTag) {
      super(realm, osList, clazz);
      this.typeTag = typeTag;
   }

   @Override
   public final void addValue(Object value) {
      switch (typeTag) {
         case 0:
            ((OsList) this.osList).a((byte[]) value);
            break;
         case 1:
            ((OsList) this.osList).c((Date) value);
            break;
         default:
            ((OsList) this.osList).l((String) value);
      }
   }

   @Override
   public final void validateType(Object value) {
      switch (typeTag) {
         case 0:
            // Null passes this check.
            if (value != null && !(value instanceof byte[])) {
               throw new IllegalArgumentException(String.format(
                  Locale.ENGLISH,
                  "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                  "byte[]",
                  value.getClass().getName()));
            }
            break;

         case 1:
            if (value != null && !(value instanceof Date)) {
               throw new IllegalArgumentException(String.format(
                  Locale.ENGLISH,
                  "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                  "java.util.Date",
                  value.getClass().getName()));
            }
            break;

         default:
            if (value == null || value instanceof String) {
               break;
            }

            throw new IllegalArgumentException(String.format(
               Locale.ENGLISH,
               "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
               "java.lang.String",
               value.getClass().getName()));
      }
   }

   @Override
   public final Object getValueAt(int index) {
      switch (typeTag) {
         case 0:
            // The same read method serves every tag and only the cast differs, so a stored element
            // of another type fails the cast.
            return (byte[]) ((OsList) this.osList).r(index);
         case 1:
            return (Date) ((OsList) this.osList).r(index);
         default:
            return (String) ((OsList) this.osList).r(index);
      }
   }

   @Override
   public final void setValueAt(
      int index,  Object value) {
      switch (typeTag) {
         case 0:
            byte[] data = (byte[]) value;
            ((OsList) this.osList).s(index, data);
            break;
         case 1:
            Date date = (Date) value;
            ((OsList) this.osList).u(index, date);
            break;
         default:
            String str = (String) value;
            ((OsList) this.osList).D(index, str);
      }
   }

   @Override
   public final void insertValueAt(
      int index,  Object value) {
      switch (typeTag) {
         case 0:
            byte[] data = (byte[]) value;
            ((OsList) this.osList).I(index, data);
            break;
         case 1:
            Date date = (Date) value;
            ((OsList) this.osList).K(index, date);
            break;
         default:
            String str = (String) value;
            ((OsList) this.osList).T(index, str);
      }
   }
}
