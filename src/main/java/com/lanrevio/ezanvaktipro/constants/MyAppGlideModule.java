package com.lanrevio.ezanvaktipro.constants;

import app.installid.GlideModuleBase;

/**
 * Empty subclass; all Glide setup comes from GlideModuleBase.
 */
public final class MyAppGlideModule extends GlideModuleBase {
}
