// Stand-in for AndroidEventBus's ThreadMode (org.simple.eventbus): MAIN delivers on the main
// looper; POST and ASYNC deliver on the posting thread.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN, POST, ASYNC
}
