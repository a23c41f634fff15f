package com.zalmevel.teams.imkit.widget;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zalmevel.teams.imkit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list status line inflates its layout and shows the module's loading, empty and end texts. */
@RunWith(RobolectricTestRunner.class)
public class ListStatusViewTest {

    @Test
    public void showsLoadingEmptyAndEndTexts() {
        ListStatusView view = new ListStatusView(RuntimeEnvironment.getApplication());
        TextView content = view.findViewById(R.id.et_tv_content);
        view.showLoadingText();
        assertEquals("Loading…", content.getText().toString());
        view.showNoDataText();
        assertEquals("No data available", content.getText().toString());
        view.showNoMoreDataText();
        assertEquals("No more data", content.getText().toString());
    }
}
