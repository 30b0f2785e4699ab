/*
 * Detail screen that only sets up the shared title bar: it inflates its layout, hides the right
 * title button, sets a fixed title and finishes when the left title button is tapped.
 */
package com.norrolin.imp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class LinerPlanDetail extends AppCompatActivity implements View.OnClickListener{
    private ImageButton leftButton;
    private ImageButton rightButton;
    private TextView titleText;
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.liner_plan_detail);
        initView();
    }
    private void initView() {
        leftButton = (ImageButton) findViewById(R.id.bt_title_left);
        rightButton = (ImageButton) findViewById(R.id.bt_title_right);
        // INVISIBLE rather than GONE, so the hidden button keeps its layout space in the title
        // bar.
        rightButton.setVisibility(View.INVISIBLE);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("船期查询详情");
        leftButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.bt_title_left:
                finish();
                break;
        }
    }
}
