package com.zalmevel.teams.imlib.callback.result;

parcelable SyncMessageData;
