package com.dortelio;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class CameraActivity extends Activity {


    private Preview mPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Create our Preview view and set it as the content of our activity.
        mPreview = new Preview(this);
        mPreview.cameraActivity = this;
        // requestWindowFeature above must stay before this call; Android rejects window feature
        // requests once content is set.
        setContentView(mPreview);
    }
}
