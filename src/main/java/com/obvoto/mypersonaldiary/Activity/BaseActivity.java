/*
 * Shared base for screens that adds a helper showing a short platform toast.
 */
package com.obvoto.mypersonaldiary.Activity;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class BaseActivity extends AppCompatActivity {
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
