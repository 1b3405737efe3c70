// Left out of app/settings/SettingsCheckListener.java: the default branch is Material Chip's internal
// checked-state forwarding to its ChipGroup (R8 merged it into this dispatcher); no app code builds this kind.
import com.google.android.gms.common.internal.d0_2;
import com.google.android.material.chip.Chip;

import checkable.CheckedStateListener;
import chipgroup.CheckGroup;


/**
 * One listener class serves several switches, chosen by kind. Owner is a SettingsFragment for
 * kinds 0 to 5 and a Chip for any other kind, so the casts below depend on kind matching the
 * owner.
 */

            default: {
                // Chip kind: passes the change to the chip's group first, then to the chip's own
                // listener. The group is told only when check or uncheck reports a change, and
                // uncheck follows the group's selectionRequired rule.
                Chip chip = (Chip) owner;
                // When the chip has no CheckedStateListener, the group step is skipped and only
                // the chip's own listener below can run.
                CheckedStateListener checkedStateListener = chip.x;
                if (checkedStateListener != null) {
                    // A CheckedStateListener that is not a d0_2 fails this cast with
                    // ClassCastException. Only that one listener type is supported here.
                    d0_2 groupListener = (d0_2) checkedStateListener;
                    if (isChecked) {
                        if (((CheckGroup) groupListener.b).check(chip)) {
                            ((CheckGroup) groupListener.b).notifyListener();
                        }
                    } else if (((CheckGroup) groupListener.b).uncheck(chip, ((CheckGroup) groupListener.b).selectionRequired)) {
                        ((CheckGroup) groupListener.b).notifyListener();
                    }
                }
                // The chip's own listener runs only after the group step. It receives the same
                // compoundButton and isChecked that reached this method.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.w;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                // Both paths return, so nothing after the switch runs for a chip.
                return;
            }
