package app.content.ui;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.quran.ui.MelvatecPageFragment;
import app.quran.ui.QuranFragment;
import app.quran.model.JuzGroup;
import app.quran.model.PageGroup;
import app.quran.model.SurahGroup;
import app.util.ViewModeUtils;

import java.util.List;

/**
 * Pages come from one of three lists, chosen by which constructor built the adapter; only that
 * list is set and the other two stay null.
 */
public final class DuaPagerAdapter extends FragmentStatePagerAdapter {
  public final ViewPager adapter;
  public List list;
  public List pendingList;
  public List requestList;
  public final QuranFragment callback;
  public MelvatecPageFragment currentFragment;
  public final int pageType;

  /**
   * The order of the parameters picks the list, so every overload takes a different order. This
   * one takes the list used for page type 2.
   */
  public DuaPagerAdapter(ViewPager adapter, FragmentManager fragmentManager, List list, QuranFragment callback) {
    super(fragmentManager, 0);
    this.adapter = adapter;
    this.pageType = 2;
    this.list = list;
    this.callback = callback;
  }

  public DuaPagerAdapter(ViewPager adapter, FragmentManager fragmentManager, QuranFragment callback, List pendingList) {
    super(fragmentManager, 0);
    this.adapter = adapter;
    this.pageType = 1;
    this.pendingList = pendingList;
    this.callback = callback;
  }

  public DuaPagerAdapter(ViewPager adapter, List requestList, FragmentManager fragmentManager, QuranFragment callback) {
    super(fragmentManager, 0);
    this.adapter = adapter;
    this.pageType = 3;
    this.requestList = requestList;
    this.callback = callback;
  }


  @Override
  public final Fragment getItem(int position) {

    // The ordinal of the page type picks the branch. The matching list is the one read here and in
    // getCount(), so the two switches must stay in step.
    switch (ViewModeUtils.ordinal(pageType)) {
      case 0:
        currentFragment = new MelvatecPageFragment(adapter,pageType,(PageGroup) pendingList.get(position),callback);
        return currentFragment;
      case 1:
        currentFragment = new MelvatecPageFragment(adapter,pageType,(SurahGroup) list.get(position),callback);
        return currentFragment;
      case 2:
        currentFragment = new MelvatecPageFragment(adapter,pageType,(JuzGroup) requestList.get(position),callback);
        return currentFragment;

    }

    // This line is reached only for an ordinal outside 0 to 2. It then returns the last fragment
    // built, or null if none has been built yet.
    return currentFragment;
  }

  /**
   * The saved pages are taken back while the reader still holds them, as on coming back from its
   * lists. After the system re-creates the reader its old pages, having lost their source, have
   * removed themselves, and getItem builds fresh ones.
   */
  @Override
  public final void restoreState(Parcelable state, ClassLoader loader) {
    if (!callback.getChildFragmentManager().getFragments().isEmpty()) {
      super.restoreState(state, loader);
    }
  }

  @Override
  public final int getCount() {

    switch (ViewModeUtils.ordinal(pageType)) {
      case 0:
        return pendingList.size();
      case 1:
        return list.size();
      case 2:
        return requestList.size();

    }

    // An unknown page type gives an empty pager and not an exception.
    return 0;
  }

}
