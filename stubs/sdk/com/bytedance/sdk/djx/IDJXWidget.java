// Stand-in for the short-drama SDK's widget (com.bytedance.sdk.djx.IDJXWidget): a player page the app puts on screen.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    /** Jumps to episode index of the drama on screen (clamped to 1..total); a locked one starts the unlock flow. */
    void setCurrentDramaIndex(int index);

    void destroy();
}
