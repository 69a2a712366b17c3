/*
 * Shows the stored owner's name and picture with a custom font on two labels, taking them from the
 * first user the database returns. The user list is loaded during onCreate before any view is
 * filled, and the Back button returns to the dashboard.
 */
package com.obvoto.mypersonaldiary.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvoto.mypersonaldiary.Database.DbQuery;
import com.obvoto.mypersonaldiary.Model.User;
import com.obvoto.mypersonaldiary.R;

import java.util.ArrayList;

public class DisplayProfile extends AppCompatActivity {

    ImageView mImageViewProfileImage;
    TextView mTextViewName, mTextViewMyProfile;
    Button mBtnBack;
    /**
     * Empty until getalluser replaces it with the database result; if the database does not open,
     * it stays empty.
     */
    ArrayList<User> marraylist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_profile);
        initialising();
        String fontPath = "fonts/personal.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        mTextViewName.setTypeface(tf);
        mTextViewMyProfile.setTypeface(tf);


        getalluser();

        // Only the first user is shown, so at least one user must be stored before this screen
        // opens.
        User user = marraylist.get(0);

        byte[] Userimage = user.getImage();
        // The picture is stored as raw bytes and decoded here over their full length.
        Bitmap bitmap = BitmapFactory.decodeByteArray(Userimage, 0, Userimage.length);
        mImageViewProfileImage.setImageBitmap(bitmap);
        mTextViewName.setText(user.getName());

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movetodashboardactivity();
            }
        });
    }

    /**
     * Returns to the dashboard below, without stacking a second one, and closes this screen.
     */
    private void movetodashboardactivity() {
        Intent mintent = new Intent(this,DashboardActivity.class);
        mintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mintent);
        finish();
    }

    private void initialising() {
        mTextViewName = (TextView)findViewById(R.id.display_profile_texview_owner);
        mBtnBack = (Button)findViewById(R.id.btn_main);
        mImageViewProfileImage = (ImageView) findViewById(R.id.display_profile_imageview);
        mTextViewMyProfile = (TextView)findViewById(R.id.display_profile_textview_first);
    }


    /**
     * Uses the shared DbQuery instance and replaces the list only when the database reports itself
     * open.
     */
    private void getalluser() {

        DbQuery db = DbQuery.getIntance(this);
        db.open();
        if (db.isDBOpen()) {

            marraylist = db.getalluser();

        }
    }
}
