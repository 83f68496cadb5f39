/*
 * Lets the user pick a room mode and two force levels for the device whose id is stored under
 * "physicalDeviceId", and sends each change to that device through the AC binding manager.
 * onCreate reads the saved positions, fills three spinners from string arrays and restores those
 * positions, then registers this activity as their listener. onItemSelected ignores the first
 * three callbacks, records in curResId which spinner changed, and sends command 71 with one
 * room-mode byte or command 72 with two bytes built from both force spinners. When a send fails,
 * the error callback shows a toast and posts INIT_ALL_STA, and the handler then resets that
 * spinner to position 0.
 */
package com.aldelio.wifiX785.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.accloud.cloudservice.AC;
import com.accloud.cloudservice.PayloadCallback;
import com.accloud.service.ACDeviceMsg;
import com.accloud.service.ACException;
import com.aldelio.wifiX785.R;
import com.aldelio.wifiX785.base.BaseActivity;
import com.aldelio.wifiX785.utils.SpUtils;
import com.aldelio.wifiX785.utils.ToastUtils;

public class ModeSetActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private final String TAG = ModeSetActivity.class.getSimpleName();
    private ImageView image_back;

    private Spinner spRoomMode;
    private Spinner spDustForce;
    private Spinner spMopForce;
    private Context context;
    private int roomMode;
    private int dustForce;
    private int mopForce;
    /**
     * Counts onItemSelected callbacks, so the three that come from restoring the saved positions
     * can be skipped without sending commands.
     */
    private int selectionCount;
    /**
     * View id of the spinner whose change is being sent; initAllSta reads it to choose which
     * spinner to reset.
     */
    private int curResId;
    private String physicalDeviceId;
    /**
     * Message code for a reset request; the message's arg1 carries the spinner id captured when
     * the send started.
     */
    private final int INIT_ALL_STA = 0x11;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity, and initAllSta runs on that thread whichever thread posts the message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == INIT_ALL_STA){
                // curResId is overwritten from arg1 because another spinner change may have
                // replaced it during the 500 ms delay.
                curResId = msg.arg1;
                initAllSta();
            }

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modeset);
        // Must run before initView, because initSpinner uses roomMode, dustForce and mopForce as
        // the starting spinner positions.
        getDeviceInfo();
        initView();

    }

    private void getDeviceInfo() {
        context = this;
        physicalDeviceId = SpUtils.getSpString(context, "physicalDeviceId");
        // Each key is the device id plus a suffix, so every device keeps its own three settings.
        roomMode = SpUtils.getInt(context,physicalDeviceId+"roomMode");
        dustForce = SpUtils.getInt(context,physicalDeviceId+"dustForce");
        mopForce = SpUtils.getInt(context,physicalDeviceId+"mopForce");
    }

    private void initView() {
        image_back = findViewById(R.id.image_back);
        initSpinner();
        setListener();
    }

    public void setAdapter(Spinner spinner,int resId){
        String[] array = this.getResources().getStringArray(resId);
        // Each item is shown in the tv_spinner text view inside the simple_spinner_item layout.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.simple_spinner_item,R.id.tv_spinner,array);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private void initSpinner() {
        spRoomMode = findViewById(R.id.spRoomMode);
        spDustForce = findViewById(R.id.spDustForce);
        spMopForce = findViewById(R.id.spMopForce);

        setAdapter(spRoomMode, R.array.room_modes);
        setAdapter(spDustForce, R.array.force_modes);//Dust和Mop都用的是同一个模式
        setAdapter(spMopForce, R.array.force_modes);

        // Listeners are attached only after these positions are set, yet each spinner still
        // reports one selection, and selectionCount skips those three.
        spRoomMode.setSelection(roomMode);
        spDustForce.setSelection(dustForce);
        spMopForce.setSelection(mopForce);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_back:
                finish();
                break;
        }
    }

    public void setListener(){
        image_back.setOnClickListener(this);
        spRoomMode.setOnItemSelectedListener(this);
        spDustForce.setOnItemSelectedListener(this);
        spMopForce.setOnItemSelectedListener(this);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // the first three callbacks come from the initial selections
        selectionCount ++;
        // Example: once the three initial callbacks are counted, the user's first choice makes
        // selectionCount 4, so it is sent.
        if (selectionCount<=3)return;
        switch (parent.getId()){
            case R.id.spRoomMode:
                curResId = R.id.spRoomMode;
                // curResId is set before sending, so if a send fails, initAllSta resets the
                // spinner that made it.
                sendToDeviceWithOption(getACDeviceMsg(71, position), physicalDeviceId, 71);
                break;

            case R.id.spDustForce:
                curResId = R.id.spDustForce;
                // Command 72 always carries both force values, so changing dust resends mop's
                // current position, and the mop case does the same the other way round.
                sendToDeviceWithOption(getACDeviceMsg_(72, position, spMopForce.getSelectedItemPosition()), physicalDeviceId, 72);
                break;

            case R.id.spMopForce:
                curResId = R.id.spMopForce;
                sendToDeviceWithOption(getACDeviceMsg_(72, spDustForce.getSelectedItemPosition(), position), physicalDeviceId, 72);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * On error, a toast is shown. After 500 ms the spinner that curResId named at the send goes
     * back to position 0.
     */
    public void sendToDeviceWithOption(ACDeviceMsg sendMsg, String deviceId, final int tag){
        // Captures curResId now, so a later error resets the spinner that started this send even
        // if curResId has changed since.
        final int resId = curResId;
        // success does nothing, so on success the spinner simply keeps the user's choice.
        AC.bindMgr().sendToDeviceWithOption("YOUR_SUBDOMAIN", deviceId, sendMsg, 2, new PayloadCallback<ACDeviceMsg>() {
            @Override
            public void success(ACDeviceMsg acDeviceMsg) {
            }
            @Override
            public void error(ACException e) {
                ToastUtils.showErrorToast(context,e.getErrorCode());
                // The reset runs 500 ms after the error toast.
                handler.sendMessageDelayed(handler.obtainMessage(INIT_ALL_STA, resId, 0),500);
            }
        });

    }

    /**
     * Any id other than the three spinner ids does nothing. If setSelection(0) changes the
     * position, the spinner reports a new selection, which onItemSelected handles like a user
     * choice.
     */
    public void initAllSta(){
        switch (curResId){

            case R.id.spRoomMode:
                spRoomMode.setSelection(0);
                break;

            case R.id.spDustForce:
                spDustForce.setSelection(0);
                break;

            case R.id.spMopForce:
                spMopForce.setSelection(0);
                break;

        }
    }

    /**
     * The data byte equals the position: 0, 1 and 2 give 0x00, 0x01 and 0x02. Any other position
     * or tag returns null.
     */
    public ACDeviceMsg getACDeviceMsg(int TAG, int val) {
        if (TAG == 71) {
            switch (val) {
                case 0:
                    return new ACDeviceMsg(71, new byte[]{0X00});
                case 1:
                    return new ACDeviceMsg(71, new byte[]{0X01});
                case 2:
                    return new ACDeviceMsg(71, new byte[]{0X02});
            }
        }
        return null;
    }

    /**
     * First byte comes from val1 (dust) and second from val2 (mop). Positions 0 and 1 give 0x00
     * and position 2 gives 0x01; for example val1=2, val2=1 yields {0x01, 0x00}. Other values
     * leave the zero the new array starts with, and the message code is 72 whatever TAG is.
     */
    public ACDeviceMsg getACDeviceMsg_(int TAG, int val1,int val2) {
        byte[] data = new byte[2];
        if (TAG == 72) {
            switch (val1) {
                case 0:
                    data[0] = 0X00;
                    break;
                case 1:
                    data[0] = 0X00;
                    break;
                case 2:
                    data[0] =0X01;
                    break;
            }

            switch (val2) {
                case 0:
                    data[1] =0X00;
                    break;
                case 1:
                    data[1] =0X00;
                    break;
                case 2:
                    data[1] =0X01;
                    break;
            }
        }
        return new ACDeviceMsg(72,data);
    }
}
