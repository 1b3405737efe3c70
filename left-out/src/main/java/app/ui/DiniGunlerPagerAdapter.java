// Left out of app/ui/DiniGunlerPagerAdapter.java finishUpdate: the inlined body of
// FragmentTransaction.commitNowAllowingStateLoss(), now called instead.
                    // commit the pending transaction right away, without adding it to the back stack
                    if (transaction.g) {
                        // The exception stops the method before h is changed or the transaction
                        // reaches q. This path only accepts a transaction that is not flagged g.
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    // The transaction is committed without being added to the back stack, so the
                    // back key does not undo page changes.
                    transaction.h = false;
                    transaction.q.z(transaction, true);
