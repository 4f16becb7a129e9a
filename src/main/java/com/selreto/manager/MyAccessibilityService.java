package com.selreto.manager;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Carries out jarvisAi's spoken commands on whatever app is in front. It works once the user has
 * turned it on in the accessibility settings: the system then connects it, and the commands reach
 * the connected instance. While it is not connected the commands do nothing.
 */
public class MyAccessibilityService extends AccessibilityService {

    private static MyAccessibilityService instance;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        instance = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    /**
     * Scrolls the first scrollable view of the active window one page forward.
     */
    public static void scrollDown() {
        if (instance != null) {
            AccessibilityNodeInfo scrollable = findScrollable(instance.getRootInActiveWindow());
            if (scrollable != null) {
                scrollable.performAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
            }
        }
    }

    public static void goBack() {
        if (instance != null) {
            instance.performGlobalAction(GLOBAL_ACTION_BACK);
        }
    }

    public static void goHome() {
        if (instance != null) {
            instance.performGlobalAction(GLOBAL_ACTION_HOME);
        }
    }

    private static AccessibilityNodeInfo findScrollable(AccessibilityNodeInfo node) {
        if (node == null || node.isScrollable()) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findScrollable(node.getChild(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
