/*
 * Holds a message's text payload and copies it across Android Parcels. The payload is a value
 * string, the next and ft strings, a list of Aus entries, i18n, two string-keyed maps (kvs and
 * skv), the t, k and m strings, a list of MsgTxtV items and a MsgSource. writeToParcel and
 * readFromParcel must keep one field order: v, next, ft, aus, i18n, then kvs, skv, t, k, m, cb and
 * sc. Each map is written as a count followed by its entries. The Parcel constructor that CREATOR
 * calls goes through readFromParcel, so any change to the layout has to be made in both methods.
 */
package com.zalmevel.teams.imlib.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgTxt implements Parcelable{

	public MsgTxt(){

	}
	private String i18n;
	/**
	 * Starts as an empty map, so getKvs on a fresh object returns a map rather than null; setKvs
	 * can still replace it with null.
	 */
	private Map<String, String> kvs = new HashMap<>();

	public String getI18n() {
		return i18n;
	}

	public void setI18n(String i18n) {
		this.i18n = i18n;
	}

	public Map<String, String> getKvs() {
		return kvs;
	}

	public void setKvs(Map<String, String> kvs) {
		this.kvs = kvs;
	}

	public Map<String, Skv> getSkv() {
		return skv;
	}

	public void setSkv(Map<String, Skv> skv) {
		this.skv = skv;
	}

	/**
	 * Starts empty, like kvs; readFromParcel puts entries into this existing map instead of
	 * creating a new one.
	 */
	private Map<String, Skv> skv = new HashMap<>();

	public ArrayList<Aus> getAus() {
		return aus;
	}

	public void setAus(ArrayList<Aus> aus) {
		this.aus = aus;
	}

	private ArrayList<Aus> aus;
	/**
	 * Sets only v; every other field keeps its initializer: next "0", ft "china", empty kvs and
	 * skv, and null for the rest.
	 */
	public MsgTxt(String value) {
		this.v = value;
	}

	public String getV() {
		return v;
	}

	public void setV(String v) {
		this.v = v;
	}

	private String v;
	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	private String next = "0";
	public String getFt() {
		return ft;
	}

	public void setFt(String ft) {
		this.ft = ft;
	}

	private String ft = "china";
	private String t;
	private String k;
	private String m;

	public String getT() {
		return t;
	}

	public void setT(String t) {
		this.t = t;
	}

	public String getK() {
		return k;
	}

	public void setK(String k) {
		this.k = k;
	}

	public String getM() {
		return m;
	}

	public void setM(String m) {
		this.m = m;
	}


	private List<MsgTxtV> cb;

	public List<MsgTxtV> getCb() {
		return cb;
	}

	public void setCb(List<MsgTxtV> cb) {
		this.cb = cb;
	}

	private MsgSource sc;

	public MsgSource getSc() {
		return sc;
	}

	public void setSc(MsgSource sc) {
		this.sc = sc;
	}

	//************************************for  android**************************

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(v);
		dest.writeString(next);
		dest.writeString(ft);
		dest.writeTypedList(aus);
		dest.writeString(this.i18n);
		// A null kvs is written as count 0, so the reader rebuilds it as an empty HashMap and not
		// as null.
		if(kvs!=null) {
			dest.writeInt(kvs.size());
			for (Map.Entry<String,String> entry : kvs.entrySet()){
				dest.writeString(entry.getKey());
				dest.writeString(entry.getValue());
			}
		} else {
			dest.writeInt(0);
		}

		if(skv!=null) {
			dest.writeInt(skv.size());
			for (Map.Entry<String,Skv> entry : skv.entrySet()){
				dest.writeString(entry.getKey());
				// writeParcelable stores the value's class name with its data, so readFromParcel
				// passes Skv's class loader to rebuild each value.
				dest.writeParcelable(entry.getValue(),flags);
			}
		} else {
			dest.writeInt(0);
		}


		dest.writeString(t);
		dest.writeString(k);
		dest.writeString(m);
		// writeTypedList marks a null list as -1, and createTypedArrayList turns that back into
		// null, so null aus and cb lists stay null after the round trip.
		dest.writeTypedList(cb);
		dest.writeParcelable(sc,flags);
	}

	protected MsgTxt(Parcel in) {
		readFromParcel(in);
	}

	public static final Creator<MsgTxt> CREATOR = new Creator<MsgTxt>() {
		@Override
		public MsgTxt createFromParcel(Parcel source) {
			return new MsgTxt(source);
		}

		@Override
		public MsgTxt[] newArray(int size) {
			return new MsgTxt[size];
		}
	};

	public void readFromParcel(Parcel in) {
		v = in.readString();
		next = in.readString();
		ft = in.readString();
		aus = in.createTypedArrayList(Aus.CREATOR);
		i18n = in.readString();
		int count = in.readInt();
		// Always builds a new map, sized to the count read just before it. With count 0 the result
		// is an empty map.
		kvs = new HashMap<>(count);
		for (int i = 0; i < count; i++) {
			String key = in.readString();
			String value = in.readString();
			kvs.put(key,value);
		}

		// Reuses count for the skv entry count, which writeToParcel puts right after the kvs
		// pairs.
		count = in.readInt();
		for (int i = 0; i < count; i++) {
			String key = in.readString();
			Skv value = in.readParcelable(Skv.class.getClassLoader());
			skv.put(key,value);
		}


		t = in.readString();
		k = in.readString();
		m = in.readString();
		cb = in.createTypedArrayList(MsgTxtV.CREATOR);
		sc = in.readParcelable(MsgSource.class.getClassLoader());
	}
}
