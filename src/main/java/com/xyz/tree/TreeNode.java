/*
 * Holds one tree node: its id, display text, source row as entity, and children, which stays null
 * until a first child is added. The static counter is shared by every instance.
 */
package com.xyz.tree;

import java.util.List;

/**
 * 树节点类,数据格式随用户需求变化而改变
 *
 */
public class TreeNode{
	
	private Object id;
	private String text;
	private Object entity;
	private List<TreeNode> children;
	
	public static int counter;
	
	public Object getId() {
		return id;
	}
	public void setId(Object id) {
		this.id = id;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public Object getEntity() {
		return entity;
	}
	public void setEntity(Object entity) {
		this.entity = entity;
	}
	public List<TreeNode> getChildren() {
		return children;
	}
	public void setChildren(List<TreeNode> children) {
		this.children = children;
	}
}
