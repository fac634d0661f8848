/*
 * Shows one complaint's details and its message thread, and lets the user reply with text or with
 * a picked image. init reads trade_no from the launching Intent and asks the presenter for the
 * details. The presenter answers through showDetails, which replaces the message list and fills
 * the header fields. refresh clears the input and fetches the details again, so a sent message
 * appears only once the server returns it in the thread. token, baseTitleLayout and mvpPresenter
 * come from the base activity.
 */
package cc.zuy.faka_android.ui.activity.menu;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.core.utils.SelectImageUtils;
import cc.zuy.core.utils.T;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.menu.ComplainDetailsBean;
import cc.zuy.faka_android.mvp.presenter.menu.ComplainDetailsPresenter;
import cc.zuy.faka_android.mvp.view.menu.ComplainDetailsView;
import cc.zuy.faka_android.ui.adapter.ComplainChatAdapter;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ComplainDetailsActivity extends MvpActivity<ComplainDetailsPresenter> implements ComplainDetailsView {

    @BindView(R.id.complain_no)
    TextView complainNo;
    @BindView(R.id.complain_type)
    TextView complainType;
    @BindView(R.id.complain_phone)
    TextView complainPhone;
    @BindView(R.id.complain_qq)
    TextView complainQq;
    @BindView(R.id.complain_time)
    TextView complainTime;
    @BindView(R.id.complain_remark)
    TextView complainRemark;
    @BindView(R.id.chat_recy)
    RecyclerView chatRecy;
    @BindView(R.id.chat_img)
    ImageView chatImg;
    @BindView(R.id.chat_et)
    EditText chatEt;
    @BindView(R.id.chat_send)
    Button chatSend;
    /**
     * Request code handed to the image picker window and checked again in onActivityResult; the
     * two places must use the same value.
     */
    public int SEND_IMG_CODE = 200;
    /**
     * Shared with the adapter by reference, so it is changed in place and assigned only once, in
     * init.
     */
    List<ComplainDetailsBean.MessagesBean> list;
   ComplainChatAdapter adapter;
    /**
     * Complaint order number from the Intent extra; every presenter call in this screen is keyed
     * by it.
     */
    String trade_no;

    @Override
    protected ComplainDetailsPresenter createPresenter() {
        return new ComplainDetailsPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_details,false);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("投诉详情");
        trade_no = getIntent().getStringExtra("trade_no");
        list =new ArrayList<>();
        adapter = new ComplainChatAdapter( this,list);
        chatRecy.setAdapter(adapter);
        chatRecy.setLayoutManager(new LinearLayoutManager( this));
        // The manager set on the previous line is read back so its orientation and reverse layout
        // can be set.
        LinearLayoutManager layoutManager = (LinearLayoutManager) chatRecy.getLayoutManager();
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With reverse layout, adapter position 0 is drawn at the bottom and later items stack
        // upward.
        layoutManager.setReverseLayout(true);
        mvpPresenter.getComplainDetails(token,trade_no);
    }


    @OnClick({R.id.chat_img, R.id.chat_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat_img:
                SelectImageUtils.getInsingle( this).showWindow(baseTitleLayout, SEND_IMG_CODE);
                break;
            case R.id.chat_send:
                // Only an exactly empty string is rejected; text made of spaces is still sent.
                if (chatEt.getText().toString().equals("")){
                    T.show("请输入内容");
                    return;
                }
                mvpPresenter.sendText(token,trade_no,chatEt.getText().toString());
                break;
        }
    }

    @Override
    public void showDetails(ComplainDetailsBean complainDetailsBean) {
        // Clearing before addAll makes each response replace the thread instead of adding to it.
        list.clear();
        list.addAll(complainDetailsBean.getMessages());
        adapter.notifyDataSetChanged();
        complainNo.setText("投诉订单："+complainDetailsBean.getTrade_no());
        complainType.setText("类型："+complainDetailsBean.getType());
        complainPhone.setText("手机："+complainDetailsBean.getMobile());
        complainQq.setText("QQ："+complainDetailsBean.getQq());
        complainTime.setText("时间："+complainDetailsBean.getCreate_at());
        complainRemark.setText("说明："+complainDetailsBean.getDesc());
    }

    @Override
    public void refresh() {
        chatEt.setText("");
        mvpPresenter.getComplainDetails(token,trade_no);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (any result code other than RESULT_OK) and other request codes are
        // ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEND_IMG_CODE) {
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    BitmapFactory.decodeFile(selectList.get(0)
                            .getCompressPath());
                    // Only the first selected item is used, and its compressed file path is what
                    // goes to the presenter.
                    String path =  selectList.get(0).getCompressPath();
                    mvpPresenter.sendImg(token,trade_no,path);
            }
        }
    }
}
