/*
 * Shows the details of one device alert. It reads the alert id from the launching intent, requests
 * the details through DeviceMode, and writes the returned values into bound text views. initData
 * creates the DeviceMode and sends the GET, and addListener registers its callback on that same
 * instance, so mode must exist before addListener runs. The callback passes a successful result to
 * setData. setData fills the shared voltage, communication and signal rows, then five status rows
 * for each CPU, coloring each state green, yellow or red. The second CPU block is filled and shown
 * only when the response reports more than one CPU.
 */
package com.quadevan.host.activity.devinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.host.R;
import com.quadevan.host.entity.AlertDetailsEntity;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.DeviceMode;

import java.util.HashMap;

public class AlertDetailsActivity extends BaseActivity {
@BindView(R.id.tv_xinghaoState)
    TextView tvxinghaogState;
    @BindView(R.id.tv_tongxunMode)
    TextView tvTongxunMode;
    //------------CPUA-------------
    @BindView(R.id.tv_offname)
    TextView tvOffname;
    @BindView(R.id.tv_fengjiname)
    TextView tvFengjiname;
    @BindView(R.id.tv_yasuojiname)
    TextView tvYasuojiname;
    @BindView(R.id.tv_sanrename)
    TextView tvSanrename;
    @BindView(R.id.tv_zhilengname)
    TextView tvZhilengname;

    @BindView(R.id.tv_offname2)
    TextView tvOffname2;
    @BindView(R.id.tv_fengjiname2)
    TextView tvFengjiname2;
    @BindView(R.id.tv_yasuojiname2)
    TextView tvYasuojiname2;
    @BindView(R.id.tv_sanrename2)
    TextView tvSanrename2;
    @BindView(R.id.tv_zhilengname2)
    TextView tvZhilengname2;


    /**
     * Containers for the CPU A and CPU B blocks. Their visibility is set only in setData, so until
     * a successful response arrives they keep whatever the layout file gives them.
     */
    @BindView(R.id.layout_host1)
    LinearLayout layout_host1;
    @BindView(R.id.layout_host2)
    LinearLayout layout_host2;


    @BindView(R.id.baseTitle)
    BaseTitleBar baseTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;//报警时间
    @BindView(R.id.tv_dianya_value)
    TextView tvDianyaValue;//电压值
    @BindView(R.id.tv_dianya_state)
    TextView tvDianyaState;
    @BindView(R.id.tv_tongxun_value)
    TextView tvTongxunValue;//通讯
    @BindView(R.id.tv_xinghao_value)
    TextView tvXinghaoValue;//信号
    @BindView(R.id.tv_offstate)
    TextView tvOffstate;//***CPUA，总开关
    @BindView(R.id.tv_fengjistate)
    TextView tvFengjistate;//***CPUA，风机状态
    @BindView(R.id.tv_yasuojistate)
    TextView tvYasuojistate;//***CPUA，压缩机状态
    @BindView(R.id.tv_sanrestate)
    TextView tvSanrestate;//***CPUA，散热状态
    @BindView(R.id.tv_zhilengstate)
    TextView tvZhilengstate;//***CPUA，制冷状态
    @BindView(R.id.tv_dev_name1)
    TextView tvDevName1;//设备名称1
    @BindView(R.id.tv_dev_name2)
    TextView tvDevName2;//设备名称2


    @BindView(R.id.tv_offstate2)
    TextView tvOffstate2;//***CPUB，总开关
    @BindView(R.id.tv_fengjistate2)
    TextView tvFengjistate2;//***CPUB，风机状态
    @BindView(R.id.tv_yasuojistate2)
    TextView tvYasuojistate2;//***CPUB，压缩机状态
    @BindView(R.id.tv_sanrestate2)
    TextView tvSanrestate2;//***CPUB，散热状态
    @BindView(R.id.tv_zhilengstate2)
    TextView tvZhilengstate2;//***CPUB，制冷状态


    /**
     * Created in initData. The request and the callback registered in addListener both go through
     * this one instance.
     */
    private DeviceMode mode=null;
    /**
     * Alert id from the intent extra "id". It stays empty when the activity was started without
     * extras.
     */
    private String devId="";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_devinfo_alertdetails;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mode =new DeviceMode(this);
        setImmerseLayout(baseTitle.layout_title,false);
        // Without extras no request is sent, so no callback fires and the views keep their layout
        // defaults.
        Bundle bundle=getIntent().getExtras();
        if (bundle != null){
            devId = bundle.getString("id", "");
            HashMap<String,String> map =new HashMap<>();
            map.put("id",devId);
            // GET_ALERT_DETAILS tags this request; onSuccess only handles responses that carry the
            // same flag.
            mode.sendGet(DeviceMode.GET_ALERT_DETAILS, InterfaceData.GET_ALERT_DETAILS,map);
        }
    }

    @Override
    protected void addListener() {
        // All three callbacks report to the user with toasts. Only onSuccess with state "1"
        // changes the screen.
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int flag) {
                if (DeviceMode.GET_ALERT_DETAILS == flag){
                    // The unchecked cast assumes DeviceMode parses the response for this flag into
                    // an AlertDetailsEntity result.
                    HttpResult<AlertDetailsEntity> result= (HttpResult<AlertDetailsEntity>) data;
                    // State "1" marks success. Any other state, null included, shows the server
                    // message instead, because the comparison starts from the literal.
                    if ("1".equals(result.getState())){
                        setData(result.getData());
                    }else{
                        ToastUtils.showToast(result.getMsg(),100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int flag) {
                // A failed request and the no-network case show the same string resource. The flag
                // is not consulted here.
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }
            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);

            }
        });
    }

    @OnClick(R.id.btn_title_left)
    public void myClick(View view){
        int id=view.getId();
        // Only btn_title_left is wired to this method in the binding class.
        if (id == R.id.btn_title_left){
            onBackPressed();
        }
    }


    private void setData(AlertDetailsEntity result){
        // A null entity returns at once and leaves every view as it was.
        if (result == null){return;}
        AlertDetailsEntity.InfoBean infoBean=result.getInfo();
        tvTime.setText(infoBean.getTime());
        tvDianyaValue.setText(infoBean.getVoltageValue());
        tvDianyaState.setText(infoBean.getVoltageName());
        tvTongxunValue.setText(infoBean.getCommunicateType());
        tvTongxunMode.setText(infoBean.getCommunicateName());

        tvXinghaoValue.setText(infoBean.getSingleValue());
        tvxinghaogState.setText(infoBean.getSingleName());
        // Voltage text color: normal is green, low is yellow, and tooLow and tooHigh are both red.
        // Any other value, or null, keeps the current color.
        String voltageState=infoBean.getVoltageState();//电压状态:正常(normal)，电压不足(low)，电压过低(tooLow) ，电压超高(tooHigh)
        if ("normal".equals(voltageState)){
            tvDianyaValue.setTextColor(getResources().getColor(R.color.green));
        }else if ("low".equals(voltageState)){
            tvDianyaValue.setTextColor(getResources().getColor(R.color.yellow));
        }else if ("tooLow".equals(voltageState)){
            tvDianyaValue.setTextColor(getResources().getColor(R.color.red));
        }else if ("tooHigh".equals(voltageState)){
            tvDianyaValue.setTextColor(getResources().getColor(R.color.red));
        }
        // State "0" overwrites the communication and signal texts set above with 断网 and turns both
        // red. These lines must therefore stay after the earlier setText calls. States "1", "2"
        // and "3" recolor only the signal value, to red, yellow and green.
        String singleState=infoBean.getSingleState();// 0:断网 1:一格 2:两格 3:三格
        if("0".equals(singleState)){
            tvTongxunValue.setText("断网");
            tvXinghaoValue.setText("断网");
            tvTongxunValue.setTextColor(getResources().getColor(R.color.red));
            tvXinghaoValue.setTextColor(getResources().getColor(R.color.red));
        }else if ("1".equals(singleState)){
            tvXinghaoValue.setTextColor(getResources().getColor(R.color.red));
        }else if ("2".equals(singleState)){
            tvXinghaoValue.setTextColor(getResources().getColor(R.color.yellow));
        }else if ("3".equals(singleState)){
            tvXinghaoValue.setTextColor(getResources().getColor(R.color.green));
        }

        tvDevName1.setText(result.getCpuNameA());
        tvDevName2.setText(result.getCpuNameB());
        AlertDetailsEntity.CpuABean cpuA=result.getCpuA();
        // Each CPU row pairs a label with a state text. A value of "1" colors the state green, and
        // anything else, null included, colors it red. For example, a powerValue of "0" shows
        // powerValueName in red.
        tvOffname.setText(cpuA.getPowerName());
        tvOffstate.setText(cpuA.getPowerValueName());
        if ("1".equals(cpuA.getPowerValue())){tvOffstate.setTextColor(getResources().getColor(R.color.green));
        }else {tvOffstate.setTextColor(getResources().getColor(R.color.red));}

        tvFengjiname.setText(cpuA.getLosingHeatTypeName());
        tvFengjistate.setText(cpuA.getLosingHeatTypeValueName());
        if ("1".equals(cpuA.getLosingHeatTypeValue())){tvFengjistate.setTextColor(getResources().getColor(R.color.green));
        }else {tvFengjistate.setTextColor(getResources().getColor(R.color.red));}

        tvYasuojiname.setText(cpuA.getCompressorName());
        tvYasuojistate.setText(cpuA.getCompressorValueName());
        if ("1".equals(cpuA.getCompressorValue())){tvYasuojistate.setTextColor(getResources().getColor(R.color.green));
        }else {tvYasuojistate.setTextColor(getResources().getColor(R.color.red));}

        tvSanrename.setText(cpuA.getLosingHeatStateName());
        tvSanrestate.setText(cpuA.getLosingHeatStateValueName());
        if ("1".equals(cpuA.getLosingHeatStateValue())){tvSanrestate.setTextColor(getResources().getColor(R.color.green));
        }else {tvSanrestate.setTextColor(getResources().getColor(R.color.red));}

        tvZhilengname.setText(cpuA.getRefrigerationName());
        // Joins temperature and refrigeration state with a tab. A temp of 25 and a state name X
        // display as 25, a tab, then X.
        tvZhilengstate.setText(cpuA.getTemp() + "\t" + cpuA.getRefrigerationValueName());
        if ("1".equals(cpuA.getRefrigerationValue())){tvZhilengstate.setTextColor(getResources().getColor(R.color.green));
        }else {tvZhilengstate.setTextColor(getResources().getColor(R.color.red));}
        // A cpuNum of 2 shows both blocks and fills CPU B from getCpuB. A cpuNum of 1 or 0 hides
        // the second block and leaves its views unfilled.
        if (result.getCpuNum() > 1){
            layout_host1.setVisibility(View.VISIBLE);
            layout_host2.setVisibility(View.VISIBLE);
            AlertDetailsEntity.CpuBBean cpuB=result.getCpuB();
            tvOffname2.setText(cpuB.getPowerName());
            tvOffstate2.setText(cpuB.getPowerValueName());
            if ("1".equals(cpuB.getPowerValue())){tvOffstate2.setTextColor(getResources().getColor(R.color.green));
            }else {tvOffstate2.setTextColor(getResources().getColor(R.color.red));}

            tvFengjiname2.setText(cpuB.getLosingHeatTypeName());
            tvFengjistate2.setText(cpuB.getLosingHeatTypeValueName());
            if ("1".equals(cpuB.getLosingHeatTypeValue())){tvFengjistate2.setTextColor(getResources().getColor(R.color.green));
            }else {tvFengjistate2.setTextColor(getResources().getColor(R.color.red));}

            tvYasuojiname2.setText(cpuB.getCompressorName());
            tvYasuojistate2.setText(cpuB.getCompressorValueName());
            if ("1".equals(cpuB.getCompressorValue())){tvYasuojistate2.setTextColor(getResources().getColor(R.color.green));
            }else {tvYasuojistate2.setTextColor(getResources().getColor(R.color.red));}

            tvSanrename2.setText(cpuB.getLosingHeatStateName());
            tvSanrestate2.setText(cpuB.getLosingHeatStateValueName());
            if ("1".equals(cpuB.getLosingHeatStateValue())){tvSanrestate2.setTextColor(getResources().getColor(R.color.green));
            }else {tvSanrestate2.setTextColor(getResources().getColor(R.color.red));}

            tvZhilengname2.setText(cpuB.getRefrigerationName());

            // Same temperature-and-tab format as CPU A's refrigeration row.
            tvZhilengstate2.setText(cpuB.getTemp() + "\t" + cpuB.getRefrigerationValueName());
            if ("1".equals(cpuB.getRefrigerationValue())){tvZhilengstate2.setTextColor(getResources().getColor(R.color.green));
            }else {tvZhilengstate2.setTextColor(getResources().getColor(R.color.red));}
        }else{
            // The first block is made visible in both branches, so it shows whenever setData
            // receives a non-null result.
            layout_host1.setVisibility(View.VISIBLE);
            layout_host2.setVisibility(View.GONE);
        }

    }
}
