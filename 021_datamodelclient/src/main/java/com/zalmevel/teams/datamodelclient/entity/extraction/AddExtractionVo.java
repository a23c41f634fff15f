/*
 * Request body pairing one ExtractionInfo with its field mapping list.
 */
package com.zalmevel.teams.datamodelclient.entity.extraction;

import lombok.Data;

import java.util.List;

@Data
public class AddExtractionVo {

    private ExtractionInfo info;

    private List<ExtractionFieldMapping> extractionFieldMapping;

}
