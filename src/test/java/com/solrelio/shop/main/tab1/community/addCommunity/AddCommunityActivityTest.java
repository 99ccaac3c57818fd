/*
 * Robolectric tests of the form for a new post: a post with a board, text, a picked picture and
 * linked goods is published and then listed, and a form missing a field is refused. The publish
 * test goes from the list's add button to the form, feeds the picker a real PNG, lets one upload
 * fail through Host.answering, submits again, and hands the dialog's result 1026 back to the list,
 * which loads the new post.
 */
package com.solrelio.shop.main.tab1.community.addCommunity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.solrelio.shop.entity.CommunityEntity;
import com.solrelio.shop.main.tab1.community.Community;
import com.solrelio.shop.main.tab1.community.CommunityActivity;
import com.solrelio.shop.tcglobal.dialog.LiveOverDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AddCommunityActivityTest {

    @Test
    public void aPostWithBoardTextPictureAndGoodsIsPublishedAndListed() throws Exception {
        Backend backend = Host.backend();
        JsonObject user = Host.signIn();
        String board = Community.board(backend.store, "发布");
        synchronized (backend.store) {
            // Links two goods to this user under the key app_user_id + "/0"; the form shows their
            // count as "2" and the post stores them as ["4","1"] in the same order.
            backend.store.linkedGoods.put(user.get("app_user_id").getAsString() + "/0", new ArrayList<>(Arrays.asList("4", "1")));
        }
        File picture = File.createTempFile("photo", ".png");
        // A real 120×90 PNG, whose size later shows up in pic_url as "|120*90".
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "png", picture);
        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        community.findViewById(R.id.mIvAdd).performClick();
        // The list opens the form for a result; the same intent builds the form and later carries
        // the result back.
        Intent toAdd = shadowOf(community).getNextStartedActivityForResult().intent;
        AddCommunityActivity add = Robolectric.buildActivity(AddCommunityActivity.class, toAdd).setup().get();
        // Waits for both the goods count and the board list mTypeList before tapping mTvSelect.
        Host.idleUntil(() -> ((TextView) add.findViewById(R.id.mTvShopNum)).getText().toString().equals("2")
                && !ReflectionHelpers.<List<?>>getField(add, "mTypeList").isEmpty());

        // The tap fills mTvSelect with "发布", the newest board, which Community.board put first.
        add.findViewById(R.id.mTvSelect).performClick();
        assertEquals("发布", ((TextView) add.findViewById(R.id.mTvSelect)).getText().toString());
        ((TextView) add.findViewById(R.id.mEtTitle)).setText("新帖");
        ((TextView) add.findViewById(R.id.mEtContents)).setText("今天的分享");
        RecyclerView pictures = add.findViewById(R.id.mRecyclerView);
        Host.idleUntil(() -> pictures.getChildCount() == 1);
        // The single row opens the picture picker for a result, answered below with the PNG as
        // LocalMedia.
        pictures.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setMimeType("image/png");
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // a failed upload ends the wait, and the post is sent again
        Host.answering("files/upload", form -> Backend.fail("上传失败"), () -> {
            add.findViewById(R.id.mTvSubmit).performClick();
            // Waits for the upload error toast and for the latest dialog to close before the form
            // is submitted again.
            Host.idleUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        });
        // the three seconds between two taps on submit
        ReflectionHelpers.setField(add, "lastClickTime", 0L);
        // This time the upload is answered normally and the post is sent.
        add.findViewById(R.id.mTvSubmit).performClick();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LiveOverDialog && ShadowDialog.getLatestDialog().isShowing());

        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("发布成功,请等待后台审核通过即可展示", ((TextView) done.findViewById(R.id.mTvText)).getText().toString());
        done.findViewById(R.id.mTvConfirm).performClick();
        // Confirming the dialog sets the result code 1026, which is handed back to the list
        // further down.
        assertEquals(1026, shadowOf(add).getResultCode());
        JsonObject post = backend.store.posts.get(0);
        assertEquals("新帖|今天的分享|" + board + "|[\"4\",\"1\"]", post.get("title").getAsString() + "|" + post.get("contents").getAsString()
                + "|" + post.get("category_id").getAsString() + "|" + post.get("goods_ids"));
        String url = post.get("pic_url").getAsString();
        // The picture is stored under the backend's files/ path; its name is not checked, only
        // this prefix and the "|w*h" suffix.
        assertEquals(backend.host() + "files/", url.substring(0, url.lastIndexOf('/') + 1));
        assertEquals("|120*90", url.substring(url.indexOf('|')));
        // Handing the result to the list makes it load again, and the new post comes first.
        shadowOf(community).receiveResult(toAdd, 1026, shadowOf(add).getResultIntent());
        BaseQuickAdapter<CommunityEntity, ?> posts = Community.adapter(community.findViewById(R.id.mRecyclerView));
        Community.pulled(() -> posts.getData().size() == 1);
        assertEquals("新帖", posts.getItem(0).getTitle());
        // The entity's pic_url keeps only the part before '|'.
        assertEquals(url.substring(0, url.indexOf('|')), posts.getItem(0).getPic_url());
    }

    /**
     * Each pass fills one field more than the last, so the messages come in order: no board, then
     * no title, then no text.
     */
    @Test
    public void anEmptyBoardTitleOrTextIsRefusedWithItsMessage() {
        Host.backend();
        Host.signIn();
        String[] messages = {"请选择帖子版块", "请输入帖子标题", "请输入帖子详细内容"};
        for (int filled = 0; filled < messages.length; filled++) {
            // A fresh form on each pass, so no field carries over from the one before.
            AddCommunityActivity add = Robolectric.buildActivity(AddCommunityActivity.class).setup().get();
            // Boards must be loaded before mTvSelect can pick one.
            Host.idleUntil(() -> !ReflectionHelpers.<List<?>>getField(add, "mTypeList").isEmpty());
            if (filled > 0) {
                add.findViewById(R.id.mTvSelect).performClick();
            }
            if (filled > 1) {
                ((TextView) add.findViewById(R.id.mEtTitle)).setText("标题");
            }
            add.findViewById(R.id.mTvSubmit).performClick();
            assertEquals(messages[filled], ShadowToast.getTextOfLatestToast());
        }
    }
}
