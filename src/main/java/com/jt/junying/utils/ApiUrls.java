/*
 * Holds the app's server endpoint addresses as string constants, grouped under section banners by
 * feature: home page, coupons, orders, distribution, profile, login and consignee addresses.
 * Nothing is built or checked at run time: callers read a constant and add their own parameters.
 * Most endpoint strings already end in a query string with an appid parameter, so any further
 * query parameter is joined with '&' rather than '?'. A few entries are bare roots with no path or
 * query. There is no shared state and no call order. checkTicketUrl and verifyTicketUrl hold the
 * same string, so editing one leaves the other unchanged.
 */
package com.jt.junying.utils;

/**
 * Every member is a public static final String set from a literal, so Java treats each as a
 * compile-time constant: classes that read one copy its value when they are built, and after
 * editing a string here those classes must be rebuilt as well. There are no methods, so a typo in
 * a literal only shows up when the request is sent. Schemes are mixed: login, register,
 * third-party login, the password endpoints, the bank card endpoints and phone binding use HTTPS,
 * while most others use HTTP.
 */
public class ApiUrls {
    //=================================首页接口======================================================
    //首页内容
    public static final String  goodsContentUrl= "http://wx.shop-app.example/fxfront/interface/goodscontent?appid=APPID";
    //首页
    public static final String  homepageUrl= "http://wx.shop-app.example/fxfront/interface/homepage?appid=APPID";
    //轮播图
    public static final String  bannerUrl= "http://wx.shop-app.example/jyfront/interface/botation?appid=APPID";

    //弹窗广告
    public static final String  adWindowUrl= "http://wx.shop-app.example/fxfront/interface/adwindow?appid=APPID&adAppType=0";

    //菜单
    public static final String  menuUrl= "http://wx.shop-app.example/fxfront/interface/getmenu?appid=APPID";
    //网页版购买商品
    public static final String  shopGoodsUrl = "http://wx.shop-app.example/Shop/goods?goods_id=";//后面跟商品id

    //我的订单
    public static final String myOrdersUrl = "http://wx.shop-app.example/fxfront/shoporder/myorders?appid=APPID";
    //申请合作商
    public static final String applyCompanyUrl = "http://wx.shop-app.example/fxfront/interface/apply_company?appid=APPID";
    //开屏广告
    public static final String beginAdUrl = "http://wx.shop-app.example/fxfront/interface/beginad?appid=APPID";
    //获取用户的分享记录
    public static final String shareRecordsByMemberUrl = "http://wx.shop-app.example/fxfront/share/getsharerecordsbymemberid?appid=APPID";
    //获取佣金收入
    public static final String commissionIncomeUrl = "http://wx.shop-app.example/fxfront/member/getcommissionincome?appid=APPID";
    //删除订单
    public static final String deleteOrderUrl = "http://wx.shop-app.example/fxfront/shoporder/deleteorder?appid=APPID";
    //文章列表
    public static final String articleListUrl = "http://wx.shop-app.example/fxfront/interface/getarticlelist?appid=APPID";
    //获取一条订单
    public static final String oneOrderByIdUrl = "http://wx.shop-app.example/fxfront/shoporder/getoneorderbyid?appid=APPID";
    //根据第三方id获取微信信息
    public static final String wxInfoByThreeIdUrl = "http://wx.shop-app.example/fxfront/share/getwxinfobythreeid?appid=APPID";
    //查询物流信息
    public static final String ickdExpressUrl = "http://api.ickd.cn/?id=YOUR_ICKD_ID&secret=YOUR_ICKD_SECRET&ord=desc";

    //我的账号————安全管理
    //修改支付密码
    public static final String changePayPasswordUrl = "https://wx.shop-app.example/fxfront/member/changepaypassword?appid=APPID";
    //修改登录密码
    public static final String changePasswordUrl = "https://wx.shop-app.example/fxfront/member/changepassword?appid=APPID";
    //获取版本
    public static final String versionUrl = "http://wx.shop-app.example/fxfront/interface/getversion?appid=APPID";
    //获取各状态的金额
    public static final String allStatusMoneyUrl = "http://wx.shop-app.example/fxfront/member/getallstatusmoney?appid=APPID";
    //获取绑定银行卡的信息
    public static final String bindBankCardInfoUrl = "https://wx.shop-app.example/fxfront/member/getbindbankcardinfo?appid=APPID";
    //用户绑定银行卡
    public static final String bindBankCardUrl = "https://wx.shop-app.example/fxfront/member/bindbankcard?appid=APPID";
    //用户编辑银行卡
    public static final String editBankCardUrl = "https://wx.shop-app.example/fxfront/member/editbankcard?appid=APPID";
    //设置支付密码
    public static final String setPayPasswordUrl = "https://wx.shop-app.example/fxfront/member/setpaypassword?appid=APPID";
    //找回支付密码
    public static final String lostPayPasswordUrl = "https://wx.shop-app.example/fxfront/member/lostpaypassword?appid=APPID";
    //校验令牌
    public static final String checkTicketUrl = "http://wx.shop-app.example/fxfront/member/checkticket?appid=APPID";

    //======================================================================================

    public static final String baseUrl = "http://wx.shop-app.example";
    //快讯url
    public static final String newsFlashUrl = "http://wx.shop-app.example/fxfront/interface/getnewsflash?appid=APPID";

    
    //===============================行业===============================================
    //获取所有分类
    public static final String allTopCategoryUrl = "http://wx.shop-app.example/fxfront/interface/getalltopcategory?appid=APPID";
    //================================添加商品===========================================================
    public static final String uploadSelfGoodsPicUrl = "http://wx.shop-app.example/fxfront/interface/uploadselfgoodspic?appid=APPID";
    //添加自由店商品url
    public static final String addSelfGoodsUrl = "http://wx.shop-app.example/fxfront/interface/addSelfGoods?appid=APPID";
    //获取自由店商品
    public static final String getSelfGoodsUrl = "http://wx.shop-app.example/fxfront/interface/getSelfGoods?appid=APPID";
    //刪除自由店商品
    public static final String deleteSelfGoodsUrl = "http://wx.shop-app.example/fxfront/interface/deleteSelfGoods?appid=APPID";


    //===================添加用满赠/满减优惠券============================================
    //添加用满赠/满减优惠券
    public static final String addMemberCouponsUrl = "http://wx.shop-app.example/fxfront/coupon/addmembercoupons?appid=APPID";
    //获取用满赠/满减优惠券
    public static final String memberCouponsUrl = "http://wx.shop-app.example/fxfront/coupon/getmembercoupons?appid=APPID";
    //刪除我的用满赠/满减优惠券
    public static final String deleteMemberCouponUrl = "http://wx.shop-app.example/fxfront/coupon/deletemembercouponbyid?appid=APPID";
    //按ID查询用满赠/满减优惠券
    public static final String checkMemberCouponUrl = "http://wx.shop-app.example/fxfront/coupon/checkmembercouponbyid?appid=APPID";


    //我的订单
    //检查是否有新订单
    public static final String checkNewOrdersUrl = "http://wx.shop-app.example/fxfront/shoporder/checkHaveNewOrders?appid=APPID";
    //查询订单是否存在
    public static final String checkTakeGoodsSnUrl = "http://wx.shop-app.example/fxfront/shoporder/checkTakeGoodsSn?appid=APPID";
    //确认发货
    public static final String confirmSendGoodsUrl = "http://wx.shop-app.example/fxfront/shoporder/confirmSendGoods?appid=APPID";

    //分享赚
    //分销中心
    public static final String memberSaleCenterUrl = "http://wx.shop-app.example/fxfront/member/memberSaleCenter?appid=APPID";
    //二级分销中心
    public static final String memberSaleTwoCenterUrl = "http://wx.shop-app.example/fxfront/member/memberSaleTwoCenter?appid=APPID";
    //用户提现
    public static final String withdrawMoneyUrl = "http://wx.shop-app.example/fxfront/member/withdrawusermoney?appid=APPID";
    //账单明细
    public static final String accountBillUrl = "http://wx.shop-app.example/fxfront/member/getaccountbill?appid=APPID";
    //分享兑换
    public static final String shareExchangeUrl = "http://wx.shop-app.example/fxfront/share/exchange?appid=APPID";



    //个人资料接口
    public static final String recordShareUrl = "http://wx.shop-app.example/fxfront/share/record_share?appid=APPID";
    /**
     * The profile group starts here; the member setters share one path section. recordShareUrl
     * just above sits under the share section, and reportErrorUrl and shareStatisticsUrl below sit
     * under other sections of the same host, even though all of them follow this banner.
     */
    public static final String modifyNicknameUrl = "http://wx.shop-app.example/fxfront/member/modifynickname?appid=APPID";
    /**
     * Pictures go to two separate endpoints: this one for the member's own picture and the next
     * for a background picture. The two strings differ only in their last path segment.
     */
    public static final String uploadMemberPicUrl = "http://wx.shop-app.example/fxfront/member/uploadmemberpic?appid=APPID";
    public static final String uploadMemberBackPicUrl = "http://wx.shop-app.example/fxfront/member/uploadmemberbackpic?appid=APPID";
    /**
     * Each field repeats the full host instead of building on baseUrl, so changing the host in
     * baseUrl does not move this endpoint or any other one; each literal has to be edited on its
     * own.
     */
    public static final String modifySexUrl = "http://wx.shop-app.example/fxfront/member/modifysex?appid=APPID";
    /**
     * Staff id changes have their own member endpoint next to the sex and nickname setters. Like
     * them, it already carries the appid parameter.
     */
    public static final String modifyStaffIdUrl = "http://wx.shop-app.example/fxfront/member/modifystaffid?appid=APPID";
    /**
     * Error reporting is the only endpoint in this file under the report path section.
     */
    public static final String reportErrorUrl = "http://wx.shop-app.example/fxfront/report/reporterror?appid=APPID";
    /**
     * Six constants in this file use the share path section, including recordShareUrl,
     * shareExchangeUrl and deleteShareRecordUrl, so moving that section on the server means
     * editing all six literals.
     */
    public static final String shareStatisticsUrl = "http://wx.shop-app.example/fxfront/share/getsharestatistics?appid=APPID";

    //=========================定位接口==========================================================
    //获取所有区域
    public static final String allRegionsUrl = "http://wx.shop-app.example/fxfront/interface/getallregions?appid=APPID";


    //按区域获取品牌
    public static final String brandByDistrictUrl = "http://wx.shop-app.example/fxfront/interface/getbrandbydistrict?appid=APPID";

    //商品评论
    public static final String goodsCommentUrl = "http://wx.shop-app.example/fxfront/interface/goodscomment?appid=APPID";


    //快递查询
    public static final String sfExpressQueryUrl = "http://shop.express-partner.example/fx/queryExpress";

    //所有活动
    public static final String allGuessActivitiesUrl = "http://wx.shop-app.example/fxfront/guess/getAllGuessActivitys?appid=APPID";

    //单个活动
    public static final String oneGuessActivityUrl = "http://wx.shop-app.example/fxfront/guess/getOneGuessActivity?appid=APPID";

    //所有分享活动
    public static final String allShareActivitiesUrl = "http://wx.shop-app.example/fxfront/guess/getAllShareActivitys?appid=APPID";
    //单个分享活动
    public static final String oneShareActivityUrl = "http://wx.shop-app.example/fxfront/guess/getOneShareActivity?appid=APPID";
    //删除分享记录
    public static final String deleteShareRecordUrl = "http://wx.shop-app.example/fxfront/share/delShareRecord?appid=APPID";

    //高佣金商品
    public static final String highCommissionGoodsUrl = "http://wx.shop-app.example/fxfront/interface/getHighCommissionGoodsList?appid=APPID";

    //第三方登陆
    public  static final String loginByThirdUrl = "https://wx.shop-app.example/fxfront/member/loginbythird?appid=APPID";

    //申请发货
    public static final String sendGoodsUrl = "http://wx.shop-app.example/fxfront/order/sendgoods?appid=APPID";
    //记录用户行为
    public static final String recordMemberActionUrl = "http://wx.shop-app.example/fxfront/member/recordmemberaction?appid=APPID";
    //显示/隐藏商品
    public static final String showAddSelfGoodsUrl = "http://wx.shop-app.example/fxfront/interface/showAddSelfGoods?appid=APPID";

    //记录文章阅读
    public static final String recordArticleReadUrl = "http://wx.shop-app.example/fxfront/interface/recordarticleread?appid=APPID";
    //======================================================================================
    //测试环境
    public static final String testServerUrl = "http://172.16.1.88:808";

    /**
     * Root of the second host, the same host sfExpressQueryUrl uses. Like baseUrl, it has no
     * trailing slash and no query, so a path appended to it must begin with '/'.
     */
    public static final String shopBaseUrl = "http://shop.express-partner.example";

    /**
     * Image root. Unlike baseUrl and shopBaseUrl it ends with a slash, so a relative path such as
     * "a/b.png" is appended as is, while a path that already starts with '/' would give a doubled
     * slash.
     */
    public static final String imageBaseUrl = "http://img.shop-images.example/";

    //======================================================================================
    //获取短信令牌
    public static final String mobileTicketUrl = "http://wx.shop-app.example/fxfront/member/getmoblieticket?appid=APPID";
    //校验短信验证码
    public static final String verifyTicketUrl = "http://wx.shop-app.example/fxfront/member/checkticket?appid=APPID";
    //绑定手机
    public static final String bindCellphoneByPasswordUrl = "https://wx.shop-app.example/fxfront/member/bindcellphonebypassword?appid=APPID";
    //注册
    public static final String registerUrl = "https://wx.shop-app.example/fxfront/member/register?appid=APPID";
    //刷新手机标识
    public static final String refreshMobileSnUrl = "http://wx.shop-app.example/fxfront/member/refreshmobilesn?appid=APPID";
    //找回密码
    public static final String lostPasswordUrl = "https://wx.shop-app.example/fxfront/member/lostpassword?appid=APPID";




    //======================================================================================
    //普通登录
    public static final String loginUrl = "https://wx.shop-app.example/fxfront/member/login?appid=APPID";
    //个人中心
    public static final String memberCenterUrl = "http://wx.shop-app.example/fxfront/member/membercenter?appid=APPID";
    //修改区域
    public  static final String modifyDistrictUrl = "http://wx.shop-app.example/fxfront/member/modifydistrict?appid=APPID";

    //======================================================================================

    //获取热区
    public static final String hotRegionsUrl = "http://wx.shop-app.example/fxfront/interface/gethotregions?appid=APPID";

    //收货人/地址列表

    //添加收货人
    public static final String addConsigneeUrl = "http://wx.shop-app.example/fxfront/member/addconsignee?appid=APPID";
    //设置默认收货人
    public static final String setDefaultConsigneeUrl = "http://wx.shop-app.example/fxfront/member/setdefaultconsignee?appid=APPID";
    //删除收货人
    public static final String deleteConsigneeUrl = "http://wx.shop-app.example/fxfront/member/delconsignee?appid=APPID";
    //获取所有地址
    public static final String addressUrl = "http://wx.shop-app.example/fxfront/order/address?appid=APPID";


    //==============================商品筛选====================================================

    //获取行业一级分类
    public static final String topFilterCategoryUrl = "http://wx.shop-app.example/fxfront/interface/getcategorybytopfilter?appid=APPID";
    //获取行业二级分类
    public static final String childFilterCategoryUrl = "http://wx.shop-app.example/fxfront/interface/getcategorybychildfilter?appid=APPID";
    //获取商品信息
    public static final String goodsByCategoryDistrictBrandUrl = "http://wx.shop-app.example/fxfront/interface/getGoodsByCategoryDistrictBrand?appid=APPID";

    //==============================优惠券====================================================
    //获取优惠券商品列表
    public static final String goodsByCouponOrderUrl = "http://wx.shop-app.example/fxfront/interface/getgoodsbycouponyorder?appid=APPID";
    //按系列获取商品列表
    public static final String goodsBySeriesUrl = "http://wx.shop-app.example/fxfront/interface/getGoodsBySeries?appid=APPID";
    //优惠券页面
    public static final String couponPageUrl = "http://wx.shop-app.example/fxfront/interface/couponpage?appid=APPID";
    //优惠券分类
    public static final String couponCategoryUrl = "http://wx.shop-app.example/fxfront/interface/couponcategory?appid=APPID";

    //根据商品Id获取商品信息

    public static final String goodsDetailByAppUrl = "http://wx.shop-app.example/fxfront/interface/goodsdetailbyapp?appid=APPID";
}
