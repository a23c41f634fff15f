/*
 * Checks that BlogSimpleSearchCount folds per-module hit counts into fields and a total, and which
 * modules BlogUtils.ifForwardBlog forwards.
 */
package com.zalmevel.teams.blog.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmevel.teams.common.tools.BlogUtils;
import com.zalmevel.teams.domain.EntityType;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Blog search counts summed over the modules; which apps the blog pages take over. */
class BlogSimpleSearchCountTest {

	private static BlogSimpleCountItem item(EntityType module, long count) {
		BlogSimpleCountItem item = new BlogSimpleCountItem();
		item.setModule(module);
		item.setCount(count);
		return item;
	}

	@Test
	void countsSumPerModule() {
		// task comes twice (3, then 5) and keeps 5. blog's 100 is not added, so the total is 5 + 4
		// = 9.
		BlogSimpleSearchCount count = new BlogSimpleSearchCount(Arrays.asList(item(EntityType.task, 3),
				item(EntityType.quote, 4), item(EntityType.task, 5), item(EntityType.blog, 100)));
		assertEquals(5, count.getTask(), "a module given twice keeps its last count");
		assertEquals(4, count.getQuote());
		assertEquals(9, count.getAllCount(), "modules without a count of their own are left out");
		// After setAllCount(1) the getter still gives 9, so the setter does not replace the summed
		// total.
		count.setAllCount(1);
		assertEquals(9, count.getAllCount());
	}

	@Test
	void blogAndShareAppsForward() {
		// With a null second argument, blog and share are forwarded and task is not.
		assertTrue(BlogUtils.ifForwardBlog(EntityType.blog, null));
		assertTrue(BlogUtils.ifForwardBlog(EntityType.share, null));
		assertFalse(BlogUtils.ifForwardBlog(EntityType.task, null));
	}
}
