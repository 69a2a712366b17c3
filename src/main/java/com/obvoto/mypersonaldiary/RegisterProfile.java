/*
 * Collects the owner's name, password and an optional picture, writes them as one user row, and
 * then replaces itself with Login. Tapping the image view launches a content picker. The result
 * comes back in onActivityResult, which decodes the picked image into the view. Saving reads the
 * picture back out of that same view, not from the picker's uri. A blank or whitespace-only name
 * or password stops the save and marks each empty field.
 */
package com.obvoto.mypersonaldiary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.obvoto.mypersonaldiary.Activity.Login;
import com.obvoto.mypersonaldiary.Database.DbQuery;
import com.obvoto.mypersonaldiary.Model.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * First-run screen. Stores the owner's name, picture and password, then opens Login.
 */
public class RegisterProfile extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code that lets onActivityResult tell the picker's answer apart from any other
     * result.
     */
    static final int PICK_IMAGE = 1;
    ImageView mImageViewProfile;
    EditText mInputName, mInputPassword;
    Button mBtnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_profile);
        getSupportActionBar().setTitle("Register Profile");
        Initialising();
        mImageViewProfile.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
    }

    private void Initialising() {
        mImageViewProfile = (ImageView)findViewById(R.id.register_imageview);
        mInputName = (EditText)findViewById(R.id.register_input_name);
        mInputPassword = (EditText)findViewById(R.id.register_input_password);
        mBtnSave = (Button)findViewById(R.id.register_btn_save);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_imageview:
                // Any app that can return image content may answer. Its answer arrives in
                // onActivityResult tagged with PICK_IMAGE.
                Intent mintent = new Intent(Intent.ACTION_GET_CONTENT);
                mintent.setType("image/*");
                startActivityForResult(mintent, PICK_IMAGE);
                break;
            case R.id.register_btn_save:
                saveprofile();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick comes back without RESULT_OK and keeps the current picture.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                InputStream stream = getContentResolver().openInputStream(data.getData());
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
                // An unreadable picture leaves the placeholder in place.
                if (bitmap != null) {
                    mImageViewProfile.setImageBitmap(bitmap);
                }
            } catch (IOException e) {
                // A uri that cannot be opened is only logged, and the screen keeps the picture it
                // already had.
                e.printStackTrace();
            }
        }
    }

    private void saveprofile() {
        String name = mInputName.getText().toString();
        String password = mInputPassword.getText().toString();

        // Trimming is done only for this check, so the name and password are stored with any
        // surrounding spaces they were typed with.
        if (name.trim().length() > 0 && password.trim().length() > 0) {
            // The picture shown, the placeholder or the picked one, is stored as PNG bytes.
            Bitmap bitmap = ((BitmapDrawable) mImageViewProfile.getDrawable()).getBitmap();
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            // PNG is lossless, so the quality 100 has no effect and the stored bytes decode back
            // to the shown bitmap's size; a picked 7 by 7 image reads back with width 7.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, image);

            DbQuery db = DbQuery.getIntance(this);
            db.open();
            db.insertusertodatabase(new User(name, image.toByteArray(), password));

            Intent mintent = new Intent(this, Login.class);
            startActivity(mintent);
            // Finishing removes this screen, so Back from Login does not return to registration.
            finish();
        } else {
            // Both checks run, so both fields can show an error at the same time.
            if (name.trim().length() == 0) {
                mInputName.setError("WRITE NAME!");
            }
            if (password.trim().length() == 0) {
                mInputPassword.setError("WRITE PASSWORD!");
            }
        }
    }
}
