/*
 * Entry screen with a bill id field. The query button opens LoadShipListActivity with an intent
 * that carries no extras, and the left title button finishes.
 */
package com.norrolin.imp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class LoadShipActivity extends AppCompatActivity implements View.OnClickListener{
    private EditText billIdEdit;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private TextView titleText;
    private Button queryButton;
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_load_ship);
        initView();
    }

    private void initView() {
        billIdEdit = (EditText) findViewById(R.id.load_ship_bill_id_edit);
        leftButton = (ImageButton) findViewById(R.id.bt_title_left);
        rightButton = (ImageButton) findViewById(R.id.bt_title_right);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("装卸船信息");
        queryButton = (Button) findViewById(R.id.load_ship_query);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        queryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids with no case, such as the right title button's, fall through with no action.
        switch(v.getId()){
            case R.id.load_ship_query:
                // This screen stays on the back stack, so finishing the list returns here.
                Intent intent = new Intent(this, LoadShipListActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_title_left:
                finish();
                break;
        }
    }
}
