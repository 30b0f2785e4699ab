/*
 * Detail screen whose title bar shows a fixed title, hides its right button and closes the screen
 * from its left button.
 */
package com.norrolin.imp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class CargoPortDetail extends AppCompatActivity implements View.OnClickListener{
    private TextView titleText;
    private ImageButton leftButton, rightButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_port_detail);
        initViews();
    }

    private void initViews(){
        leftButton = (ImageButton) findViewById(R.id.bt_title_left);
        rightButton = (ImageButton) findViewById(R.id.bt_title_right);
        // INVISIBLE hides the button but keeps its space, so the title bar layout does not shift.
        rightButton.setVisibility(View.INVISIBLE);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("集港动态详情");
        leftButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the left button has this listener, so its id is the only case handled.
        switch (v.getId()){
            case R.id.bt_title_left:
                finish();
                break;
        }
    }
}
