// Left out of app/ui/zikir/ZikirSyncFragment.java: the inlined GoogleSignInOptions.Builder internals
// (requestIdToken/requestEmail/build); the public Builder call replaces them.

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

        /**
         * Sign-in options are built from the fields of GoogleSignInOptions.y, which are read into
         * locals one by one. Only the scope set and the client id are changed before the single
         * constructor call at the end.
         */
        GoogleSignInOptions baseConfig = GoogleSignInOptions.y;
        new HashSet<>();
        new HashMap<>();
        z9.g_2.q(baseConfig);
        /**
         * A new HashSet copy is made, so the scope changes below leave baseConfig's own collection
         * as it was. A scope that is added twice is held once.
         */
        Set scopes = new HashSet<>(baseConfig.b);
        boolean serverAuthCodeRequested = baseConfig.e;
        boolean forceCodeForRefreshToken = baseConfig.f;
        Account account = baseConfig.c;
        String hostedDomain = baseConfig.v;
        HashMap extensions = GoogleSignInOptions.t(baseConfig.w);
        String logSessionId = baseConfig.x;

        z9.g_2.m(clientId);
        String existingClientId = baseConfig.u;
        // A preset server client id must match this one; two different ids make the check fail.
        z9.g_2.f("two different server client ids provided", existingClientId == null || existingClientId.equals(clientId));
        scopes.add(GoogleSignInOptions.z);
        // When the broader scope is present the narrower one is dropped so it is not requested
        // twice.
        if (scopes.contains(GoogleSignInOptions.C)) {
            Scope scope = GoogleSignInOptions.B;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        // Keeps the added scope whenever no account is preset or any scope is already requested.
        if (account == null || !scopes.isEmpty()) {
            // At this point the set always holds at least the scope added above, so this line runs
            // on every call.
            scopes.add(GoogleSignInOptions.A);
        }
        /**
         * clientId is passed where existingClientId was. The check above passed only if the two
         * matched or none was set, so a preset id is never replaced by a different one. The scopes
         * go in as an ArrayList in HashSet iteration order.
         */
        GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions, logSessionId);
