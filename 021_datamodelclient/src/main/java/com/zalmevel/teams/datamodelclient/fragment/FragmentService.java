/*
 * Declares two lookups that return FragmentSql lists for a logged-in Employee, one of them also
 * keyed by a map.
 */
package com.zalmevel.teams.datamodelclient.fragment;

import com.zalmevel.teams.datamodelclient.entity.Employee;
import com.zalmevel.teams.datamodelclient.entity.FragmentSql;

import java.util.List;
import java.util.Map;

public interface FragmentService {

    List<FragmentSql> getFragmentService(Employee loginInfo);

    List<FragmentSql> getFragmentByObjMaps(Map<String, Object> objMap, Employee loginInfo);

}
