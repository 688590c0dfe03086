package us.zoom.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.mw1;
import us.zoom.proguard.sw0;

@RunWith(RobolectricTestRunner.class)
public class ZmBaseJoinOrLeaveStateTest {
    static class JoinState extends ZmBaseJoinOrLeaveState {
        int results, beginShown, recreates, changes;

        @Override public void checkResult() { results++; }
        @Override public boolean hasTransformActivity() { return false; }
        @Override public void showBeginLeaveOrJoin(Activity activity) { beginShown++; }
        @Override public String getTag() { return "JoinState"; }
        @Override public void recreate(FragmentActivity activity) { recreates++; super.recreate(activity); }
    }

    private final JoinState state = new JoinState();
    private FragmentActivity meeting;

    @Before
    public void setUp() {
        meeting = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        state.setJoingOrLeaveStateListener(() -> state.changes++);
    }

    @After
    public void tearDown() {
        mw1.confActivityClass = null;
        sw0.b().activities.clear();
    }

    @Test
    public void joinRunsBeginRecreateAndCheckOnceThenResets() {
        mw1.confActivityClass = FragmentActivity.class;
        sw0.b().activities.add(meeting);
        state.setState(ZmBaseJoinOrLeaveState.State.BeginJoinOrleave);
        state.onConfUIStarted(meeting);
        state.onConfUIStarted(meeting);
        assertEquals(1, state.beginShown);

        state.setState(ZmBaseJoinOrLeaveState.State.JoinOrleavedSucess);
        assertFalse(state.needHideJoinOrLeavingUI());
        state.onConfUIReceiveJoinOrLeaveEnd(meeting);
        state.onConfUIReceiveJoinOrLeaveEnd(meeting);
        assertEquals(1, state.recreates);

        int before = state.changes;
        state.onConfUICreated();
        assertEquals(before + 1, state.changes);
        state.onConfUIStarted(meeting);
        assertEquals(1, state.results);
        assertEquals(ZmBaseJoinOrLeaveState.State.None, state.getState());
        assertTrue(state.isNoneUIState());
    }

    @Test
    public void successWithoutMeetingUiHidesAtOnceAndNeverRecreates() {
        state.setState(ZmBaseJoinOrLeaveState.State.JoinOrleavedSucess);
        assertTrue(state.needHideJoinOrLeavingUI());
        assertEquals(1, state.changes);
        state.onConfUIStarted(meeting);
        assertEquals(1, state.beginShown);
        assertEquals(0, state.recreates);
    }

    @Test
    public void timeoutRetriesRecreateOnceThenCountsAsCreated() {
        mw1.confActivityClass = FragmentActivity.class;
        sw0.b().activities.add(meeting);
        state.setState(ZmBaseJoinOrLeaveState.State.JoinOrleavedSucess);
        state.onConfUIStarted(meeting);
        assertEquals(1, state.recreates);
        state.onConfUICreateTimeOut();
        assertTrue(state.needHideJoinOrLeavingUI());
        state.onConfUIStarted(meeting);
        assertEquals(2, state.recreates);
        state.onConfUICreateTimeOut();
        state.onConfUIStarted(meeting);
        assertEquals(1, state.results);
        assertEquals(ZmBaseJoinOrLeaveState.State.None, state.getState());
    }

    @Test
    public void failureResetsOnEndNotice() {
        state.setState(ZmBaseJoinOrLeaveState.State.BeginJoinOrleave);
        state.onConfUIStarted(meeting);
        state.setState(ZmBaseJoinOrLeaveState.State.JoinOrleavedFailed);
        state.onConfUIReceiveJoinOrLeaveEnd(meeting);
        assertEquals(ZmBaseJoinOrLeaveState.State.None, state.getState());
        assertTrue(state.isNoneUIState());
        assertEquals(0, state.recreates);
        assertTrue(ZmBaseJoinOrLeaveState.getJoinOrLeaveState(1) == null);
    }
}
