// Left out of ZikirlerActivity.java: the inlined null check of Auth.GoogleSignInApi.

            j6.a_2.b.getClass();
