/*
 * Pairs one Categoryinfo with a list of Courselist entries, exposed through plain getters and
 * setters.
 */
package com.quarofen.app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Course_Data implements Serializable {
	private Categoryinfo category_info;
	/**
	 * Null until set. getCourse_list hands back this same list and the setter stores the caller's
	 * list, so changes made through either reference show up here.
	 */
	private ArrayList<Courselist> course_list;



	public Categoryinfo getCategory_info() {
		return this.category_info;
	}

	public ArrayList<Courselist> getCourse_list() {
		return this.course_list;
	}

	public void setCategory_info(Categoryinfo category_info) {
		this.category_info = category_info;
	}

	public void setCourse_list(ArrayList<Courselist> course_list) {
		this.course_list = course_list;
	}

}
