/*
 * Covers the add-and-edit address form reached from the address list. One test saves a new address
 * with a picked dial code, a three-level region, a label and two uploaded ID-card pictures.
 * Another edits an address, checks that the stored dial code is kept and that blank fields are
 * refused. A third recognises a pasted block of text into the form's fields. The helpers work
 * together: open taps a view in a list row and builds the form from the Intent the list started
 * for a result, type sets text directly, and pickCard answers the picture selector and waits for
 * the backend to store the upload.
 */
package com.solrelio.shop.main.tab5.address.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrelio.shop.Host;
import com.solrelio.shop.R;
import com.solrelio.shop.backend.Store;
import com.solrelio.shop.main.tab5.Mine;
import com.solrelio.shop.main.tab5.address.AddressActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressDetailsActivityTest {

    /** the details screen the address list opens with the view it shows */
    private static AddressDetailsActivity open(AddressActivity addresses, int id, String text) {
        RecyclerView list = addresses.findViewById(R.id.mRecyclerView);
        Mine.row(list, text).findViewById(id).performClick();
        Intent request = shadowOf(addresses).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AddressDetailsActivity.class, request).setup().get();
    }

    /**
     * Replaces the whole text of the view; it fails if that view is missing or is not a TextView.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** taps the ID card's picture, picks the file in the picture selector and waits for its upload */
    private static void pickCard(AddressDetailsActivity details, int card, File file) throws InterruptedException {
        Store store = Host.backend().store;
        // The file count before the tap. The wait ends when any new file is stored, not
        // necessarily this one.
        int uploaded = store.files.size();
        Thread.sleep(800); // the picture selector does not open twice within 800 ms
        details.findViewById(card).performClick();
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        // The selector's answer is one LocalMedia whose real path is the file, packed by
        // PictureSelector.putIntentResult and returned as RESULT_OK to the request the tap
        // started.
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Host.idleUntil(() -> {
            synchronized (store) {
                // Read under the store's lock, like every other store access in these tests.
                return store.files.size() > uploaded;
            }
        });
    }

    @Test
    public void aNewAddressIsSavedWithItsDialCodeRegionLabelAndIdCard() throws Exception {
        Store store = Host.backend().store;
        JsonObject user = Host.signIn();
        AddressActivity addresses = Mine.tap(Mine.open(user), R.id.mTvAddress, AddressActivity.class);
        AddressDetailsActivity details = open(addresses, R.id.mTvSubmit, "新增收货地址");
        assertEquals("新增收货地址", ((TextView) details.findViewById(R.id.mTvTitle)).getText().toString());

        type(details, R.id.mEtName, "王芳");
        type(details, R.id.mEtPhone, "91234567");
        details.findViewById(R.id.mTvPhone).performClick();
        Mine.row(details.findViewById(R.id.mRecyclerView), "中国香港").findViewById(R.id.mLayout).performClick();
        // The form shows the dial code with a plus sign; the saved record later holds it without
        // one, as 852.
        assertEquals("+852", ((TextView) details.findViewById(R.id.mTvPhone)).getText().toString());
        details.findViewById(R.id.mTvSelectAddress).performClick();
        // Position 1 in the province list and position 1 in the district list, with the city list
        // left as it is, give 上海市-上海市-徐汇区.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ListView) picker.findViewById(R.id.widget_lv_province)).performItemClick(null, 1, 1);
        ((ListView) picker.findViewById(R.id.widget_lv_district)).performItemClick(null, 1, 1);
        picker.findViewById(R.id.widget_tv_city_confirm).performClick();
        assertEquals("上海市-上海市-徐汇区", ((TextView) details.findViewById(R.id.mTvSelectAddress)).getText().toString());
        type(details, R.id.mEtAddress, "漕溪北路1号");
        type(details, R.id.mEtIdentity_no, "310101199001011234");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        // Three bytes are enough, since the test only checks that an upload URL was saved.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Both sides of the ID card are uploaded. pickCard's wait before each tap keeps the second
        // pick from being ignored.
        pickCard(details, R.id.mIvIdCard1, photo);
        pickCard(details, R.id.mIvIdCard2, photo);
        // The label chosen from rvLabel is saved as label_name.
        Mine.row(details.findViewById(R.id.rvLabel), "公司").findViewById(R.id.mTvLabel).performClick();
        details.findViewById(R.id.mTvSubmit).performClick();

        Host.idleUntil(() -> details.isFinishing());
        // The form finishes with result code 1026, which is handed back to the list below.
        assertEquals(1026, shadowOf(details).getResultCode());
        synchronized (store) {
            JsonObject saved = store.addresses.get(user.get("app_user_id").getAsString()).get(0);
            assertEquals("852", saved.get("area_code").getAsString());
            // Region, street, label and default flag are joined with '/'. The only address of a
            // new user is saved with is_default 1.
            assertEquals("上海市/上海市/徐汇区/漕溪北路1号/公司/1", String.join("/", saved.get("province").getAsString(),
                    saved.get("city").getAsString(), saved.get("area").getAsString(), saved.get("address").getAsString(),
                    saved.get("label_name").getAsString(), saved.get("is_default").getAsString()));
            // position_just holds an uploaded card image's URL under the backend's files/ path.
            assertTrue(saved.get("position_just").getAsString().startsWith(Host.backend().host() + "files/"));
        }
        // Handing the form's result back to the list makes it reload; looking up the row checks
        // that the new address appears.
        Mine.handBack(addresses, details.getIntent(), details);
        Mine.row(addresses.findViewById(R.id.mRecyclerView), "漕溪北路1号");
    }

    @Test
    public void editingKeepsTheDialCodeAndEmptyFieldsAreRefused() {
        Store store = Host.backend().store;
        JsonObject user = Host.signIn();
        JsonObject address = Mine.address(user, "王芳", "漕溪北路1号");
        // The seeded address gets a dial code, a province, two picture names and an ID number, so
        // the form opens with these fields filled.
        synchronized (store) {
            address.addProperty("area_code", "852");
            address.addProperty("province", "上海市");
            address.addProperty("position_the", "a.jpg");
            address.addProperty("position_just", "b.jpg");
            address.addProperty("body_number", "310101199001011234");
        }
        AddressActivity addresses = Mine.tap(Mine.open(user), R.id.mTvAddress, AddressActivity.class);
        AddressDetailsActivity details = open(addresses, R.id.mTvEdit, "漕溪北路1号");
        // Edit mode loads the address asynchronously; the name arriving marks the form as filled.
        Host.idleUntil(() -> ((TextView) details.findViewById(R.id.mEtName)).getText().toString().equals("王芳"));
        assertEquals("编辑收货地址", ((TextView) details.findViewById(R.id.mTvTitle)).getText().toString());
        assertEquals("+852", ((TextView) details.findViewById(R.id.mTvPhone)).getText().toString());

        // Each field's resource name paired with the toast the form shows when that field is
        // blank.
        String[][] refusals = {{"mEtName", "请输入收货人真实姓名"}, {"mEtPhone", "请输入收货人联系电话"},
                {"mEtAddress", "请输入收货人详细地址"}, {"mEtIdentity_no", "请输入身份证号"}};
        // One field at a time is set to a single space and submitted, so each toast belongs to
        // that field and whitespace alone counts as empty. The kept text is restored before the
        // next field is tried.
        for (String[] refusal : refusals) {
            // getIdentifier resolves the id from its resource name. It returns 0 for an unknown
            // name, and findViewById then yields null.
            int id = details.getResources().getIdentifier(refusal[0], "id", details.getPackageName());
            String kept = ((TextView) details.findViewById(id)).getText().toString();
            type(details, id, " ");
            details.findViewById(R.id.mTvSubmit).performClick();
            assertEquals(refusal[1], ShadowToast.getTextOfLatestToast());
            type(details, id, kept);
        }
        type(details, R.id.mEtAddress, "漕溪北路2号");
        details.findViewById(R.id.mTvSubmit).performClick();

        Host.idleUntil(() -> details.isFinishing());
        synchronized (store) {
            // The edit updated the existing record in place: it holds the new street, keeps dial
            // code 852, and the user still has one address.
            assertEquals("漕溪北路2号", address.get("address").getAsString());
            assertEquals("852", address.get("area_code").getAsString());
            assertEquals(1, store.addresses.get(user.get("app_user_id").getAsString()).size());
        }
    }

    @Test
    public void pastedTextIsRecognisedIntoNamePhoneRegionAndDetail() {
        AddressActivity addresses = Mine.tap(Mine.open(Host.signIn()), R.id.mTvAddress, AddressActivity.class);
        AddressDetailsActivity details = open(addresses, R.id.mTvSubmit, "新增收货地址");
        // mIvSelect reveals the paste field, and mTvDiscern parses whatever it holds.
        details.findViewById(R.id.mIvSelect).performClick();
        // The two samples put their parts in different orders: name, phone, region and street in
        // one, and region, street, name and phone in the other. Each row holds the pasted text,
        // the expected phone, and the expected name, region and street.
        String[][] texts = {{"王小明 13812345678 上海市上海市徐汇区漕溪北路88号", "13812345678", "王小明/上海市-上海市-徐汇区/漕溪北路88号/"},
                {"北京市北京市海淀区中关村大街1号 李雷 13900001111", "13900001111", "李雷/北京市-北京市-海淀区/中关村大街1号/"}};
        for (String[] text : texts) {
            type(details, R.id.mEtDiscern, text[0]);
            details.findViewById(R.id.mTvDiscern).performClick();
            // Recognition finishes asynchronously; the phone field reaching the expected number
            // marks it done.
            Host.idleUntil(() -> ((TextView) details.findViewById(R.id.mEtPhone)).getText().toString().equals(text[1]));
            StringBuilder shown = new StringBuilder();
            for (int id : new int[]{R.id.mEtName, R.id.mTvSelectAddress, R.id.mEtAddress}) {
                // A '/' follows each of the three fields, so every expected string ends with a
                // slash.
                shown.append(((TextView) details.findViewById(id)).getText()).append('/');
            }
            assertEquals(text[2], shown.toString());
        }
    }
}
