package com.zalmevel.teams.imlib.module;

parcelable UserRelationData;
