/*
 * Builds one of three objects from a service container passed to invoke. When the device-type
 * service reports an Android device and hasGMSLocationLibrary is true, it builds an m_2 from two
 * further services. When the second device-type check and hasHMSLocationLibrary both pass, it
 * builds a y_2 from one service. Otherwise it returns a no-argument a0_2.
 */
package locationcontrol;

import com.onesignal.location.internal.controller.impl.a0_2;
import com.onesignal.location.internal.controller.impl.m_2;
import com.onesignal.location.internal.controller.impl.y_2;
import com.onesignal.location.internal.controller.impl.z_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import we.f_2;

public final class LocationControllerFactory extends Lambda implements Function1 {

    /**
     * Shared instance; invoke keeps no state, so one object serves every caller.
     */
    public static final LocationControllerFactory INSTANCE = new LocationControllerFactory();

    public LocationControllerFactory() {
        // Arity 1, matching Function1.
        super(1);
    }

    public final fg.a_2 invoke(te.b_2 it) {
        // Both device-type checks cast this service to
        // com.onesignal.core.internal.device.impl.b_2, so any other type throws
        // ClassCastException.
        bf.c_2 service = (bf.c_2) it.getService(bf.c_2.class);
        // Checked first, so a device passing both device-type and library checks takes this
        // branch.
        if (((com.onesignal.core.internal.device.impl.b_2) service).isAndroidDeviceType() && eg.b_2.INSTANCE.hasGMSLocationLibrary()) {
            Object service2 = it.getService(f_2.class);
            return (new m_2((f_2)service2, (z_2)it.getService(z_2.class)));
        }
        if (((com.onesignal.core.internal.device.impl.b_2) service).isHuaweiDeviceType() && eg.b_2.INSTANCE.hasHMSLocationLibrary()) {
            Object service2 = it.getService(f_2.class);
            return (new y_2((f_2)service2));
        }

        // Fallback when neither device-type-and-library pair passes, including a matching device
        // type whose library is missing.
        return new a0_2();
    }

    @Override
    public Object invoke(Object o) {
        // Untyped bridge; an argument that is not a te.b_2 fails the cast.
        return invoke((te.b_2) o);
    }
}
