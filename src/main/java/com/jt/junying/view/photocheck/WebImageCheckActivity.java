package com.jt.junying.view.photocheck;

import com.jt.junying.activity.common.ImageCardPagerActivity;

/**
 * The pictures of a goods' picture-and-text detail, page by page: the image pager with the
 * extras "image_index" and AppConfig.URL_KEY ("image_urls").
 */
public class WebImageCheckActivity extends ImageCardPagerActivity {
}
