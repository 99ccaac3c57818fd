/*
 * Pairs the screen for adding or editing a post with its presenter: every abstract Presenter
 * request has a View callback of the same name that receives its result.
 */
package com.solrelio.shop.main.tab1.community.addCommunity;

import com.solrelio.shop.base.BaseListEntity;
import com.solrelio.shop.base.BasePresenter;
import com.solrelio.shop.base.BaseView;
import com.solrelio.shop.entity.CommunityInfoEntity;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.entity.UploadEntity;

import io.reactivex.ObservableTransformer;

/**
 * 发布帖子、编辑帖子
 */
public interface AddCommunityContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void files_upload(UploadEntity uploadEntity);

        void community_community_create();

        void community_get_community_info(CommunityInfoEntity entity);

        void community_get_select_goods(NumEntity numEntity);

        void community_get_community_category_list(BaseListEntity entity);

    }

    abstract class Presenter extends BasePresenter<AddCommunityContract.View> {

        /**
         * Takes the image as one Base64 string, as the activity passes it.
         */
        public abstract void files_upload(String file);

        /**
         * In the activity, pic_url is either the stored string or "url|W*H" entries joined by ";",
         * and community_id is empty for a new post.
         */
        public abstract void community_community_create(String category_id, String title,
                                                        String contents, String pic_url,
                                                        String goods_ids, String community_id);

        public abstract void community_get_community_info(String community_id);

        /**
         * Called with "0" when no post id is known.
         */
        public abstract void community_get_select_goods(String community_id);

        public abstract void community_get_community_category_list(String type);
    }
}
