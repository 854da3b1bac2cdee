/*
 * Shows a two-page swipeable screen below a banner ad, with a tab strip bound to the pager.
 * onCreate wires the back arrow to onBackPressed and loads a banner into banner_ads through an
 * AdManager built without a listener. It then attaches PagerAdapter to the ViewPager and hands the
 * pager to the NavigationTabStrip. PagerAdapter creates a PageOneFragment and a PageTwoFragment,
 * and gives each a "msg" argument.
 */
package com.cyvivik.infinenumbercallhistory.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvivik.infinenumbercallhistory.NavigationTabStrip;
import com.cyvivik.infinenumbercallhistory.R;

import app.shared.base.fragments.PageOneFragment;
import app.shared.base.fragments.PageTwoFragment;
import app.shared.base.ads.AdManager;

public class SystemActivity extends AppCompatActivity {
    public NavigationTabStrip mCenterNavigationTabStrip;
    public ViewPager mViewPager;
    public Context context;
    public Object object;
    public SystemActivity.PagerAdapter pagerAdapter;
    public AdManager adManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_system);
        ImageView imageView = findViewById(R.id.back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        adManager = new AdManager(SystemActivity.this);
        LinearLayout bannerContainer = findViewById(R.id.banner_ads);
        adManager.loadBannerAd(bannerContainer);
        this.mViewPager = this.findViewById(R.id.vp);
        this.pagerAdapter = new SystemActivity.PagerAdapter(this.getSupportFragmentManager());
        this.mViewPager.setAdapter(this.pagerAdapter);
         mCenterNavigationTabStrip = this.findViewById(R.id.nts_center);

        // Bound after the adapter is set on the pager, with index 0 as the starting tab.
        mCenterNavigationTabStrip.setViewPager(this.mViewPager, 0);
    }
    public static class PagerAdapter extends FragmentPagerAdapter {
        /**
         * The page count. getItem handles only positions 0 and 1, so raising this without adding
         * cases makes getItem return null for the new positions.
         */
        public static int NUM_ITEMS = 2;

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no existing fragment for the
            // position, so each created fragment receives its arguments once.
            switch (position) {
                case 0: // First page
                    Fragment fragmentzero = new PageOneFragment();
                    Bundle argsone = new Bundle();
                    argsone.putString("msg", "Page # 1");
                    fragmentzero.setArguments(argsone);
                    return fragmentzero;
                case 1: // Second page
                    Fragment fragmentone = new PageTwoFragment();
                    Bundle argstwo = new Bundle();
                    argstwo.putString("msg", "Page # 2");
                    fragmentone.setArguments(argstwo);
                    return fragmentone;
                default:
                    return null;
            }
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are zero-based, so position 0 gives "Page 0" while that fragment's argument
            // says "Page # 1".
            return "Page " + position;
        }
    }
}
