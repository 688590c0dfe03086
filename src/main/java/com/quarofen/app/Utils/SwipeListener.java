/*
 * Callback for a pull-down refresh gesture.
 */
package com.quarofen.app.Utils;

public interface SwipeListener {
    void onPulldownRefresh();
}
