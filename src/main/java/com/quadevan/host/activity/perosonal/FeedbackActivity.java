/*
 * Feedback screen where the user types a message, can attach one cropped picture, and posts both
 * to the feedback endpoint. Tapping the picture opens GalleryPick, whose callBack hands the chosen
 * path to compressImg. compressImg shrinks the picture with Luban into the folder from getFilePath
 * and passes it to uploadMultiFile. The upload reply stores the returned image path in img, shows
 * it, and deletes that folder. The commit button posts content and img through mode, and mode's
 * listener leaves the screen when the reply state is "1".
 */
package com.quadevan.host.activity.perosonal;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.DataCleanManager;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

//意见反馈
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.baseTitle)
    BaseTitleBar baseTitle;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_upload_img)
    ImageView ivUploadImg;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    /**
     * Network model for the feedback post. It is created in initView and given its listener in
     * addListener, so initView must run before addListener or the listener call would hit a null.
     */
    private PersonalMode mode=null;
    /**
     * Uploads the compressed picture. Its listener is set in addListener, and compressImg starts
     * its MultiUploadfile call.
     */
    private UploadMultiFile uploadMultiFile;
    /**
     * Server path of the uploaded picture, set only by a successful upload. It starts empty, so a
     * feedback without a picture still sends an img field, with an empty value.
     */
    private String img="";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_feedback;
    }

    @Override
    protected void initView() {
        mode=new PersonalMode(this);
        uploadMultiFile=new UploadMultiFile(this);
    }

    @Override
    protected void initData() {
        setImmerseLayout(baseTitle.layout_title,false);
    }

    @Override
    protected void addListener() {
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object o, int requestCode) {
                // DO_FEEDBACK is the request code of the feedback post in myClick. Replies with
                // other codes are ignored here.
                if (PersonalMode.DO_FEEDBACK==requestCode){
                    // The reply is cast to HttpResult. A state of "1" counts as success and closes
                    // the screen; any other state shows the server's msg and keeps the screen
                    // open.
                    HttpResult httpResult = (HttpResult) o;
                    if ("1".equals(httpResult.getState())){
                        ToastUtils.showToast("反馈成功！",100);
                        FeedbackActivity.this.onBackPressed();
                    }else{
                        ToastUtils.showToast(httpResult.getMsg(),100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {
                // A request error and the no-network callback both show the same nonet string, and
                // nothing is retried.
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }

        });

        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {

            @Override
            public void UploadSuccess(String result) {
                // Loading is stopped before the reply is checked, so the spinner started in
                // compressImg ends even for an empty or failed reply. The compressed copies in the
                // upload folder are then removed.
                stopLoading();
                DataCleanManager.deleteDir(new File(getFilePath()));
                LogUtil.v("TAG=", result+"====");
                // An empty reply leaves img and the preview unchanged and shows no message.
                if (!TextUtils.isEmpty(result)){
                    Type type = new TypeToken<HttpResult<String>>(){}.getType();
                    HttpResult<String> resInfo = GsonUtils.getInstance().gsonJson(result, type);
                    if ("1".equals(resInfo.getState())){
                        // The returned data is kept for the commit post and appended to
                        // Constants.SERVERIP to form the URL shown in ivUploadImg, with
                        // default_head as the placeholder.
                        img=resInfo.getData();
                        ImageLoadUtils.showImageView(FeedbackActivity.this, R.drawable.default_head, Constants.SERVERIP+img, ivUploadImg);
                    }else{
                        ToastUtils.showToast(resInfo.getMsg(),100);
                    }
                }

            }

            @Override
            public void UoloadFail(IOException e) {
                // A failed upload leaves img as it was, so a picture uploaded earlier is still
                // sent on commit.
                stopLoading();
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }
        });
    }

    @OnClick({R.id.btn_title_left,R.id.btn_commit,R.id.iv_upload_img})
    public void myClick(View v){
        switch(v.getId()){
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.iv_upload_img:
                // Opens the picker for a single picture with multi-select off and cropping on. The
                // crop uses a 2 by 1 ratio and an 800 by 400 size, which have the same proportion.
                // The picked path arrives in callBack.onSuccess.
                GalleryConfig galleryConfig=SelectPicUtils.getInstance(this).initSelectPic(new ArrayList<String>(), 1, callBack);
                galleryConfig.getBuilder().multiSelect(false).crop(true,2,1,800,400).build();
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
                break;
            case R.id.btn_commit:
                // Appending "" turns the Editable into a String. TextUtils.isEmpty rejects only
                // zero length, so text made only of spaces is still sent.
                String content=etInput.getText()+"";
                if (TextUtils.isEmpty(content)){
                    ToastUtils.showToast("请输入反馈内容！", 100);
                    return;
                }
                // The request fields are content and img. The reply comes back through the
                // listener from addListener under the DO_FEEDBACK request code.
                HashMap<String,String> hashMap=new HashMap<String,String>();
                hashMap.put("content",content);
                hashMap.put("img",img);
                mode.sendPost(PersonalMode.DO_FEEDBACK, InterfaceData.DO_FEEDBACK,hashMap);
                break;
        }
    }

    /**
     * Only onSuccess acts. Start, cancel, finish and error from the picker are ignored, so
     * cancelling keeps the current img.
     */
    IHandlerCallBack callBack=new IHandlerCallBack() {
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
     * Compresses the picked images into getFilePath() and uploads them all in one call once the
     * last one is done. Example: one picked photo gives paths a size of 1, so the first onSuccess
     * brings comppaths to 1 and starts the upload under the file field. The loading started here
     * is stopped by the upload listener or by onError.
     */
    private void compressImg(final List<String> paths){
        startLoading();
        final List<String> comppaths = new ArrayList<>();  //存放压缩后的文件
        Luban.with(this)
                .load(paths) 	//传入要压缩的图片
                .ignoreBy(100) 	//忽略100kb以下的图片不进行压缩
                .setTargetDir(getFilePath()) //设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // GIF files and empty paths are kept out of compression.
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
                        LogUtil.e("TAG-path",file.getAbsolutePath());
                        comppaths.add(file.getAbsolutePath());
                        if (comppaths.size()==paths.size()){
                        /*上传文件*/
                            uploadMultiFile.MultiUploadfile(InterfaceData.UPLOAD_FILE,null,"file",comppaths);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        stopLoading();
                        // A compression error stops loading and skips the upload, so img keeps its
                        // previous value.
                        ToastUtils.showToast("图片压缩失败!", 100);
                    }
                }).launch();    //启动压缩
    }

    /**
     * Returns the upload folder under the external storage root, with a trailing slash, and
     * creates that single folder level when it is missing. The same folder is the Luban target and
     * is deleted after each upload reply.
     */
    private static String getFilePath() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/upload/";
        File file = new File(path);
        if (!file.exists()) file.mkdir();
        return path;
    }
}
