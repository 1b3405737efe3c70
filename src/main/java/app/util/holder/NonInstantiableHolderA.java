package app.util.holder;

import sound.SoundSelectionListener;

/**
 * Only the private constructor builds instances; the public one ignores its argument.
 */
public final class NonInstantiableHolderA {
    public NonInstantiableHolderA(SoundSelectionListener soundSelectionListener) {
        this();
    }

    private NonInstantiableHolderA() {
    }
}
