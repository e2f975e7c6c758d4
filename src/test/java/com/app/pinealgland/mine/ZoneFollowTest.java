/*
 * Tests following another user from their zone page, which is reached by tapping a listener's
 * picture on the listener tab. openZone does the shared setup against a chosen backend folder,
 * checks the zone-load request and confirms that the button starts as 关注. Each test then taps
 * follow and checks one of two outcomes. On success the button flips and the follow total rises
 * from 4 to 5; on refusal nothing changes. The controller is returned so each test can end the
 * activity through pause, stop and destroy.
 */
package com.app.pinealgland.mine;

import static com.app.pinealgland.MainTabs.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.mine.activity.NewZoneActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZoneFollowTest {

  /** Signs user 10001 in, taps the picture of 20002 in the listener tab's list and waits for the zone's owner row. */
  private ActivityController<NewZoneActivity> openZone(String backendFolder) throws Exception {
    Backend.start(new File("src/test/resources/backend/" + backendFolder));
    Backend.clear();
    ShadowToast.reset();
    // The follow total is seeded at 4 so the tests can tell whether a successful follow raised it.
    Account.getInstance().setFocuTotal("4");

    MainActivity main = MainTabs.listenerTab();
    View tab = main.getNewListenerFragment().getView();
    // The wait is needed because the listener list loads asynchronously. The thumb click only
    // records the next activity, which is then built by hand from that intent.
    assertTrue(Host.waitFor(() -> row(tab, R.id.nameLabel, "林听") != null));
    Host.shown(row(tab, R.id.nameLabel, "林听").findViewById(R.id.thumb)).performClick();
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(NewZoneActivity.class.getName(), intent.getComponent().getClassName());
    ActivityController<NewZoneActivity> controller = Robolectric.buildActivity(NewZoneActivity.class, intent).setup();
    NewZoneActivity zone = controller.get();
    // zone_name is null-checked inside the wait because the zone's content appears only once its
    // data has arrived.
    assertTrue(Host.waitFor(() -> zone.findViewById(R.id.zone_name) != null
        && "林听".equals(((TextView) zone.findViewById(R.id.zone_name)).getText().toString())));
    // The first myZone request must ask for owner 20002 on behalf of the signed-in 10001.
    Backend.Request load = Backend.requests("/app/userZone/myZone").get(0);
    assertEquals("20002", load.param("uid"));
    assertEquals("10001", load.param("loginUid"));
    assertEquals("关注", followButton(zone).getText().toString());
    return controller;
  }

  private static TextView followButton(NewZoneActivity zone) {
    return zone.findViewById(R.id.zone_follow_btn);
  }

  /**
   * Returns true once any follow/add request is recorded. It serves as a wait condition because
   * the request may arrive after the click returns.
   */
  private static boolean followSent() {
    return !Backend.requests("/app/follow/add").isEmpty();
  }

  @Test
  public void tappingFollowInAnotherUsersZoneFollowsHimAndTheButtonTurnsToUnfollow() throws Exception {
    ActivityController<NewZoneActivity> controller = openZone("zonefollow");
    NewZoneActivity zone = controller.get();

    Host.shown(followButton(zone)).performClick();

    assertTrue(Host.waitFor(ZoneFollowTest::followSent));
    Backend.Request follow = Backend.requests("/app/follow/add").get(0);
    assertEquals("10001", follow.param("uid"));
    assertEquals("20002", follow.param("fuid"));
    assertTrue(Host.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
    assertTrue(Host.waitFor(() -> "取消关注".equals(followButton(zone).getText().toString())));
    // The total seeded at 4 is now 5, one more for the new follow.
    assertEquals("5", Account.getInstance().getFocuTotal());
    controller.pause().stop().destroy();
  }

  @Test
  public void aRefusedFollowSaysSoAndLeavesTheButton() throws Exception {
    ActivityController<NewZoneActivity> controller = openZone("zonefollow-refused");
    NewZoneActivity zone = controller.get();

    Host.shown(followButton(zone)).performClick();

    assertTrue(Host.waitFor(ZoneFollowTest::followSent));
    assertTrue(Host.waitFor(() -> "关注失败".equals(ShadowToast.getTextOfLatestToast())));
    // After a refusal the label stays 关注, the total stays at 4 and the zone stays open.
    assertEquals("关注", followButton(zone).getText().toString());
    assertEquals("4", Account.getInstance().getFocuTotal());
    assertFalse(zone.isFinishing());
    controller.pause().stop().destroy();
  }
}
