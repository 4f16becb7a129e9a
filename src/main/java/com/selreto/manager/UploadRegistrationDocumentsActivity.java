/*
 * Lets the user pick an image from device storage for one of four documents: driver licence,
 * vehicle RC, vehicle permit or vehicle insurance. Tapping a card enables a one-shot flag,
 * launches the system document picker and records the document type. onActivityResult then keeps
 * the picked Uri and looks up a file path through MediaStore. Each remove link hides its cv_veh_*
 * or cv_dri_licence card and shows the matching clickable cv_vehicle_* or cv_driver_licence card
 * again. All eight clickable views are routed through the one onClick method.
 */
package com.selreto.manager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.HelperClasses.CustomProgressDialog;

import java.io.IOException;

public class UploadRegistrationDocumentsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * File path from the MediaStore DATA column for the latest pick; it keeps its old value when
     * the query returns no cursor.
     */
    String part_image;
    Uri selectedImage;
    CardView cv_vehicle_rc,cv_vehicle_insurance,cv_vehicle_permit,cv_driver_licence;
    TextView remove_vehicle_rc,remove_vehicle_insurance,remove_vehicle_permit,remove_driver_licence;
    ImageView iv_vehicle_rc,iv_vehicle_insurance,iv_vehicle_permit,iv_driver_licence;
    CustomProgressDialog customProgressDialog;
    CardView cv_veh_rc,cv_veh_insurance,cv_veh_permit,cv_dri_licence;
    /**
     * Matched in onActivityResult so that only this picker's result is handled.
     */
    private static final int PICK_IMAGE_REQUEST =9544;
    SharedPreferences sharedPreferences;
    Intent intent ;
    /**
     * Holding "Enabled" allows one picker launch; OpenGallery resets it to an empty string right
     * after launching.
     */
    String ImageEditting="";
    String Driverid="";
    /**
     * One field shared by all four cards, so the card tapped last decides the type.
     */
    String documentType;
    LinearLayout ll_submit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_registration_documents);
        sharedPreferences = Const.getSharedPreferences(this);
         intent = getIntent();
        intent.getStringExtra("REGISTRATION_TYPE");
        ll_submit=findViewById(R.id.ll_submit);
        iv_driver_licence =findViewById(R.id.iv_driver_licence);
        iv_vehicle_rc=findViewById(R.id.iv_vehicle_rc);
        iv_vehicle_permit =findViewById(R.id.iv_vehicle_permit);
        iv_vehicle_insurance=findViewById(R.id.iv_vehicle_insurance);

        remove_driver_licence =findViewById(R.id.remove_driver_licence);
        remove_vehicle_rc=findViewById(R.id.remove_vehicle_rc);
        remove_vehicle_permit =findViewById(R.id.remove_vehicle_permit);
        remove_vehicle_insurance=findViewById(R.id.remove_vehicle_insurance);

        cv_driver_licence = findViewById(R.id.cv_driver_licence);
        cv_dri_licence =findViewById(R.id.cv_dri_licence);

        cv_vehicle_rc =findViewById(R.id.cv_vehicle_rc);
        cv_veh_rc =findViewById(R.id.cv_veh_rc);

        cv_vehicle_permit =findViewById(R.id.cv_vehicle_permit);
        cv_veh_permit =findViewById(R.id.cv_veh_permit);

        cv_vehicle_insurance =findViewById(R.id.cv_vehicle_insurance);
        cv_veh_insurance =findViewById(R.id.cv_veh_insurance);

        // Empty string when no "driverid" is stored.
        Driverid = sharedPreferences.getString("driverid", "");


        // Each of the four cards, and each of the four remove links below, uses this activity's
        // onClick.
        cv_driver_licence.setOnClickListener(this);
        cv_vehicle_rc.setOnClickListener(this);
        cv_vehicle_permit.setOnClickListener(this);
        cv_vehicle_insurance.setOnClickListener(this);



        remove_driver_licence.setOnClickListener(this);
        remove_vehicle_rc.setOnClickListener(this);
        remove_vehicle_permit.setOnClickListener(this);
        remove_vehicle_insurance.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        // The view id alone decides the branch; ids not listed below are ignored.
        int id = (v).getId();

        if (id == R.id.cv_driver_licence) {
            ImageEditting = "Enabled";
            OpenGallery();
            // This is set after OpenGallery returns, which still comes before the picker result,
            // because that result is delivered later to onActivityResult.
            documentType = "driverLicence";

        } else if (id == R.id.cv_vehicle_rc) {
            ImageEditting = "Enabled";
            OpenGallery();
            documentType = "vehicleRC";

        } else if (id == R.id.cv_vehicle_permit) {
            ImageEditting = "Enabled";
            OpenGallery();
            documentType = "vehiclePermit";

        } else if (id == R.id.cv_vehicle_insurance) {
            ImageEditting = "Enabled";
            OpenGallery();
            documentType = "vehicleInsurance";

        } else if (id == R.id.remove_driver_licence) {
            cv_dri_licence.setVisibility(View.GONE);
            // Removing only swaps card visibility; selectedImage and part_image keep their values.
            cv_driver_licence.setVisibility(View.VISIBLE);

        } else if (id == R.id.remove_vehicle_rc) {
            cv_veh_rc.setVisibility(View.GONE);
            cv_vehicle_rc.setVisibility(View.VISIBLE);

        } else if (id==R.id.remove_vehicle_permit) {
            cv_veh_permit.setVisibility(View.GONE);
            cv_vehicle_permit.setVisibility(View.VISIBLE);

        } else if (id==R.id.remove_vehicle_insurance) {
            cv_veh_insurance.setVisibility(View.GONE);
            cv_vehicle_insurance.setVisibility(View.VISIBLE);

        }
    }


    public void OpenGallery(){
        // Any call made without setting the flag to "Enabled" first does nothing.
        if (ImageEditting.equalsIgnoreCase("Enabled")) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            // Set the MIME type for images
            intent.setType("image/*");

            // Start the activity with the specified request code
            startActivityForResult(Intent.createChooser(intent, "Open Gallery"), PICK_IMAGE_REQUEST);
            // Resetting the flag means a second call needs another card tap first.
            ImageEditting = "";
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or another request code leaves the earlier selection as it was.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {
            // Get the selected image's Uri
            selectedImage = data.getData();

            // Get the actual file path from the Uri using MediaStore
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Only the DATA column is requested; the provider may return no cursor, and then no
            // path is read.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                // The cursor must be moved to its first row before getString can read the path.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                part_image = cursor.getString(columnIndex);
                cursor.close();

                // Decode the bitmap; the result is not used
                try {
                    MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public void onResume() {
        super.onResume();
    }

}
