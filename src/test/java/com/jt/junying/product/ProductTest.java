/*
 * Exercises product management and publishing. The manager list loads the member's products page
 * by page from the test store, offers edit or delete by each product's state, and opens the
 * publish form for an existing product. The publish form is driven one field at a time, and
 * assertSubmitSays taps submit after each step, so the order of its messages is the order in which
 * the form checks its fields. Records are added to, changed in or removed from the store before a
 * screen loads or pages, which shapes what the server answers.
 */
package com.jt.junying.product;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jt.junying.R;
import com.jt.junying.activity.me.ProductManagerActivity;
import com.jt.junying.activity.me.ProductPublishActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductTest extends ProductTestBase {

    private ProductManagerActivity openManager() {
        // Waits so that the first page is in before the caller looks at the list.
        ProductManagerActivity activity = Robolectric.buildActivity(ProductManagerActivity.class).setup().get();
        waitForHttp();
        return activity;
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out again before asking for the holder at that position.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** J32: my products, newest first, each with its state and actions; pulling up appends the next page. */
    @Test
    public void listsMyProductsByStateAndPages() {
        ProductManagerActivity activity = openManager();
        RecyclerView list = laidOut(activity.findViewById(R.id.rv_product));
        assertEquals(3, list.getAdapter().getItemCount());
        // Newest first puts the products under review, listed and refused at positions 0, 1 and 2.
        View reviewing = row(list, 0), listed = row(list, 1), refused = row(list, 2);
        assertEquals("Pt950项链", text(reviewing, R.id.product_des));
        assertEquals("1999.00", text(reviewing, R.id.product_price));
        assertEquals("审核中", text(reviewing, R.id.reason));
        // A product under review can be deleted but not edited; a listed one cannot be deleted; a
        // refused one shows its reason and can be edited.
        assertEquals(View.GONE, reviewing.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(View.VISIBLE, reviewing.findViewById(R.id.product_del).getVisibility());
        assertEquals("已上架", text(listed, R.id.reason));
        assertEquals(View.GONE, listed.findViewById(R.id.product_del).getVisibility());
        assertEquals("图片不清晰", text(refused, R.id.reason));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.tv_edit).getVisibility());

        for (int i = 1; i <= 10; i++) {
            // Ten more products of member 1, with lastUpdate 1 to 10 and isCheck 1, fill a whole
            // first page.
            server.store().add("self_goods", Json.obj("goodsId", 10 + i, "member_id", 1, "goodsName", "旧款" + i,
                    "price", "1", "lastUpdate", i, "isCheck", 1));
        }
        activity.onRefresh();
        waitForHttp();
        // Refresh starts over with one page of 10; the next page adds the other 3, making 13, and
        // 旧款1, with the smallest lastUpdate, comes last.
        assertEquals(10, list.getAdapter().getItemCount());
        activity.onLoadMore();
        waitForHttp();
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("旧款1", text(row(list, 12), R.id.product_des));
    }

    /** J32: a page that fails to load is told and asked for again on the next pull. */
    @Test
    public void failedPageIsAskedForAgain() {
        for (int i = 1; i <= 10; i++) {
            server.store().add("self_goods", Json.obj("goodsId", 10 + i, "member_id", 1, "goodsName", "旧款" + i,
                    "price", "1", "lastUpdate", i, "isCheck", 1));
        }
        ProductManagerActivity activity = openManager();
        RecyclerView list = laidOut(activity.findViewById(R.id.rv_product));
        // An incomplete record makes the next page answer fail, which is shown as the network
        // error toast.
        server.store().add("self_goods", Json.obj("goodsId", 99, "member_id", 1));
        activity.onLoadMore();
        waitForHttp();
        assertEquals("网络错误", lastToast());
        server.store().remove("self_goods", "goodsId", "99");
        // With that record removed, the same page is asked for again and the list reaches 13.
        activity.onLoadMore();
        waitForHttp();
        assertEquals(13, list.getAdapter().getItemCount());
    }

    /** J32 delete: asked first; 取消 keeps the product, 确定 deletes it on the server and reloads the list. */
    @Test
    public void deleteAsksFirst() {
        ProductManagerActivity activity = openManager();
        RecyclerView list = laidOut(activity.findViewById(R.id.rv_product));
        // Row 0 is goodsId 3, the product under review.
        row(list, 0).findViewById(R.id.product_del).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认删除商品？", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        waitForHttp();
        assertNotNull(server.store().find("self_goods", "goodsId", "3"));

        row(list, 0).findViewById(R.id.product_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitForHttp();
        assertEquals("删除商品成功", lastToast());
        assertNull(server.store().find("self_goods", "goodsId", "3"));
        // The reloaded list holds the two remaining products.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** J33: a new product through every check of the form, the scan, the five pickers and three uploads. */
    @Test
    public void publishesANewProductThroughEveryCheck() throws Exception {
        ProductPublishActivity activity = Robolectric.buildActivity(ProductPublishActivity.class).setup().get();
        waitForHttp();
        View form = activity.findViewById(R.id.confirm).getRootView();
        // Each assertSubmitSays names the next missing field, in the order the form checks them.
        assertSubmitSays(activity, "请输入产品名称！");
        view(form, "请输入产品名称").setText("新款钻戒");
        assertSubmitSays(activity, "请输入产品编号！");
        tap(form, "扫码");
        // The scanner started for a result is answered with SCAN_RESULT, which fills the product
        // code.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "JY2001"));
        assertEquals("扫描内容:JY2001", lastToast());
        assertSubmitSays(activity, "请选择品牌！");
        activity.findViewById(R.id.brand_choice).performClick();
        pick("金缘");
        assertSubmitSays(activity, "请输入重量！");
        view(form, "请输入重量").setText("3.5");
        assertSubmitSays(activity, "请输入价格！");
        view(form, "请输入价格").setText("4999");
        assertSubmitSays(activity, "请选择产品规格(款式)！");
        tap(form, "产品规格");
        // The five specification levels are picked in turn; the summary shows the middle three,
        // without 镶嵌 or 无.
        for (String choice : new String[]{"镶嵌", "戒指", "Au750", "钻石", "无"}) pick(choice);
        assertSubmitSays(activity, "请选择铂金k金颜色！");
        assertEquals("戒指  Au750  钻石", view(form, "镶嵌/款式/材质/主石/副石").getText().toString());
        activity.findViewById(R.id.rl_color_king).performClick();
        pick("玫瑰金");
        // isWeight is tapped twice, and the next check then asks for the main stone's weight and
        // count.
        activity.findViewById(R.id.isWeight).performClick();
        activity.findViewById(R.id.isWeight).performClick();
        assertSubmitSays(activity, "请输入主石重量和数量！");
        view(form, "重量(ct)").setText("0.5");
        view(form, "数量").setText("1");
        assertSubmitSays(activity, "请选择主石颜色净度！");
        activity.findViewById(R.id.rl_color_purity).performClick();
        pick("E");
        pick("VVS1");
        assertSubmitSays(activity, "请选择尺寸！");
        activity.findViewById(R.id.rl_figer_size).performClick();
        pick("14");
        assertSubmitSays(activity, "请选择至少3张图片上传！");
        // The first picture comes through the empty-state button and the other two through 添加,
        // meeting the minimum of three.
        tap(form, "添加商品图片（3至6张）");
        givePicture(activity);
        for (int i = 0; i < 2; i++) {
            tap(form, "添加");
            givePicture(activity);
        }
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.product_image_container).getParent()).getVisibility());

        activity.findViewById(R.id.confirm).performClick();
        waitForHttp();
        assertEquals("产品提交成功！", lastToast());
        JsonObject goods = server.store().find("self_goods", "goodsSn", "JY2001");
        assertRecord(goods, "goodsName", "新款钻戒", "brandName", "金缘", "diamondColor", "E", "diamondClarity", "VVS1",
                "size", "14", "kgoldColor", "玫瑰金", "weight", "3.5", "isCheck", "0");
        // Three uploads were stored: img3 is set and img4 is absent.
        assertTrue(goods.get("img3").getAsString().startsWith("/files/"));
        assertNull(goods.get("img4"));
        // The main looper is advanced one second before checking that the screen has finished.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    /** J33: the specification picker waits for its options. */
    @Test
    public void specificationPickerWaitsForItsOptions() {
        // Emptying publish_options leaves the specification picker without options.
        server.store().all("publish_options").clear();
        ProductPublishActivity activity = Robolectric.buildActivity(ProductPublishActivity.class).setup().get();
        waitForHttp();
        tap(activity.findViewById(R.id.confirm).getRootView(), "产品规格");
        assertEquals("数据正在加载中...", lastToast());
    }

    private void assertSubmitSays(Activity activity, String message) {
        // Waits first so that answers from the previous step are in before submit is tapped.
        waitForHttp();
        activity.findViewById(R.id.confirm).performClick();
        assertEquals(message, lastToast());
    }

    /** J32 edit → J33: the form shows the product (its code fixed), keeps at most six pictures, and resubmits it for review. */
    @Test
    public void editsAProduct() {
        JsonObject ring = server.store().find("self_goods", "goodsId", "1");
        // img4 to img6 are added to product 1 before the manager loads it.
        for (int i = 4; i <= 6; i++) ring.addProperty("img" + i, "/files/ring.png");
        ProductManagerActivity manager = openManager();
        // Row 2, the refused product, is the one with an edit button.
        row(laidOut(manager.findViewById(R.id.rv_product)), 2).findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(manager).getNextStartedActivity();
        ProductPublishActivity activity = Robolectric.buildActivity(ProductPublishActivity.class, edit).setup().get();
        waitForHttp();
        View form = activity.findViewById(R.id.confirm).getRootView();
        assertEquals("18K金钻石戒指", view(form, "请输入产品名称").getText().toString());
        // In edit mode the code field is disabled, and the scan button only shows a toast.
        assertFalse(view(form, "请输入或扫描存货编码").isEnabled());
        assertEquals("戒指  Au750  钻石", view(form, "镶嵌/款式/材质/主石/副石").getText().toString());
        assertTrue(activity.findViewById(R.id.isWeight).isSelected());
        tap(form, "扫码");
        assertEquals("存货编码不能修改！", lastToast());
        ViewGroup pictures = activity.findViewById(R.id.product_image_container);
        // With img4 to img6 added the container holds seven children and 添加 is refused; deleting
        // child 6 leaves six.
        assertEquals(7, pictures.getChildCount());
        tap(form, "添加");
        assertEquals("图片最最多上传六张", lastToast());
        pictures.getChildAt(6).findViewById(R.id.delete).performClick();
        assertEquals(6, pictures.getChildCount());

        view(form, "请输入价格").setText("3100");
        activity.findViewById(R.id.confirm).performClick();
        waitForHttp();
        assertEquals("产品提交成功！", lastToast());
        // Resubmitting stores the new price, puts the product back under review with isCheck 0,
        // and drops img6.
        assertRecord(ring, "price", "3100", "isCheck", "0");
        assertNull(ring.get("img6"));
    }

    /** J33 leaving: back and the head bar both ask first; 点错啦 stays, 退出发布 / 退出 leave. */
    @Test
    public void leavingThePublishFormAsksFirst() {
        ProductPublishActivity activity = Robolectric.buildActivity(ProductPublishActivity.class).setup().get();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The back key shows a dialog titled 退出, and its cancel button keeps the screen open.
        assertEquals("退出", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(activity.isFinishing());
        // The head bar's back button shows a dialog whose OK button reads 退出 and finishes the
        // screen.
        activity.findViewById(R.id.root_head_back).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("退出", ((TextView) dialog.findViewById(R.id.ok)).getText().toString());
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(activity.isFinishing());

        // A fresh screen shows that OK on the back-key dialog also leaves.
        activity = Robolectric.buildActivity(ProductPublishActivity.class).setup().get();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
