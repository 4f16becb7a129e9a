/*
 * Tests the voice command screen under Robolectric, with spoken phrases carried out through the
 * accessibility service. open signs in, builds the activity, checks that it first asks for the
 * overlay permission, then completes TextToSpeech setup so the greeting is spoken. say taps the
 * microphone, checks that the recognizer is asked for en-US, and returns the phrase as the only
 * result. connectService checks that the manifest declares the service with its config, then
 * creates and connects it. Each test connects the service before open, because commands go to the
 * running service.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JarvisAiTest {

    /**
     * Set only by open, so say needs open to have run first.
     */
    private jarvisAi activity;
    /**
     * Shadow of the newest TextToSpeech, taken after the activity creates its own, so later checks
     * read what the screen spoke.
     */
    private ShadowTextToSpeech speech;

    private void open() throws PackageManager.NameNotFoundException {
        TestSupport.signInAsOwner();
        activity = Robolectric.buildActivity(jarvisAi.class).setup().get();
        // The screen asks for the overlay permission until it is granted, so the app must declare it.
        assertTrue(Arrays.asList(RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo("com.selreto.manager",
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.SYSTEM_ALERT_WINDOW));
        // The overlay request is the first started activity and is taken off the queue here, so
        // say only sees the recognizer intent.
        Intent overlay = TestSupport.nextStarted(activity);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:com.selreto.manager", overlay.getDataString());
        speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The test runs the init listener itself with SUCCESS; only then does the greeting become
        // the last spoken text.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Hello, I am ready", speech.getLastSpokenText());
    }

    /** Taps the microphone and answers the recognizer with the phrase. */
    private void say(String phrase) {
        activity.findViewById(R.id.btn_mic).performClick();
        // The result wrapper keeps the exact intent so receiveResult can route the answer back to
        // the activity's result handler.
        Intent listen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());
        assertEquals("en-US", listen.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // putStringArrayListExtra needs an ArrayList, hence the copy of the one-element list.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList(phrase)));
        shadowOf(activity).receiveResult(listen, Activity.RESULT_OK, result);
    }

    /** The service as the system starts and connects it once the user turns it on. */
    private static ServiceController<MyAccessibilityService> connectService() {
        List<ResolveInfo> declared = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(
                new Intent(AccessibilityService.SERVICE_INTERFACE).setPackage("com.selreto.manager"),
                PackageManager.GET_META_DATA);
        // get(0) fails with an index error if the manifest declares no service for this action.
        assertEquals(MyAccessibilityService.class.getName(), declared.get(0).serviceInfo.name);
        assertEquals(R.xml.accessibility_config, declared.get(0).serviceInfo.metaData.getInt(AccessibilityService.SERVICE_META_DATA));
        ServiceController<MyAccessibilityService> service = Robolectric.buildService(MyAccessibilityService.class).create();
        // Called directly, as the system does once the user turns the service on.
        service.get().onServiceConnected();
        return service;
    }

    @Test
    public void spokenCommandsAreCarriedOutByTheService() throws Exception {
        ServiceController<MyAccessibilityService> service = connectService();
        // A root window with one scrollable child, so "scroll down" has a node to act on.
        AccessibilityNodeInfo window = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo list = AccessibilityNodeInfo.obtain();
        list.setScrollable(true);
        shadowOf(window).addChild(list);
        shadowOf(service.get()).setRootInActiveWindow(window);
        open();

        say("Go Back please");
        // The status shows the phrase lower-cased, for example "Go Back please" becomes "go back
        // please", and the extra word still matches "go back".
        assertEquals("go back please", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("Going back", speech.getLastSpokenText());
        say("go home");
        // Both global actions are recorded in the order spoken: back, then home.
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_HOME),
                shadowOf(service.get()).getGlobalActionsPerformed());
        say("scroll down");
        assertEquals("Scrolling down", speech.getLastSpokenText());
        // Scrolling down is carried out as ACTION_SCROLL_FORWARD on the scrollable child.
        assertTrue(shadowOf(list).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD));
        service.unbind().destroy();
    }

    @Test
    public void unknownPhraseAndATurnedOffServiceDoNothing() throws Exception {
        ServiceController<MyAccessibilityService> service = connectService();
        // Unbinding is the user turning the service off, so the later "go back" must record no
        // global action.
        service.unbind();
        open();
        say("make coffee");
        assertEquals("Sorry, command not recognized", speech.getLastSpokenText());
        say("go back");
        assertTrue(shadowOf(service.get()).getGlobalActionsPerformed().isEmpty());
    }
}
