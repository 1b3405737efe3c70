// Left out of app/notification/NotificationChannelUtils.java: outlined library helpers that register
// library receivers (receiver.AppEventReceiver, tracking.TrackingReceiver); no app code calls them.
import receiver.AppEventReceiver;

import tracking.TrackingReceiver;

    /**
     * The three helpers pass the filter straight to Context.registerReceiver. They differ only in
     * the receiver type and the flags value.
     */
    public static void registerExportedReceiver(Context context, AppEventReceiver receiver, IntentFilter intentFilter) {
        // Flag 2 registers the receiver as exported, so other apps can send it broadcasts.
        context.registerReceiver(receiver, intentFilter, 2);
    }

    public static void registerLocalReceiver(Context context, AppEventReceiver receiver, IntentFilter intentFilter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so unlike the exported helper above, only
        // broadcasts from this app reach the receiver.
        context.registerReceiver(receiver, intentFilter, 4);
    }

    public static void registerTrackingReceiver(Context context, TrackingReceiver receiver, IntentFilter intentFilter) {
        // This uses the same non-exported flag, for a TrackingReceiver.
        context.registerReceiver(receiver, intentFilter, 4);
    }
