/*
 * Password gate that checks the typed code against the database and, on a match, opens the
 * dashboard and closes itself. A blank entry gets an inline error and never reaches the database.
 * A wrong code shows an error toast and leaves the screen open.
 */
package com.obvoto.mypersonaldiary.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvoto.mypersonaldiary.Database.DbQuery;
import com.obvoto.mypersonaldiary.R;

import es.dmoral.toasty.Toasty;

public class Login extends AppCompatActivity implements View.OnClickListener {
    EditText mInputPassword;
    TextInputLayout inputLayoutPassword;
    Button mBtnOk;
    TextView mTextViewMyDiaryname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().hide();
        Initialising();
        String fontPath = "fonts/personal.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(),fontPath);
        mTextViewMyDiaryname.setTypeface(tf);
        mBtnOk.setOnClickListener(this);

    }

    private void Initialising() {
        mInputPassword = (EditText)findViewById(R.id.login_input_password);
        inputLayoutPassword = (TextInputLayout)findViewById(R.id.input_layout_password);
        mBtnOk = (Button)findViewById(R.id.login_btn_save);
        mTextViewMyDiaryname = (TextView)findViewById(R.id.activity_login_textview);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn_save:

                // The blank check uses trimmed text, but the raw text goes to db.Login, so spaces
                // around the code count as part of it.
                if (mInputPassword.getText().toString().trim().length() > 0) {

                    DbQuery db = DbQuery.getIntance(this);
                    db.open();
                    // If the database does not open, nothing happens: no toast and no navigation.
                    if (db.isDBOpen()) {

                        String password = mInputPassword.getText().toString();

                        // Any non-zero count from db.Login is taken as a match.
                        long count = db.Login(password);

                        if (count != 0) {
                            Intent mintent = new Intent(this, DashboardActivity.class);

                            // setFlags replaces any earlier flags with CLEAR_TOP, then addFlags
                            // adds NEW_TASK. With finish() below, back from the dashboard does not
                            // return to this screen.
                            mintent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mintent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(mintent);
                            finish();
                        } else {
                            Toasty.error(this, "WRONG CODE", Toast.LENGTH_SHORT, true).show();
                        }

                    }
                } else {
                    mInputPassword.setError("WRITE PASSWORD!");
                }
                break;
        }
    }
}
