/*
 * Shows student messages on three swipeable tabs: all, unanswered and answered. Each tab is a
 * GuestbookFragment built from its tab label and the screen title. onCreate inflates and binds the
 * layout, reads the "title" extra, sets up the back button and header, then builds the pager. The
 * back button closes the activity.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belranix.stickheader.StickHeaderViewPager;
import com.belranix.stickheader.tab.SlidingTabLayout;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.fragment.GuestbookFragment;

/**
 * 学生留言界面
 */
public class GuestbookActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.shvp_content)
    StickHeaderViewPager shvp_content;

    @Bind(R.id.stl_stick)
    SlidingTabLayout tabLayout;

    @Bind(R.id.go_back)
    TextView go_back;

    @Bind(R.id.bar_title)
    TextView bar_title;

    @Bind(R.id.tv_none)
    TextView tvNone;
    private String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guestbook);
        ButterKnife.bind(this);
        // Expects the launching intent to carry a "title" string, which init displays and the next
        // branch compares.
        title = getIntent().getStringExtra("title");
        init();
        // Both branches build the same three GuestbookFragment tabs, each also given the title
        // value.
        if(title.equals("评价反馈")){
            setupViewPager1();
        }else{
            setupViewPager();
        }
    }



    private void init() {
        go_back.setOnClickListener(this);
        bar_title.setText(title);
    }

    private void setupViewPager() {
        // Keeps up to three pages on each side alive, so all three tabs stay created while the
        // user swipes between them.
        shvp_content.getViewPager().setOffscreenPageLimit(3);
        StickHeaderViewPager.StickHeaderViewPagerBuilder.stickTo(shvp_content)
                .setFragmentManager(getSupportFragmentManager())
                .addScrollFragments(GuestbookFragment.newInstance("全部留言",title),
                        GuestbookFragment.newInstance("未回复",title), GuestbookFragment.newInstance("已回复",title))
                .notifyData();
        // The tab strip is attached only after notifyData has added the fragments to the pager.
        tabLayout.setViewPager(shvp_content.getViewPager());
    }
    private void setupViewPager1() {
        shvp_content.getViewPager().setOffscreenPageLimit(3);
        StickHeaderViewPager.StickHeaderViewPagerBuilder.stickTo(shvp_content)
                .setFragmentManager(getSupportFragmentManager())
                .addScrollFragments(GuestbookFragment.newInstance("全部留言",title),
                        GuestbookFragment.newInstance("未回复",title), GuestbookFragment.newInstance("已回复",title))
                .notifyData();
        tabLayout.setViewPager(shvp_content.getViewPager());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.go_back:
                finish();
                break;
        }
    }

}
