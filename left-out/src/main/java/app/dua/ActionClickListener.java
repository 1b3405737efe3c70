// Left out of app/dua/ActionClickListener.java: the inlined GoogleSignInOptions.Builder internals
// (requestIdToken/requestEmail/build); the public Builder call replaces them.

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import o6.a_2;

                    /**
                     * Sign-in options are rebuilt by reading each field of GoogleSignInOptions.y
                     * into a local. Only the scope set and the client id change. All the values
                     * then go into the single constructor call at the end.
                     */
                    GoogleSignInOptions defaultOptions = GoogleSignInOptions.y;
                    new HashSet<>();
                    new HashMap<>();
                    z9.g_2.q(defaultOptions);
                    /**
                     * This is a new set, so the scope add and remove below change only this copy.
                     * Because it is a set, a scope that is already present is not stored twice.
                     */
                    Set scopes = new HashSet<>(defaultOptions.b);
                    boolean serverAuthCodeRequested = defaultOptions.e;
                    boolean forceCodeForRefreshToken = defaultOptions.f;
                    Account account = defaultOptions.c;
                    String hostedDomain = defaultOptions.v;
                    HashMap extensions = GoogleSignInOptions.t(defaultOptions.w);
                    String logSessionId = defaultOptions.x;

                    z9.g_2.m(clientId);
                    String existingClientId = defaultOptions.u;
                    // An ID token can be requested for only one server client id. A different id
                    // already set in the defaults fails this check.
                    z9.g_2.f("two different server client ids provided", existingClientId == null || existingClientId.equals(clientId));
                    scopes.add(GoogleSignInOptions.z);
                    // When one of these scopes is present, the other overlapping scope is removed
                    // before the options are built.
                    if (scopes.contains(GoogleSignInOptions.C)) {
                        Scope scope = GoogleSignInOptions.B;
                        if (scopes.contains(scope)) {
                            scopes.remove(scope);
                        }
                    }
                    /**
                     * The set cannot be empty here. It holds at least the scope added above, or
                     * the scope whose presence caused the removal, so this test always passes and
                     * the scope is always added whatever the account.
                     */
                    if (account == null || !scopes.isEmpty()) {
                        scopes.add(GoogleSignInOptions.A);
                    }
                    /**
                     * clientId takes the place of existingClientId. The check above allowed that
                     * only when the two were equal or no id was set. The scopes are passed as a
                     * new ArrayList in HashSet iteration order, which is not fixed.
                     */
                    GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                            serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions, logSessionId);
