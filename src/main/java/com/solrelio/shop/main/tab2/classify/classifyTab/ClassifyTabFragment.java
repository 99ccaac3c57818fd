/*
 * Shows a two-column category browser: a root list of parent categories on the left and, on the
 * right, either a ranking list or the sub-categories of the selected parent. Requests go through
 * ClassifyTabPresenter, and results come back through the goods_* callbacks and getError. The
 * parent list response picks the initial selection, either the first category or the one set by
 * setId, and asks for its sub-categories. Clicking a root row either shows the cached rankList (id
 * "0") or attaches classifyAdapter and requests that category's sub-categories. Clicks in the
 * right column open RankingMoreActivity or ShopActivity.
 */
package com.solrelio.shop.main.tab2.classify.classifyTab;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solrelio.shop.R;
import com.solrelio.shop.base.BaseFragment;
import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.entity.CategoryEntity;
import com.solrelio.shop.entity.ClassifyEntity;
import com.solrelio.shop.entity.ClassifyRankEntity;
import com.solrelio.shop.main.tab2.adapter.ClassifyAdapter;
import com.solrelio.shop.main.tab2.adapter.ClassifyRankAdapter;
import com.solrelio.shop.main.tab2.adapter.SubClassifyRootAdapter;
import com.solrelio.shop.main.tab2.ranking.more.RankingMoreActivity;
import com.solrelio.shop.main.tab2.shop.ShopActivity;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class ClassifyTabFragment extends BaseFragment<ClassifyTabContract.View, ClassifyTabContract.Presenter> implements ClassifyTabContract.View {

    /**
     * Minimum gap in milliseconds between two accepted root-row clicks.
     */
    private static final int FAST_CLICK_DELAY_TIME = 300;   // 快速点击间隔

    @BindView(R.id.mRootRecyclerView)
    RecyclerView mRootRecyclerView;
    @BindView(R.id.mSubRecyclerView)
    RecyclerView mSubRecyclerView;

    private SubClassifyRootAdapter mRootAdapter;
    private ClassifyAdapter classifyAdapter;

    private ClassifyRankAdapter classifyRankAdapter;

    /**
     * Id of the currently selected parent category. It is sent as the one_id extra when a shop is
     * opened.
     */
    private String one_id = "";
    private long lastClickTime = 0;

    /**
     * Parent id to preselect, set through setId. It is read only when the parent list arrives.
     */
    private String select_id = "";

    /**
     * 商品分类排行
     */
    private List<ClassifyRankEntity> rankList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_classify_tab;
    }

    @Override
    public ClassifyTabContract.Presenter createPresenter() {
        return new ClassifyTabPresenter(mContext);
    }

    @Override
    public ClassifyTabContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {
        mRootRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRootAdapter = new SubClassifyRootAdapter(null);////一级栏目
        mRootRecyclerView.setAdapter(mRootAdapter);

        mSubRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        classifyAdapter = new ClassifyAdapter(null);

        classifyRankAdapter = new ClassifyRankAdapter(null);//分类排行

        // The ranking adapter is attached first. It is swapped for classifyAdapter only when a
        // non-"0" category is clicked, select_id is preset or the parent list fails.
        mSubRecyclerView.setAdapter(classifyRankAdapter);
    }

    @Override
    public void initListeners() {
        mRootAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<CategoryEntity> datas = (List<CategoryEntity>) adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Debounce example: with lastClickTime at 1000, a click at 1200 is dropped
                        // (200 < 300) and does not move lastClickTime, so a click at 1350 is
                        // accepted (350).
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;     // 快速点击
                        }
                        lastClickTime = System.currentTimeMillis();

                        // Clears every flag before setting the clicked row, so at most one root
                        // row is marked selected.
                        for (int i = 0; i < datas.size(); i++) {
                            datas.get(i).setSelect(false);
                        }
                        datas.get(position).setSelect(true);
                        one_id = datas.get(position).getId();
                        // Id "0" reuses the hot list already stored in rankList and sends no
                        // request.
                        if(one_id.equals("0")){
                            mSubRecyclerView.setAdapter(classifyRankAdapter);
                            classifyRankAdapter.setList(rankList);
                        }else{
                            mSubRecyclerView.setAdapter(classifyAdapter);
                            mPresenter.goods_get_sub_category_list(one_id);
                        }
                        // Redraws all root rows so the changed selection flags show.
                        mRootAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        classifyRankAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ClassifyRankEntity> datas = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayMore:
                        // Opens the full ranking for the clicked row, passing its id and category
                        // name.
                        startActivity(new Intent(mContext, RankingMoreActivity.class)
                                .putExtra("id", datas.get(position).getId())
                                .putExtra("title", datas.get(position).getCategory_name())
                        );
                        break;
                }
            }
        });

        classifyAdapter.setOnEditClickListener(new ClassifyAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(String id, String one_id, String two_id) {
                // The extras shift the listener's arguments: its id becomes name, its one_id
                // becomes two_id and its two_id becomes three_id, while one_id is the fragment's
                // selected parent id.
                startActivity(new Intent(mContext, ShopActivity.class)
                        .putExtra("name", id)
                        .putExtra("one_id", ClassifyTabFragment.this.one_id)
                        .putExtra("two_id", one_id)
                        .putExtra("three_id", two_id)
                );
            }
        });
    }

    // Initial requests are sent only after all listeners are attached: BaseFragment calls this after initListeners.
    public void initData() {
        mPresenter.goods_get_parent_category_list();
        mPresenter.goods_goods_hot_list("","");
    }

    /**
     * Only affects the selection made when the parent list response arrives. A value set
     * afterwards is not used until that callback runs again.
     */
    public void setId(String id){
        select_id = id;
    }

    @Override
    public void goods_get_sub_category_list(BaseListEntity entity) {
        List<ClassifyEntity> list = (List<ClassifyEntity>) entity.getData().getDatalist();
        // An empty or null list clears the adapter rather than keeping the previous category's
        // rows.
        if(list!=null&&list.size()>0){
            classifyAdapter.setList(list);
        }else{
            classifyAdapter.setList(null);
        }
    }

    @Override
    public void goods_get_parent_category_list(BaseListEntity entity) {
        List<CategoryEntity> list = (List<CategoryEntity>) entity.getData().getDatalist();
        if(list!=null&&list.size()>0){
            mRootAdapter.setList(list);
            // With no preset id, the first category is selected and its sub-categories are loaded
            // into classifyAdapter, even while the ranking adapter is the one attached.
            if(TextUtils.isEmpty(select_id)){
                mRootAdapter.getData().get(0).setSelect(true);
                one_id = list.get(0).getId();
                mPresenter.goods_get_sub_category_list(one_id);
            }else{
                mSubRecyclerView.setAdapter(classifyAdapter);
                // Every row whose id equals select_id is selected and requested. If none matches,
                // nothing is selected and no sub-category request is sent.
                for(int i=0;i<mRootAdapter.getData().size();i++){
                    if(select_id.equals(list.get(i).getId())){
                        mRootAdapter.getData().get(i).setSelect(true);
                        one_id = list.get(i).getId();
                        mPresenter.goods_get_sub_category_list(one_id);
                    }
                }

            }

        }
    }

    @Override
    public void goods_goods_hot_list(BaseListEntity entity) {
        // The field keeps the response list as it is, null included, so a later click on id "0"
        // shows whatever this callback last received.
        rankList = (List<ClassifyRankEntity>) entity.getData().getDatalist();
        if(rankList!=null&&rankList.size()>0){
            classifyRankAdapter.setList(rankList);
        }else{
            classifyRankAdapter.setList(null);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Returns the base fragment's lifecycle transformer, which the presenter attaches to each
        // of its requests.
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // The parent and sub-category lists report errors. A parent-list error (no categories
        // yet) attaches classifyAdapter so the view shows. Type 1 shows mErrorView, and any other
        // type shows mNoDataView.
        if(mRootAdapter.getData().isEmpty()){
            mSubRecyclerView.setAdapter(classifyAdapter);
        }
        // Clearing the list lets the chosen empty view show in place of old rows.
        classifyAdapter.setList(null);
        if(type==1){
            classifyAdapter.setEmptyView(mErrorView);
        }else{
            classifyAdapter.setEmptyView(mNoDataView);
        }
    }

}
