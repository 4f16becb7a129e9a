/*
 * Starts from the registration screen, which must show the stored first name, and taps through to
 * document upload as a driver. Tapping a document card must launch a system chooser wrapping an
 * open-document request for images. It must also record which document is being picked. An OK
 * result stores the chosen image URI. A cancel leaves it null and keeps the card in its empty
 * state.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    private UploadRegistrationDocumentsActivity openDocuments() {
        TestSupport.signInAsOwner();
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // Empty default, so a missing first name fails the check below.
        String name = TestSupport.prefs().getString("firstname", "");
        assertFalse(name.isEmpty());
        assertEquals(name, ((TextView) registration.findViewById(R.id.tv_username)).getText().toString());
        registration.findViewById(R.id.cv_driver).performClick();
        Intent next = TestSupport.nextStarted(registration);
        assertEquals(UploadRegistrationDocumentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Register As Driver", next.getStringExtra("REGISTRATION_TYPE"));
        // The upload screen is built from the same intent, so it receives the registration type
        // extra.
        return Robolectric.buildActivity(UploadRegistrationDocumentsActivity.class, next).setup().get();
    }

    @Test
    public void driverCardOpensDocumentsWhoseCardPicksAnImage() {
        UploadRegistrationDocumentsActivity documents = openDocuments();
        documents.findViewById(R.id.cv_vehicle_rc).performClick();
        IntentForResult chooser = shadowOf(documents).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser carries the real request in EXTRA_INTENT; the assertions below check that
        // inner intent.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as streams.
        assertTrue(pick.hasCategory(Intent.CATEGORY_OPENABLE));
        // The card tap sets documentType before any result comes back.
        assertEquals("vehicleRC", documents.documentType);

        Uri image = Uri.parse("content://com.android.providers.media.documents/document/image%3A42");
        // receiveResult delivers the answer to the activity's result handler as the chooser would.
        shadowOf(documents).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, documents.selectedImage);
    }

    @Test
    public void cancelledPickerKeepsTheCardEmpty() {
        UploadRegistrationDocumentsActivity documents = openDocuments();
        documents.findViewById(R.id.cv_driver_licence).performClick();
        IntentForResult chooser = shadowOf(documents).getNextStartedActivityForResult();
        // A cancelled pick comes back with no data intent.
        shadowOf(documents).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertNull(documents.selectedImage);
        assertEquals(View.VISIBLE, documents.findViewById(R.id.cv_driver_licence).getVisibility());
        assertEquals(View.GONE, documents.findViewById(R.id.cv_dri_licence).getVisibility());
    }
}
