/*
 * Exercises CacheTree.refreshTree through a helper that builds from id/text/pid rows with root
 * text Root and an optional root id. The tests check parent linking at any depth, lookup by id,
 * the debug flag, orphan and duplicate rows, and a null parent id. The @After method resets the
 * static debugFlag and TreeNode.counter, because both are shared across tests and several tests
 * assert on them.
 */
package com.xyz.tree;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class CacheTreeTest {

	@After
	public void reset() {
		CacheTree.debugFlag = false;
		TreeNode.counter = 0;
	}

	private static Map<Object, Object> row(Object id, Object text, Object pid) {
		Map<Object, Object> row = new HashMap<>();
		row.put("id", id);
		row.put("text", text);
		row.put("pid", pid);
		return row;
	}

	/**
	 * rootId goes through as varargs; the tests pass either nothing or a single id.
	 */
	private static CacheTree build(List<Map<Object, Object>> rows, Object... rootId) throws Exception {
		return CacheTree.refreshTree(rows, "id", "text", "pid", "Root", rootId);
	}

	@Test
	public void buildsTreeInRowOrderAtAnyDepth() throws Exception {
		Map<Object, Object> deep = row(3, 33, 2);
		// Rows are listed child-before-parent, so the test shows that linking does not need a
		// parent to appear first.
		List<Map<Object, Object>> rows = Arrays.asList(deep, row(2, "b", 1), row(1, "a", 0), row(4, "d", 0));
		TreeNode root = build(new ArrayList<>(rows)).getRoot();
		assertEquals(0, root.getId());
		assertEquals("Root", root.getText());
		assertEquals(Arrays.asList(1, 4), Arrays.asList(root.getChildren().get(0).getId(), root.getChildren().get(1).getId()));
		TreeNode leaf = root.getChildren().get(0).getChildren().get(0).getChildren().get(0);
		// The integer text 33 is expected back as the string "33".
		assertEquals("33", leaf.getText());
		assertSame(deep, leaf.getEntity());
		assertNull(leaf.getChildren());
	}

	@Test
	public void findsNodeById() throws Exception {
		CacheTree tree = build(new ArrayList<>(Arrays.asList(row(1, "a", 0), row(2, "b", 1))));
		assertEquals("b", tree.getRoot(2).getText());
		assertSame(tree.getTreeEasyMap().get(2), tree.getRoot(2));
		assertSame(tree.getTreeEasyMap().get(0), tree.getRoot());
		assertNull(tree.getRoot(9));
	}

	@Test
	public void debugBuildForcesRootZeroCountsAndFlips() throws Exception {
		// With the flag set, row a (pid 0) still attaches under the root despite root id 7, and
		// one TreeNode is counted. The build clears the flag and getRoot() sets it again.
		CacheTree.debugFlag = true;
		CacheTree tree = build(new ArrayList<>(Arrays.asList(row(1, "a", 0))), 7);
		assertEquals(1, TreeNode.counter);
		assertEquals("a", tree.getRoot().getChildren().get(0).getText());
		assertFalse(CacheTree.debugFlag);
		tree.getRoot();
		assertTrue(CacheTree.debugFlag);
	}

	@Test
	public void rootIdAndEdgeRows() throws Exception {
		CacheTree given = build(new ArrayList<>(Arrays.asList(row(1, "a", 7))), 7);
		assertEquals("a", given.getRoot(7).getChildren().get(0).getText());
		// getRoot() with no argument gives null when the root id is 7.
		assertNull(given.getRoot());
		assertEquals(0, TreeNode.counter);

		List<Map<Object, Object>> rows = Arrays.asList(row(1, "a", 0), row(2, "orphan", 8));
		List<Map<Object, Object>> list = new ArrayList<>(rows);
		CacheTree tree = build(list);
		assertEquals(rows, list);
		// Only the root and row 1 are mapped; the orphan, whose parent 8 never appears, is left
		// out.
		assertEquals(2, tree.getTreeEasyMap().size());
		assertNull(tree.getRoot(2));

		CacheTree empty = build(new ArrayList<>());
		assertEquals(1, empty.getTreeEasyMap().size());
		assertNull(empty.getRoot().getChildren());
	}

	@Test
	public void duplicateIdKeepsLaterInMapAndBothInTree() throws Exception {
		CacheTree tree = build(new ArrayList<>(Arrays.asList(row(1, "first", 0), row(1, "second", 0))));
		// For a repeated id the map keeps the later node, while the root keeps both as children.
		assertEquals("second", tree.getRoot(1).getText());
		assertEquals(2, tree.getRoot().getChildren().size());
	}

	@Test(expected = NullPointerException.class)
	public void nullParentIdThrows() throws Exception {
		build(new ArrayList<>(Arrays.asList(row(1, "a", null))));
	}
}
