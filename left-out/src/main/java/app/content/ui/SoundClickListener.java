// Left out of app/content/ui/SoundClickListener.java case 0: the inlined body of
// MenuPopupHelper.setForceShowIcon(true), now called instead (MenuPopup is package-private).
                optionsMenu.forceShowIcon = true;

                /**
                 * The flag is stored on the helper first. Only a popup that already exists is
                 * updated directly; when it is null, nothing more happens.
                 */
                PopupMenuPopup popup = optionsMenu.popup;
                if (popup != null)
                {
                    popup.setForceShowIcon(true);
                }
