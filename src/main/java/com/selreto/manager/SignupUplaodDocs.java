/*
 * Runs a multi-step signup screen: it binds the form views, restores the phone calling code from
 * shared preferences, and fills the job-type spinner from an asynchronous Retrofit call whose
 * selection is written back to preferences. Step decides which panel starts visible and which
 * group of fields the submit button validates, while DocumentStep picks which vehicle document is
 * labelled and highlighted. Tapping the image card sets a one-shot flag, opens the system image
 * picker, and onActivityResult decodes the chosen image into img_view and reveals the document
 * card. convertBitmapToFile turns such a bitmap into a JPEG in the cache directory, named after
 * the stored phone and the document type.
 */
package com.selreto.manager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.selreto.manager.HelperClasses.Const;
import com.selreto.manager.HelperClasses.CustomProgressDialog;
import com.selreto.manager.Retrofit.RetrofitService;
import com.selreto.manager.model.JobTypeModel.JobTypeModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener, so onClick dispatches on the view id for every view registered
 * in onCreate.
 */
public class SignupUplaodDocs extends AppCompatActivity implements View.OnClickListener{

    LinearLayout ll_first,ll_second,ll_third,ll_forth;
    Button btn_signup,btn_submit,btn_close;
    EditText et_firstname,et_email,et_phone,et_orgno,et_pswd,et_lastname,et_pin,et_country,et_state,et_city,et_street,et_hno,
            et_vehicaltype,et_vehicalcolor,et_vehicalno,et_licenseno,et_note;
    TextInputLayout til_firstname,til_lastname,til_email,til_phone,til_orgno,til_pswd,til_pin,til_country,til_state,til_city
            ,til_street,til_hno,til_vehicaltype,til_vehicalcolor,til_vehicalno,til_licenseno,til_note;
    TextView tv_login,tv_insurance,tv_permit,tv_rc,tv_licence,doctype;
    SharedPreferences sharedPreferences;
    /**
     * Raw job type names as the server sent them; the spinner shows a separate copy in which
     * Driver is relabelled.
     */
    List<String> Jobtype;
    ArrayAdapter<String> jobTypeAdapter;
    CountryCodePicker ccp;
    String countryCode;
    /**
     * Both are read from preferences in onCreate; Phone_no becomes the prefix of the cached JPEG
     * file name.
     */
    String Driverid="",Phone_no = "";
    /**
     * One-shot flag: OpenGallery launches the picker only while this equals Enabled, ignoring
     * case, and clears it right after launching.
     */
    String ImageEditting = "";
    CardView cv_choose_image,cv_doctype;
    Spinner spinner_jobfor;
    /**
     * Backend value of the spinner choice, Driver rather than its display label; null until the
     * first selection callback runs.
     */
    String selectedJobType;
    LinearLayout lv_one,lv_second,lv_three;
    LinearLayout lv_bottom;
    Uri selectedImage;
    /**
     * part_image holds the path from the MediaStore DATA column of the picked image; document_type
     * is set from DocumentStep and used in the cache file name, while documentType is set by the
     * card clicks.
     */
    String part_image,documentType,document_type;
    Bitmap bitmap = null;
    ImageView img_view;
    /**
     * Form stage: 0 shows and validates the personal and address fields, 1 the vehicle fields; the
     * image cards set it to 2, and submit validates only stages 0 and 1.
     */
    Integer Step = 0;
    CustomProgressDialog customProgressDialog;
    /**
     * Request code that ties the picker launched in OpenGallery to its result in onActivityResult.
     */
    private static final int PICK_IMAGE_REQUEST = 9544;
    /**
     * Document stage read in onCreate: 0 insurance, 1 permit, 2 RC, 3 licence.
     */
    Integer DocumentStep = 0;

    private AlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_uplaod_docs);
        sharedPreferences = Const.getSharedPreferences(this);
        tv_insurance = findViewById(R.id.tv_insurance);
        tv_permit = findViewById(R.id.tv_permit);
        tv_rc = findViewById(R.id.tv_rc);
        tv_licence = findViewById(R.id.tv_licence);
        lv_one = findViewById(R.id.lv_one);
        lv_bottom = findViewById(R.id.lv_bottom);
        til_firstname = findViewById(R.id.til_firstname);
        til_lastname = findViewById(R.id.til_lastname);
        til_email = findViewById(R.id.til_email);
        til_phone = findViewById(R.id.til_phone);
        til_orgno = findViewById(R.id.til_orgno);
        til_pswd = findViewById(R.id.til_pswd);
        til_pin = findViewById(R.id.til_pin);
        til_country = findViewById(R.id.til_country); // Country TextInputLayout
        til_state = findViewById(R.id.til_state); // State TextInputLayout
        til_city = findViewById(R.id.til_city); // City TextInputLayout
        til_street = findViewById(R.id.til_street); // Street TextInputLayout
        til_hno = findViewById(R.id.til_hno); // House Number TextInputLayout
        et_pin = findViewById(R.id.et_pin);
        et_country = findViewById(R.id.et_country); // Country EditText
        et_state = findViewById(R.id.et_state); // State EditText
        et_city = findViewById(R.id.et_city); // City EditText
        et_street = findViewById(R.id.et_street); // Street EditText
        et_hno = findViewById(R.id.et_hno); // House Number EditText
        et_firstname = findViewById(R.id.et_firstname);
        et_lastname = findViewById(R.id.et_lastname);
        et_email = findViewById(R.id.et_email);
        et_phone = findViewById(R.id.et_phone);
        et_orgno = findViewById(R.id.et_orgno);
        et_pswd = findViewById(R.id.et_pswd);
        ccp = findViewById(R.id.ccp);
        btn_close = findViewById(R.id.btn_close);
        // Makes calling code 47 the picker's default and selects it; the preference check further
        // down may then replace it.
        ccp.setDefaultCountryUsingPhoneCode(47);
        ccp.resetToDefaultCountry();
        spinner_jobfor = findViewById(R.id.spinner_jobfor);
        btn_submit = findViewById(R.id.btn_submit);

        // Link the button from XML
        btn_submit = findViewById(R.id.btn_submit);
        tv_login = findViewById(R.id.tv_login);
        lv_second = findViewById(R.id.lv_two);
        til_note = findViewById(R.id.til_note);
        til_vehicaltype = findViewById(R.id.til_vehicaltype);
        til_vehicalcolor = findViewById(R.id.til_vehicalcolor);
        til_vehicalno = findViewById(R.id.til_vehicalno);
        til_licenseno = findViewById(R.id.til_licenseno);
        et_note = findViewById(R.id.et_note);
        et_vehicaltype = findViewById(R.id.et_vehicaltype);
        et_vehicalcolor = findViewById(R.id.et_vehicalcolor);
        et_vehicalno = findViewById(R.id.et_vehicalno);
        et_licenseno = findViewById(R.id.et_licenseno);
        cv_choose_image = findViewById(R.id.cv_choose_image);
        lv_three = findViewById(R.id.lv_three);
        ll_first = findViewById(R.id.ll_first);
        ll_second = findViewById(R.id.ll_second);
        ll_third = findViewById(R.id.ll_third);
        ll_forth = findViewById(R.id.ll_forth);
        doctype = findViewById(R.id.doctype);
        img_view = findViewById(R.id.img_view);
        cv_doctype = findViewById(R.id.cv_doctype);
        // Step is 0 on a fresh creation, so the first panel is shown; the other panels keep
        // whatever visibility the layout gives them.
        if (Step == 0){
            lv_one.setVisibility(View.VISIBLE);
        }else if (Step == 1){
            lv_second.setVisibility(View.VISIBLE);
        }else if (Step == 2){
            lv_three.setVisibility(View.VISIBLE);
        }
        sharedPreferences = Const.getSharedPreferences(getApplicationContext());

        btn_submit.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        tv_login.setOnClickListener(this);

        // Starts the asynchronous job type request; the spinner is filled later, from its
        // callback.
        getjobtypes();

        // A stored calling code that is not an integer, such as abc, is logged and replaced by 47;
        // an empty or absent value also falls back to 47.
        countryCode = sharedPreferences.getString("country_code", "");
        if (!countryCode.isEmpty()) {
            try {
                int PhoneCode = Integer.parseInt(countryCode);
                ccp.setCountryForPhoneCode(PhoneCode);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ccp.setCountryForPhoneCode(47); // Set default country code
            }
        } else {
            ccp.setCountryForPhoneCode(47); // Set default country code
        }
        Driverid = sharedPreferences.getString("driverid","");
        cv_choose_image.setOnClickListener(this);
        cv_doctype.setOnClickListener(this);

        // Save the current text inputs
        if (et_firstname.length() > 0) sharedPreferences.edit().putString("firstname", et_firstname.getText().toString()).apply();
        // These writes run only once, at creation, before the user has typed, so they store only
        // text the fields already hold then; an empty field leaves its stored value untouched.
        if (et_lastname.length() > 0) sharedPreferences.edit().putString("lastname", et_lastname.getText().toString()).apply();
        if (et_email.length() > 0) sharedPreferences.edit().putString("EMAIL", et_email.getText().toString()).apply();
        if (et_phone.length() > 0) sharedPreferences.edit().putString("PHONE", et_phone.getText().toString()).apply();
        if (et_pswd.length() > 0) sharedPreferences.edit().putString("password", et_pswd.getText().toString()).apply();
        if (et_orgno.length() > 0) sharedPreferences.edit().putString("orgno", et_orgno.getText().toString()).apply();

        // Save the selected job type
        if (selectedJobType != null) sharedPreferences.edit().putString("jobtype", selectedJobType).apply();

        // Write the stored driver id back
        sharedPreferences.edit().putString("driverid", sharedPreferences.getString("driverid", "")).apply();

        // The vehicle fields follow the same rule: stored only when non-empty at creation. The
        // driverid write just before stores the existing value, or an empty string when the key is
        // absent, so the key exists afterwards.
        if (et_vehicaltype.length() > 0) sharedPreferences.edit().putString("vehicaltype", et_vehicaltype.getText().toString()).apply();
        if (et_vehicalcolor.length() > 0) sharedPreferences.edit().putString("vehicalcolor", et_vehicalcolor.getText().toString()).apply();
        if (et_vehicalno.length() > 0) sharedPreferences.edit().putString("vehicalno", et_vehicalno.getText().toString()).apply();
        if (et_licenseno.length() > 0) sharedPreferences.edit().putString("licenceno", et_licenseno.getText().toString()).apply();
        if (et_note.length() > 0) sharedPreferences.edit().putString("desp", et_note.getText().toString()).apply();

        // Each DocumentStep value sets the backend key used in the cache file name, the heading
        // text, and highlights that document's bar and label in blue with white text; a value
        // outside 0 to 3 leaves document_type null.
        if (DocumentStep == 0) {
            document_type = "vehicleInsurance";
            doctype.setText("Vehicle  Insurance");
            ll_first.setBackgroundColor(getColor(R.color.blue_0463ef));
            tv_insurance.setBackgroundColor(getColor(R.color.blue_0463ef));
            tv_insurance.setTextColor(getColor(R.color.white));
        } else if (DocumentStep == 1) {
            document_type = "vehiclePermit";
            doctype.setText("Vehicle Permit");
            ll_second.setBackgroundColor(getColor(R.color.blue_0463ef));
            tv_permit.setBackgroundColor(getColor(R.color.blue_0463ef));
            tv_permit.setTextColor(getColor(R.color.white));
        } else if (DocumentStep == 2){
            document_type = "vehicleRC";
            doctype.setText("Vehicle RC");
            ll_third.setBackgroundColor(getColor(R.color.blue_0463ef));
            tv_rc.setBackgroundColor(getColor(R.color.blue_0463ef));
            tv_rc.setTextColor(getColor(R.color.white));
        } else if (DocumentStep == 3){
            document_type = "driverLicence";
            doctype.setText("Driver Licence");
            ll_forth.setBackgroundColor(getColor(R.color.blue_0463ef));
            tv_licence.setBackgroundColor(getColor(R.color.blue_0463ef));
            tv_licence.setTextColor(getColor(R.color.white));
        }
        // Read last, after the PHONE write above; it supplies the prefix of the cached JPEG name
        // in convertBitmapToFile.
        Phone_no = sharedPreferences.getString("PHONE","");
    }
    @Override
    public void onClick(View v) {
        // The flag must be set before OpenGallery, which otherwise returns without launching;
        // documentType is assigned after the launch, before the picker result can arrive in
        // onActivityResult.
        if (v.getId() == R.id.cv_choose_image){
            Step = 2;
            ImageEditting = "Enabled";
            OpenGallery();
            documentType = "driverLicence";
        }
        // Sets the same state as the image card but opens no picker, so a later OpenGallery call
        // would launch.
        if (v.getId() == R.id.cv_doctype){
            Step = 2;
            ImageEditting = "Enabled";
            documentType = "driverLicence";
        }
        if (v.getId() == R.id.btn_submit) {
            if (Step == 0) {
                // Every field is checked even after one fails, so all missing fields show their
                // errors together, and a passing check clears any earlier error on that field.
                boolean valid = true;
                if (et_firstname.getText().toString().trim().isEmpty()) {
                    til_firstname.setError(getString(R.string.common_fname_required));
                    valid = false;
                } else {
                    til_firstname.setError(null);
                }

                if (et_email.getText().toString().trim().isEmpty()) {
                    til_email.setError(getString(R.string.common_email_required));
                    valid = false;
                } else {
                    til_email.setError(null);
                }

                if (et_phone.getText().toString().trim().isEmpty()) {
                    til_phone.setError(getString(R.string.common_phone_required));
                    valid = false;
                } else {
                    til_phone.setError(null);
                }

                if (et_orgno.getText().toString().trim().isEmpty()) {
                    til_orgno.setError(getString(R.string.common_organization_required));
                    valid = false;
                } else {
                    til_orgno.setError(null);
                }

                if (et_hno.getText().toString().trim().isEmpty()) {
                    til_hno.setError(getString(R.string.common_hno_required));
                    valid = false;
                } else {
                    til_hno.setError(null);
                }

                if (et_street.getText().toString().trim().isEmpty()) {
                    til_street.setError(getString(R.string.common_street_required));
                    valid = false;
                } else {
                    til_street.setError(null);
                }

                if (et_city.getText().toString().trim().isEmpty()) {
                    til_city.setError(getString(R.string.common_city_required));
                    valid = false;
                } else {
                    til_city.setError(null);
                }

                if (et_state.getText().toString().trim().isEmpty()) {
                    til_state.setError(getString(R.string.common_state_required));
                    valid = false;
                } else {
                    til_state.setError(null);
                }

                if (et_country.getText().toString().trim().isEmpty()) {
                    til_country.setError(getString(R.string.common_country_required));
                    valid = false;
                } else {
                    til_country.setError(null);
                }

                if (et_pin.getText().toString().trim().isEmpty()) {
                    til_pin.setError(getString(R.string.common_pin_required));
                    valid = false;
                } else {
                    til_pin.setError(null);
                }

                // Validate password with the regex pattern
                String password = et_pswd.getText().toString().trim();
                // The trimmed password must hold at least one lowercase letter, one uppercase
                // letter and one of @#$%^&+=!, with six or more characters in total. For example
                // abC@12 passes, abc@12 fails for lack of an uppercase letter, and Ab@1 fails for
                // length.
                if (password.isEmpty()) {
                    til_pswd.setError(getString(R.string.common_pswd_required));
                    valid = false;
                } else if (!password.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=!]).{6,}$")) {
                    til_pswd.setError(getString(R.string.signup_password_contain_this));
                    valid = false;
                } else {
                    til_pswd.setError(null);
                }

                // One toast summarizes the failure on top of the per-field errors; last name has
                // no check in this stage.
                if (!valid) {
                    Toast.makeText(getApplicationContext(), getString(R.string.common_please_fill_the_above), Toast.LENGTH_LONG).show();
                }

            } else if (Step == 1) {
                // Vehicle stage checks type, number and licence only; colour and note are not
                // checked.
                boolean valid = true;

                if (et_vehicaltype.getText().toString().trim().isEmpty()) {
                    til_vehicaltype.setError(getString(R.string.common_vehical_type_required));
                    valid = false;
                } else {
                    til_vehicaltype.setError(null);
                }

                if (et_vehicalno.getText().toString().trim().isEmpty()) {
                    til_vehicalno.setError(getString(R.string.common_vehical_no_required));
                    valid = false;
                } else {
                    til_vehicalno.setError(null);
                }

                if (et_licenseno.getText().toString().trim().isEmpty()) {
                    til_licenseno.setError(getString(R.string.common_license_required));
                    valid = false;
                } else {
                    til_licenseno.setError(null);
                }

                if (!valid) {
                    Toast.makeText(getApplicationContext(), getString(R.string.common_please_fill_the_above), Toast.LENGTH_LONG).show();
                }
            }
        } else if (v.getId() == R.id.btn_close){
            // Close and the login link both open LoginActivity; this activity is not finished
            // here.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_login){
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker result with RESULT_OK is handled; a cancelled pick leaves the previous
        // image, path and bitmap unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        // Check if the result corresponds to the image selection request
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {
            // Retrieve the selected image URI
            selectedImage = data.getData();

            // Query the system to get the image path
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            // Asks the resolver for the DATA column of the picked URI; when no cursor comes back,
            // neither the path nor the preview is set.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);

            if (cursor != null) {
                // Only the first row is read, and the cursor is closed before the bitmap is
                // decoded.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                part_image = cursor.getString(columnIndex);
                cursor.close();

                try {
                    // The bitmap is decoded from the URI itself, not from part_image, then shown
                    // and the document card revealed; a read failure is only logged, leaving the
                    // card's visibility as it was.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                    img_view.setImageBitmap(bitmap);
                    cv_doctype.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Opens the system document picker limited to image types, wrapped in a chooser, with the
     * request code that onActivityResult checks.
     */
    public void OpenGallery() {
        if (ImageEditting.equalsIgnoreCase("Enabled")) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Open Gallery"), PICK_IMAGE_REQUEST);

            // Clearing the flag makes repeated calls do nothing until a click enables it again.
            ImageEditting = "";
        }
    }

    /**
     * Writes the bitmap as a JPEG into the app cache directory and returns that file, or null on
     * any failure, so callers must check the result.
     */
    private File convertBitmapToFile(Bitmap bitmap) {
        try {
            // Create a file to save the bitmap
            File filesDir = getApplicationContext().getCacheDir();
            // The name joins Phone_no, document_type and a fixed suffix: with PHONE stored as 123
            // and document_type vehicleInsurance, the file is 123vehicleInsuranceezyGo.jpg.
            File imageFile = new File(filesDir, Phone_no + document_type+"ezyGo.jpg");

            // createNewFile returns false when the file already exists; the stream below then
            // overwrites it, so one file per phone and document type is reused.
            imageFile.createNewFile();

            // Convert bitmap to byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // JPEG quality 80 on the 0 to 100 scale, compressed fully into memory before anything
            // is written to disk.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);  // 80 is the quality of the image
            byte[] bitmapData = bos.toByteArray();

            // Write the byte array to the file
            FileOutputStream fos = new FileOutputStream(imageFile);
            fos.write(bitmapData);
            fos.flush();
            fos.close();

            return imageFile;
        } catch (Exception e) {
            // Any failure, including a null bitmap, lands here and yields null.
            Log.e("File Conversion Error", e.getMessage());
            return null;
        }
    }
    /**
     * Fetches job types asynchronously, shows them in the spinner with Driver relabelled, and
     * stores the backend value of each selection under the jobtype preference.
     */
    private void getjobtypes() {
        Call<JobTypeModel> call = RetrofitService.RetrofitService().getjobtype();
        call.enqueue(new Callback<JobTypeModel>() {
            @Override
            public void onResponse(Call<JobTypeModel> call, Response<JobTypeModel> response) {
                Gson gson = new Gson();
                // Logs the body for every response; an error response logs null.
                Log.e("JobTypeAPI", "Response: " + gson.toJson(response.body()));

                // A missing body or data list leaves the spinner without an adapter and without a
                // selection listener.
                if (response.body() != null && response.body().getData() != null) {
                    // Store the raw job type data
                    Jobtype = response.body().getData();

                    // Create a list to hold the job type names for display
                    List<String> displayJobTypes = new ArrayList<>();

                    // Show "Driver" under the delivery-partner label, other job types unchanged
                    for (String jobType : Jobtype) {
                        // Matching ignores case: a server list of driver and Helper shows the
                        // delivery-partner label and Helper.
                        if (jobType.equalsIgnoreCase("Driver")) {
                            displayJobTypes.add(getString(R.string.home_deliver_partner));
                        } else {
                            displayJobTypes.add(jobType); // Add other job types as they are
                        }
                    }

                    // Initialize the adapter with the modified or unchanged job types
                    jobTypeAdapter = new ArrayAdapter<>(
                            getApplicationContext(),
                            android.R.layout.simple_spinner_item,
                            displayJobTypes // Use the modified list for display
                    );
                    jobTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // Set the adapter to the Spinner
                    spinner_jobfor.setAdapter(jobTypeAdapter);

                    // Set an item selected listener to capture the selected value
                    spinner_jobfor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Assigned twice: first to the display text, then replaced by the
                            // backend value below.
                            selectedJobType = parent.getItemAtPosition(position).toString();

                            // Map "Delivery Partner" back to "Driver" for the backend
                            String selectedDisplayJobType = parent.getItemAtPosition(position).toString();
                            // Any item whose text equals the label maps back to Driver with this
                            // exact casing, whatever casing the server used.
                            if (selectedDisplayJobType.equals(getString(R.string.home_deliver_partner))) {
                                selectedJobType = "Driver"; // Set the backend value as "Driver"
                            } else {
                                selectedJobType = selectedDisplayJobType; // Keep other values the same
                            }
                            // A Spinner also reports its initial selection once the adapter is
                            // set, so the first item is stored without a user tap.
                            sharedPreferences.edit().putString("jobtype", selectedJobType).apply();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<JobTypeModel> call, Throwable t) {
                // Failure is only logged; the spinner stays empty and selectedJobType stays null.
                Log.e("JobTypeAPI", "Failed: " + t.getMessage());
            }
        });
    }

}
