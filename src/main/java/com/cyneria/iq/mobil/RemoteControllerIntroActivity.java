/*
 * Shows a swipeable introduction to the remote controller, with a page indicator and two buttons
 * whose labels and actions depend on whether the last page is showing. The page count is never
 * stored; each check reads the length of R.array.intro_image_array again. The indicator's
 * page-selected listener writes currentPage, and both click handlers read it. Leaving the intro
 * opens SetTopBoxListPreferencesNew or simply closes. Each resume turns on immersive mode on
 * phones and on tablets in portrait, and stores a true preference flag.
 */
package com.cyneria.iq.mobil;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.customViews.RobotoButton;
import com.cyneria.tod.mobil.R;
import com.viewpagerindicator.CirclePageIndicator;

import unnamed.IntroPagerAdapter;
import unnamed.AppUtils;
import unnamed.ZoomOutPageTransformer;
import androidx.appcompat.app.AppCompatActivity;

public class RemoteControllerIntroActivity extends AppCompatActivity {

    public RemoteControllerIntroActivity introActivity;
    public ViewPager viewPager;
    public CirclePageIndicator pageIndicator;
    public RobotoButton backButton;
    public RobotoButton nextButton;
    public int currentPage = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_remote_controller_introduction);

        introActivity = this;


         /*
        Sets View Fields
         */
        viewPager = findViewById(R.id.introPager);
        pageIndicator = findViewById(R.id.introPageIndicator);
        backButton = findViewById(R.id.btnHelpBack);
        nextButton = findViewById(R.id.btnHelpNext);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewInstrumentation.onClick(v);
                // On any page but the last, Back acts as Skip: it opens the set-top box
                // preferences and finishes. On the last page it acts as Close and only finishes.
                // With four array entries, pages 0 to 2 skip and page 3 closes.
                if (currentPage != introActivity.getResources().getStringArray(R.array.intro_image_array).length - 1) {
                    Intent backIntent = new Intent(introActivity, com.cyneria.iq.mobil.SetTopBoxListPreferencesNew.class);
                    startActivity(backIntent);
                    finish();
                } else {
                    finish();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewInstrumentation.onClick(v);
                // Next moves one page forward until the last page, where it opens the preferences
                // screen and finishes instead.
                if (currentPage != introActivity.getResources().getStringArray(R.array.intro_image_array).length - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    Intent nextIntent = new Intent(introActivity, com.cyneria.iq.mobil.SetTopBoxListPreferencesNew.class);
                    startActivity(nextIntent);
                    finish();
                }
            }
        });

    /*
        Sets View Pager and its elements
     */
        IntroPagerAdapter adapter = new IntroPagerAdapter(getSupportFragmentManager(), introActivity);
        viewPager.setAdapter(adapter);

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from intercepting swipes. Returning false leaves the event to
                // the pager itself.
                viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        pageIndicator.setViewPager(viewPager);
        // Marks page 0 on the indicator before any swipe. The listener below is not attached yet,
        // so the button labels keep their layout values until the first page change.
        pageIndicator.onPageSelected(currentPage);
        // setViewPager makes the indicator the pager's page listener and forwards changes to this
        // listener, so it is registered on the indicator rather than on the pager.
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
               
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Last page shows Close and Settings. Every other page shows Skip and Next.
                if (currentPage == introActivity.getResources().getStringArray(R.array.intro_image_array).length - 1) {
                    backButton.setText(introActivity.getResources().getString(R.string.remote_controller_intro_button_text_close));
                    nextButton.setText(introActivity.getResources().getString(R.string.remote_controller_intro_button_text_settings));
                } else {
                    backButton.setText(introActivity.getResources().getString(R.string.remote_controller_intro_button_text_skip));
                    nextButton.setText(introActivity.getResources().getString(R.string.remote_controller_intro_button_text_next));
                }
            }
        });
        // Passing true reverses drawing order so the zoom-out transform overlaps pages correctly.
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    @Override
    public final void onStop() {
        super.onStop();

    }

    @Override
    public final void onPause() {
        super.onPause();

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Phones always get immersive mode; tablets get it only in portrait, and tablets in
        // landscape are left unchanged.
        if (!introActivity.getResources().getBoolean(R.bool.IsTablet)) {
            AppUtils.setImmersiveMode(getWindow().getDecorView(),this);
        } else if (introActivity.getResources().getBoolean(R.bool.IsTablet) && introActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            AppUtils.setImmersiveMode(getWindow().getDecorView(),this);
        }
        // Written on every resume, always with true.
        AppUtils.putPrefBoolean(introActivity, "com.cyneria.iq.remote_controller_first_found", true);
    }
}
