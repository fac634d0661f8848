/*
 * Shows the shop's short link as text and as a QR code, along with an open/closed switch, a
 * reset-link action, two copy buttons and long-press saving of the QR image. init reads the link
 * and the is_close flag from SPUtil, so both must already be stored when this screen opens. The
 * switch and the reset action go to the presenter, whose reset answer arrives in resetSuccess. The
 * QR image is built in init from the stored link, and again from a reset link.
 */
package cc.zuy.faka_android.ui.activity.goods;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.core.utils.PermissionUtil;
import cc.zuy.core.utils.SPUtil;
import cc.zuy.core.utils.SaveImgUtils;
import cc.zuy.core.utils.T;
import cc.zuy.core.utils.ZXingUtils;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.model.main.ResetStoreLinkBean;
import cc.zuy.faka_android.mvp.presenter.order.StoreLinksPresenter;
import cc.zuy.faka_android.mvp.view.order.StoreLinksView;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class StoreLinksActivity extends MvpActivity<StoreLinksPresenter> implements StoreLinksView {

    @BindView(R.id.store_toggle)
    Switch   storeToggle;
    @BindView(R.id.copy_pay_url)
    TextView copyPayUrl;
    @BindView(R.id.pay_url)
    TextView payUrl;
    @BindView(R.id.copy_url)
    TextView copyUrl;
    @BindView(R.id.share_url)
    TextView shareUrl;
    @BindView(R.id.store_img)
    ImageView     storeImg;
    /**
     * Link read from preferences in init. Both text views and the QR code are filled from it.
     */
    String store_link;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_links);
        ButterKnife.bind(this);
    }

    @Override
    protected StoreLinksPresenter createPresenter() {
        return new StoreLinksPresenter(this, this);
    }

    @Override
    protected void init() {
        setTitle("店铺链接");
        store_link = SPUtil.getInstance().getString(SHORT_LINK);
        // The switch is checked when the stored is_close is 0. The state is set before the
        // listener is attached, so this initial value sends nothing to the presenter.
        storeToggle.setChecked(SPUtil.getInstance().getInt(IS_CLOSE) == 0);
        storeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sends 1 when the switch is turned on and 0 when it is turned off.
                mvpPresenter.toggleShopStatus(token, isChecked ? 1 : 0);
            }
        });
        setRight("重置链接", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mvpPresenter.resetStoreLink(token);
            }
        });
        payUrl.setText(store_link);
        shareUrl.setText(store_link);
        // Builds a 400 by 400 QR bitmap of the stored link.
        storeImg.setImageBitmap(ZXingUtils.createQRImage(store_link, 400, 400));
        storeImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // requestEachCombined emits one Permission result for the two requested
                // permissions, granted only when both are. It is passed to PermissionUtil.check
                // under the storage label, and saving runs once from its success callback.
                RxPermissions rxPermission = new RxPermissions(StoreLinksActivity.this);
                rxPermission
                        .requestEachCombined(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                PermissionUtil.getInstance().check(permission, context, "存储", new PermissionUtil.Callback() {
                                    @Override
                                    public void onSucceed() {
                                        saveBitmap(storeImg);
                                    }
                                });
                            }
                        });
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @OnClick({R.id.copy_pay_url, R.id.copy_url})
    public void onViewClicked(View view) {
        // Both copy views share this handler. The view id picks which text view's current text
        // goes to the clipboard.
        switch (view.getId()) {
            case R.id.copy_pay_url:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("Label", payUrl.getText().toString());
                cm.setPrimaryClip(mClipData);
                T.show("复制成功");
                break;
            case R.id.copy_url:
                ClipboardManager cm2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData2 = ClipData.newPlainText("Label", shareUrl.getText().toString());
                cm2.setPrimaryClip(mClipData2);
                T.show("复制成功");
                break;
        }
    }

    /**
     * Draws the view's current appearance into a new ARGB bitmap the size of the view, so the view
     * must already be laid out with a nonzero width and height.
     */
    public void saveBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        v.draw(c);
        // Any exception from saving shows the failure toast instead of propagating.
        try {
            SaveImgUtils.saveImageToGallery(context, bitmap);
            T.show("保存收款码成功");
        } catch (Exception e) {
            T.show("保存收款码失败，请重试");
        }
    }

    @Override
    public void resetSuccess(ResetStoreLinkBean m) {
        // Both texts, the QR image and the cached link take the new link; the old one is dead.
        store_link = m.getShort_link();
        SPUtil.getInstance().putString(SHORT_LINK, store_link);
        payUrl.setText(store_link);
        shareUrl.setText(store_link);
        storeImg.setImageBitmap(ZXingUtils.createQRImage(store_link, 400, 400));
    }
}
