package com.torratro.yes.app.one;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved state of the profile-visitors part, written and read with JsonParser.
 */
public class DetailList implements Serializable {

	private int coinBalance;
	private boolean adRemoved;
	private List<String> admirerList = new ArrayList<String>();
	private List<Detail> detailList = new ArrayList<Detail>();
	private List<Integer> positionsToShow = new ArrayList<Integer>();

	/** One visitor: a name and how many hours ago the visit was. */
	public static class Detail implements Serializable {
		private String name;
		private int time;

		public Detail(String name, int time) {
			this.name = name;
			this.time = time;
		}

		public String getName() {
			return name;
		}

		public int getTime() {
			return time;
		}
	}

	public int getCoinBalance() {
		return coinBalance;
	}

	public void setCoinBalance(int coinBalance) {
		this.coinBalance = coinBalance;
	}

	public boolean isAdRemoved() {
		return adRemoved;
	}

	public void setAdRemoved(boolean adRemoved) {
		this.adRemoved = adRemoved;
	}

	public List<String> getAdmirerList() {
		return admirerList;
	}

	public void setAdmirerList(List<String> admirerList) {
		this.admirerList = admirerList;
	}

	public List<Detail> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<Detail> detailList) {
		this.detailList = detailList;
	}

	public List<Integer> getPositionsToShow() {
		return positionsToShow;
	}

	public void setPositionsToShow(List<Integer> positionsToShow) {
		this.positionsToShow = positionsToShow;
	}
}
