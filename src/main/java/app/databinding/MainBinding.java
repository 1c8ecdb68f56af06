package app.databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * This is a plain holder, not a ViewDataBinding, so it has no dirty flags or rebinds. appBar and
 * container are accepted but not kept, so they cannot be reached from here.
 */
public final class MainBinding {
  public final ConstraintLayout rootView;

  public final BottomNavigationView bottomNavigation;

  public final MaterialToolbar toolbar;

  /**
   * @param rootView The root view for this binding.
   * @param appBar The AppBarLayout; not kept.
   * @param bottomNavigation The bottom navigation bar.
   * @param container The FrameLayout container; not kept.
   * @param toolbar The MaterialToolbar.
   */
  public MainBinding(ConstraintLayout rootView, AppBarLayout appBar,
      BottomNavigationView bottomNavigation, FrameLayout container,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.toolbar = toolbar;
  }
}
