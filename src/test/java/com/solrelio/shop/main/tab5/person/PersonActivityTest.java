/*
 * Tests PersonActivity, opened from the mine page header, and the EdittextActivity it starts for
 * text fields. The main test changes the nickname, sex, birthday, portrait and WeChat binding,
 * each time waiting until the user record in the store holds the new value. It then resumes
 * MainActivity and checks that the mine page shows the new nickname. A second test covers the
 * nickname length limit and the WeChat refusals, and a third covers the email result from the text
 * screen.
 */
package com.solrelio.shop.main.tab5.person;

import static com.solrelio.shop.main.tab5.MineFragmentTest.mine;
import static com.solrelio.shop.main.tab5.MineFragmentTest.openMine;
import static com.solrelio.shop.main.tab5.MineFragmentTest.tap;
import static com.solrelio.shop.main.tab5.MineFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrelio.shop.Host;
import com.solrelio.shop.MainActivity;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Backend;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile (PersonActivity) from the mine page: each field saved in the stand-in and shown back. */
@RunWith(RobolectricTestRunner.class)
public class PersonActivityTest {

    /**
     * UMShareAPI.ACCOUNT is static, so it is cleared after each test to keep a WeChat account set
     * in one test out of the next.
     */
    @After
    public void noWeChatAccount() {
        UMShareAPI.ACCOUNT = null;
    }

    /** the profile opened from the mine page's header */
    public static PersonActivity openPerson(ActivityController<MainActivity> app, JsonObject user) {
        // The tap on mLayPerson yields the intent. MainActivity is paused before PersonActivity is
        // built and resumed after it finishes, which lets the mine page refresh. The method
        // returns only once the profile shows the user's nickname.
        Intent intent = tap(mine(app).findViewById(R.id.mLayPerson));
        app.pause();
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, intent).setup().get();
        Host.idleUntil(() -> text(person.getWindow().getDecorView(), R.id.mTvNickname).equals(user.get("nickname").getAsString()));
        return person;
    }

    /** sets the wheels of the picker dialog shown last and confirms */
    static void pick(int... values) {
        // Gathers the NumberPickers of the latest dialog depth-first in view order and sets the
        // i-th one to values[i]. It then taps the first view whose text is 确定. For example,
        // pick(1990, 5, 20) sets three wheels and is saved as 1990-05-20.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ArrayList<NumberPicker> pickers = new ArrayList<>();
        wheels(root, pickers);
        for (int i = 0; i < values.length; i++) {
            pickers.get(i).setValue(values[i]);
        }
        ArrayList<View> submit = new ArrayList<>();
        root.findViewsWithText(submit, "确定", View.FIND_VIEWS_WITH_TEXT);
        submit.get(0).performClick();
    }

    /**
     * Recurses through the view tree, adding NumberPickers in child order, which is the order
     * pick() assigns values in.
     */
    private static void wheels(View view, ArrayList<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static String field(JsonObject user, String key) {
        synchronized (Host.backend().store) {
            return user.get(key).getAsString();
        }
    }

    @Test
    public void profileFieldsAreSavedAndShownBackOnTheMinePage() throws Exception {
        JsonObject user = Host.signIn();
        ActivityController<MainActivity> app = openMine();
        PersonActivity person = openPerson(app, user);

        Intent edit = tap(person.findViewById(R.id.mTvNickname));
        // The nickname editor is opened with type "1"; the email test builds the editor with type
        // "2".
        assertEquals("1", edit.getBundleExtra("bundle").getString("type"));
        EdittextActivity editText = Robolectric.buildActivity(EdittextActivity.class, edit).setup().get();
        ((TextView) editText.findViewById(R.id.mEditText)).setText("小红");
        editText.findViewById(R.id.mTvSubmit).performClick();
        // Feeds the editor's result code and intent back to PersonActivity as the answer to its
        // request.
        shadowOf(person).receiveResult(edit, shadowOf(editText).getResultCode(), shadowOf(editText).getResultIntent());
        Host.idleUntil(() -> field(user, "nickname").equals("小红"));

        person.findViewById(R.id.mTvSex).performClick();
        // Setting the single sex wheel to 1 and confirming stores 女.
        pick(1);
        Host.idleUntil(() -> field(user, "sex").equals("女"));
        person.findViewById(R.id.mTvBirthday).performClick();
        pick(1990, 5, 20);
        Host.idleUntil(() -> field(user, "birthday").equals("1990-05-20"));

        Intent gallery = tap(person.findViewById(R.id.mLayHead));
        File image = File.createTempFile("head", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(image.getPath());
        // The picked image is delivered under the extra_result_media key. After upload, portrait
        // becomes the backend host plus files/ and a name, and the stored bytes must equal 1, 2,
        // 3.
        shadowOf(person).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Arrays.asList(media))));
        Backend backend = Host.backend();
        Host.idleUntil(() -> field(user, "portrait").startsWith(backend.host() + "files/"));
        synchronized (backend.store) {
            // The file key is the portrait URL with everything up to the last slash removed.
            assertTrue(Arrays.equals(new byte[]{1, 2, 3}, backend.store.files.get(field(user, "portrait").replaceFirst(".*/", ""))));
        }

        Map<String, String> weChat = new HashMap<>();
        // Builds the unionid from the user's id, so it belongs to no other account.
        weChat.put("unionid", "wx-" + field(user, "id"));
        weChat.put("name", "微信昵称");
        weChat.put("iconurl", "");
        UMShareAPI.ACCOUNT = weChat;
        person.findViewById(R.id.mLayWeChat).performClick();
        Host.idleUntil(() -> ShadowToast.showedToast("绑定成功"));
        assertEquals("wx-" + field(user, "id"), field(user, "unionid"));
        // After binding, mTvBinding is shown and the sex chosen earlier still reads 女.
        assertTrue(person.findViewById(R.id.mTvBinding).isShown());
        assertEquals("女", text(person.getWindow().getDecorView(), R.id.mTvSex));

        // Finishing the profile and resuming MainActivity makes the mine page reload, so it shows
        // the new nickname.
        person.finish();
        app.resume();
        Host.idleUntil(() -> text(mine(app), R.id.mTvNickname).equals("小红"));
    }

    @Test
    public void aLongNicknameAndAWeChatBoundElsewhereAreRefused() {
        // Another account claims wx-taken before the current user signs in, so binding that
        // unionid must be refused.
        JsonObject other = Host.signIn();
        synchronized (Host.backend().store) {
            other.addProperty("unionid", "wx-taken");
        }
        JsonObject user = Host.signIn();
        PersonActivity person = openPerson(openMine(), user);

        Intent edit = tap(person.findViewById(R.id.mTvNickname));
        EdittextActivity editText = Robolectric.buildActivity(EdittextActivity.class, edit).setup().get();
        ((TextView) editText.findViewById(R.id.mEditText)).setText("一个很长很长的新昵称");
        editText.findViewById(R.id.mTvSubmit).performClick();
        // A ten-character nickname exceeds the limit of 8 and is refused with a toast, and no
        // result intent is set.
        assertEquals("昵称长度不能大于8位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editText).getResultIntent());

        person.findViewById(R.id.mLayWeChat).performClick();
        // With ACCOUNT still null, the WeChat tap ends with 您的手机没有安装该应用.
        assertEquals("您的手机没有安装该应用", ShadowToast.getTextOfLatestToast());
        Map<String, String> weChat = new HashMap<>();
        weChat.put("unionid", "wx-taken");
        UMShareAPI.ACCOUNT = weChat;
        person.findViewById(R.id.mLayWeChat).performClick();
        Host.idleUntil(() -> ShadowToast.showedToast("该微信已绑定其他账号"));
        // After the refusal, is_unionid stays "0" for the current user.
        assertEquals("0", field(user, "is_unionid"));
    }

    @Test
    public void anEmailWrittenOnTheTextScreenIsHandedBack() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "2");
        // Built directly with a bundle whose type is "2", without PersonActivity.
        EdittextActivity editText = Robolectric.buildActivity(EdittextActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
        ((TextView) editText.findViewById(R.id.mEditText)).setText("wang@example.com");
        editText.findViewById(R.id.mTvSubmit).performClick();
        // The editor finishes with result code 301 and returns the typed text in the content
        // extra.
        assertEquals(301, shadowOf(editText).getResultCode());
        assertEquals("wang@example.com", shadowOf(editText).getResultIntent().getStringExtra("content"));
    }
}
