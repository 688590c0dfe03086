package com.facebook;

import android.content.Intent;

/** Stand-in for the Facebook login SDK (not served on Maven Central): no Facebook account is reachable here, so a login ends as cancelled. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
