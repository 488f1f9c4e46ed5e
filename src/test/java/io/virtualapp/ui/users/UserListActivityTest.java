/*
 * Tests UserListActivity against the virtual engine's user store. Two users are created through
 * VUserManager, next to the "Admin" user that exists before any call, and the list is read from
 * the RecyclerView's laid-out rows. Tapping a row opens a dialog whose item 0 renames and item 1
 * deletes. The final check reads VUserManager again to show that both edits reached the engine,
 * not only the screen.
 */
package io.virtualapp.ui.users;

import static io.virtualapp.ui.web.PageHost.click;
import static io.virtualapp.ui.web.PageHost.idle;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lody.virtual.os.VUserInfo;
import com.lody.virtual.os.VUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.virtualapp.ui.web.PageHost;
import io.zallerio.virtualapp.R;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserListActivityTest {

    /** The engine's users are listed; one is renamed, one deleted. */
    @Test
    public void renameAndDelete() {
        VUserManager.get().createUser("Work", 0);
        VUserManager.get().createUser("Games", 0);
        UserListActivity activity = Robolectric.buildActivity(UserListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_users);
        // Admin comes first, then the created users in creation order.
        assertEquals(List.of("Admin", "Work", "Games"), shownNames(list));

        // Row 1 ("Work"), item 0: rename.
        choose(list, 1, 0);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rename dialog's first EditText, found by searching its decor view.
        PageHost.find(rename.getWindow().getDecorView(), EditText.class).setText("Office");
        click(rename.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(List.of("Admin", "Office", "Games"), shownNames(list));

        // Row 2 ("Games"), item 1: delete. The row goes away without any further confirmation.
        choose(list, 2, 1);
        assertEquals(List.of("Admin", "Office"), shownNames(list));
        List<String> engine = new ArrayList<>();
        for (VUserInfo user : VUserManager.get().getUsers()) {
            engine.add(user.name);
        }
        // The engine holds the renamed user and no longer the deleted one.
        assertEquals(List.of("Admin", "Office"), engine);
    }

    /** Taps a row, then the given item of its dialog (0 rename, 1 delete). */
    private static void choose(RecyclerView list, int row, int item) {
        click(list.findViewHolderForAdapterPosition(row).itemView);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Passes the item as both position and id, with no view.
        dialog.getListView().performItemClick(null, item, item);
        // Idles so the chosen action, and any dialog it opens, has run before the caller reads the
        // list.
        idle();
    }

    /**
     * Idles first, then reads the attached child views, not the adapter, so it returns what is
     * laid out on screen, in screen order.
     */
    private static List<String> shownNames(RecyclerView list) {
        idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return names;
    }
}
