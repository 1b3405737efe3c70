/*
 * Carries a fixed reference to the service, so a bound client can read it straight from the binder
 * it receives.
 */
package radio;

import android.os.Binder;

import com.lanrevio.ezanvaktipro.servis.RadioService;

/**
 * Binder that hands the running RadioService to the client that bound it.
 */
public final class RadioBinder extends Binder {

    public final RadioService service;

    public RadioBinder(RadioService service) {
        this.service = service;
    }
}
