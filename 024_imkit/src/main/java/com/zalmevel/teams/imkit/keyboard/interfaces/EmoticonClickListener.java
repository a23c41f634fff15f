/*
 * Reports an emoticon tap; isDelBtn marks a tap on the delete cell.
 */
package com.zalmevel.teams.imkit.keyboard.interfaces;

public interface EmoticonClickListener<T> {

void onEmoticonClick(T t, int pos, boolean isDelBtn);
}
