/*
 * Shows a list of photos passed in as a JSON string extra, one photo per horizontal page, starting
 * at a chosen index. initView parses the extra into Photo objects, gives them to
 * PhotoPreviewAdapter, snaps paging with PagerSnapHelper and scrolls to the start item. A scroll
 * listener then keeps the position field and the title text in step with the fully visible page.
 * The back text view closes the screen.
 */
package com.dalretec.rabbitapp.module.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.JsonUtils;
import com.dalretec.baselibs.utils.StatusBarUtils;
import com.dalretec.modellib.data.model.Photo;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.module.blogs.VerticalRecyclerView;
import com.dalretec.rabbitapp.module.mine.adapter.PhotoPreviewAdapter;

import java.util.List;

public class PhotoViewActivity extends BaseActivity {
    @BindView(R.id.tv_title_back)
    TextView tv_title_back;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.recyclerView)
    VerticalRecyclerView recyclerView;

    private PhotoPreviewAdapter adapter;


    /**
     * Zero-based index of the page last seen fully on screen; it is seeded from the "position"
     * extra and updated on scrolling.
     */
    private int position;
    String dataList;

    @Override
    public int getContentViewId() {
        isStatusBarTextBlack = false;
        StatusBarUtils.setup(this);
        return R.layout.activity_photo_view;
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        adapter = new PhotoPreviewAdapter();


        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dataList = getIntent().getStringExtra("dataList");
        // A null or empty extra returns before the layout manager and adapter are attached, so the
        // list stays blank.
        if (TextUtils.isEmpty(dataList)) {
            return;
        }

        position = getIntent().getIntExtra("position", 0);
        boolean isNine = getIntent().getBooleanExtra("", false);

        List<Photo> photos = JsonUtils.parseList(dataList, Photo.class);

        recyclerView.setLayoutManager(manager);
        adapter.setNewData(photos);
        recyclerView.setAdapter(adapter);

        // Snapping makes each fling settle on a single item, so exactly one photo ends up aligned
        // in view.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);

        // When the flag is true the extra is treated as one-based: a position of 3 scrolls to
        // index 2. Otherwise the value is used as the index directly.
        if (isNine) {
            recyclerView.scrollToPosition(position - 1);
        } else {
            recyclerView.scrollToPosition(position);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int itemCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This returns RecyclerView.NO_POSITION (-1) while a swipe leaves no item fully
                // visible; returning early keeps the last page number in the title.
                int firstVisible = manager.findFirstCompletelyVisibleItemPosition();
                if (firstVisible < 0) {
                    return;
                }
                position = firstVisible;
                itemCount = manager.getItemCount();
                // The value passed is position + 1, so the page number is one-based: index 2 of 5
                // items passes 3 and 5.
                tv_title_name.setText(String.format("", position + 1, itemCount));

            }


        });

    }

    /**
     * Returns false, and the layout supplies its own back and title views.
     */
    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @OnClick({R.id.tv_title_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_title_back) {
            finish();
        }
    }
}
