package app.notification;

import sound.SoundSelectionListener;

/**
 * Only the private constructor builds instances; the public one ignores its argument.
 */
public final class NonInstantiableHolderB {
    public NonInstantiableHolderB(SoundSelectionListener soundSelectionListener) {
        this();
    }

    private NonInstantiableHolderB() {
    }
}
