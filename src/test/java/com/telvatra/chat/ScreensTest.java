/*
 * Walks the app's screens with no ads configured. Each test builds an activity, clicks its views
 * or calls its handlers, and then checks the next started activity, a view's state, or whether the
 * screen is finishing. Timed screens are driven by idling the main looper for a set number of
 * seconds. Helpers start an activity through its full setup, read which resource an image's
 * drawable came from, and reach the exit dialog through its fragment.
 */
package com.telvatra.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void assertOpened(Activity from, Class<?> to) {
        // This takes the next intent from the queue of started ones, so successive calls check the
        // screens in the order they were opened.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(to.getName(), next.getComponent().getClassName());
    }

    private static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void splashGoesOnToMainAfterItsWait() {
        SplashActivity splash = start(SplashActivity.class);
        // Six seconds passes the 5000 ms splash wait, after which main opens even without an ad.
        idle(6);
        assertOpened(splash, MainActivity.class);
    }

    @Test
    public void mainOpensAgeGuideSettingsAndExit() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.btn_age).performClick();
        assertOpened(main, AgeActivity.class);
        main.findViewById(R.id.btn_guide).performClick();
        assertOpened(main, VideoGuideActivity.class);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.add));
        assertOpened(main, SettingActivity.class);
        // Back on main opens the exit screen instead of closing the app.
        main.onBackPressed();
        assertOpened(main, ExitAppActivity.class);
    }

    @Test
    public void ageNextOpensGender() {
        AgeActivity age = start(AgeActivity.class);
        age.findViewById(R.id.next).performClick();
        assertOpened(age, Gender.class);
    }

    @Test
    public void genderTapsSwitchImagesAndNextOpensLive() {
        Gender gender = start(Gender.class);
        ImageView male = gender.findViewById(R.id.male);
        ImageView female = gender.findViewById(R.id.female);
        // Male starts selected. Each tap turns the tapped image on and the other off.
        assertEquals(R.mipmap.male_on, resId(male));
        female.performClick();
        assertEquals(R.mipmap.male_off, resId(male));
        assertEquals(R.mipmap.female_on, resId(female));
        male.performClick();
        assertEquals(R.mipmap.male_on, resId(male));
        assertEquals(R.mipmap.female_off, resId(female));
        gender.findViewById(R.id.next).performClick();
        assertOpened(gender, LiveVideoChatActivity.class);
    }

    @Test
    public void liveStartWaitsThenOpensVideo() {
        LiveVideoChatActivity live = start(LiveVideoChatActivity.class);
        View button = live.findViewById(R.id.button);
        // Clears anything started during setup so only the button's result is checked.
        shadowOf(live).clearNextStartedActivities();
        button.performClick();
        // The button is disabled during the wait. Nothing has opened after 2 seconds; at 3 seconds
        // it is clickable again and VideoPlay has opened.
        assertFalse(button.isClickable());
        idle(2);
        assertEquals(null, shadowOf(live).getNextStartedActivity());
        idle(1);
        assertTrue(button.isClickable());
        assertOpened(live, VideoPlay.class);
    }

    @Test
    public void ratingDialogThanksForFewStarsAndRemembers() {
        LiveVideoChatActivity live = start(LiveVideoChatActivity.class);
        // showIfNeeded returns true when it shows the dialog. After a rating it returns false, so
        // the choice is remembered.
        assertTrue(android.core.support.utils.RatingDialog.showIfNeeded(live));
        idle(0);
        DialogFragment rating = (DialogFragment) live.getSupportFragmentManager().getFragments().get(0);
        assertTrue(rating.getDialog().isShowing());
        AppCompatRatingBar stars = rating.getView().findViewById(android.core.support.utils.R.id.xing);
        stars.setRating(2);
        rating.getView().findViewById(android.core.support.utils.R.id.confirm).performClick();
        // Confirming a 2 star rating shows a toast with the text 2.
        assertEquals("2", ShadowToast.getTextOfLatestToast());
        assertFalse(android.core.support.utils.RatingDialog.showIfNeeded(live));
    }

    @Test
    public void videoCompletionOpensFinishScreen() {
        VideoPlay play = start(VideoPlay.class);
        CustomVideoView video = play.findViewById(R.id.video);
        // The URI ends with the raw resource id, as VideoPlay builds it.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.video_clip));
        // The completion listener is called directly with a null player, which VideoPlay's
        // listener never reads.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertOpened(play, VideoFinishActivity.class);
        assertTrue(play.isFinishing());
    }

    @Test
    public void finishCountdownShowsCloseButton() {
        VideoFinishActivity finish = start(VideoFinishActivity.class);
        View close = finish.findViewById(R.id.button);
        // The close button stays hidden until the 5 second countdown ends and the countdown hides
        // itself.
        assertEquals(View.GONE, close.getVisibility());
        idle(5);
        assertEquals(View.GONE, finish.findViewById(R.id.countdown).getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(finish.isFinishing());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void guideCardsOpenTheirPages() {
        VideoGuideActivity guide = start(VideoGuideActivity.class);
        RecyclerView list = guide.findViewById(R.id.recycler);
        Class<?>[] pages = {one.class, three.class, six.class, first.class};
        int card = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows with a card image are cards; the other rows are skipped. The cards open
            // their pages in the order one, three, six, first.
            if (row.findViewById(R.id.card_image) != null) {
                row.performClick();
                assertOpened(guide, pages[card++]);
            }
        }
        assertEquals(4, card);
        one page = start(one.class);
        // All four pages share one layout, so the title is what tells them apart.
        assertEquals(page.getString(R.string.guide_one), page.getTitle().toString());
    }

    @Test
    public void settingsHomeUpEmailAndPrivacy() {
        SettingActivity settings = start(SettingActivity.class);
        // Home as up must be set on the action bar, so the home item finishes the screen below.
        assertTrue((settings.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // onEmail does not read its view, so null works, and it opens a chooser.
        settings.onEmail(null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
        settings.onPrivacy(null);
        assertNotNull(shadowOf(settings).getNextStartedActivity());
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void exitButtonAsksAndYesClosesTheApp() {
        ExitAppActivity exit = exitDialogShown();
        dialogOf(exit).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitDialogNoStays() {
        ExitAppActivity exit = exitDialogShown();
        dialogOf(exit).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(exit.isFinishing());
        // No closes the dialog and removes its fragment, leaving the exit screen open.
        assertTrue(exit.getSupportFragmentManager().getFragments().isEmpty());
    }

    private static ExitAppActivity exitDialogShown() {
        ExitAppActivity exit = start(ExitAppActivity.class);
        // The count text starts at 0.
        assertEquals("0", ((TextView) exit.findViewById(R.id.count)).getText().toString());
        exit.findViewById(R.id.exit_button).performClick();
        idle(0);
        assertTrue(dialogOf(exit).isShowing());
        return exit;
    }

    private static AlertDialog dialogOf(ExitAppActivity exit) {
        // The exit dialog fragment is the only fragment, so index 0 finds it.
        return (AlertDialog) ((ExitDialogFragment) exit.getSupportFragmentManager().getFragments().get(0)).getDialog();
    }
}
