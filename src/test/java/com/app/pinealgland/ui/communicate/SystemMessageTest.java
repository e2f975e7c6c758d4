/*
 * Checks two cases in the system message centre: tapping a type 17 income message leads to
 * MyPropertyActivity, and a type 21 message is left out of the list while the type 3 message
 * beside it is shown.
 */
package com.app.pinealgland.ui.communicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.SystemCentre;
import com.app.pinealgland.mine.activity.MyPropertyActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {

  @Test
  public void anIncomeMessageIsShownAndItsTapOpensMyAssets() throws Exception {
    Host.provideBoundServices();
    Intent opened = SystemCentre.tap("17", "收益到账", "", "你有一笔收益已到账");
    assertEquals(MyPropertyActivity.class.getName(), opened.getComponent().getClassName());
  }

  @Test
  public void systemMessagesOfType21AreLeftOut() throws Exception {
    Host.provideBoundServices();
    View list = SystemCentre.open(SystemCentre.message("21", "内部", "", "不该显示的消息"),
        SystemCentre.message("3", "认证通过", "", "你的认证已通过")).findViewById(R.id.pullRecycler);

    // The test first waits for the type 3 text, so the absence of the type 21 text is checked on a
    // loaded list, not an empty one.
    assertTrue(Host.waitFor(() -> MainTabs.hasText(list, "你的认证已通过")));
    assertFalse(MainTabs.hasText(list, "不该显示的消息"));
  }
}
