// Stand-in for the game library's GameActivity: the game library is not served here. A plain
// screen that shows which mode it was opened in (the "modeType" extra, "levels" or "endless").
package com.photozoa.gamelibrary.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView mode = new TextView(this);
        mode.setGravity(Gravity.CENTER);
        mode.setText("Game: " + getIntent().getStringExtra("modeType"));
        setContentView(mode);
    }
}
