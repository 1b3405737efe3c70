// Stand-in for Cloud Firestore: a local in-process document store (collections, documents, queries, live listeners).
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Documents by full path ("Dualar/abc", "Dualar/abc/Users/uid"), in path order like Firestore's id order. */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Object[]> watches = new ArrayList<>();

    /** The store starts empty, or with the documents of the JSON file named by -Dfirestore.seed ({"path": {fields}}). */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
            String seed = System.getProperty("firestore.seed");
            if (seed != null && new File(seed).isFile()) {
                instance.load(new File(seed));
            }
        }
        return instance;
    }

    /**
     * No path check here; Firestore throws IllegalArgumentException for a collection path with an
     * even number of segments or a document path with an odd one.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, documentPath);
    }

    /** Drops every stored document and listener (the device's view of the store starts over). */
    public Task<Void> clearPersistence() {
        // This store is the only copy, so cleared documents are gone for good, while Firestore
        // still holds them on its server.
        synchronized (this) {
            documents.clear();
            watches.clear();
        }
        return Tasks.forResult(null);
    }

    private void load(File file) {
        try {
            JSONObject all = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> paths = all.keys(); paths.hasNext(); ) {
                String path = paths.next();
                JSONObject fields = all.getJSONObject(path);
                Map<String, Object> data = new HashMap<>();
                for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
                    String name = names.next();
                    data.put(name, fields.get(name));
                }
                write(path, data, false);
            }
        } catch (Exception e) {
            throw new IllegalStateException("firestore.seed: " + file, e);
        }
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : new HashMap<>(data);
    }

    /** The documents directly under a collection, by path. */
    synchronized Map<String, Map<String, Object>> children(String collectionPath) {
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> doc : documents.tailMap(prefix).entrySet()) {
            if (!doc.getKey().startsWith(prefix)) {
                break;
            }
            if (doc.getKey().indexOf('/', prefix.length()) < 0) {
                result.put(doc.getKey(), new HashMap<>(doc.getValue()));
            }
        }
        return result;
    }

    void write(String path, Map<String, Object> data, boolean merge) {
        synchronized (this) {
            // Merging covers top-level fields only, so a nested map replaces the stored one whole,
            // while Firestore's merging set combines nested maps field by field.
            Map<String, Object> stored = merge && documents.containsKey(path) ? documents.get(path) : new HashMap<>();
            for (Map.Entry<String, Object> field : data.entrySet()) {
                // Values inside nested maps or lists are not normalized, unlike Firestore, which
                // stores every integer as Long.
                stored.put(field.getKey(), normalize(field.getValue()));
            }
            documents.put(path, stored);
        }
        changed(path);
    }

    void remove(String path) {
        synchronized (this) {
            documents.remove(path);
        }
        changed(path);
    }

    /** Registers a listener on a document (or on the documents of a collection); it first fires with the current state. */
    ListenerRegistration watch(String path, boolean collection, Runnable fire) {
        Object[] watch = {path, collection, fire};
        synchronized (this) {
            watches.add(watch);
        }
        post(watch);
        return () -> {
            synchronized (this) {
                watches.remove(watch);
            }
        };
    }

    private void changed(String documentPath) {
        String parent = documentPath.substring(0, Math.max(0, documentPath.lastIndexOf('/')));
        List<Object[]> hit = new ArrayList<>();
        synchronized (this) {
            for (Object[] watch : watches) {
                if ((Boolean) watch[1] ? watch[0].equals(parent) : watch[0].equals(documentPath)) {
                    hit.add(watch);
                }
            }
        }
        for (Object[] watch : hit) {
            post(watch);
        }
    }

    private void post(Object[] watch) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean active;
            synchronized (this) {
                active = watches.contains(watch);
            }
            if (active) {
                ((Runnable) watch[2]).run();
            }
        });
    }

    /** Firestore keeps whole numbers as Long and fractions as Double. */
    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        return value;
    }

    /** Orders values as Firestore does across types: null, booleans, numbers, strings, then anything else by text. */
    static int compare(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof Number) {
            // Compared as doubles here, so Longs past 2^53 may tie and NaN sorts above every
            // number; Firestore compares them exactly and sorts NaN first.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a == null ? 0 : String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static int rank(Object value) {
        return value == null ? 0 : value instanceof Boolean ? 1 : value instanceof Number ? 2 : value instanceof String ? 3 : 4;
    }

    /** A new 20-character document id, as Firestore generates them. */
    static String newId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return id.toString();
    }
}
