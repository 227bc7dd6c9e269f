/*
 * Shows a list of image URLs as a swipeable full-screen pager, opened at a chosen image, with a
 * "current/total" counter in the title bar. start puts the URL list and a zero-based index into
 * the Intent. onCreate reads them back, builds an ImagePagerAdapter that makes one
 * PhotoPageFragment per URL, and selects the starting page. onPageSelected keeps the counter in
 * step as the user swipes. The on-screen back button and the system back key both set RESULT_OK
 * with an empty Bundle before the activity closes.
 */
package com.jt.junying.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.view.photocheck.HackyViewPager;
import com.jt.junying.view.photocheck.PhotoPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片详情展示页面
 */
public class ImageCardPagerActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    // 显示大图界面

    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    private HackyViewPager pager;
    private int currentIndex;
    private LinearLayout titleLayout;
    private int titleHeight;
    private boolean titleVisible = true;
    /**
     * Filled from the extras under EXTRA_IMAGE_URLS and stays null if the Intent carries no
     * extras; both the adapter and the counter text read it.
     */
    private ArrayList imageUrls;
    private TextView numberText;

    /**
     * index is zero-based: index 2 with five pics opens the third image, and the counter reads
     * "3/5".
     */
    public static void start(Context context, ArrayList<String> pics, int index) {
        Intent intent = new Intent(context, ImageCardPagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_URLS, pics);
        intent.putExtra(EXTRA_IMAGE_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_card);
        // A missing index defaults to 0, so the first image is shown.
        currentIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        if (getIntent().getExtras() != null) {
            // Reads back the list that start stored under the same key.
            imageUrls = getIntent().getExtras().getParcelableArrayList(EXTRA_IMAGE_URLS);
        }
        titleLayout = (LinearLayout) findViewById(R.id.image_title_linear);
        findViewById(R.id.back).setOnClickListener(this);
        numberText = (TextView) findViewById(R.id.image_number);
        pager = (HackyViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), imageUrls));
        pager.setOnPageChangeListener(this);
        // ViewPager clamps the requested item to the adapter's range, so an index of 7 with five
        // images lands on the last page.
        pager.setCurrentItem(currentIndex);
        // The counter is set directly here from the pager's actual position; later changes come
        // through onPageSelected.
        numberText.setText((pager.getCurrentItem() + 1) + "/" + imageUrls.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                setResultOk();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResultOk();
        super.onBackPressed();
    }

    /**
     * The result carries only RESULT_OK and an empty Bundle, so a caller learns just that the
     * viewer was closed.
     */
    private void setResultOk() {
         Intent data = new Intent();
         data.putExtras(new Bundle());
        setResult(RESULT_OK, data);
    }

    /**
     * FragmentStatePagerAdapter destroys pages that scroll off-screen and keeps only their saved
     * state, so a long list does not hold every photo fragment in memory.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public List<String> imageUrls;

        public ImagePagerAdapter(FragmentManager fm, List<String> imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // A null list gives a count of 0, so the pager shows no pages instead of failing.
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            return PhotoPageFragment.newInstance(imageUrls.get(position));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so the first page shows "1/n".
        numberText.setText((position+1)+"/"+imageUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The height is read once the window gains focus, because the title bar has been laid out
        // by then; before layout, getHeight returns 0.
        titleHeight = titleLayout.getHeight();
    }

}
