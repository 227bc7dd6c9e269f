/*
 * Presenter behind a product publish/edit form: it holds observable form values, fills them from
 * an existing goods record or starts a blank one, and copies them back into that record for
 * validation and submission. The constructor requests the page's option data (brands, sizes,
 * diamond grades, K-gold colours, stone, material and style lists), and each picker opens only
 * once that data is in publishData. Attribute choices arrive through onAttributesSelected, are
 * written into goods by applyAttributes, and then drive updateVisibility. Every network result
 * returns to onSuccess or onError, which tell page data, picture uploads and the add-goods reply
 * apart by request URL. loadGoods must run before submit or the isWeight toggle, because both
 * dereference goods.
 */
package com.jt.junying.coupon.edit;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;
import com.jt.junying.R;
import com.jt.junying.activity.me.ProductPublishView;
import com.jt.junying.api.GoodsPublishApiImpl;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.me.ProductManagerBean;
import com.jt.junying.bean.me.PublishBean;
import com.jt.junying.bean.me.UploadBean;
import com.jt.junying.net.Callback;
import com.jt.junying.utils.AppConfig;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.view.popup.StoneFilterPopup;
import com.jt.junying.view.popup.option.BrandPopup;
import com.jt.junying.view.popup.option.DiamondPopup;
import com.jt.junying.view.popup.option.KGoldPopup;
import com.jt.junying.view.popup.option.SizePopup;

import java.util.ArrayList;

public class ProductEditPresenter implements View.OnClickListener, Callback {
    /**
     * Text values of the form. They all start as empty strings, so the "".equals checks in submit
     * treat an untouched field as missing.
     */
    public ObservableField<String> goodsName, brandName, specSummary, goodsSn, weight, mainStoneWeight, mainStoneNum,
            deputyStoneWeight, deputyStoneNum, price, diamondGrade, kgoldColor, size;
    /**
     * 表单信息
     */
    public ObservableField<Boolean> inlaid, codeEditable;

    /**
     * Each field holds View.VISIBLE or View.GONE. Only the price starts visible; the others stay
     * hidden until updateVisibility finds a matching style, material or main stone.
     */
    public ObservableField<Integer> priceVisibility, mainStoneVisibility, sizeVisibility,
            diamondVisibility, kgoldVisibility;
    /**
     * Passed to the view in onAddImageClick when another picture is requested.
     */
    public static final int IMAGE_REQUEST_CODE = 0x0004;
    private Context context;
    private ProductPublishView view;
    private GoodsPublishApiImpl requestHelper;
    /**
     * The popups are built on first open and then reused, so each keeps the option lists from the
     * publishData it was first built with.
     */
    BrandPopup brandPicker;
    SizePopup sizePicker;
    DiamondPopup diamondPicker;
    KGoldPopup kgoldPicker;
    StoneFilterPopup attributePicker;
    /**
     * The record that is edited in place. submit reads every request value from it, not from the
     * observable fields.
     */
    public ProductManagerBean.DataBean goods;
    /**
     * Null until the page-data response arrives in onSuccess; hasData checks this before any
     * picker opens.
     */
    private PublishBean.DataBean publishData;

    public ProductEditPresenter(Context context, ProductPublishView view, ProductManagerBean.DataBean data) {
        this.goods = data;
        this.context = context;
        this.view = view;
        requestHelper = new GoodsPublishApiImpl();
        goodsName = new ObservableField<>("");
        brandName = new ObservableField<>("");
        specSummary = new ObservableField<>("");
        goodsSn = new ObservableField<>("");
        weight = new ObservableField<>("");
        mainStoneWeight = new ObservableField<>("");
        mainStoneNum = new ObservableField<>("");
        deputyStoneWeight = new ObservableField<>("");
        deputyStoneNum = new ObservableField<>("");
        price = new ObservableField<>("");
        size = new ObservableField<>("");
        diamondGrade = new ObservableField<>("");
        kgoldColor = new ObservableField<>("");

        inlaid = new ObservableField<>(false);
        codeEditable = new ObservableField<>(true);

        priceVisibility = new ObservableField<>(View.VISIBLE);
        mainStoneVisibility = new ObservableField<>(View.GONE);
        sizeVisibility = new ObservableField<>(View.GONE);
        diamondVisibility = new ObservableField<>(View.GONE);
        kgoldVisibility = new ObservableField<>(View.GONE);
        // The result arrives in onSuccess. Until then, every picker shows a loading toast and
        // sends the request again.
        requestHelper.loadAddGoodsPage(AppConfig.defaultRegion, this);
    }

    /*
        展示传入的goods对象
     */
    public void loadGoods() {
        // A non-null goods means an existing product is being edited, so its code is made
        // read-only and scanCode refuses to scan.
        if (goods != null) {
            // This runs on the record's own style, material and stone. It also blanks the record's
            // size or K-gold colour when they don't apply, and the lines below copy those blanks
            // into the form.
            updateVisibility();
            codeEditable.set(false);
            goodsName.set(goods.getGoodsName());
            goodsSn.set(goods.getGoodsSn());
            // The style has no prefix and each later part gets two leading spaces. For example,
            // style 戒指, material Au750, an empty main stone and deputy 无 give "戒指  Au750".
            specSummary.set(formatAttr(goods.getStyle(), false)
                    + formatAttr(goods.getMaterial(), true) + formatAttr(goods.getMainStone(), true)
                    + formatAttr(goods.getDeputyStone(), true));
            // These keys match the ones onAttributesSelected supplies: slot 0 is the inlaid label,
            // decided here by whether a main stone is set, and slots 1 to 4 are style, material,
            // main stone and deputy stone.
            attributes.put(0, (goods.getMainStone() == null || "".equals(goods.getMainStone())) ? "非镶嵌" : "镶嵌");
            attributes.put(1, goods.getStyle());
            attributes.put(2, goods.getMaterial());
            attributes.put(3, goods.getMainStone());
            attributes.put(4, goods.getDeputyStone());
            kgoldColor.set(goods.getKgoldColor());
            brandName.set(goods.getBrandName());
            // Concatenating with an empty string turns the value into text, so even a zero price
            // is non-empty and passes the required-field checks in submit.
            price.set(goods.getPrice() + "");
            weight.set(goods.getWeight() + "");
            view.onAgreeChanged(goods.getPriceType());
            size.set(goods.getSize());
            mainStoneWeight.set(goods.getMainStoneWeight());
            mainStoneNum.set(goods.getMainStoneNum());
            deputyStoneWeight.set(goods.getDeputyStoneWeight());
            deputyStoneNum.set(goods.getDeputyStoneNum());
            // A grade is shown only when both colour and clarity are present, and they are joined
            // with no separator.
            diamondGrade.set(TextUtils.isEmpty(goods.getDiamondColor()) || TextUtils.isEmpty(goods.getDiamondClarity())
                    ? "" : goods.getDiamondColor() + goods.getDiamondClarity());
            // Non-empty pictures are appended in slot order, leaving no gaps. If only img1 and
            // img3 are set, imageUrls has two entries, and submit writes them back to slots 1 and
            // 2.
            if(goods.getImg1()!=null&&!"".equals(goods.getImg1())) {
                imageUrls.add(goods.getImg1());
                view.addProductImage(goods.getImg1());
            }
            if(goods.getImg2()!=null&&!"".equals(goods.getImg2())) {
                imageUrls.add(goods.getImg2());
                view.addProductImage(goods.getImg2());
            }
            if(goods.getImg3()!=null&&!"".equals(goods.getImg3())) {
                imageUrls.add(goods.getImg3());
                view.addProductImage(goods.getImg3());
            }
            if(goods.getImg4()!=null&&!"".equals(goods.getImg4())) {
                imageUrls.add(goods.getImg4());
                view.addProductImage(goods.getImg4());
            }
            if(goods.getImg5()!=null&&!"".equals(goods.getImg5())) {
                imageUrls.add(goods.getImg5());
                view.addProductImage(goods.getImg5());
            }
            if(goods.getImg6()!=null&&!"".equals(goods.getImg6())) {
                imageUrls.add(goods.getImg6());
                view.addProductImage(goods.getImg6());
            }
        } else {
            // A blank record, so later setters and submit have a target.
            goods = new ProductManagerBean.DataBean();
        }

    }

    @Override
    public void onClick(View v) {
        // Views with any other id are ignored.
        switch (v.getId()) {
            case R.id.brand_choice:
                openBrandPicker();
                break;
            case R.id.confirm:
                submit();
                break;
            case R.id.isWeight:
                v.setSelected(!v.isSelected());
                // The view's selected state and inlaid are flipped separately, and goods mirrors
                // inlaid as the price type 1/0. The inlaid flag itself comes from the attributes.
                inlaid.set(!inlaid.get());
                goods.setPriceTypeStr(inlaid.get() ? "1" : "0");
                break;
            case R.id.rl_color_purity:
                openDiamondPicker();
                break;
            case R.id.rl_color_king:
                openKgoldPicker();
                break;
            case R.id.rl_figer_size:
                openSizePicker();
                break;
        }
    }

    private void submit() {
        if(attributes==null){
            ScreenUtil.showToast("请选择分类！");
        }  else {
            // The form values are copied into goods before validation, because the checks below
            // read goods.
            goods.setGoodsName(goodsName.get());
            goods.setGoodsSn(goodsSn.get());
            goods.setPriceStr(price.get());
            goods.setWeightStr(weight.get());
            // Every slot is written, so a picture deleted on the form leaves its slot empty.
            for (int i = 0; i < 6; i++) {
                // An index past the end of the list gives null, which clears that slot.
                String uri = i < imageUrls.size() ? imageUrls.get(i) : null;
                switch (i) {
                    case 0:
                        goods.setImg1(uri);
                        break;
                    case 1:
                        goods.setImg2(uri);
                        break;
                    case 2:
                        goods.setImg3(uri);
                        break;
                    case 3:
                        goods.setImg4(uri);
                        break;
                    case 4:
                        goods.setImg5(uri);
                        break;
                    case 5:
                        goods.setImg6(uri);
                        break;
                }
            }
            goods.setMainStoneWeight(mainStoneWeight.get());
            goods.setDeputyStoneWeight(deputyStoneWeight.get());
            goods.setMainStoneNum(mainStoneNum.get());
            goods.setDeputyStoneNum(deputyStoneNum.get());
            goods.setSize(size.get());
            goods.setPriceTypeStr(inlaid.get() ? "1" : "0");//priceType="1是镶嵌/0是非镶嵌
            // Checks run in this order. The first one that fails shows a single toast and nothing
            // is sent.
            if ("".equals(goods.getGoodsName())) {
                ScreenUtil.showToast("请输入产品名称！");
            } else if ("".equals(goods.getGoodsSn())) {
                ScreenUtil.showToast("请输入产品编号！");
            } else if (goods.getBrandId() <= 0) {
                ScreenUtil.showToast("请选择品牌！");
            } else if ("".equals(weight.get())) {
                ScreenUtil.showToast("请输入重量！");
            }else if("".equals(price.get())){
                ScreenUtil.showToast("请输入价格！");
            }else if (attributes.get(1) == null || "".equals(attributes.get(1))) {
                ScreenUtil.showToast("请选择产品规格(款式)！");
            } else if (kgoldVisibility.get() == View.VISIBLE && (goods.getKgoldColor()==null||"".equals(goods.getKgoldColor()))) {
                ScreenUtil.showToast("请选择铂金k金颜色！");
            } else if (attributes.get(2) == null) {
                ScreenUtil.showToast("请选择产品规格(材质)！");
            } else {
                // For an inlaid product whose main stone is 钻石, the stone weight, count and
                // colour/clarity grade are all required. The return leaves submit without sending
                // anything.
                if (goods.getIsInlaid() == 1) {
                    if ("钻石".equals(goods.getMainStone()) && (TextUtils.isEmpty(goods.getMainStoneWeight()) || TextUtils.isEmpty(goods.getMainStoneNum()))) {
                        ScreenUtil.showToast("请输入主石重量和数量！");
                        return;
                    }
                    if ("钻石".equals(goods.getMainStone()) && "".equals(diamondGrade.get())) {
                        ScreenUtil.showToast("请选择主石颜色净度！");
                        return;
                    }
                }
                if (sizeVisibility.get() == View.VISIBLE && (size.get() == null ||"".equals(size.get()))) {
                    ScreenUtil.showToast("请选择尺寸！");
                } else if (imageUrls.size() <=2) {
                    ScreenUtil.showToast("请选择至少3张图片上传！");
                } else {
                    // This is paired with the finishLoading call at the start of both callbacks.
                    view.startLoading();
                    // A goods id of 0 is sent as null; any other id is sent as its decimal string.
                    // The reply returns to onSuccess or onError under the add-goods URL.
                    requestHelper.addGoods(goods.getGoodsName(), goods.getGoodsSn(), goods.getBrandId(), "1",
                            goods.getImg1(), goods.getImg2(), goods.getImg3(), goods.getImg4(), goods.getImg5(), goods.getImg6(),
                            goods.getPriceStr(), AppConfig.defaultRegion, goods.getWeightStr(),
                            goods.getBrandCommissionRatioStr(), //品牌佣金
                            String.valueOf(goods.getIsInlaid()), goods.getStyle(), // 款式
                            goods.getKgoldColor(), //铂金或k金的颜色
                            goods.getMaterial(), //材质
                            goods.getDiamondColor(), goods.getDiamondClarity(), //颜色纯度
                            goods.getMainStone(), goods.getDeputyStone(), //主副石名称
                            goods.getMainStoneWeight(), goods.getDeputyStoneWeight(), //主副石重量
                            goods.getMainStoneNum(), goods.getDeputyStoneNum(), // 主副石数量
                            goods.getSize(), goods.getPriceTypeStr(),
                            goods.getGoodsId() == 0 ? null : String.valueOf(goods.getGoodsId()),
                            this);
                }
            }
        }
    }

    private void openKgoldPicker() {
        // hasData shows a toast and asks for the page data again when the list is not loaded yet.
        if (hasData(publishData == null ? null : publishData.getKGoldColorList())) {
            if (kgoldPicker == null)
                kgoldPicker = new KGoldPopup(context, publishData.getKGoldColorList(), this);
            kgoldPicker.showAtBottom((Activity) context);
        }
    }

    private void openDiamondPicker() {
        if (hasData(publishData == null ? null : publishData.getDiamondColorList())) {
            if (diamondPicker == null)
                diamondPicker = new DiamondPopup(context, publishData.getDiamondColorList(), publishData.getDiamondClarityList(), this);
            diamondPicker.showAtBottom((Activity) context);
        }
    }

    private void openSizePicker() {
        // Only the ring list is checked here. The items then depend on the style (戒指, 手镯 or 项链),
        // and any other style keeps the items set earlier.
        if (hasData(publishData == null ? null : publishData.getRingSizesList())) {
            if (sizePicker == null)
                sizePicker = new SizePopup(context, this);
            if("戒指".equals(goods.getStyle())){
                sizePicker.setItems(publishData.getRingSizesList());
            }else if("手镯".equals(goods.getStyle())){
                sizePicker.setItems(publishData.getHandBraceletSizesList());
            }else if("项链".equals(goods.getStyle())){
                sizePicker.setItems(publishData.getNecklaceSizesList());
            }

        }
    }

    private void openBrandPicker() {
        if (hasData(publishData == null ? null : publishData.getBrandsList())) {
            if (brandPicker == null)
                brandPicker = new BrandPopup(context, publishData.getBrandsList(), this);
            brandPicker.showAtBottom((Activity) context);
        }
    }

    /**
     * The whole publishData must be present, because this popup takes four of its lists at once.
     */
    public void openStonePicker(View v) {
        if (hasData(publishData)) {
            if (attributePicker == null) {
                attributePicker = new StoneFilterPopup(context, publishData.getDeputyStoneList(), publishData.getMainStoneList(), publishData.getMaterialList(), publishData.getStyleList(), this);
            }
            attributePicker.showAtBottom((Activity) context);
        }
    }

    public void scanCode(View v) {
        if (codeEditable.get()) {
            // The ZXing scan result is delivered to the Activity, not to this presenter.
            IntentIntegrator integrator = new IntentIntegrator((Activity) context);
            integrator.initiateScan();
        } else {
            ScreenUtil.showToast("存货编码不能修改！");
        }
    }

    /**
     * Picture URLs in display order, filled by loadGoods and by upload results. submit maps the
     * first six to img1 to img6.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    public void onAddImageClick(View v) {
        if (imageUrls.size() < 6)
            view.onImageActionClick(IMAGE_REQUEST_CODE);
        else ScreenUtil
                .showToast("图片最最多上传六张");
    }

    /**
     * While the data is missing, each call sends another page-data request, so repeated taps can
     * send several.
     */
    private boolean hasData(Object data) {
        if (data == null) {
            ScreenUtil.showToast("数据正在加载中...");
            requestHelper.loadAddGoodsPage(AppConfig.defaultRegion, this);
            return false;
        } else
            return true;
    }

    /**
     * Keys: 0 is the inlaid label, 1 the style, 2 the material, 3 the main stone and 4 the deputy
     * stone.
     */
    SparseArray<String> attributes = new SparseArray<>();

    /**
     * The order matters here. The map must be stored before applyAttributes writes it into goods,
     * and updateVisibility then reads those new goods values.
     */
    public void onAttributesSelected(SparseArray<String> items) {
        specSummary.set(formatAttr(items.get(1), false)
                + formatAttr(items.get(2), true) +
                formatAttr(items.get(3), true) +
                formatAttr(items.get(4), true));
        attributes = items;
        applyAttributes();
        updateVisibility();
    }

    /**
     * An empty value and 无 both yield "", so they add nothing to the summary.
     */
    private String formatAttr(String attr, boolean hasPrefix) {
        if (TextUtils.isEmpty(attr)) return "";
        else if ("无".equals(attr))
            return "";
        else {
            return hasPrefix ? "  " + attr : attr;
        }
    }

    /**
     * goods takes the form's current size before the form size is cleared below. submit later
     * overwrites goods' size with the cleared form value unless a new size is picked.
     */
    private void applyAttributes() {
        goods.setStyle(attributes.get(1));
        goods.setSize(size.get());
        goods.setMaterial(attributes.get(2));
        goods.setKgoldColor(kgoldColor.get());
        goods.setMainStone(attributes.get(3));
        goods.setDeputyStone(attributes.get(4));
        // Only the exact label 非镶嵌 gives 0. Any other value, including null, counts as inlaid (1).
        goods.setIsInlaid("非镶嵌".equals(attributes.get(0)) ? 0 : 1);
        // Stone figures and the diamond grade are cleared unless the product is inlaid with a 钻石
        // main stone, so stale values are not sent.
        if ("非镶嵌".equals(attributes.get(0)) || !"钻石".equals(goods.getMainStone())) {
            mainStoneWeight.set("");
            mainStoneNum.set("");
            deputyStoneWeight.set("");
            deputyStoneNum.set("");
            diamondGrade.set("");
            goods.setDiamondClarity("");
            goods.setDiamondColor("");
        }
        size.set("");
    }

    /**
     * When a row is hidden, its form value and the matching goods value are cleared, so they are
     * no longer submitted.
     */
    private void updateVisibility() {
        if ("戒指".equals(goods.getStyle()) || "手镯".equals(goods.getStyle()) ||
                "项链".equals(goods.getStyle())) {
            sizeVisibility.set(View.VISIBLE);
        } else {
            sizeVisibility.set(View.GONE);
            size.set("");
            goods.setSize("");
        }

        if ("Pt950".equals(goods.getMaterial()) || "Au750".equals(goods.getMaterial())) {
            kgoldVisibility.set(View.VISIBLE);
        } else {
            kgoldVisibility.set(View.GONE);
            kgoldColor.set("");
            goods.setKgoldColor("");
        }

        if ("钻石".equals(goods.getMainStone())) {
            diamondVisibility.set(View.VISIBLE);
        } else {
            // This only hides the diamond row; applyAttributes is the step that clears the grade
            // values.
            diamondVisibility.set(View.GONE);
        }

    }

    @Override
    public void onSuccess(Object result, String url) {
        // This runs for every response, including the page-data load and picture uploads, which
        // never call startLoading.
        view.finishLoading();
        // Responses are routed by exact URL equality, so a URL that differs in any way falls
        // through and only ends loading.
        if ("http://wx.shop.example/fxfront/interface/showAddSelfGoods?appid=APPID".equals(url)) {
            publishData = ((PublishBean) result).getData();
        } else if ("http://wx.shop.example/fxfront/interface/uploadselfgoodspic?appid=APPID".equals(url)) {
            UploadBean uploadBean = (UploadBean) result;
            // Pictures are added in the order their uploads complete, not the order they were
            // picked.
            imageUrls.add(uploadBean.getData());
            view.addProductImage(uploadBean.getData());
        } else if ("http://wx.shop.example/fxfront/interface/addSelfGoods?appid=APPID".equals(url)) {
            // Only code "1" counts as success. Any other code closes loading without a message,
            // and the form stays open.
            if ("1".equals(((BaseBean) result).getCode())) {
                ScreenUtil.showToast("产品提交成功！");
                view.finishDelayed();
            }
        }
    }

    @Override
    public void onError(Exception e, String url) {
        view.finishLoading();
        // Failures of the page-data or upload requests only end loading, with no message.
        if ("http://wx.shop.example/fxfront/interface/addSelfGoods?appid=APPID".equals(url)) {
            ScreenUtil.showToast("产品提交失败！");
        }
    }

    /**
     * No loading indicator is started here; the uploaded URL is added in onSuccess.
     */
    public void uploadImage(Bitmap bitmap) {
        requestHelper.uploadGoodsPicture(bitmap, this);
    }
}
