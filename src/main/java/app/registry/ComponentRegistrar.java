/*
 * Single-method contract: implementations act on a given SettingsHostActivity through register.
 */
package app.registry;

import settings.SettingsHostActivity;

public interface ComponentRegistrar {
    void register(SettingsHostActivity settingsHostActivity);
}
