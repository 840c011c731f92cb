package com.example.samplesettingskohli;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved chat-head list: five parallel lists, the same index across all of them is one row.
 */
public class ChatEntries {

	List<String> name = new ArrayList<String>();
	List<String> type = new ArrayList<String>();
	List<String> message = new ArrayList<String>();
	List<String> time = new ArrayList<String>();
	List<String> groupName = new ArrayList<String>();

	public List<String> getName() {
		return name;
	}

	public void setName(List<String> name) {
		this.name = name;
	}

	public List<String> getType() {
		return type;
	}

	public void setType(List<String> type) {
		this.type = type;
	}

	public List<String> getMessage() {
		return message;
	}

	public void setMessage(List<String> message) {
		this.message = message;
	}

	public List<String> getTime() {
		return time;
	}

	public void setTime(List<String> time) {
		this.time = time;
	}

	public List<String> getGroupName() {
		return groupName;
	}

	public void setGroupName(List<String> groupName) {
		this.groupName = groupName;
	}
}
