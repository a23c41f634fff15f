/*
 * Checks how ShareEntry turns permission letters into a bit mask, how it reduces to a
 * SimpleShareEntry, how its granting field appears in JSON, and how BlogPermissionTargetTypeCode
 * looks up codes. Each test builds its own entries, so no state is shared between them.
 */
package com.zalmevel.blog.share;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalmevel.teams.domain.EntityType;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The share grant's permission letters as bits, its simple form, and the target-type codes. */
class ShareEntryTest {

	@Test
	void permissionLettersSetTheirBits() {
		// All five letters together give 31, the same value as Permission.getAdminMask().
		ShareEntry all = new ShareEntry(ShareType.sharer, "R,W,C,D,A", EntityType.blog);
		assertEquals(31, all.getMask());
		assertEquals(Permission.getAdminMask(), all.getMask());

		ShareEntry entry = new ShareEntry();
		entry.setPermission("R,W,D");
		assertEquals(Permission.READ.getMask() | Permission.WRITE.getMask() | Permission.DELETE.getMask(), entry.getMask());
		// R, W and D together give 11, and a null permission string leaves that mask as it was.
		entry.setPermission(null);
		assertEquals(11, entry.getMask(), "no letters given: the mask stays");
		// Lower-case, padded or unknown letters set no bit, and the mask is recomputed to 0 rather
		// than kept at 11.
		entry.setPermission("r, W,X");
		assertEquals(0, entry.getMask(), "letters are matched exactly");
	}

	@Test
	void simpleKeepsTargetOnly() {
		ShareEntry entry = new ShareEntry(7L, 8L, 9L, "R", EntryType.department, EntityType.blog, ShareType.sharer);
		SimpleShareEntry simple = entry.simple();
		assertEquals(9L, simple.getSid());
		assertSame(EntryType.department, simple.getEntryType());
		// An entry built with no arguments still yields a simple entry, and a null list gives an
		// empty list.
		assertEquals(2, entry.simpleList(Arrays.asList(entry, new ShareEntry())).size());
		assertTrue(entry.simpleList(null).isEmpty());
	}

	@Test
	void grantingIsWrittenToJson() {
		ShareEntry entry = new ShareEntry(ShareType.sharer, "R", EntityType.blog);
		entry.setGranting(0);
		assertEquals("0", new ObjectMapper().valueToTree(entry).path("granting").asText());
	}

	@Test
	void targetTypeCodesLookUp() {
		// Lookups work by numeric code and by type name, and an unknown code or a null name gives
		// null.
		assertSame(BlogPermissionTargetTypeCode.watchMe, BlogPermissionTargetTypeCode.getByCode(1102));
		assertSame(BlogPermissionTargetTypeCode.subcompany, BlogPermissionTargetTypeCode.getByType("subcompany"));
		assertNull(BlogPermissionTargetTypeCode.getByCode(3));
		assertNull(BlogPermissionTargetTypeCode.getByType(null));
	}
}
