/*
 * Shows a home screen of four image tiles: the first opens PortSailingMainActivity and the other
 * three only show a toast. Back presses need two steps to exit. The first press sets the static
 * isExitPending flag, shows a hint and asks ExitHandler to clear the flag after 2000 ms. A second
 * press within that time finishes the activity and ends the process.
 */
package com.norrolin.imp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.norrolin.util.ToastUtils;

public class MainActivity extends AppCompatActivity implements OnClickListener {

    /**
     * Static, so the static ExitHandler can reset it without a reference to the activity.
     */
    private static boolean isExitPending = false;
    private ImageView firstImage;

    private ImageView secondImage;
    private ImageView thirdImage;
    private ImageView fourthImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
    }

    private void initViews() {
        firstImage = (ImageView) findViewById(R.id.main_image_01);
        secondImage = (ImageView) findViewById(R.id.main_image_02);
        thirdImage = (ImageView) findViewById(R.id.main_image_03);
        fourthImage = (ImageView) findViewById(R.id.main_image_04);

        firstImage.setOnClickListener(this);
        secondImage.setOnClickListener(this);
        thirdImage.setOnClickListener(this);
        fourthImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.main_image_01:
                Intent intent_portshipping = new Intent(MainActivity.this, PortSailingMainActivity.class);
                startActivity(intent_portshipping);
                break;
            case R.id.main_image_02:
                Toast.makeText(MainActivity.this, "尽请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.main_image_03:
                Toast.makeText(MainActivity.this, "尽请期待", Toast.LENGTH_SHORT).show();
                break;

            case R.id.main_image_04:
                Toast.makeText(MainActivity.this, "尽请期待", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    private void handleBackPress() {
        if (!isExitPending) {
            isExitPending = true;
            ToastUtils.showToast(this, "再按一次退出程序");
            Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT)
                    .show();
            // The delayed message only clears the flag. Presses at 0 s and 1.5 s exit, while
            // presses at 0 s and 2.5 s show the hint twice.
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            // System.exit ends the whole process, not only this activity.
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            // Back is handled entirely here; super is not called, so the default finish never
            // runs.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so it handles its messages
     * there.
     */
    Handler exitHandler = new ExitHandler();

    public static class ExitHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExitPending = false;
        }
    }
}
