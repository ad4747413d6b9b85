package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveria.districtapp.Login_Page;
import com.evveria.districtapp.MainActivity;
import com.evveria.districtapp.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start: launches MainActivity in Robolectric against the backend stand-in and prints
 * what its screens show. A new user first meets the login screen; the start logs in as the seed's
 * demo user there and prints the home screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(0);
        System.setProperty("districtapp.baseUrl", backend.baseUrl());
        System.setProperty("districtapp.bkashUrl", backend.bkashUrl());
        Robolectric.setupContentProvider(PicassoProvider.class);
        System.out.println("Backend stand-in at " + backend.baseUrl());

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent login = shadowOf(main).getNextStartedActivity();
        Activity loginPage = Robolectric.buildActivity(Login_Page.class, login).setup().get();
        show(loginPage);

        ((TextView) loginPage.findViewById(R.id.emailEditText)).setText("demo@example.com");
        ((TextView) loginPage.findViewById(R.id.passwordEditText)).setText("demo1234");
        loginPage.findViewById(R.id.login_button).performClick();
        Intent home = null;
        for (int i = 0; i < 500 && home == null; i++) {
            idle();
            home = shadowOf(loginPage).getNextStartedActivity();
        }

        Activity homePage = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        for (int i = 0; i < 100; i++) {
            idle();
        }
        show(homePage);
        backend.stop();
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
    }

    private static void show(Activity activity) {
        View root = activity.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2000);
        System.out.println("\n== " + activity.getClass().getSimpleName() + " ==");
        print(root);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
