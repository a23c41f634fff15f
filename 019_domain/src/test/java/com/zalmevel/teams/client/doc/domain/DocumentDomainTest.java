/*
 * Checks the document domain rules. Files are classed by MIME type, then by file name or document.
 * Statuses are looked up by number, by name and by operation, and log types by name. Filter dates
 * are rounded to day or second bounds, and search keywords are split with an and/or condition.
 */
package com.zalmevel.teams.client.doc.domain;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.eteams.file.client.file.FileObj;
import com.zalmevel.teams.domain.EntityType;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/** The document domain's rules: file kinds, statuses, log types, filter bounds and keywords. */
class DocumentDomainTest {

    @Test
    void fileKindByMimeType() {
        assertThat(DocType.getFileType("image/png")).isEqualTo(DocType.image);
        assertThat(DocType.getFileType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")).isEqualTo(DocType.office);
        assertThat(DocType.getFileType("audio/mpeg")).isEqualTo(DocType.video);
        // MIME types are matched case-sensitively, so an upper-case type and null both fall back
        // to other.
        assertThat(DocType.getFileType("IMAGE/PNG")).isEqualTo(DocType.other);
        assertThat(DocType.getFileType((String) null)).isEqualTo(DocType.other);

        // With an octet-stream type, the file name's extension decides: ".ofd" gives ofd, and any
        // other extension gives oct.
        assertThat(DocType.getFileType("application/octet-stream", "a.ofd")).isEqualTo(DocType.ofd);
        assertThat(DocType.getFileType("application/octet-stream", "a.bin")).isEqualTo(DocType.oct);

        Document document = new Document();
        FileObj file = new FileObj();
        file.setName("report.OFD");
        document.setDocFile(file);
        // An attached file whose name ends in ".OFD" (in any case) makes the document ofd even
        // under a PDF MIME type. Without a file, the content type "ofd" does the same.
        assertThat(DocType.getFileType("application/pdf", document)).isEqualTo(DocType.ofd);
        document.setDocFile(null);
        document.setContentType("ofd");
        assertThat(DocType.getFileType("application/pdf", document)).isEqualTo(DocType.ofd);
        // With no document, the MIME type alone decides.
        assertThat(DocType.getFileType("application/pdf", (Document) null)).isEqualTo(DocType.pdf);
    }

    @Test
    void statusesAndLogTypes() {
        assertThat(DocumentStatus.of(2)).isEqualTo(DocumentStatus.NORMAL);
        assertThat(DocumentStatus.of(99)).isEqualTo(DocumentStatus.UNDEFINED);
        assertThat(DocumentStatus.of((Integer) null)).isEqualTo(DocumentStatus.UNDEFINED);
        assertThat(DocumentStatus.of("DRAFT")).isEqualTo(DocumentStatus.DRAFT);
        // Lookup by name uses the constant's exact case, while fromOperateType maps lower-case
        // operation words.
        assertThat(DocumentStatus.of("draft")).isEqualTo(DocumentStatus.UNDEFINED);
        assertThat(DocumentStatus.fromOperateType("draft")).isEqualTo(DocumentStatus.DRAFT);
        assertThat(DocumentStatus.fromOperateType("publish")).isEqualTo(DocumentStatus.NORMAL);
        // Both lists hold every status except UNDEFINED and UNMODIFIED, in the same order.
        assertThat(DocumentStatus.searchableList()).doesNotContain(DocumentStatus.UNDEFINED, DocumentStatus.UNMODIFIED)
                .hasSize(DocumentStatus.values().length - 2).isEqualTo(DocumentStatus.updatableList());

        // Log types are found by name regardless of case. An unknown name or null gives none.
        assertThat(DocumentLog.getDocLog("ADDATTACHMENT")).isEqualTo(DocumentLog.addAttachment);
        assertThat(DocumentLog.getDocLog("no-such-log")).isEqualTo(DocumentLog.none);
        assertThat(DocumentLog.getDocLog(null)).isEqualTo(DocumentLog.none);

        assertThat(Document.isSignContract(EntityType.signcontract)).isTrue();
        assertThat(Document.isSignContract(EntityType.document)).isFalse();
    }

    @Test
    void filterBoundsAndKeywords() {
        Date moment = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 30, 15).getTime();
        DocFilter filter = new DocFilter();
        filter.setTaskGtDate(moment);
        filter.setTaskLtDate(moment);
        // A plain lower bound is moved to the start of its day, and an upper bound to one
        // millisecond before the next midnight (23:59:59.999).
        assertThat(filter.getTaskGtDate()).isEqualTo(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime());
        assertThat(filter.getTaskLtDate()).isEqualTo(new Date(new GregorianCalendar(2024, Calendar.MARCH, 6).getTimeInMillis() - 1));

        DocFilter withTime = new DocFilter();
        withTime.setTaskGtDateWithTime(true);
        withTime.setTaskLtDateWithTime(true);
        withTime.setTaskGtDate(new Date(moment.getTime() + 250));
        withTime.setTaskLtDate(new Date(moment.getTime() + 250));
        // With time kept, only the milliseconds are rounded: 14:30:15.250 gives 14:30:15.000 as
        // the lower bound and 14:30:15.999 as the upper.
        assertThat(withTime.getTaskGtDate()).isEqualTo(moment);
        assertThat(withTime.getTaskLtDate()).isEqualTo(new Date(moment.getTime() + 999));

        // A "+" between words means all must match, a space means any, and one word has no
        // condition. Words are trimmed.
        filter.setKeywords(" plan + budget ");
        assertThat(filter.getKeywordCondition()).isEqualTo("and");
        assertThat(filter.getKeywordArray()).containsExactly("plan", "budget");
        filter.setKeywords("plan budget");
        assertThat(filter.getKeywordCondition()).isEqualTo("or");
        filter.setKeywords("plan");
        assertThat(filter.getKeywordCondition()).isNull();
        assertThat(filter.getKeywordArray()).containsExactly("plan");
    }
}
