/*
 * Value object for a user id. Two Users are equal when their uids are equal or both null, and
 * hashCode agrees by using 0 for a null uid. EMPTY is the instance with a null uid, which the
 * token providers use when no uid is available.
 */
package app.token;

import util.Formatter;

public final class User {
   public static final User EMPTY = new User((String) null);
   public final String uid;

   public User(String uid) {
      this.uid = uid;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean result = false;
         if (other != null) {
            if (User.class != other.getClass()) {
               return false;
            }

            String ownUid = this.uid;
            String otherUid = ((User) other).uid;
            // For example, new User(null) equals EMPTY, while new User("a") never equals EMPTY.
            if (ownUid != null) {
               result = ownUid.equals(otherUid);
            } else if (otherUid == null) {
               result = true;
            }
         }

         return result;
      }
   }

   @Override
   public final int hashCode() {
      String uid = this.uid;
      int hash;
      if (uid != null) {
         hash = uid.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   @Override
   public final String toString() {
      return Formatter.finish(new StringBuilder("User(uid:"), this.uid, ")");
   }
}
