/*
 * Shows a ship loading list through LoadShipListAdapter inside a pull-to-refresh list with pull
 * gestures disabled. No rows are loaded in this activity, so the list shows whatever the adapter
 * holds after construction. The left title button finishes the screen.
 */
package com.norrolin.imp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolin.adapter.LoadShipListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class LoadShipListActivity extends AppCompatActivity implements View.OnClickListener{

    private PullToRefreshListView listView;
    private LoadShipListAdapter adapter;
    private TextView titleText;
    private ImageButton leftButton;
    private ImageButton rightButton;
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.load_ship_all_list);
        initView();
    }

    private void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.load_ship_all_listview);
        // With pull disabled, gestures do not trigger the listener below. If a refresh is started
        // anyway, it is ended at once without reloading anything.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new LoadShipListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                listView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                listView.onRefreshComplete();
            }
        });
        leftButton = (ImageButton) findViewById(R.id.bt_title_left);
        rightButton = (ImageButton) findViewById(R.id.bt_title_right);
        // Hidden with INVISIBLE rather than GONE, so the button keeps its space in the title bar.
        rightButton.setVisibility(View.INVISIBLE);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("装卸船信息");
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
