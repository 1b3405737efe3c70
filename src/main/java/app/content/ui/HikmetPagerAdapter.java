/*
 * Pager with four fixed tabs. The titles list sets both the page count and the tab labels. getItem
 * passes the position, from 0 to 3, to a new HikmetPageFragment, so that fragment must read the
 * index in the same order as the titles added here.
 */
package app.content.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanrevio.ezanvaktipro.entity.hikmetname.Hikmetname;

import app.hikmet.ui.HikmetPageFragment;

import java.util.ArrayList;

public final class HikmetPagerAdapter extends FragmentPagerAdapter {
  public final ArrayList titles;
  public final Hikmetname hikmetname;

  public HikmetPagerAdapter(FragmentManager supportFragmentManager, Hikmetname hikmetname) {

    // The value 1 is FragmentPagerAdapter's behaviour flag that resumes only the current fragment.
    super(supportFragmentManager, 1);
    this.hikmetname = hikmetname;
    this.titles = new ArrayList<>();
    titles.add("Tr Ayet");
    titles.add("Tr Hadis");
    titles.add("En Ayet");
    titles.add("En Hadis");

  }

  @Override
  public final int getCount() {
    return titles.size();
  }

  @Override
  public final Fragment getItem(int position) {
    return new HikmetPageFragment(hikmetname, position);
  }

  @Override
  public final CharSequence getPageTitle(int position) {
    return (CharSequence) titles.get(position);
  }
}
