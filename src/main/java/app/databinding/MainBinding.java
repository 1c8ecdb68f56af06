package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;

import com.sylerix.pocketfinder.R;

/**
 * This is a plain holder, not a ViewDataBinding, so it has no dirty flags or rebinds. appBar and
 * container are accepted but not kept, so they cannot be reached from here.
 */
public final class MainBinding implements ViewBinding {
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

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MainBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_main_navigation, null, false);
    return new MainBinding((ConstraintLayout) root, root.findViewById(R.id.appBar),
        root.findViewById(R.id.bottomNavigation), root.findViewById(R.id.flFragment),
        root.findViewById(R.id.toolbar));
  }
}
