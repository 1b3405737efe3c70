/*
 * Holds nothing; the only public constructor takes a Kotlin DefaultConstructorMarker and delegates
 * to the private one.
 */
package app.util.holder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NonInstantiableHolderA {
    public NonInstantiableHolderA(DefaultConstructorMarker constructorMarker) {
        this();
    }

    private NonInstantiableHolderA() {
    }
}
