/*
 * Loads the seller's own goods a page at a time and deletes goods. Both network results go through
 * one callback, which tells them apart by request URL. pageNumber is shared state: refresh resets
 * it to 1, loadNextPage advances it before requesting, and a failed later page steps it back.
 * After a delete succeeds, the list is reloaded from the first page.
 */
package com.jt.junying.product.manage;

import com.jt.junying.activity.me.ProductManagerView;
import com.jt.junying.bean.me.ProductManagerBean;
import com.jt.junying.api.SelfGoodsApiImpl;
import com.jt.junying.net.Callback;
import com.jt.junying.utils.ScreenUtil;

public class ProductManagePresenter implements Callback{

    private ProductManagerView activity;

    private SelfGoodsApiImpl requester;

    /**
     * Page currently requested; it is passed to the view with each list result.
     */
    private int pageNumber=1;

    private int pageSize=10;

    public ProductManagePresenter(ProductManagerView activity){
        this.activity=activity;
        requester=new SelfGoodsApiImpl();
    }

    public void refresh(){
        pageNumber=1;
        requester.loadGoods(String.valueOf(pageNumber),String.valueOf(pageSize),"1","1",this);
    }

    public void loadNextPage(){
        // Incremented before the request; onError undoes this if the page fails.
        pageNumber++;
        requester.loadGoods(String.valueOf(pageNumber),String.valueOf(pageSize),"1","1",this);
    }

    public void deleteGoods(String id){
        requester.deleteGoods(id,this);
    }

    @Override
    public void onSuccess(Object result, String url) {
         // Results are matched by exact URL string, so these literals must equal the URLs the
         // requester reports.
         if("http://wx.shop.example/fxfront/interface/getSelfGoods?appid=APPID".equals(url)){
            ProductManagerBean pro =(ProductManagerBean) result;
            // A null data list leaves the list unchanged, but loading still finishes below.
            if(pro.getData()!=null){
                activity.showProductList(pro.getData(),pageNumber);
            }
        }else if("http://wx.shop.example/fxfront/interface/deleteSelfGoods?appid=APPID".equals(url)){
            ScreenUtil.showToast("删除商品成功");
            // refresh goes back to page 1, so it replaces any later pages loaded before.
            refresh();
        }
        // Called on every success, including for URLs that match neither branch.
        activity.finishLoading();
    }

    @Override
    public void onError(Exception e, String url) {
        // A next page that failed is asked for again on the next pull.
        if ("http://wx.shop.example/fxfront/interface/getSelfGoods?appid=APPID".equals(url) && pageNumber > 1) {
            // The pageNumber > 1 guard keeps a failed first page at 1.
            pageNumber--;
        }
        ScreenUtil.showToast("网络错误");
        activity.finishLoading();
    }
}
