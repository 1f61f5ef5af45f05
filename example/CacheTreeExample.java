/*
 * Builds a small tree from five id/name/pid rows with CacheTree.refreshTree, naming the row keys
 * and giving the root the text Food. It then prints the tree depth-first, one tab deeper per
 * level, and looks up the node with id 5.
 */
package com.xyz.tree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 示例：由几行数据建树，缩进打印，再按id查找节点
 *
 */
public class CacheTreeExample {

	public static void main(String[] args) throws Exception {
		List<Map<Object, Object>> rows = new ArrayList<>();
		rows.add(row(1, "Fruit", 0));
		rows.add(row(2, "Apple", 1));
		rows.add(row(3, "Vegetables", 0));
		rows.add(row(4, "Pear", 1));
		rows.add(row(5, "Green apple", 2));

		CacheTree tree = CacheTree.refreshTree(rows, "id", "name", "pid", "Food");
		print(tree.getRoot(), "");
		System.out.println("Found id 5: " + tree.getRoot(5).getText());
	}

	private static Map<Object, Object> row(Object id, String name, Object pid) {
		Map<Object, Object> row = new HashMap<>();
		row.put("id", id);
		row.put("name", name);
		row.put("pid", pid);
		return row;
	}

	private static void print(TreeNode node, String indent) {
		System.out.println(indent + node.getText() + " (" + node.getId() + ")");
		// Leaf nodes may return null rather than an empty list, so the loop is guarded.
		if (node.getChildren() != null) {
			for (TreeNode child : node.getChildren()) {
				print(child, indent + "\t");
			}
		}
	}
}
