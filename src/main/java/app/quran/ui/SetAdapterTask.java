/*
 * Swaps the owner fragment's list adapter as a Runnable, so the change can be posted to run later
 * instead of inline.
 */
package app.quran.ui;

public final class SetAdapterTask implements Runnable {
    public final MelvatecPageFragment target;
    public final int index;

    public SetAdapterTask(MelvatecPageFragment target, int index){
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        // 0 selects the Arabic adapter, 1 translation, anything else single.
        switch (index){
            case 0:
                target.listView.setAdapter(target.arabicAdapter);
                break;
            case 1:
                target.listView.setAdapter(target.translationAdapter);
                break;
            default:
                target.listView.setAdapter(target.singleAdapter);
        }


    }
}
