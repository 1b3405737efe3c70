/*
 * Holds three optional identifier strings, a project id, an app id and an API key, as read-only
 * values with getters; any of them may be null.
 */
package app.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppCredentials {

    private final String projectId;
    private final String appId;
    private final String apiKey;
    public AppCredentials() {
        // Mask 7 sets bits 1, 2 and 4, so the delegating constructor replaces all three arguments
        // with null.
        this(null, null, null, 7, null);
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getProjectId() {
        return this.projectId;
    }

    public AppCredentials(String projectId, String appId, String apiKey) {
        this.projectId = projectId;
        this.appId = appId;
        this.apiKey = apiKey;
    }

    public AppCredentials(String projectId, String appId, String apiKey, int mask, DefaultConstructorMarker constructorMarker) {
        // Each set mask bit nulls the matching argument (1 projectId, 2 appId, 4 apiKey), so a
        // mask of 5 keeps only appId.
        this((mask & 1) != 0 ? null : projectId, (mask & 2) != 0 ? null : appId, (mask & 4) != 0 ? null : apiKey);
    }
}
