/*
 * Wraps each subclass layout inside a shared base layout that supplies a title bar and either a
 * scrolling or a plain content container, and drives subclass setup through the abstract init.
 * onCreate builds the loading dialog and the empty-list view, setContentView inflates the shell
 * and places the subclass layout into it, and the first onResume reads the stored token, wires the
 * title bar and calls init once. Loading display is debounced through a shared Handler, and a
 * successful return from the login screen reloads the token and calls init again.
 */
package cc.zuy.faka_android.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.zuy.core.base.CoreActivity;
import cc.zuy.core.utils.SPUtil;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.config.KeyConfig;
import cc.zuy.faka_android.config.PageConfig;
import cc.zuy.faka_android.ui.dialog.LoadingDialog;
import cc.zuy.faka_android.ui.main.LoginActivity;
import cc.zuy.faka_android.ui.main.MainActivity;
import cc.zuy.faka_android.ui.widget.ListNullView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

public abstract class BaseActivity extends CoreActivity implements KeyConfig, PageConfig {
    public ViewGroup root;
    public FrameLayout contentView;
    public ImageView baseLeft, baseRight;
    public TextView baseTitle, baseRightText;
    public ViewGroup baseTitleLayout;
    public String token;
    public ListNullView nullView;
    /**
     * Chooses which container setContentView fills and defaults to the scrolling one; the
     * two-argument setContentView overloads set it before inflating.
     */
    private boolean isScroll = true;
    /**
     * Becomes true after the first onResume, so title wiring and init run only once per instance
     * rather than on every return to the foreground.
     */
    private boolean initState;
    private LoadingDialog loadingDialog;
    /**
     * Request code that onActivityResult matches to recognise a return from LoginActivity.
     */
    public int LOGIN_REQUEST = 203;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        nullView = new ListNullView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a token saved by another screen is seen here.
        token = SPUtil.getInstance().getString(TOKEN);
        if (!initState) {
            initTitle();
            init();
        }
        initState = true;
    }

    public void initTitle() {
        // root is only set by setContentView, so a subclass that never called it gets no title
        // wiring and the title fields stay null.
        if (root == null) {
            return;
        }
        baseLeft = root.findViewById(R.id.base_left);
        baseTitle = root.findViewById(R.id.base_title);
        baseRight = root.findViewById(R.id.base_right);
        baseRightText = root.findViewById(R.id.base_right_text);
        baseTitleLayout = root.findViewById(R.id.base_title_layout);
        // Default back behaviour; setLeft replaces this listener.
        baseLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setTitle(int res) {
        setTitle(getString(res));
    }

    /**
     * Requires initTitle to have run, since baseRight is null until then.
     */
    public void setRight(int drawable, View.OnClickListener onClickListener) {
        baseRight.setImageResource(drawable);
        baseRight.setOnClickListener(onClickListener);
        baseRight.setVisibility(View.VISIBLE);
    }

    public void setRight(String text, View.OnClickListener onClickListener) {
        baseRightText.setText(text);
        baseRightText.setOnClickListener(onClickListener);
        baseRightText.setVisibility(View.VISIBLE);
    }

    public void setLeft(int drawable, View.OnClickListener onClickListener) {
        baseLeft.setImageResource(drawable);
        baseLeft.setOnClickListener(onClickListener);
        baseLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing until initTitle has found the title view, so a call made before the first
     * onResume is dropped; a call that succeeds also reveals the title bar.
     */
    public void setTitle(String string) {
        if (baseTitle != null) {
            baseTitle.setText(string);
            baseTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setContentView(View view, boolean isScroll) {
        this.isScroll = isScroll;
        setContentView(view);
    }

    public void setContentView(int layoutResID, boolean isScroll) {
        this.isScroll = isScroll;
        setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        // Inflated with no parent; root is then handed to the superclass as the activity's whole
        // view.
        root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        if (isScroll) {
            contentView = root.findViewById(R.id.base_scroll_content);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView = root.findViewById(R.id.base_content);
            contentView.setVisibility(View.VISIBLE);
        }
        contentView.addView(view);
        super.setContentView(root);
    }

    @Override
    public void setContentView(int layoutResID) {
        root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        if (isScroll) {
            contentView = root.findViewById(R.id.base_scroll_content);
            ScrollView scrollView = root.findViewById(R.id.base_scroll);
            scrollView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView = root.findViewById(R.id.base_content);
            contentView.setVisibility(View.VISIBLE);
        }
        contentView.addView(LayoutInflater.from(this).inflate(layoutResID, null));
        super.setContentView(root);
    }

    /**
     * Shared by showLoading and closeLoading so that a pending hide can be cancelled.
     */
    Handler handler = new Handler();

    @Override
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        // Cancels a hide still pending from closeLoading, so a show within 300 ms of a close keeps
        // the dialog up instead of letting it vanish right after.
        handler.removeCallbacks(hideLoading);
        loadingDialog.show();
    }

    /**
     * Only posted to handler as a Runnable, so run executes on the main thread and is never
     * started as a separate thread; it hides the dialog.
     */
    Thread hideLoading = new Thread() {
        @Override
        public void run() {
            super.run();
            loadingDialog.hide();
        }
    };

    @Override
    public void closeLoading() {
        if (isFinishing()) {
            return;
        }
        // Hides after 300 ms; for example, a close at t=0 followed by a show at t=100 removes the
        // queued hide and the dialog stays visible.
        handler.postDelayed(hideLoading, 300);
    }

    @Override
    public void toLogin() {
        // Starts MainActivity first, then LoginActivity for a result that onActivityResult
        // handles.
        jumpActivity(MainActivity.class);
        startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_REQUEST);
    }

    @Override
    public void nullContent(String title) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login reloads the token and reruns init; a cancelled login leaves the
        // state as it was.
        if (requestCode == LOGIN_REQUEST && resultCode == RESULT_OK) {
            token = SPUtil.getInstance().getString(TOKEN);
            init();
        }
    }

    public void setListNullView(LRecyclerViewAdapter adapter, List list) {
        // Removing before adding keeps the null view from being added twice as a header; a
        // non-empty list only removes it. The list must not be null.
        if (list.size() == 0) {
            adapter.getHeaderViews().remove(nullView);
            adapter.addHeaderView(nullView);
        } else {
            adapter.getHeaderViews().remove(nullView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not outlive the activity's window.
        loadingDialog.dismiss();
    }

    /**
     * Called from the first onResume and again after each successful login, so implementations
     * must tolerate running more than once.
     */
    protected abstract void init();

}
