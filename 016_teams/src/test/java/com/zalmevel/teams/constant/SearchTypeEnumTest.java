package com.zalmevel.teams.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search categories show the module's own labels and icons (resources built by aapt, read by Robolectric). */
@RunWith(RobolectricTestRunner.class)
public class SearchTypeEnumTest {

    @Test
    public void searchTypesResolveTheirLabelsAndIcons() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Contacts", context.getString(SearchTypeEnum.people.name));
        assertEquals("Group chats", context.getString(SearchTypeEnum.group_chat.name));
        for (SearchTypeEnum type : SearchTypeEnum.values()) {
            assertNotNull(type.name(), context.getDrawable(type.icon));
        }
    }
}
