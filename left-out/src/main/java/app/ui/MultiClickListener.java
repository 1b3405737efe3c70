// Left out of app/ui/MultiClickListener.java case 0: the inlined body of
// MenuPopupHelper.setForceShowIcon(true), now called instead (MenuPopup is package-private).
                menuPopupHelper.forceShowIcon = true;
                /**
                 * When no popup exists yet, the request is recorded only in the helper's
                 * forceShowIcon flag.
                 */
                PopupMenuPopup popup2 = menuPopupHelper.popup;
                if (popup2 != null) {
                    popup2.setForceShowIcon(true);
                }
