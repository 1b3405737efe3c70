/*
 * Component factory that either builds a LibraryVersion from app or device information or forwards
 * creation to a wrapped Component. The type given at construction picks the branch. Type 0 treats
 * payload as a SwitchLambda whose kind decides which value is read from the container's Context.
 * Every other type runs the payload Component's own factory inside a trace section named after
 * name.
 */
package app.libversion;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import components.Component;
import components.ComponentFactory;

import container.ComponentContainer;

import lambdas.SwitchLambda;

public final class LibraryVersionComponent implements ComponentFactory {
    public final int type;
    public final String name;
    public final Object payload;

    /**
     * Parameter order is name, payload, type, which differs from the field order.
     */
    public LibraryVersionComponent(String name, Object payload, int type) {
        this.type = type;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final Object createComponent(ComponentContainer container) {
        switch (this.type) {
            case 0:
              SoundSelectionListener soundSelectionListener = (SoundSelectionListener) this.payload;
              Context context = (Context) container.get(Context.class);
              String version;
              // Kind 12 reads the target SDK level, 13 the minimum SDK level, 14 the device form
              // factor, and any other kind the installer package.
              switch (((SwitchLambda) soundSelectionListener).kind) {
                case 12:
                  ApplicationInfo applicationInfo = context.getApplicationInfo();
                  // A missing ApplicationInfo yields an empty string, because LibraryVersion
                  // rejects a null version.
                  if (applicationInfo != null) {
                    version = String.valueOf(applicationInfo.targetSdkVersion);
                  } else {
                    version = "";
                  }
                  break;
                case 13:
                  ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                  if (applicationInfo2 != null) {
                    version = String.valueOf(applicationInfo2.minSdkVersion);
                  } else {
                    version = "";
                  }
                  break;
                case 14:
                  int sdkInt = Build.VERSION.SDK_INT;
                  // Features are tested in order and the first hit wins, so a device reporting
                  // both television and watch yields "tv".
                  if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    version = "tv";
                  } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    version = "watch";
                  } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    version = "auto";
                  } else {
                    // The embedded feature is only queried on SDK 26 and above; when nothing
                    // matches, the result is an empty string.
                    version = (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "embedded" : "";
                  }
                  break;
                default:
                  String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                  // getInstallerPackageName can return null; that case also maps to an empty
                  // string.
                  if (installerPackageName != null) {
                    version = FirebaseCommonRegistrar.a(installerPackageName);
                  } else {
                    version = "";
                  }
                  break;
              }
              return new LibraryVersion(this.name, version);
            default:
                Component component = (Component) this.payload;
                try {
                    // endSection runs in finally, so the trace section is closed even when the
                    // wrapped factory throws.
                    Trace.beginSection(this.name);
                    return component.factory.createComponent(container);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
