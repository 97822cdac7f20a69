/*
 * Plays one feed item's video above a two-tab pager that holds a description fragment and a
 * comment fragment, both given this activity as their host. onCreate reads the item from the
 * intent, builds the views and picks the starting tab; setupTabs also creates the controller and
 * binds the video to it. switchVideo replaces this screen with a new instance for another item,
 * and every finish returns RESULT_OK with the needDelIds string under
 * VPFullActivity.KEY_NEED_DEL_IDS.
 */
package com.fennolix.feed.full.aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solrilia.videoplayer.a.c;
import com.solrilia.videoplayer.player.IjkVideoView;
import com.fennolix.VPFeed;
import com.fennolix.data.model.FeedItem;
import com.fennolix.feed.R;
import com.fennolix.feed.full.DetailPagerAdapter;
import com.fennolix.feed.full.fragment.CommentFragment;
import com.fennolix.feed.full.fragment.DescFragment;
import com.fennolix.util.Analytics;

import java.util.ArrayList;
import java.util.List;

public class VPVideoDetailActivity extends AppCompatActivity implements VideoSwitchListener {

    public static final String EXTRA_FEED_ITEM = "feedItem";
    public static final String EXTRA_TO_COMMENT = "tocomment";

    private FeedItem feedItem;
    private IjkVideoView videoView;
    private c videoController;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private DetailPagerAdapter pagerAdapter;

    private ImageView backButton;

    private String needDelIds;

    /**
     * Never changed within this class, so the launch intent is the item's only source.
     */
    private boolean needLoadFromIntent = true;

    private long resumeTime = -1;
    private long pauseTime = -1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentWindow();
        setContentView(R.layout.vp_layout_video_desc);
        if (needLoadFromIntent) {
            feedItem = (FeedItem) getIntent().getSerializableExtra(EXTRA_FEED_ITEM);
            if (feedItem == null) {
                finish();
                return;
            }
        }
        initViews();
        if (needLoadFromIntent) {
            // Tab 1 is the comment fragment, following the order set in setupTabs; without the
            // flag, tab 0, the description, is shown.
            if (getIntent().getBooleanExtra(EXTRA_TO_COMMENT, false)) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
    }

    private void initViews() {
        findViews();
        setupTabs();
    }

    /**
     * Needs videoController to exist already: it is passed into the chain, its thumb view receives
     * the thumbnail, and it is tagged with the item under vp_controller_feedItem.
     */
    private void bindVideoView(IjkVideoView videoView) {
        videoView.s().t().a(feedItem.getSrc()).a(videoController);
        videoView.p();
        videoView.setBlackStatusView(true);
        videoView.setCheckNetworkListener(new IjkVideoView.b() {
            @Override
            public void a() {

            }
        });
        VPFeed.getVpLoadImage().load(this,
                feedItem.getThumbnail(),
                R.drawable.vp_placeholder,
                true, null, videoController.getThumb());

        videoController.setTag(R.string.vp_controller_feedItem, feedItem);
    }

    private void setupTabs() {
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DescFragment().setHost(this));
        fragments.add(new CommentFragment().setHost(this));
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(new String[]{getResources().getString(R.string.vp_desc), getResources().getString(R.string.vp_hot_comment)});
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // The controller must exist before bindVideoView runs below.
        videoController = new c(this);
        videoView.a(videoController);

        bindVideoView(videoView);

        // Posted so the call runs after the view has been attached and laid out.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                videoView.a();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs first, so the result intent is set before the click is logged.
                finish();
                Analytics.logEvent("/click/detail/back", new String[]{"videoId", feedItem.getId(), "categoryId", feedItem.getCategory_id()});
            }
        });

    }

    private void findViews() {
        videoView = findViewById(R.id.vp_videoView);
        videoView.a(true);
        tabLayout = findViewById(R.id.vp_tab_desc_header);
        viewPager = findViewById(R.id.vp_vp_desc_content);
        backButton = findViewById(R.id.vp_iv_back);
    }

    private void setTranslucentWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.a();

        resumeTime = System.currentTimeMillis();
        pauseTime = -1;

        Analytics.logEvent("/event/detail/enter", new String[]{"videoId", feedItem.getId(), "categoryId", feedItem.getCategory_id()});
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.solrilia.videoplayer.player.c.a().c();

        pauseTime = System.currentTimeMillis();

        // The exit event carries whole seconds between resume and pause. Setting resumeTime back
        // to -1 stops a second pause without a resume from logging again.
        if (resumeTime != -1) {
            Analytics.logEvent("/event/detail/exit", new String[]{"duration", "" + (pauseTime - resumeTime) / 1000});
        }

        resumeTime = -1;

    }

    public FeedItem getFeedItem() {
        return feedItem;
    }

    @Override
    public void switchVideo(FeedItem feedItem) {
        // The new instance gets the item through EXTRA_FEED_ITEM; finishing this one also delivers
        // its result.
        this.feedItem = feedItem;
        Intent intent = new Intent(this, VPVideoDetailActivity.class);
        intent.putExtra(EXTRA_FEED_ITEM, feedItem);
        startActivity(intent);
        finish();
    }

    /**
     * Stored as given and returned by finish; it stays null if never set.
     */
    public void setNeedDelIds(String needDelIds) {
        this.needDelIds = needDelIds;
    }

    public void showCommentTab() {
        viewPager.setCurrentItem(1);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(VPFullActivity.KEY_NEED_DEL_IDS, needDelIds);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }
}
