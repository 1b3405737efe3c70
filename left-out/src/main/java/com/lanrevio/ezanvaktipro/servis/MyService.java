// Left out of com/lanrevio/ezanvaktipro/servis/MyService.java: an R8-outlined no-op call (like
// NotificationChannelUtils.ensureLoaded) to a class that is not in the tree.
import app.notification.ChannelSetup;

                /**
                 * Takes no arguments, and any result it returns is not used here.
                 */
                ChannelSetup.prepare();
