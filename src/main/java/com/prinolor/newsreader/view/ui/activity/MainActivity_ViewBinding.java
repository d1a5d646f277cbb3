/*
 * Binds MainActivity's four view fields to the views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor takes the window's decor view as that root.
 * The target field records whether the bindings are still live.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.view.ui.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws when the id is not under the source view,
    // naming the field in the message, and the typed form also casts to the given class.
    target.bottomNavBar = Utils.findRequiredViewAsType(source, R.id.bottom_nav_bar, "field 'bottomNavBar'", BottomNavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.layRoot = Utils.findRequiredView(source, R.id.view_root, "field 'layRoot'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is read and the field nulled before the views are cleared, so a second unbind
    // finds null and throws instead of clearing the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavBar = null;
    target.drawerLayout = null;
    target.layRoot = null;
    target.viewPager = null;
  }
}
