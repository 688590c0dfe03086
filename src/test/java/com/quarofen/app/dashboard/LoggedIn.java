package com.quarofen.app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quarofen.app.Flow;
import com.quarofen.app.R;
import com.quarofen.app.Screen;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.login.activity.SignInActivity;

import app.dashboard.screens.HomeFragment;

import org.robolectric.Robolectric;

/** The state login leaves before it opens FeedsActivity, and what the dashboard tests read on screen. */
public final class LoggedIn {
    public static final String USER = com.quarofen.app.feeds.FeedTest.USER;
    /** The account the e-mail login signs in (NEET UG preferred, so the medical stream). */
    public static final String MEMBER = "601";

    private LoggedIn() {
    }

    /** The user, the logged-in flag and the jwt (area1 §0.3), as the feed tests leave them. */
    public static backend.Backend logIn() throws Exception {
        return com.quarofen.app.feeds.FeedTest.logIn();
    }

    /** Logs MEMBER in through the e-mail form of the sign-in hub and opens the shell login opens. */
    public static FeedsActivity throughLogin(backend.Backend b) {
        addMember(b);
        return signIn("kavya@example.com", "Secret@123");
    }

    /** MEMBER's account, with the e-mail and password throughLogin signs in with. */
    public static void addMember(backend.Backend b) {
        b.state.users.removeIf(u -> u.get("id").getAsString().equals(MEMBER));
        JsonObject u = new JsonObject();
        u.addProperty("id", MEMBER);
        u.addProperty("name", "Kavya Nair");
        u.addProperty("email", "kavya@example.com");
        u.addProperty("mobile", "9812345678");
        u.addProperty("password", "Secret@123");
        u.addProperty("prefrences", "11");
        u.addProperty("profile_picture", "");
        b.state.users.add(u);
    }

    /** Signs in through the e-mail form of the sign-in hub and opens the shell login opens. */
    public static FeedsActivity signIn(String email, String password) {
        SignInActivity host = Robolectric.buildActivity(SignInActivity.class).setup().get();
        host.findViewById(R.id.ll_signin_gmail).performClick();
        Flow.idleFor(0);
        ((EditText) host.findViewById(R.id.emailTV)).setText(email);
        ((EditText) host.findViewById(R.id.passwordET)).setText(password);
        host.findViewById(R.id.loginBtn).performClick();
        Flow.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FeedsActivity.class, next).setup().get();
    }

    /** The Home tab of the shell, once shown. */
    public static HomeFragment home(FeedsActivity shell) {
        shell.findViewById(R.id.tabHome).performClick();
        Flow.await(() -> shell.currentFragment instanceof HomeFragment && ((HomeFragment) shell.currentFragment).rootView != null);
        return (HomeFragment) shell.currentFragment;
    }

    /** Home's class tile titled so, once a tap on it counts (one within 5 s of the last is ignored). */
    public static View classTile(HomeFragment home, String title) {
        Flow.await(() -> row(home.liveClassList, title) != null);
        Flow.idleFor(5000);
        return row(home.liveClassList, title);
    }

    /** Taps a view of a class tile (livestatusLayout: a live class, viewVod: a recording) and returns the screen it starts. */
    public static Intent tap(FeedsActivity shell, View view) {
        view.performClick();
        Flow.await(() -> shadowOf(shell).peekNextStartedActivity() != null);
        return shadowOf(shell).getNextStartedActivity();
    }

    /** The row showing text, scrolling the list to each item in turn. */
    public static View row(RecyclerView list, String text) {
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int p = 0; p < count; p++) {
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                for (String shown : Screen.texts(list.getChildAt(i))) {
                    if (shown.trim().equals(text)) {
                        return list.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }

    /** Waits for the row showing text (telling what the list shows when it never comes). */
    public static View awaitRow(RecyclerView list, String text) {
        try {
            Flow.await(() -> row(list, text) != null);
        } catch (AssertionError e) {
            java.util.List<String> shown = new java.util.ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                shown.addAll(Screen.texts(list.getChildAt(i)));
            }
            throw new AssertionError("no row \"" + text + "\" among " + (list.getAdapter() == null ? "no" : list.getAdapter().getItemCount())
                    + " items, " + list.getChildCount() + " shown: " + shown + " (list " + list.getVisibility() + ", " + list.getWidth() + "x" + list.getHeight() + ")");
        }
        return row(list, text);
    }

    /** The list of the popup menu on screen (the newest window holding a list). */
    static ListView popup() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int n = names.length - 1; n >= 0; n--) {
            ListView list = find(windows.getRootView(names[n]), ListView.class);
            if (list != null) {
                return list;
            }
        }
        throw new AssertionError("no popup on screen");
    }

    /** Picks the entry titled so of the popup menu on screen. */
    public static void choose(String title) {
        ListView list = popup();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).equals(title)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                Flow.idleFor(0);
                return;
            }
        }
        throw new AssertionError("no popup entry " + title);
    }

    /** The titles of the popup menu on screen. */
    public static java.util.List<String> popupTitles() {
        java.util.List<String> out = new java.util.ArrayList<>();
        ListView list = popup();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return out;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
