/*
 * Hosts five tab fragments in one frame and switches between them by hiding and showing them,
 * never replacing them, so each tab keeps its view and state while the activity lives. onCreate
 * builds all five, adds them hidden in one transaction, wires each child of the tab bar to
 * selectPage with its own position, and opens tab 0. The static instence is non-null between
 * onCreate and onDestroy, which gives other code a way to call selectPage, setMineRefresh,
 * getHomePic, goPerson and getCarNum. onResume refreshes the cart badge whenever a user is signed
 * in.
 */
package com.solrelio.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrelio.shop.api.Api;
import com.solrelio.shop.base.ObserverResponseListener;
import com.solrelio.shop.base.ProgressObserver;
import com.solrelio.shop.entity.NumEntity;
import com.solrelio.shop.main.tab1.NewHomeFragment;
import com.solrelio.shop.main.tab2.ActivityFragment;
import com.solrelio.shop.main.tab3.LiveFragment;
import com.solrelio.shop.main.tab4.ShopCarFragment;
import com.solrelio.shop.main.tab5.MineFragment;
import com.solrelio.shop.main.tab5.person.PersonActivity;
import com.solrelio.shop.utils.PreferencesManager;
import com.solrelio.shop.widget.pageNavigationView.RoundMessageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The launcher: five tabs (home, activities, live, cart, mine) over a bottom bar, the cart tab
 * with a badge of the cart count.
 */
public class MainActivity extends AppCompatActivity {

    /** set while this screen is alive */
    public static MainActivity instence;

    private NewHomeFragment homeFragment;
    private ActivityFragment activityFragment;
    private LiveFragment liveFragment;
    private ShopCarFragment shopCarFragment;
    private MineFragment mineFragment;
    private Fragment[] fragments;
    private LinearLayout mLayTabs;
    private RoundMessageView mCarNum;
    /**
     * Index of the tab now shown; it is -1 until the first selectPage, so that first call hides
     * nothing.
     */
    private int page = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instence = this;
        mLayTabs = findViewById(R.id.mLayTabs);
        mCarNum = findViewById(R.id.mCarNum);

        homeFragment = new NewHomeFragment();
        activityFragment = new ActivityFragment();
        liveFragment = new LiveFragment();
        shopCarFragment = new ShopCarFragment();
        mineFragment = new MineFragment();
        // The array order is the tab index used by selectPage, and it must match the order of the
        // children of mLayTabs, because child i is wired to selectPage(i).
        fragments = new Fragment[]{homeFragment, activityFragment, liveFragment, shopCarFragment, mineFragment};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After a restore the fragment manager has already re-added the old tab fragments to
        // mFrameLayout; removing them leaves only the five new instances that the fields point at.
        if (savedInstanceState != null) {
            for (Fragment old : getSupportFragmentManager().getFragments()) {
                if (old.getId() == R.id.mFrameLayout) {
                    transaction.remove(old);
                }
            }
        }
        // All five start added but hidden, so selectPage only has to toggle visibility.
        for (Fragment fragment : fragments) {
            transaction.add(R.id.mFrameLayout, fragment).hide(fragment);
        }
        // commitNow rather than commit, so the fragments are attached before selectPage(0) below
        // shows one of them.
        transaction.commitNow();

        for (int i = 0; i < mLayTabs.getChildCount(); i++) {
            // Copied into a final local because the anonymous listener captures it.
            final int index = i;
            mLayTabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPage(index);
                }
            });
        }
        selectPage(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge request needs a user id, so it is only made for a signed-in user.
        if (!App.isLoggedOut()) {
            getCarNum();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not keep pointing at a destroyed activity.
        instence = null;
    }

    /** 0 home, 1 activities, 2 live, 3 cart, 4 mine */
    public void selectPage(int index) {
        // the mine tab asks to log in first; LoginActivity comes back to the home tab
        if (index == 4 && App.isLoggedOut()) {
            App.goLogin();
            return;
        }
        // Re-selecting the tab already shown skips the transaction but still updates the bar and,
        // for the live tab, reloads.
        if (page != index) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // page is -1 on the first call, when no tab is shown yet.
            if (page >= 0) {
                transaction.hide(fragments[page]);
            }
            transaction.show(fragments[index]).commitNow();
            page = index;
        }
        // Exactly one child is marked selected; for example, index 3 selects child 3 and clears
        // children 0 to 2 and 4.
        for (int i = 0; i < mLayTabs.getChildCount(); i++) {
            mLayTabs.getChildAt(i).setSelected(i == index);
        }
        // The live tab reloads on every selection, including a repeat of the tab already shown.
        if (index == 2) {
            liveFragment.loadData();
        }
    }

    /** reloads the mine tab after a sign-in */
    public void setMineRefresh() {
        mineFragment.initData();
    }

    /** the home popup */
    public void getHomePic() {
        homeFragment.getHomePic();
    }

    /** the profile screen, after a new account signed in */
    public void goPerson() {
        startActivity(new Intent(this, PersonActivity.class));
    }

    /** the cart badge */
    public void getCarNum() {
        // The user id goes both into the parameters passed to Api.getUrl and into a separate
        // argument of the call.
        List<NameValuePair> para = new ArrayList<>();
        para.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Api.getApiService().cart_get_cart_num(Api.getUrl(Api.WsMethod.cart_get_cart_num, para),
                PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(getApplicationContext(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        JsonObject rootObj = JsonParser.parseString(response).getAsJsonObject();
                        // Only a reply with code 0 updates the badge; any other reply leaves it as
                        // it was.
                        if (rootObj.get("code").toString().equals("0")) {
                            NumEntity numEntity = new Gson().fromJson(rootObj.get("data").toString(), NumEntity.class);
                            // num arrives as text and is parsed to an int for the badge.
                            mCarNum.setMessageNumber(Integer.parseInt(numEntity.getNum()));
                        }
                    }

                    // Failures are ignored, so the badge keeps its last value.
                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, ""));
    }
}
