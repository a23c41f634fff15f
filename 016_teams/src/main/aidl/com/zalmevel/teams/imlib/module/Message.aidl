package com.zalmevel.teams.imlib.module;

parcelable Message;
