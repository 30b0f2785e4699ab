/*
 * Hosts a port sailing schedule screen inside a navigation drawer. onCreate fills the drawer
 * ListView from DrawerMenuAdapter, shows PortSailingDateFragment in the frame and leaves the
 * drawer open with item 1 checked. DrawerItemClickListener maps the tapped position to an action:
 * 0 finishes the activity, 1 and 2 swap in a fresh date or single-ship fragment and close the
 * drawer, and 3 and 4 only show a toast.
 */
package com.norrolin.imp;

import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.norrolin.adapter.DrawerMenuAdapter;
import com.norrolin.fragment.PortSailingDateFragment;
import com.norrolin.fragment.SingleShipFragment;

public class PortSailingMainActivity extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private DrawerMenuAdapter menuAdapter;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Fragment currentFragment;
    private PortSailingDateFragment defaultFragment;
    private SingleShipFragment secondFragment;
    private ActionBarDrawerToggle drawerToggle;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.port_sailing_date);
        fragmentManager = getSupportFragmentManager();
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        drawerList = (ListView)findViewById(R.id.port_sailing_drawerlistview);
        menuAdapter = new DrawerMenuAdapter(this);
        drawerList.setAdapter(menuAdapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener());
        // The toggle's overrides only call super, so opening or closing the drawer adds no
        // behaviour; setDrawerListener registers it for drawer events.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.mipmap.logo,R.string.new_app_name, R.string.new_app_name) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
        defaultFragment = new PortSailingDateFragment();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.port_sailing_frame,defaultFragment).commit();
        currentFragment = defaultFragment;
        // Closing first and then opening at START leaves the drawer open when the screen first
        // appears.
        drawerLayout.closeDrawer(drawerList);
        drawerLayout.openDrawer(Gravity.START);
        // Marks position 1, the default date screen, as checked to match the fragment just shown.
        drawerList.setItemChecked(1,true);
    }

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter gets every tapped position, including 0, 3 and 4 and any position with
            // no case below.
            menuAdapter.setSelectedIndex(position);
            switch (position) {
                case 0:
                    finish();
                    break;
                case 1:
                    // No transaction in this activity uses addToBackStack; the replace that
                    // follows is what changes the content.
                    popFragment();
                    // A new instance each time, so choosing the date item again rebuilds its
                    // screen.
                    defaultFragment = new PortSailingDateFragment();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.port_sailing_frame, defaultFragment).commit();
                    currentFragment = defaultFragment;
                    drawerList.setItemChecked(position, true);
                    drawerLayout.closeDrawer(drawerList);
                    break;
                case 2:
                    popFragment();
                    secondFragment = new SingleShipFragment();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.port_sailing_frame, secondFragment).commit();
                    currentFragment = secondFragment;
                    drawerList.setItemChecked(position, true);
                    drawerLayout.closeDrawer(drawerList);
                    break;
                case 3:
                    // Positions 3 and 4 leave the fragment and drawer as they are and show only a
                    // short toast.
                    Toast.makeText(PortSailingMainActivity.this, "尽请期待", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(PortSailingMainActivity.this, "尽请期待", Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    }

    /**
     * Pops only while one of the two menu fragments is current, which holds after onCreate and
     * after every switch.
     */
    private void popFragment(){
        if (currentFragment==defaultFragment||currentFragment==secondFragment){
            fragmentManager.popBackStack();
        }
    }

}
