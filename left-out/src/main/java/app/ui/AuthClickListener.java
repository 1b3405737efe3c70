// Left out of app/ui/AuthClickListener.java: the inlined argument checks of
// FirebaseAuth.signInWithEmailAndPassword / createUserWithEmailAndPassword (Preconditions.checkNotEmpty).

import r9.h0_2;

import z9.g_2;

                        /**
                         * Email and then password each go through g_2.m before use. The second
                         * branch below repeats the same pair of calls.
                         */
                        g_2.m(email);
                        g_2.m(password);

                            g_2.m(email);
                            g_2.m(password);
