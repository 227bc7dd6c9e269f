package com.jt.junying.view.photocheck;

import com.jt.junying.activity.common.ImageCardPagerActivity;

/**
 * The album picker's preview: the image pager over the album's pictures ("image_urls") from the
 * tapped one ("image_index").
 */
public class ImagePagerActivity extends ImageCardPagerActivity {
}
