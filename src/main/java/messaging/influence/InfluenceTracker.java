/*
 * Declares callbacks for notification and in-app message events and a getter returning the
 * resulting Influence list.
 */
package messaging.influence;

import java.util.List;

public interface InfluenceTracker {
    List<Influence> getInfluences();

    void onDirectInfluenceFromIAM(String iamId);

    void onDirectInfluenceFromNotification(String notificationId);

    void onInAppMessageDismissed();

    void onInAppMessageDisplayed(String iamId);

    void onNotificationReceived(String notificationId);
}
