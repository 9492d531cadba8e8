/*
 * Profile screen that shows the cached head image, nickname, sex and birthday and sends changes
 * through mode under the DO_UPDATE_USERINFO request code. Each picker sends its own field as soon
 * as a value is chosen. A new head image goes through GalleryPick, Luban compression in
 * compressImg and uploadMultiFile before its path is posted. The nickname comes back from
 * UserNameActivity in onActivityResult, and birthday and sex come from showTime and
 * showPickerView. The save button posts all four fields together, and each successful update reply
 * copies the on-screen values into SharedPreferences.
 */
package com.quadevan.host.activity.perosonal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.DataCleanManager;
import com.common.myapplibrary.utils.DateUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.itheima.roundedimageview.RoundedImageView;
import com.quadevan.host.R;
import com.quadevan.host.info.Constants;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.PersonalMode;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人信息
 *
 */
public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.baseTitle)
    BaseTitleBar baseTitle;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.et_userName)
    TextView etUserName;
    @BindView(R.id.tv_Sex)
    TextView tvSex;
    @BindView(R.id.btn_sex)
    LinearLayout btnSex;
    @BindView(R.id.tv_Birthday)
    TextView tvBirthday;
    @BindView(R.id.btn_Birthday)
    LinearLayout btnBirthday;
    /**
     * Model for every profile update post. Its listener in addListener acts only on
     * DO_UPDATE_USERINFO replies.
     */
    private PersonalMode mode;
    private UploadMultiFile uploadMultiFile;
    //上传的头像地址
    private String headImg = "";
    /**
     * Options for the sex picker. Index 0 is 男 and index 1 is 女, and showPickerView relies on this
     * order to preselect the current value.
     */
    private List<String> sexs;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        mode = new PersonalMode(this);
        uploadMultiFile = new UploadMultiFile(this);
        sexs = new ArrayList<>();
        sexs.add("男");
        sexs.add("女");
    }

    @Override
    protected void initData() {
        setImmerseLayout(baseTitle.layout_title, false);
        baseTitle.setRightLayoutVisibility2(View.INVISIBLE);
        baseTitle.setTitleColor(getResources().getColor(R.color.white));
        baseTitle.setRightTxt("保存");
        //初始化信息
        headImg = (String) SharedPreferencesUtils.getParam("headImg", "");
        String name = (String) SharedPreferencesUtils.getParam("nickName", "");
        String sex = (String) SharedPreferencesUtils.getParam("sex", "1");
        String birthday = (String) SharedPreferencesUtils.getParam("birthday", "");
        // With no cached headImg, the layout's own image stays in place, and the save button
        // refuses to send until a head image exists.
        if (!TextUtils.isEmpty(headImg)) {
            ImageLoadUtils.showImageViewCircle(this, R.drawable.default_head, Constants.SERVERIP + headImg, ivHead);
        }
        etUserName.setText(name);
        tvSex.setText("1".equals(sex) ? "男" : "女");
        tvBirthday.setText(birthday);

    }

    @Override
    protected void addListener() {
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object o, int requestCode) {
				/*修改个人信息*/
                if (PersonalMode.DO_UPDATE_USERINFO == requestCode) {
                    HttpResult httpResult = (HttpResult) o;
                    // Every DO_UPDATE_USERINFO success rewrites all four cached values from what
                    // the screen shows now. This holds for a full save and for single-field
                    // updates, so the cache follows the screen, not the fields sent.
                    if ("1".equals(httpResult.getState())) {
                        SharedPreferencesUtils.setParam("headImg", headImg);
                        SharedPreferencesUtils.setParam("nickName", etUserName.getText() + "");
                        SharedPreferencesUtils.setParam("sex", "男".equals(tvSex.getText()) ? "1" : "0");
                        SharedPreferencesUtils.setParam("birthday", tvBirthday.getText() + "");
                        ToastUtils.showToast("个人信息修改成功！", 100);
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                }

            }

            @Override
            public void onError(Exception e, int requestCode) {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

        });

        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {

            @Override
            public void UploadSuccess(String result) {
                // The upload reply stops loading and clears the compressed copies before parsing.
                // An empty reply does nothing more.
                stopLoading();
                DataCleanManager.deleteDir(new File(getFilePath()));
                if (!TextUtils.isEmpty(result)) {
                    Type type = new TypeToken<HttpResult<String>>() {
                    }.getType();
                    HttpResult<String> resInfo = GsonUtils.getInstance().gsonJson(result, type);
                    if ("1".equals(resInfo.getState())) {
                        // The new server path replaces headImg and is shown with the
                        // Constants.SERVERIP prefix. It is then posted on its own as headImg, and
                        // the cache is written only when that post succeeds.
                        headImg = resInfo.getData();
                        ImageLoadUtils.showImageViewCircle(PersonalInfoActivity.this, R.drawable.default_head, Constants.SERVERIP + headImg, ivHead);
                        LogUtil.v("TAG=", Constants.SERVERIP + headImg + "====");
                        /*更新个人信息*/
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("headImg", headImg);
                        mode.sendPost(PersonalMode.DO_UPDATE_USERINFO, InterfaceData.DO_UPDATE_USERINFO, hashMap);
                    } else {
                        ToastUtils.showToast(resInfo.getMsg(), 100);
                    }
                }

            }

            @Override
            public void UoloadFail(IOException e) {
                stopLoading();
                // On upload failure, headImg keeps its earlier value.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.iv_head, R.id.et_userName, R.id.btn_sex, R.id.btn_Birthday, R.id.btn_updatapsw, R.id.btn_title_right2})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.iv_head:
                // Picks one picture with multi-select off and crops it square, with a 1 to 1 ratio
                // at 300 by 300. The result reaches callBack.onSuccess.
                GalleryConfig galleryConfig = SelectPicUtils.getInstance(this).initSelectPic(new ArrayList<String>(), 1, callBack);
                galleryConfig.getBuilder().multiSelect(false).build();
                galleryConfig.getBuilder().crop(true, 1.0f, 1.0f, 300, 300).build();
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
                break;
            case R.id.et_userName:
                Bundle bundle = new Bundle();
                // The current name is passed to UserNameActivity under the name key with request
                // code 101, and the answer is handled in onActivityResult.
                bundle.putString("name", etUserName.getText() + "");
                mystartActivityForResult(UserNameActivity.class, bundle, 101);
                break;
            case R.id.btn_Birthday:
                InputMethodManager imm = (InputMethodManager) etUserName.getContext().getSystemService(INPUT_METHOD_SERVICE);
                // The soft keyboard is hidden using the focused window's token before the date
                // picker opens; the same is done for the sex picker.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                showTime(tvBirthday);
                break;
            case R.id.btn_sex:
                InputMethodManager imm2 = (InputMethodManager) etUserName.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                showPickerView("性别", sexs, tvSex);
                break;
            case R.id.btn_updatapsw:
                mystartActivity(UpdatapswActivity.class);
                break;
            case R.id.btn_title_right2:
                /*保存个人信息*/
                String name = etUserName.getText() + "";
                // Sex comes from the label: 男 gives "1" and anything else gives "0". The checks
                // run in the order head image, name, sex, birthday, and the first empty value
                // shows its toast and stops the save.
                String sex = "男".equals(tvSex.getText()) ? "1" : "0";
                String birthday = tvBirthday.getText() + "";
                if (TextUtils.isEmpty(headImg)) {
                    ToastUtils.showToast("请上传头像!", 100);
                    return;
                } else if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请填写用户名!", 100);
                    return;
                } else if (TextUtils.isEmpty(sex)) {
                    ToastUtils.showToast("请选择性别!", 100);
                    return;
                } else if (TextUtils.isEmpty(birthday)) {
                    ToastUtils.showToast("请选择生日!", 100);
                    return;
                }
                // A full save sends all four fields. The reply updates the cache through the
                // DO_UPDATE_USERINFO branch in addListener.
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("headImg", headImg);
                hashMap.put("nickname", name);
                hashMap.put("sex", sex);
                hashMap.put("birthday", birthday);
                mode.sendPost(PersonalMode.DO_UPDATE_USERINFO, InterfaceData.DO_UPDATE_USERINFO, hashMap);
                break;
        }
    }

    /**
     * Only a successful pick does anything, passing the paths to compressImg. Cancel and error
     * keep the current head image.
     */
    IHandlerCallBack callBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError() {

        }

        @Override
        public void onSuccess(List<String> photoList) {
            compressImg(photoList);
        }
    };

    /**
     * Handles the answer from UserNameActivity only when both the request code and the result code
     * are 101. The returned name is shown and posted on its own as nickname, and the nickName
     * cache is updated only when that post succeeds.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (101 == requestCode && 101 == resultCode) {
            String name = data.getExtras().getString("name", "");
            etUserName.setText(name);
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("nickname", name);
            mode.sendPost(PersonalMode.DO_UPDATE_USERINFO, InterfaceData.DO_UPDATE_USERINFO, hashMap);
        }
    }

    /**
     * Opens a date picker limited to the range from the calendar below up to now. It starts at the
     * current birthday label when that parses as yyyy-MM-dd, and at today otherwise. A picked date
     * is formatted as yyyy-MM-dd. When DateUtils.compareDate accepts it against today's date, it
     * is shown and posted on its own as birthday; otherwise a toast appears.
     */
    private void showTime(final TextView lable) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February. The earliest selectable date is
        // therefore 1 February 1900, at the current time of day.
        calendar.set(1900, 1, 1);

        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                String nowDate = sdf1.format(System.currentTimeMillis());
                String time = sdf1.format(date);
                //判断时间大小
                if (DateUtils.compareDate(time, nowDate, "yyyy-MM-dd")) {
                    lable.setText(time);
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("birthday", time);
                    mode.sendPost(PersonalMode.DO_UPDATE_USERINFO, InterfaceData.DO_UPDATE_USERINFO, hashMap);
                } else {
                    ToastUtils.showToast("选择的生日不能大于当前日期", 100);
                }
            }
        }).setRangDate(calendar, Calendar.getInstance()).build();
        timePickerView.setTitleText("选择时间");
        Calendar calendar2 = Calendar.getInstance();
        // A birthday label that fails to parse only prints the stack trace, and the picker opens
        // on today.
        if (!TextUtils.isEmpty(tvBirthday.getText() + "")) {
            SimpleDateFormat formati = new SimpleDateFormat("yyyy-MM-dd");
            try {
                calendar2.setTime(formati.parse(tvBirthday.getText() + ""));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        timePickerView.setDate(calendar2);
        timePickerView.show();
    }

    /**
     * Shows a one-level picker over list with the given title. The chosen entry is written to
     * lable and sent as the sex field, with 男 as "1" and anything else as "0". Example: choosing
     * index 1 of sexs shows 女 and posts sex=0.
     */
    private void showPickerView(String title, final List<String> list, final TextView lable) {
        OptionsPickerView pickerView = new OptionsPickerBuilder(PersonalInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String content = list.get(options1);
                lable.setText(content);
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("sex", "男".equals(content) ? "1" : "0");
                mode.sendPost(PersonalMode.DO_UPDATE_USERINFO, InterfaceData.DO_UPDATE_USERINFO, hashMap);
            }
        }).setTitleText(title)
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        pickerView.setPicker(list);//一级选择器
        // Preselects index 0 when the label reads 男 and index 1 otherwise, matching the sexs
        // order.
        pickerView.setSelectOptions("男".equals(tvSex.getText()) ? 0 : 1);
        pickerView.show();
    }

    /**
     * Compresses the picked images into getFilePath() and calls MultiUploadfile once every
     * compressed file has arrived. Example: with one picked photo, paths has size 1, the first
     * onSuccess makes comppaths size 1, and the upload starts under the file field. The loading
     * started here ends in the upload listener or in onError.
     */
    private void compressImg(final List<String> paths) {
        startLoading();
        final List<String> comppaths = new ArrayList<>();  //存放压缩后的文件
        Luban.with(this)
                .load(paths)     //传入要压缩的图片
                .ignoreBy(100)     //忽略100kb以下的图片不进行压缩
                .setTargetDir(getFilePath()) //设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // This filter keeps GIF files and empty paths out of compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        LogUtil.e("TAG-path", file.getAbsolutePath());
                        comppaths.add(file.getAbsolutePath());
                        if (comppaths.size() == paths.size()) {
                        /*上传文件*/
                            uploadMultiFile.MultiUploadfile(InterfaceData.UPLOAD_FILE, null, "file", comppaths);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        stopLoading();
                        // A compression failure stops loading and skips the upload, leaving
                        // headImg unchanged.
                        ToastUtils.showToast("图片压缩失败!", 100);
                    }
                }).launch();    //启动压缩
    }

    /**
     * Returns the upload folder under the external storage root, with a trailing slash, and
     * creates that single folder level when it is missing. It is the Luban target and is deleted
     * after each upload reply.
     */
    private static String getFilePath() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/upload/";
        File file = new File(path);
        if (!file.exists()) file.mkdir();
        return path;
    }
}
