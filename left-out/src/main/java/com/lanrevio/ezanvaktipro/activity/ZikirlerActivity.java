// Left out of ZikirlerActivity.java (GUIDE rule 6): the inlined null check of Auth.GoogleSignInApi.

            j6.a_2.b.getClass();
