/*
 * Stand-in for PictureSelector's base activity.
 */
package com.luck.picture.lib;

import androidx.appcompat.app.AppCompatActivity;

public class PictureBaseActivity extends AppCompatActivity {
}
