/*
 * Shows a feedback form whose text and optional contact go to the presenter, plus a button that
 * opens a QQ group join link through an intent. initViews prefills the contact saved after the
 * last successful submission and may swap in a group key from the stored app config. The presenter
 * answers through onSubmitSuccess, which saves the contact and closes the activity, or
 * onSubmitFailed, which only shows a toast.
 */
package io.virtualapp.ui.feedback;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.zallerio.virtualapp.R;
import io.virtualapp.VApp;
import io.virtualapp.data.pojo.AppConfig;
import io.virtualapp.ui.base.ThemedFragment;
import io.virtualapp.utils.ToastUtils;

import com.base.EmptyModel;
import com.base.util.JsonUtils;

public class FeedbackFragment extends ThemedFragment<FeedbackPresenterImpl, EmptyModel>
        implements FeedbackContract.FeedbackView {

    @BindView(R.id.feedback_content)
    EditText feedbackContent;

    @BindView(R.id.feddbakc_contact)
    EditText feddbakcContact;

    @BindView(R.id.feedback_to)
    TextView feedbackTo;

    @BindView(R.id.add_to_qq_group)
    TextView addToQqGroup;

    @BindView(R.id.qq_group_text)
    TextView qq_group_text;

    /**
     * Set from the contact box at each submit, so onSubmitSuccess stores the value that was sent,
     * not whatever the box holds when the answer arrives.
     */
    private String contact;

    /**
     * Group key for the join link; initViews replaces it only when the stored config carries a
     * non-empty qq_group.
     */
    String qqGroup = "123456789";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void initViews() {
        // This local shadows the contact field, which stays unset until the first submit.
        String contact = VApp.getSettings().getFeedbackContact();
        if (!TextUtils.isEmpty(contact)) {
            feddbakcContact.setText(contact);
        }
        // The group key and its label change only when the stored config is an object with a
        // non-empty qq_group. Otherwise (no config, "null" or not an object) the default key and the
        // layout's text stay.
        String configString = VApp.getSettings().getAppConfig();
        if (configString != null){
            AppConfig appConfig = JsonUtils.fromJsonSafe(configString,AppConfig.class);
            if (appConfig != null && !TextUtils.isEmpty(appConfig.qq_group)){
                qqGroup = appConfig.qq_group;
                qq_group_text.setText(VApp.getAppString(R.string.qq_370741033,qqGroup));
            }
        }
    }

    @OnClick(R.id.feedback_to)
    public void feedback() {
        String content = feedbackContent.getText().toString();
        contact = feddbakcContact.getText().toString();

        // Blank content stops here with a toast and sends no request; an empty contact is still
        // sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入您的建议或意见", getContext());
        } else {
            presenter.submitFeedback(content, contact);
        }
    }

    @OnClick(R.id.add_to_qq_group)
    public void addToQqGroup(){
        joinQqGroup(qqGroup);
    }

    @Override
    public Pair<FeedbackPresenterImpl, EmptyModel> createPair() {
        return new Pair(new FeedbackPresenterImpl(), new EmptyModel());
    }

    @Override
    public void onSubmitSuccess() {

        // An empty contact leaves the previously saved one in place rather than clearing it.
        if (!TextUtils.isEmpty(contact)) {
            VApp.getSettings().setFeedbackContact(contact);
        }

        ToastUtils.showToast("感谢您的反馈", getContext());
        getActivity().finish();
    }

    public void joinQqGroup(String key) {
        Intent intent = new Intent();
        // The key is appended unchanged to the end of the link.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // When no installed app can handle the link, startActivity throws and the catch shows
            // a toast instead.
            startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtils.showToast(R.string.invite_qq_fail, VApp.getApp());
        }
    }

    @Override
    public void onSubmitFailed() {
        ToastUtils.showToast("提交失败, 请您稍后再试", getContext());
    }
}
