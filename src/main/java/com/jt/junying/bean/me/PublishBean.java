/*
 * Carries every option list of the publish screen in one object under data: brands, stone and gold
 * choices and three kinds of size. The lists are read through different accessors: brands give
 * brand_id and brand_name, gold colours getName, ring sizes getNumber and all the rest getValue,
 * so code that fills a picker from several lists needs a separate extractor for each. Any list
 * whose key the answer omits stays null.
 */
package com.jt.junying.bean.me;

import com.jt.junying.bean.BaseBean;

import java.util.List;

/**
 * Choices of the publish screen.
 */
public class PublishBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One list per option.
     */
    public static class DataBean {
        /**
         * brandsList is the only list whose items carry an id; every other list holds text choices
         * only.
         */
        private List<BrandsListBean> brandsList;
        private List<DiamondColorListBean> diamondColorList;
        private List<DiamondClarityListBean> diamondClarityList;
        private List<KGoldColorListBean> kGoldColorList;
        /**
         * Three separate size lists, each with its own item type; ring sizes use number while the
         * bracelet and necklace sizes use value.
         */
        private List<RingSizesListBean> ringSizesList;
        private List<HandBraceletSizesListBean> handBraceletSizesList;
        private List<NecklaceSizesListBean> necklaceSizesList;
        private List<DeputyStoneListBean> deputyStoneList;
        private List<MainStoneListBean> mainStoneList;
        private List<MaterialListBean> materialList;
        private List<StyleListBean> styleList;

        public List<BrandsListBean> getBrandsList() {
            return brandsList;
        }

        public List<DiamondColorListBean> getDiamondColorList() {
            return diamondColorList;
        }

        public List<DiamondClarityListBean> getDiamondClarityList() {
            return diamondClarityList;
        }

        public List<KGoldColorListBean> getKGoldColorList() {
            return kGoldColorList;
        }

        public List<RingSizesListBean> getRingSizesList() {
            return ringSizesList;
        }

        public List<HandBraceletSizesListBean> getHandBraceletSizesList() {
            return handBraceletSizesList;
        }

        public List<NecklaceSizesListBean> getNecklaceSizesList() {
            return necklaceSizesList;
        }

        public List<DeputyStoneListBean> getDeputyStoneList() {
            return deputyStoneList;
        }

        public List<MainStoneListBean> getMainStoneList() {
            return mainStoneList;
        }

        public List<MaterialListBean> getMaterialList() {
            return materialList;
        }

        public List<StyleListBean> getStyleList() {
            return styleList;
        }

        /**
         * One brand.
         */
        public static class BrandsListBean {
            /**
             * brand_id is an int, the same type as the brandId a good stores in
             * ProductManagerBean.
             */
            private int brand_id;
            private String brand_name;

            public int getBrand_id() {
                return brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }
        }

        /**
         * One choice.
         */
        public static class DiamondColorListBean {
            /**
             * Each single-value choice has its own class even though all share one String field,
             * so by Java generics a List of one kind cannot be passed where another kind is
             * expected, and a shared helper must take the common text instead.
             */
            private String value;

            public String getValue() {
                return value;
            }
        }

        /**
         * One choice.
         */
        public static class DiamondClarityListBean {
            private String value;

            public String getValue() {
                return value;
            }
        }

        /**
         * One colour.
         */
        public static class KGoldColorListBean {
            /**
             * The one choice class read with getName rather than getValue.
             */
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * One ring size.
         */
        public static class RingSizesListBean {
            /**
             * Ring sizes are text, so they sort as text unless parsed first: "10" comes before
             * "9".
             */
            private String number;

            public String getNumber() {
                return number;
            }
        }

        /**
         * One choice.
         */
        public static class HandBraceletSizesListBean {
            private String value;

            public String getValue() {
                return value;
            }
        }

        /**
         * One choice.
         */
        public static class NecklaceSizesListBean {
            private String value;

            public String getValue() {
                return value;
            }
        }

        /**
         * One choice.
         */
        public static class DeputyStoneListBean {
            /**
             * Main and deputy stone choices have the same shape but stay separate classes and
             * lists.
             */
            private String value;

            public String getValue() {
                return value;
            }
        }

        /**
         * One choice.
         */
        public static class MainStoneListBean {
            private String value;

            public String getValue() {
                return value;
            }
        }

        /**
         * One choice.
         */
        public static class MaterialListBean {
            private String value;

            public String getValue() {
                return value;
            }
        }

        /**
         * One choice.
         */
        public static class StyleListBean {
            private String value;

            public String getValue() {
                return value;
            }
        }
    }
}
