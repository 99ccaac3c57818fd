/*
 * Tests scanning from the home header. The first test signs in a VIP user, accepts the camera
 * permission and types a code into the scanner's form. It passes the scanner's result back to the
 * home screen, which starts the scan-result screen for that goods id. That screen shows the goods
 * with its prices and five recommended goods, and both the shop area and a recommendation open
 * goods details. An unknown code shows "未找到该商品" above ten recommendations, and one load-more adds
 * one more. When the permission is refused, nothing is started. askForTheCamera also takes the
 * permission-request intent off the started queue, so later checks see only what the app starts
 * next.
 */
package com.solrelio.shop.main.tab1.scanResult;

import static com.solrelio.shop.main.tab1.NewHomeFragmentTest.assertStarted;
import static com.solrelio.shop.main.tab1.NewHomeFragmentTest.startHome;
import static com.solrelio.shop.main.tab1.NewHomeFragmentTest.tap;
import static com.solrelio.shop.main.tab1.NewHomeFragmentTest.withMoreGoods;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrelio.shop.Host;
import com.solrelio.shop.MainActivity;
import com.solrelio.shop.R;
import com.solrelio.shop.main.tab2.shop.details.ShopDetailsActivity;
import com.solrelio.shop.utils.PreferencesManager;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanResultActivityTest {

    @Test
    public void scanningACodeShowsItsGoodsWithPricesAndTheRecommendedGoods() {
        JsonObject user = Host.signIn();
        synchronized (Host.backend().store) {
            // The VIP flag is set in the store and in the local preferences alike, so the screens
            // see a VIP user whichever source they read it from.
            user.addProperty("is_vip", "2");
        }
        PreferencesManager.getInstance().setIs_vip("2");
        MainActivity main = startHome();
        ShadowActivity.PermissionsRequest request = askForTheCamera(main);
        // The grant is recorded in the shadow application, and the result callback is then called
        // by hand with PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scan = assertStarted(CaptureActivity.class, null, null);
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The scanner's form is the first child of the content view. Its first child is the code
        // field and its second child is the button that sends the code.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("4901234500042");
        tap(form.getChildAt(1));
        // receiveResult hands the scanner's result code and intent to the home screen, which then
        // starts the result screen for that code.
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        ScanResultActivity screen = Robolectric.buildActivity(ScanResultActivity.class,
                assertStarted(ScanResultActivity.class, "goods_id", "4901234500042")).setup().get();
        RecyclerView grid = screen.findViewById(R.id.mRecyclerView);
        // The grid holds one header row plus five recommended goods.
        Host.idleUntil(() -> grid.getAdapter().getItemCount() == 1 + 5);
        assertTrue(Host.shownText(screen.getWindow().getDecorView()).startsWith("扫码查询\n贝乐\n贝乐婴儿奶粉1段\n奶粉 婴儿\n"
                + "5360\n268\n5160\n258\nJPY5960\nCNY298\n1条评价  100%觉得好用\n花间集丝绒口红\n口红 彩妆\n花间集\n"));
        tap(screen.findViewById(R.id.mLayShop));
        assertStarted(ShopDetailsActivity.class, "id", "4");
        // Child 0 of the grid is the header, so child 1 is the first recommended goods, which
        // opens details with id "3".
        tap(grid.getChildAt(1).findViewById(R.id.mLayout));
        assertStarted(ShopDetailsActivity.class, "id", "3");
    }

    @Test
    public void anUnknownCodeShowsNoGoodsAndTheRecommendationsLoadMoreByTen() {
        withMoreGoods(5, () -> {
            // a finger's screen: in touch mode no grid item takes the focus and scrolls the header away
            InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
            ScanResultActivity screen = Robolectric.buildActivity(ScanResultActivity.class,
                    new Intent().putExtra("goods_id", "0000000000000")).setup().get();
            RecyclerView grid = screen.findViewById(R.id.mRecyclerView);
            // For an unknown code, the header shows only "未找到该商品", followed by a first page of ten
            // recommendations.
            Host.idleUntil(() -> grid.getAdapter().getItemCount() == 1 + 10
                    && Host.shownText(grid).startsWith("未找到该商品\n花间集丝绒口红\n"));
            ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
            // Load-more adds a single row, for 1 + 11 in all.
            Host.idleUntil(() -> grid.getAdapter().getItemCount() == 1 + 11);
        });
    }

    @Test
    public void withoutTheCameraNothingOpens() {
        Host.signIn();
        MainActivity main = startHome();
        ShadowActivity.PermissionsRequest request = askForTheCamera(main);
        // Denying the camera starts nothing, not even the scanner.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** taps the header's scan icon: the camera permission is asked for */
    private static ShadowActivity.PermissionsRequest askForTheCamera(MainActivity main) {
        // This tap must ask for the camera alone. Robolectric records the request as a started
        // activity with the REQUEST_PERMISSIONS action, which is taken off the queue here.
        tap(main.findViewById(R.id.mIvScan));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        return request;
    }
}
