/*
 * Hosts two fragments in one container for electronic bill changes: ElectronChangBillFragment
 * first, then ElectronChangListFragment when a fragment calls onValue with 101. currentFragment
 * tracks which one is shown, so the title back button and the back key either pop the second
 * fragment off the back stack or finish the activity. The getters and setters hold electronList,
 * tradeType and billNumber as shared state for fragments that were given this activity.
 */
package com.norrolin.imp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolin.bean.ElectronChangBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.fragment.ElectronChangBillFragment;
import com.norrolin.fragment.ElectronChangListFragment;

import java.util.List;

/**
 * 电子改单Activity
 * 
 */
public class ElectronChangBillActivity extends AppCompatActivity implements IntCallback {

	private Fragment currentFragment;
	private ElectronChangBillFragment listFragment;
	private ElectronChangListFragment managerFragment;
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;

	private ImageView leftButton;
	private TextView titleText;
	private List<ElectronChangBean.Electron> electronList;
	private String tradeType;
	private String billNumber;
	
	public List<ElectronChangBean.Electron> getElectronList() {
		return electronList;
	}

	public void setElectronList(List<ElectronChangBean.Electron> electronList) {
		this.electronList = electronList;
	}

	public String getBillNumber() {
		return billNumber;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_query);
        this.fragmentManager = this.getSupportFragmentManager();
        initViews();
        listFragment = new ElectronChangBillFragment(ElectronChangBillActivity.this);
        this.transaction = this.fragmentManager.beginTransaction();
        // Added without addToBackStack, so popBackStack can only remove the manager fragment and
        // never this one.
        this.transaction.replace(R.id.activity_framelayout, listFragment)
                .commit();
        currentFragment = listFragment;
    }
	
	public void initViews(){
		titleText = (TextView)findViewById(R.id.title_text);
		titleText.setText("电子改单");
		leftButton = (ImageView)findViewById(R.id.bt_title_left);
		leftButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (currentFragment != listFragment) {
                    popManagerFragment();
                    currentFragment = listFragment;
                } else {
                    finish();
                }
			}
		});
	}

	@Override
	public void onValue(int id) {
		if (id == 101) {
            managerFragment = new ElectronChangListFragment(ElectronChangBillActivity.this);
            transaction = fragmentManager.beginTransaction();
            // Tagged "manager" and pushed onto the back stack, so popManagerFragment can bring the
            // first fragment back.
            transaction.replace(R.id.activity_framelayout, managerFragment,
                    "manager").addToBackStack(null).commit();
            currentFragment = managerFragment;
        }
	}
	
	public void popManagerFragment() {
        // Pops only while the manager fragment is showing; callers reset currentFragment to
        // listFragment afterwards.
        if (currentFragment == managerFragment) {
            fragmentManager.popBackStack();
        }
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here without calling super: from the first fragment it finishes, and
        // from the manager fragment it pops back to the first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment == listFragment) {
                popManagerFragment();
                this.finish();
            } else if (currentFragment == managerFragment) {
                popManagerFragment();
                currentFragment = listFragment;
            }
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
