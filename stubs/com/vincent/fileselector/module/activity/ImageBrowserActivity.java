// Stand-in for the fileselector library's ImageBrowserActivity (its preview screen, not in the first commit): the picker opens it
// (time.util.MediaLauncher) when a thumbnail is tapped; it shows nothing. ImmersionBarLifecycle also names the class:
// it leaves it out of the status bar set-up.
package com.vincent.fileselector.module.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ImageBrowserActivity extends AppCompatActivity {
}
