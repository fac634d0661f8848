/*
 * Builds every server endpoint address by joining one base URL, read from the app's string
 * resources, with a fixed path. Some paths include a query string, and for those the parameter
 * value is part of the constant. Callers pick a constant; nothing here sends a request or checks a
 * response.
 */
package cc.zuy.faka_android.config;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.App;

/**
 * 网络请求地址配置类
 */
public interface HttpConfig {

    /**
     * Every other constant concatenates onto this one, so none of them is a compile-time constant.
     * Touching any of them initializes the interface, and that runs this resource lookup through
     * App.getInstance() first. The value is read once and then fixed for the life of the process.
     * Each path begins with "/", so an app_url ending in "/" would give a double slash. For
     * example, a base of "host" makes LOGIN "host/api/auth/login".
     */
    String BASE_URL = App.getInstance().getResources().getString(R.string.app_url);

    /**
     * 联系我们
     */
    String CONTACT_US = BASE_URL + "/api/pages/contactUs";

    /**
     * 服务协议
     */
    String SERVICE_AGREEMENT = BASE_URL + "/api/pages/article?article_id=13";

    /**
     * 刷新Token
     */
    String REFRESH_TOKEN_URL = BASE_URL + "/api/auth/refreshLoginToken";

    /**
     * 获取验证码
     */
    String SMS_CODE = BASE_URL + "/api/common/sendSms";

    /**
     * 注册
     */
    String REGISTER = BASE_URL + "/api/auth/register";

    /**
     * 登录
     */
    String LOGIN = BASE_URL + "/api/auth/login";

    /**
     * 忘记密码
     */
    String FORGOT_PASSWORD = BASE_URL + "/api/auth/forgot";

    /**
     * 登录记录
     */
    String LOGIN_LOG = BASE_URL + "/api/user/getLoginLog";

    /**
     * 修改密码
     */
    String MODIFY_PASSWORD = BASE_URL + "/api/user/modifyPassword";

    /**
     * 获取店铺统计信息
     */
    String GET_STATISTIC = BASE_URL + "/api/user/getStatistic";

    /**
     * 获取店铺资料
     */
    String GET_SHOP_INFO = BASE_URL + "/api/user/getShopInfo";

    /**
     * 修改店铺资料
     */
    String SET_SHOP_INFO = BASE_URL + "/api/user/setShopInfo";

    /**
     * 店铺状态设置
     */
    String TOGGLE_SHOP_STATUS = BASE_URL + "/api/user/toggleShopStatus";

    /**
     * 添加分类
     */
    String ADD_GENRE = BASE_URL + "/api/category/add";

    /**
     * 分类列表
     */
    String GENRE_LIST = BASE_URL + "/api/category/lists";

    /**
     * 删除分类
     */
    String GENRE_DEL = BASE_URL + "/api/category/del";

    /**
     * 编辑分类
     */
    String GENRE_EDIT = BASE_URL + "/api/category/edit";

    /**
     * 分类信息
     */
    String GENRE_INFO = BASE_URL + "/api/category/getInfo";

    /**
     * 商品列表
     */
    String GOODS_LISTS = BASE_URL + "/api/goods/lists";

    /**
     * 商品添加
     */
    String GOODS_ADD = BASE_URL + "/api/goods/add";

    /**
     * 商品状态设置
     */
    String GOODS_STATUS = BASE_URL + "/api/goods/toggleStatus";

    /**
     * 删除商品
     */
    String GOODS_DEL = BASE_URL + "/api/goods/del";

    /**
     * 编辑商品
     */
    String GOODS_EDIT = BASE_URL + "/api/goods/edit";

    /**
     * 商品详情
     */
    String GOODS_DETAILS = BASE_URL + "/api/goods/getInfo";

    /**
     * 清空卡密
     */
    String GOODS_DELCARDS = BASE_URL + "/api/goods/emptyCards";

    /**
     * 卡密列表
     */
    String CARD_LIST = BASE_URL + "/api/card/lists";

    /**
     * 卡密添加
     */
    String CARD_ADD = BASE_URL + "/api/card/add";

    /**
     * 卡密删除
     */
    String CARD_DEL = BASE_URL + "/api/card/del";

    /**
     * 卡密恢复
     */
    String CARD_RESTORE = BASE_URL + "/api/card/restore";

    /**
     * 卡密彻底删除
     */
    String CARD_HARD_DEL = BASE_URL + "/api/card/hardDel";

    /**
     * 支付通道
     */
    String PAY_WAY = BASE_URL + "/api/pay/lists";

    /**
     * 支付通道状态设置
     */
    String PAY_WAY_TOGGLESTATUS = BASE_URL + "/api/pay/toggleStatus";

    /**
     * 优惠券列表
     */
    String COUPON_LIST = BASE_URL + "/api/coupon/lists";

    /**
     * 优惠券添加
     */
    String COUPON_ADD = BASE_URL + "/api/coupon/add";

    /**
     * 优惠券删除
     */
    String COUPON_DEL = BASE_URL + "/api/coupon/del";

    /**
     * 主题列表
     */
    String THEME_LIST = BASE_URL + "/api/common/getTheme";

    /**
     * 获取收藏
     */
    String GET_COLLECT = BASE_URL + "/api/user/getCollect";

    /**
     * 保存收藏
     */
    String SET_COLLECT = BASE_URL + "/api/user/setCollect";

    /**
     * 投诉列表
     */
    String COMPLAINT_LISTS = BASE_URL + "/api/complaint/lists";

    /**
     * 投诉详情
     */
    String COMPLAINT_DETAILS = BASE_URL + "/api/complaint/detail";

    /**
     * 文本投诉
     */
    String COMPLAINT_SEND_TXT = BASE_URL + "/api/complaint/sendTxt";

    /**
     * 图片投诉
     */
    String COMPLAINT_SEND_IMG = BASE_URL + "/api/complaint/sendImg";

    /**
     * 订单列表
     */
    String ORDER_LIST = BASE_URL + "/api/order/lists";

    /**
     * 订单详情
     */
    String ORDER_INFO = BASE_URL + "/api/order/getInfo";

    /**
     * 订单统计
     */
    String ORDER_STATUS = BASE_URL + "/api/order/getStatistic";

    /**
     * 提现记录
     */
    String CASH_LIST = BASE_URL + "/api/cash/lists";

    /**
     * 提现信息
     */
    String CASH_INFO = BASE_URL + "/api/cash/getInfo";

    /**
     * 申请提现
     */
    String CASH_APPLY = BASE_URL + "/api/cash/apply";

    /**
     * 分销列表
     */
    String SPREAD_LIST = BASE_URL + "/api/spread/lists";

    /**
     * 返点记录
     */
    String REBATE_LIST = BASE_URL + "/api/spread/rebate";

    /**
     * 所有功能
     */
    String GET_ALL_MENU = BASE_URL + "/api/user/getMenu";

    /**
     * 用户功能
     */
    String GET_USER_MENU = BASE_URL + "/api/user/getCustomMenu";

    /**
     * 设置用户功能
     */
    String SET_USER_MENU = BASE_URL + "/api/user/setMenu";

    /**
     * 银行列表
     */
    String BANK_LIST = BASE_URL + "/api/common/getBankList";

    /**
     * 渠道分析
     */
    String PAY_STATISTIC = BASE_URL + "/api/pay/getStatistic";

    /**
     * 公告列表
     */
    String GET_NOTICES = BASE_URL + "/api/common/getNotices";

    /**
     * 紧急公告
     */
    String GET_URGENT_NOTICES = BASE_URL + "/api/user/getPopupNotice";

    /**
     * APP Version
     */
    String GET_LAST_VERSION = BASE_URL + "/api/common/getLastVersion";


    /**
     * Reset Link
     */
    String RESET_GOODS_LINK = BASE_URL + "/api/goods/refreshLink";
    /**
     * Same base path as RESET_GOODS_LINK, but for categories.
     */
    String RESET_CATEGORY_LINK = BASE_URL + "/api/category/refreshLink";
    /**
     * Together with RESET_GOODS_LINK and RESET_CATEGORY_LINK, this ends in the same "refreshLink"
     * action, and the three differ only in the middle segment (goods, category, user).
     */
    String RESET_USER_LINK = BASE_URL + "/api/user/refreshLink";
}
