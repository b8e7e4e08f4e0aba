/* Stand-in for Fragmentation (me.yokeyword), not served on Maven Central: a small fragment stack over the support
   FragmentManager. Fragments are tagged with their class name; start() adds over the top fragment on the back
   stack, pop() takes it off again. */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, SupportFragment f) {
        commit(getSupportFragmentManager().beginTransaction().replace(containerId, f, f.getClass().getName()));
    }

    /** Adds every fragment to the container and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fs) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fs.length; i++) {
            ft.add(containerId, fs[i], fs[i].getClass().getName());
            if (i != showPosition) {
                ft.hide(fs[i]);
            }
        }
        commit(ft);
    }

    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().show(show);
        if (hide != null && hide != show) {
            ft.hide(hide);
        }
        commit(ft);
    }

    /** Puts f over the visible top fragment, in the same container. */
    public void start(SupportFragment f) {
        start(topFragment(), f);
    }

    void start(SupportFragment from, SupportFragment f) {
        if (from == null || from.getId() == 0) {
            return;
        }
        String tag = f.getClass().getName();
        commit(getSupportFragmentManager().beginTransaction()
                .add(from.getId(), f, tag).hide(from).addToBackStack(tag));
    }

    /** Takes the last started fragment off and shows the one below it again. */
    public void pop() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() == 0 || fm.isStateSaved()) {
            return;
        }
        try {
            fm.popBackStackImmediate();
        } catch (IllegalStateException e) {
            fm.popBackStack();
        }
    }

    public <T extends SupportFragment> T findFragment(Class<T> c) {
        Fragment f = getSupportFragmentManager().findFragmentByTag(c.getName());
        return c.isInstance(f) ? c.cast(f) : null;
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = topFragment();
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        onBackPressedSupport();
    }

    /** Pops the top fragment when more than one is stacked, otherwise finishes. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            finish();
        }
    }

    private SupportFragment topFragment() {
        List<Fragment> fs = getSupportFragmentManager().getFragments();
        for (int i = fs.size() - 1; i >= 0; i--) {
            Fragment f = fs.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden() && f.getId() != 0) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    private void commit(FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        try {
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            // already inside a transaction: it runs with the pending ones
        }
    }
}
