/*
 * Holds one system-group listing as three lists: groups, types and group-to-type relations. merge
 * combines two listings into one. Groups and types are concatenated, while relations are unioned
 * by group id so each group appears once with its combined type ids.
 */
package com.zalmevel.teams.imlib.bean;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

/**
 * 系统群信息
 */
public class SysGroupData {
	public ArrayList<Group> groups;
	public ArrayList<Type> types;
	public ArrayList<Relation> rel;

	/**
	 * 群与分类的关系
	 */
	public static class Relation {
		public String groupId;
		public ArrayList<Integer> typeIds;
		public Relation(String groupId, ArrayList<Integer> typeIds) {
			this.groupId = groupId;
			this.typeIds = typeIds;
		}
	}

	public static class Group {

		public String groupName;
		public long group;
		public int gtype;
		public String avatar;
		public long flag;

		public String url;   // 网络图片地址
		public String imgid; // 网络图片id，有这个id，就去文件夹里取一下
		public Object name;      // 群名称
		public String i18nName;  // 国际化名字，优先使用这个的
	}

	public static class Type {
		public long type;
		public String typeName;
		public Object name;
		public long flag;//1 一般的会客 2只有单位才能进后台有密码的会客厅
		public String imgid;
		public String i18nName;
		public String url;   // 网络图片地址
	}


	public static class TypeName {
		public String zh_cn;
		public String zh_tw;
		public String en_us;
	}

	/**
	 * 取两个结果的并集
	 */
	public static SysGroupData merge(SysGroupData data1, SysGroupData data2) {

		// Both arguments must be non-null. Any list inside them may be null and is then treated as
		// empty.
		SysGroupData result = new SysGroupData();

		{
			// When data1.groups is non-null, the result reuses that same list and appends data2's
			// groups to it, so data1 also sees the added entries. Duplicate groups are kept.
			ArrayList<Group> p1 = data1.groups;
			if (p1 == null) {
				p1 = new ArrayList<>();
			}
			ArrayList<Group> p2 = data2.groups;
			if (p2 != null) {
				p1.addAll(p2);
			}
			result.groups = p1;
		}

		{
			// Built the same way as groups, so a non-null data1.types is shared with the result
			// and grows.
			ArrayList<Type> p1 = data1.types;
			if (p1 == null) {
				p1 = new ArrayList<>();
			}
			ArrayList<Type> p2 = data2.types;
			if (p2 != null) {
				p1.addAll(p2);
			}
			result.types = p1;
		}

		{
			ArrayList<Relation> p1 = data1.rel;
			ArrayList<Relation> p2 = data2.rel;
			ArrayList<Relation> p = new ArrayList<>();
			// Relations are merged only when both sides have them. If just one side has them, its
			// list is passed through unchanged, repeated group ids included.
			if (p1 != null && p2 != null) {
				ArrayMap<String, HashSet<Integer>> map1 = new ArrayMap<>();
				for (Relation r : p1) {
					// A groupId repeated within data1 replaces the earlier entry rather than
					// adding to it. A null typeIds list throws here.
					map1.put(r.groupId, new HashSet<>(r.typeIds));
				}
				// Example: data1 {A:[1,2]} with data2 {A:[2,3], B:[4]} gives A with {1,2,3} and B
				// with [4].
				for (Relation r : p2) {
					HashSet<Integer> set = map1.get(r.groupId);
					if (set == null) {
						set = new HashSet<>(r.typeIds);
					} else {
						set.addAll(r.typeIds);
					}
					map1.put(r.groupId, set);
				}
				// Each rebuilt list is copied from a HashSet, so its id order is not fixed. If
				// neither side has relations, the result gets an empty list.
				for (Map.Entry<String, HashSet<Integer>> e : map1.entrySet()) {
					p.add(new Relation(e.getKey(), new ArrayList<>(e.getValue())));
				}

			} else if (p1 != null) {
				p = p1;
			} else if (p2 != null) {
				p = p2;
			}

			result.rel = p;
		}

		return result;
	}
}
