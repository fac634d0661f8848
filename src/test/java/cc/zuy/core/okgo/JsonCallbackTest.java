package cc.zuy.core.okgo;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cc.zuy.faka_android.Ui;
import cc.zuy.faka_android.bean.main.HomeStatisticBean;
import cc.zuy.faka_android.mvp.model.main.MenuItemBean;
import cc.zuy.faka_android.mvp.model.main.ShopInfoBean;
import cc.zuy.faka_android.mvp.presenter.main.HomePresenter;
import cc.zuy.faka_android.mvp.view.main.HomeView;
import cc.zuy.faka_android.server.PlatformServer;
import cc.zuy.faka_android.ui.main.GuideActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rule every screen rests on: a presenter's request through the OkGo stand-in and JsonCallback
 * against a small endpoint on app_url's port, which answers what each test sets per path.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonCallbackTest {
    /**
     * Maps a path to its response body; a path with no entry gets an empty body and therefore a
     * 500.
     */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Maps a path to the zuy-token header last seen for it; String.valueOf stores "null" when the
     * header is absent.
     */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final List<Object> viewCalls = new ArrayList<>();
    private HttpServer endpoint;
    private HomePresenter presenter;

    @Before
    public void startEndpoint() throws Exception {
        PlatformServer.stop();
        // A backlog of 0 lets the system choose its default queue size.
        endpoint = HttpServer.create(new InetSocketAddress("127.0.0.1", 8086), 0);
        endpoint.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            tokens.put(path, String.valueOf(ex.getRequestHeaders().getFirst("zuy-token")));
            byte[] body = replies.getOrDefault(path, "").getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, so the empty write that follows
            // sends nothing.
            ex.sendResponseHeaders(body.length == 0 ? 500 : 200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        endpoint.start();
        // Every HomeView method, whatever its name, lands in the same handler and records only its
        // first argument.
        HomeView view = (HomeView) Proxy.newProxyInstance(HomeView.class.getClassLoader(),
                new Class<?>[]{HomeView.class}, (proxy, method, args) -> viewCalls.add(args[0]));
        presenter = new HomePresenter(view, Ui.start(GuideActivity.class));
    }

    @After
    public void stopEndpoint() {
        endpoint.stop(0);
    }

    @Test
    public void successHandsTheParsedDataToTheView() {
        // data is a JSON string here, so the view is expected to receive the text [3,1] itself
        // rather than a parsed list.
        replies.put("/api/user/getCustomMenu", "{\"code\":1,\"msg\":\"ok\",\"data\":\"[3,1]\"}");
        replies.put("/api/user/getMenu", "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"function_id\":\"3\",\"title\":\"商品列表\"}]}");
        replies.put("/api/user/getShopInfo", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"username\":\"merchant\",\"is_close\":1}}");
        replies.put("/api/user/getStatistic", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"today\":{\"amount\":\"9.50\",\"order_count\":2}}}");
        presenter.getUserMenu("t1");
        presenter.getAllMenu("t1");
        presenter.getShopInfo("t1");
        presenter.getStatistic("t1");
        // The four requests can finish in any order, so the loop below checks each argument by its
        // type instead of by its position.
        Ui.waitFor("four replies", () -> viewCalls.size() == 4);

        assertTrue(viewCalls.contains("[3,1]"));
        for (Object data : viewCalls) {
            if (data instanceof List) {
                assertEquals("商品列表", ((MenuItemBean) ((List<?>) data).get(0)).getTitle());
            } else if (data instanceof ShopInfoBean) {
                assertEquals("merchant", ((ShopInfoBean) data).getUsername());
                assertEquals(1, ((ShopInfoBean) data).getIs_close());
            } else if (data instanceof HomeStatisticBean) {
                assertEquals("9.50", ((HomeStatisticBean) data).getToday().getAmount());
            }
        }
        // The token passed to the presenter must arrive as the zuy-token header.
        assertEquals("t1", tokens.get("/api/user/getMenu"));
    }

    @Test
    public void failureShowsTheMessageAndLeavesTheViewAlone() {
        // code 0 marks a failure: its msg is expected as a toast, with no view call.
        replies.put("/api/user/getCustomMenu", "{\"code\":0,\"msg\":\"菜单读取失败\",\"data\":null}");
        presenter.getUserMenu("t1");
        Ui.waitFor("the failure toast", () -> "菜单读取失败".equals(Ui.toast()));

        // a server error (HTTP 500) also reaches onError, not the view
        presenter.getAllMenu("t1");
        // settle lets the 500 reply be handled before checking that neither request reached the
        // view.
        Ui.settle();
        assertTrue(viewCalls.isEmpty());
    }
}
