/*
 * Shows the message center screen with per-category counts and summary lines. Each time the
 * activity resumes, it asks its presenter to fetch the message center. The presenter calls back
 * message_get_message_center with the parsed entity, which sets the badges and text and stores two
 * web URLs. Taps on the rows then open web pages with those stored URLs, or open the likes,
 * comments and new-fans screens. The community block is shown only when App.isShow equals 1.
 */
package com.solrelio.shop.main.tab5.message;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solrelio.shop.App;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseActivity;
import com.solrelio.shop.entity.MessageCenterEntity;
import com.solrelio.shop.main.tab5.message.collect.MessageCollectActivity;
import com.solrelio.shop.main.tab5.message.comment.MessageCommentActivity;
import com.solrelio.shop.main.tab5.message.newFans.NewFansActivity;
import com.solrelio.shop.web.MyWebViewActivity;
import com.solrelio.shop.web.ServiceWebViewActivity;

import io.reactivex.ObservableTransformer;

/**
 * tab5消息页面
 */

public class MessageActivity extends BaseActivity<MessageContract.View,MessageContract.Presenter> implements MessageContract.View,View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvOrder_count)
    TextView mTvOrder_count;
    @BindView(R.id.mTvSystem_count)
    TextView mTvSystem_count;
    @BindView(R.id.mTvService_count)
    TextView mTvService_count;
    @BindView(R.id.mTvLike_count)
    TextView mTvLike_count;
    @BindView(R.id.mTvReply_count)
    TextView mTvReply_count;
    @BindView(R.id.mTvNew_fans)
    TextView mTvNew_fans;

    @BindView(R.id.mTvOrder_str)
    TextView mTvOrder_str;
    @BindView(R.id.mTvSystem_str)
    TextView mTvSystem_str;
    @BindView(R.id.mTvLike_str)
    TextView mTvLike_str;
    @BindView(R.id.mTvReply_str)
    TextView mTvReply_str;
    @BindView(R.id.mTvFans_str)
    TextView mTvFans_str;
    @BindView(R.id.mLayCommunity)
    LinearLayout mLayCommunity;

    /**
     * These are filled from the latest message center reply. They stay empty strings until a
     * non-null reply arrives, so an order or system row opened earlier passes an empty url extra.
     */
    private String order_url="",system_url ="";



    @Override
    public MessageContract.Presenter createPresenter() {
        // The presenter keeps this context, and MessageModel later uses it when subscribing to the
        // request.
        return new MessagePresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar for the status bar and lets the layout adjust when the keyboard opens;
        // init applies both settings.
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);

        // The back arrow only finishes this activity, returning to whatever screen opened it.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("消息中心");
    }
    @Override
    public MessageContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_message;
    }

    @Override
    public void initViews() {
        // Any App.isShow value other than 1 hides the community layout with GONE, so it takes no
        // space in the page.
        mLayCommunity.setVisibility(App.isShow==1 ? View.VISIBLE:View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than initData refreshes the counts each time the user comes
        // back, for example after reading replies on a child screen.
        mPresenter.message_get_message_center();
    }

    @Override
    public void initListeners() {

    }
    @Override
    public void getError(int i) {

    }
    @Override
    public void onClick(View v) {
        // The order and system rows open MyWebViewActivity with the URLs saved from the latest
        // reply. The service row opens ServiceWebViewActivity with a fixed URL, and the other
        // three rows open native screens. Ids not listed here do nothing.
        switch (v.getId()){
            case R.id.mLayOrder://办理进度
                startActivity(new Intent(mContext,MyWebViewActivity.class).putExtra("url",order_url));
                break;
            case R.id.mLaySystem://系统通知
                startActivity(new Intent(mContext,MyWebViewActivity.class).putExtra("url",system_url));
                break;
            case R.id.mLayService://客服中心
                startActivity(new Intent(mContext,ServiceWebViewActivity.class).putExtra("url","http://kf.example/s/service"));
                break;
            case R.id.mLayZan://赞和收藏
                startActivity(MessageCollectActivity.class);
                break;
            case R.id.mLayComment://评论和回复
                startActivity(MessageCommentActivity.class);
                break;
            case R.id.mLayFans://新增粉丝
                startActivity(NewFansActivity.class);
                break;
        }
    }
    @Override
    public void message_get_message_center(MessageCenterEntity entity) {
        // A null entity leaves every view and both stored URLs as they were.
        if(entity!=null) {
            order_url = entity.getOrder_url();
            system_url = entity.getSystem_url();
            // Each badge is hidden for a zero or negative count and shown otherwise. For example,
            // order_count 3 shows "3", while order_count 0 hides the badge even though its text is
            // still set to "0".
            mTvOrder_count.setVisibility(entity.getOrder_count()<=0 ? View.GONE : View.VISIBLE);
            mTvOrder_count.setText(entity.getOrder_count()+"");
            mTvSystem_count.setVisibility(entity.getSystem_count()<=0 ? View.GONE : View.VISIBLE);
            mTvSystem_count.setText(entity.getSystem_count()+ "");
            mTvLike_count.setVisibility(entity.getLike_count()<=0 ? View.GONE : View.VISIBLE);
            mTvLike_count.setText ( entity.getLike_count()+"");
            mTvReply_count.setVisibility(entity.getReply_count()<=0 ? View.GONE : View.VISIBLE);
            mTvReply_count.setText(entity.getReply_count()+"" );
            mTvNew_fans.setVisibility(entity.getNew_fans()<=0 ? View.GONE : View.VISIBLE);
            mTvNew_fans.setText(entity.getNew_fans()+"");
            // The likes, replies and fans lines take their text directly from the entity.
            mTvLike_str.setText(entity.getLike_str());
            mTvReply_str.setText(entity.getReply_str());
            mTvFans_str.setText(entity.getFans_str());
            // The order and system lines instead pick one of two fixed texts from the count. A
            // count of 0 gives the no-new-messages text, and 2 gives the text asking the user to
            // open it. The two ternaries test opposite conditions but map counts the same way.
            mTvOrder_str.setText(entity.getOrder_count()<=0 ? "您还没有新的消息":"您有新的消息，请进入查看");
            mTvSystem_str.setText(entity.getSystem_count()>0 ? "您有新的消息，请进入查看":"您还没有新的消息");


        }
    }

    @Override
    public  <T> ObservableTransformer<T,T>bindLifecycle() {
        // Gives the presenter a transformer from bindToLifecycle tied to this activity's
        // lifecycle, which MessageModel passes along with the request.
        return bindToLifecycle();
    }
}
