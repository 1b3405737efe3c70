/*
 * Holds nothing; the only public constructor takes a Kotlin DefaultConstructorMarker and delegates
 * to the private one.
 */
package app.notification;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NonInstantiableHolderB {
    public NonInstantiableHolderB(DefaultConstructorMarker constructorMarker) {
        this();
    }

    private NonInstantiableHolderB() {
    }
}
