package model;

/**
 * One shared (online) zikir of the Zikirs collection with its shared progress: the numbers are kept
 * as the strings Firestore holds. The no-argument form is an ad slot of the online list.
 */
public final class ZikirData implements java.io.Serializable {
    public String docId;
    public String text;
    public String target;
    public String firstPageText;
    public String secondPageText;
    public String thirdPageText;
    public String count;
    public String tur;
    public int participantCount;
    public boolean subscribed;
    public boolean isAds;

    public ZikirData() {
        this.isAds = true;
    }

    public ZikirData(String docId, String text, String target, String firstPageText, String secondPageText, String thirdPageText, String count, String tur, int participantCount, boolean subscribed) {
        this.docId = docId;
        this.text = text;
        this.target = target;
        this.firstPageText = firstPageText;
        this.secondPageText = secondPageText;
        this.thirdPageText = thirdPageText;
        this.count = count;
        this.tur = tur;
        this.participantCount = participantCount;
        this.subscribed = subscribed;
    }
}
