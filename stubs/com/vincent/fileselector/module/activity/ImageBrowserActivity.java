// Stand-in for the fileselector library's ImageBrowserActivity (its preview screen). The app only names the class:
// ImmersionBarLifecycle leaves it out of the status bar set-up. Nothing opens it here.
package com.vincent.fileselector.module.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ImageBrowserActivity extends AppCompatActivity {
}
