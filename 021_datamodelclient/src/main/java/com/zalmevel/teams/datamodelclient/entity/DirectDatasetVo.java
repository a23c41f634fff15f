/*
 * Bundles a dataset, its connection, chat and meta-table ids and paging values; Lombok adds an
 * empty constructor and one that takes all six fields in declared order.
 */
package com.zalmevel.teams.datamodelclient.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DirectDatasetVo implements Serializable{

    private Dataset dataset;

    private DataSetConn dataSetConn;

    private String chatId;

    private String metaTableId;

    private Integer pageNo;

    private Integer pageSize;
}
