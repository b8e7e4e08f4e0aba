/* Stand-in for Fragmentation (me.yokeyword), not served on Maven Central: a support Fragment that reaches the
   fragment stack of its SupportActivity. */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {

    protected SupportActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SupportActivity) {
            _mActivity = (SupportActivity) context;
        }
    }

    /** Puts f over this fragment, in the same container. */
    public void start(SupportFragment f) {
        if (_mActivity != null) {
            _mActivity.start(this, f);
        }
    }

    public void pop() {
        if (_mActivity != null) {
            _mActivity.pop();
        }
    }

    public <T extends SupportFragment> T findFragment(Class<T> c) {
        return _mActivity == null ? null : _mActivity.findFragment(c);
    }

    /** Back key, asked first when this is the visible top fragment; true when handled here. */
    public boolean onBackPressedSupport() {
        return false;
    }
}
