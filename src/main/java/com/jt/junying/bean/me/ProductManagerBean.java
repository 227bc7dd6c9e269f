/*
 * Carries one page of the member's goods as a list under data. Each DataBean is both a listed good
 * and the editable state of the publish form: setters exist only for the fields the form edits,
 * while id, brand name, commission ratio, parsed price, weight, price type, update time and review
 * state have getters only and keep what the answer gave. Because DataBean is Serializable and
 * holds only Strings, ints and a long, a whole good can be written out and read back with Java
 * serialization.
 */
package com.jt.junying.bean.me;

import com.jt.junying.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the member's own goods.
 */
public class ProductManagerBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One good, also the form state of the publish screen. isCheck: 0 in review, 1 listed,
     * else refused for checkReason. The ...Str fields are what the form sends.
     */
    public static class DataBean implements Serializable {
        /**
         * Has no setter, so an instance not filled from an answer keeps 0 here.
         */
        private int goodsId;
        private String goodsName;
        private String goodsSn;
        private int brandId;
        /**
         * brandName and brandCommissionRatioStr have no setters; setBrandId changes only the id,
         * so these two keep the values that came with the good.
         */
        private String brandName;
        private String brandCommissionRatioStr;
        /**
         * Each of price, weight and priceType has a twin: the plain field is read-only here and
         * the Str twin is the one the form sets, so after an edit the two may differ.
         */
        private String price;
        private String priceStr;
        private String weight;
        private String weightStr;
        /**
         * priceType is an int while its twin priceTypeStr is text; nothing here converts between
         * them.
         */
        private int priceType;
        private String priceTypeStr;
        /**
         * isInlaid is an int set directly, with no Str twin.
         */
        private int isInlaid;
        private String style;
        private String material;
        private String kgoldColor;
        private String mainStone;
        private String deputyStone;
        /**
         * Stone weights and counts are kept as text, not numbers, so they must be parsed before
         * any arithmetic.
         */
        private String mainStoneWeight;
        private String mainStoneNum;
        private String deputyStoneWeight;
        private String deputyStoneNum;
        private String diamondColor;
        private String diamondClarity;
        private String size;
        /**
         * Six fixed picture slots rather than a list; a slot the answer leaves out stays null.
         */
        private String img1;
        private String img2;
        private String img3;
        private String img4;
        private String img5;
        private String img6;
        private long lastUpdate;
        /**
         * An int; the rule above maps 0 to in review and 1 to listed, so any other value, such as
         * 2 or -1, counts as refused and checkReason gives the cause.
         */
        private int isCheck;
        private String checkReason;

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsSn(String goodsSn) {
            this.goodsSn = goodsSn;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        /**
         * Fills the Str twin, leaving the parsed price field as it was.
         */
        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public void setWeightStr(String weightStr) {
            this.weightStr = weightStr;
        }

        public void setPriceTypeStr(String priceTypeStr) {
            this.priceTypeStr = priceTypeStr;
        }

        /**
         * Takes the int directly, unlike the price type, which the form sets through its Str twin.
         */
        public void setIsInlaid(int isInlaid) {
            this.isInlaid = isInlaid;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public void setKgoldColor(String kgoldColor) {
            this.kgoldColor = kgoldColor;
        }

        public void setMainStone(String mainStone) {
            this.mainStone = mainStone;
        }

        public void setDeputyStone(String deputyStone) {
            this.deputyStone = deputyStone;
        }

        public void setMainStoneWeight(String mainStoneWeight) {
            this.mainStoneWeight = mainStoneWeight;
        }

        public void setMainStoneNum(String mainStoneNum) {
            this.mainStoneNum = mainStoneNum;
        }

        public void setDeputyStoneWeight(String deputyStoneWeight) {
            this.deputyStoneWeight = deputyStoneWeight;
        }

        public void setDeputyStoneNum(String deputyStoneNum) {
            this.deputyStoneNum = deputyStoneNum;
        }

        public void setDiamondColor(String diamondColor) {
            this.diamondColor = diamondColor;
        }

        public void setDiamondClarity(String diamondClarity) {
            this.diamondClarity = diamondClarity;
        }

        public void setSize(String size) {
            this.size = size;
        }

        /**
         * img1 to img6 each have their own setter, so slots are filled one at a time and clearing
         * one does not shift the others.
         */
        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public void setImg3(String img3) {
            this.img3 = img3;
        }

        public void setImg4(String img4) {
            this.img4 = img4;
        }

        public void setImg5(String img5) {
            this.img5 = img5;
        }

        public void setImg6(String img6) {
            this.img6 = img6;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsSn() {
            return goodsSn;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBrandCommissionRatioStr() {
            return brandCommissionRatioStr;
        }

        /**
         * Returns the parsed price, not the form's edited text in priceStr.
         */
        public String getPrice() {
            return price;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public String getWeight() {
            return weight;
        }

        public String getWeightStr() {
            return weightStr;
        }

        public int getPriceType() {
            return priceType;
        }

        public String getPriceTypeStr() {
            return priceTypeStr;
        }

        public int getIsInlaid() {
            return isInlaid;
        }

        public String getStyle() {
            return style;
        }

        public String getMaterial() {
            return material;
        }

        public String getKgoldColor() {
            return kgoldColor;
        }

        public String getMainStone() {
            return mainStone;
        }

        public String getDeputyStone() {
            return deputyStone;
        }

        public String getMainStoneWeight() {
            return mainStoneWeight;
        }

        public String getMainStoneNum() {
            return mainStoneNum;
        }

        public String getDeputyStoneWeight() {
            return deputyStoneWeight;
        }

        public String getDeputyStoneNum() {
            return deputyStoneNum;
        }

        public String getDiamondColor() {
            return diamondColor;
        }

        public String getDiamondClarity() {
            return diamondClarity;
        }

        public String getSize() {
            return size;
        }

        public String getImg1() {
            return img1;
        }

        public String getImg2() {
            return img2;
        }

        public String getImg3() {
            return img3;
        }

        public String getImg4() {
            return img4;
        }

        public String getImg5() {
            return img5;
        }

        public String getImg6() {
            return img6;
        }

        /**
         * lastUpdate is a long with no setter; only the parsed answer fills it.
         */
        public long getLastUpdate() {
            return lastUpdate;
        }

        public int getIsCheck() {
            return isCheck;
        }

        /**
         * Read for the refused case of the isCheck rule; a missing key leaves null.
         */
        public String getCheckReason() {
            return checkReason;
        }
    }
}
