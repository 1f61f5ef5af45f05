/*
 * Builds an in-memory tree from a flat list of row maps, reading each row's id, display text and
 * parent id under caller-supplied keys. refreshTree is the only way to get an instance: it stores
 * the keys, then buildTree creates the root and attachChildren hangs rows under it level by level,
 * filling treeEasyMap from id to node. getRoot reads nodes back from that map.
 */
package com.xyz.tree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 树型结构缓存
 *
 */
@SuppressWarnings("unchecked")
public class CacheTree {

	
	private CacheTree() {
	}

	private List<Map<Object, Object>> moduleList; // 最初的数据源
	/**
	 * Each id maps to its node, root included; with a duplicate id the last node wins here, though
	 * every duplicate stays in the tree.
	 */
	private Map<Object, TreeNode> treeEasyMap;	//查询方便，每次生成
	private String idKey,parentIdKey,textKey,treeName;
	
	public Map<Object, TreeNode> getTreeEasyMap() {
		return treeEasyMap;
	}

	public void setTreeEasyMap(Map<Object, TreeNode> treeEasyMap) {
		this.treeEasyMap = treeEasyMap;
	}

	public static boolean debugFlag;
	
	/**
	 * 生成树形结构的缓存
	 * 
	 * @param moduleList	原始数据列表
	 * @param idKey			树节点ID的key
	 * @param textKey		树节点显示字段的key
	 * @param parentIdKey	树节点父ID的key
	 * @param treeName		根节点显示的名称
	 * @param rootId		指定根节点，若无，自动填充0
	 * @throws Exception 
	 */
	public static CacheTree refreshTree(List<Map<Object, Object>> moduleList, String idKey,
		String textKey,String parentIdKey,String treeName, Object...rootId) throws Exception {
		
		CacheTree ct = new CacheTree();
		
		//赋予树类一些属性
		ct.idKey = idKey;
		ct.textKey = textKey;
		ct.parentIdKey = parentIdKey;
		ct.treeName = treeName;
		
		ct.moduleList = moduleList;
		ct.buildTree(rootId);

		if (debugFlag) {
			TreeNode.counter++;
		}
		
		return ct;
	}

	/**
	 * 建树
	 * 
	 * @param rootId
	 * @throws Exception 
	 */
	private void buildTree(Object...rootId) throws Exception {
		treeEasyMap=new HashMap<>();
		addRootNode(copyModules(moduleList), rootId);
	}

	/**
	 * 复制一份，不干扰原始数据
	 * 
	 * @param list
	 * @return 复制后的列表
	 */
	private List<Map<Object, Object>> copyModules(List<Map<Object, Object>> list) {
		List<Map<Object, Object>> copyList = new ArrayList<>();
		// This is a shallow copy: attachChildren removes rows from this list, so the caller's list
		// keeps its size, while the row maps are shared with the nodes.
		copyList.addAll(list);
		return copyList;
	}
	
	/**
	 * 加入根节点
	 * 
	 * @param list
	 */
	private void addRootNode(List<Map<Object, Object>> list, Object...rootId) {
		TreeNode root = new TreeNode();
		if (rootId != null && rootId.length > 0) {
			root.setId(rootId[0]);
			if(debugFlag){
				root.setId(0);
			}
		} else {
			root.setId(0);
		}
		root.setText(treeName);
		
		treeEasyMap.put(root.getId(), root);
		attachChildren(list, root);
	}

	/**
	 * 附加孩子节点
	 * 
	 * @param list	尚未挂到树上的数据
	 * @param root	必须有一个根
	 */
	private void attachChildren(List<Map<Object, Object>> list, TreeNode root) {
		if (list.isEmpty()) {
			return;
		}

		for (Iterator<Map<Object, Object>> iter = list.iterator(); iter.hasNext();) {

			Map<Object, Object> element = iter.next();

			// Matching uses equals, so types must agree: a parent id of Long 0 never matches the
			// default Integer 0 root, and a row missing parentIdKey throws NullPointerException.
			if (element.get(parentIdKey).equals(root.getId())) { // 父ID与当前节点ID相等，则为当前节点的子节点
				TreeNode leaf = new TreeNode();
				leaf.setId(element.get(idKey));
				leaf.setText(element.get(textKey).toString());
				
				leaf.setEntity(element);

				List<TreeNode> childrens = root.getChildren();
				if (childrens == null) {
					childrens = new ArrayList<>();
					root.setChildren(childrens);
				}
				childrens.add(leaf);
				
				treeEasyMap.put(element.get(idKey), leaf);

				// Removal keeps each row in the tree at most once; rows whose parent chain never
				// reaches the root stay in the list and never appear.
				iter.remove();
				
				if (list.size() == 0) {
					System.out.println(list.size());
				}
			}
			
		}
		
		// Recursion starts only after the whole level is scanned: rows {id 1, parent 0} and {id 2,
		// parent 1} put 1 under the root here, then the call for node 1 attaches 2.
		if (root.getChildren() != null) {
			for (Iterator<TreeNode> iter = root.getChildren().iterator(); iter.hasNext();) {
				TreeNode leaf = iter.next(); // 以孩子节点为父节点继续挂载
				attachChildren(list, leaf);
			}
		}
	}
	
	
	/**
	 * 得到指定id的节点，未指定时返回id为0的根节点
	 * 
	 * @return 对应的节点
	 */
	public TreeNode getRoot(Object...rootId ) {
		
		if (rootId != null && rootId.length > 0) {
			return treeEasyMap.get(rootId[0]);
		}else{
			// The lookup key is Integer 0, so a tree built with another root id returns null here.
			TreeNode rs = treeEasyMap.get(0);
			if(TreeNode.counter!=0){
				debugFlag = !debugFlag;
			}
			return rs;
		}
		
	}
	
	
}
