// Left out of ja/TrackerDatabase.java: mode 0, the Firebase Realtime Database persistence schema
// (serverCache, writes, trackedQueries, trackedKeys) that R8 merged into this helper; no app code opens mode 0.

import a1.Formatter;

import qa.Checks;

 * Mode 0 creates a cache schema (serverCache, writes, trackedQueries,
 * trackedKeys). Upgrades in modes 1-3 drop the table and recreate it.

            case 0:
                // Mode 0 builds a cache schema with no "tablo" table. Methods that read or write
                // "tablo" are only meaningful in modes 1 to 3.
                db.execSQL("CREATE TABLE serverCache (path TEXT PRIMARY KEY, value BLOB);");
                /**
                 * The pair (id, part) must be unique, so one write id may span several rows with
                 * different part values.
                 */
                db.execSQL("CREATE TABLE writes (id INTEGER, path TEXT, type TEXT, part INTEGER, node BLOB, UNIQUE (id, part));");
                /**
                 * id is the primary key here, so each tracked query has exactly one row.
                 */
                db.execSQL("CREATE TABLE trackedQueries (id INTEGER PRIMARY KEY, path TEXT, queryParams TEXT, lastUse INTEGER, complete INTEGER, active INTEGER);");
                /**
                 * There is no key constraint, so the same id and key pair can be stored twice.
                 */
                db.execSQL("CREATE TABLE trackedKeys (id INTEGER, key TEXT);");
                return;

            case 0:
                // Mode 0 accepts only an upgrade to version 2 from version 1 or lower. Any other
                // pair fails here or on the next check.
                Checks.check("Why is onUpgrade() called with a different version?", newVersion == 2);
                /**
                 * Example: 1 to 2 runs the steps below, 3 to 2 throws here, and 1 to 3 is stopped
                 * by the check above.
                 */
                if (oldVersion > 1) {
                    throw new AssertionError(Formatter.concat("We don't handle upgrading to ", newVersion));
                }
                // The server cache is dropped and rebuilt empty, and trackedKeys and
                // trackedQueries are created. writes is neither dropped nor created here.
                db.execSQL("DROP TABLE IF EXISTS ".concat("serverCache"));
                db.execSQL("CREATE TABLE serverCache (path TEXT PRIMARY KEY, value BLOB);");
                /**
                 * Drops a table named complete if present; nothing in this branch recreates it.
                 */
                db.execSQL("DROP TABLE IF EXISTS ".concat("complete"));
                /**
                 * Created without a prior drop and without IF NOT EXISTS, so the upgrade fails if
                 * either table already exists.
                 */
                db.execSQL("CREATE TABLE trackedKeys (id INTEGER, key TEXT);");
                db.execSQL("CREATE TABLE trackedQueries (id INTEGER PRIMARY KEY, path TEXT, queryParams TEXT, lastUse INTEGER, complete INTEGER, active INTEGER);");
                return;
