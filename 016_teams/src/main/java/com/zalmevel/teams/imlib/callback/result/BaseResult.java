/*
 * Holds the fields shared by callback results, a long sequence id, an int type code and a Ret
 * value, each private and reached only through its getter and setter.
 */
package com.zalmevel.teams.imlib.callback.result;

public class BaseResult {
	
	private long imcbseqid;
	private int imcbtype;
	private Ret ret;
	
	public long getImcbseqid() {
		return imcbseqid;
	}
	public void setImcbseqid(long imcbseqid) {
		this.imcbseqid = imcbseqid;
	}
	public int getImcbtype() {
		return imcbtype;
	}
	public void setImcbtype(int imcbtype) {
		this.imcbtype = imcbtype;
	}
	public Ret getRet() {
		return ret;
	}
	public void setRet(Ret ret) {
		this.ret = ret;
	}
	
	
	

}
