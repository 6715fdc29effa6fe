package teldeZa;

import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The model of the list tree, over a teldeZaRoot of the list in one of its three views.
 */
public class teldeZaTree implements TreeModel {
	private teldeZaRoot root;
	private Vector listeners = new Vector();

	public teldeZaTree(int view, int listID, teldeZaDB db) {
		root = new teldeZaRoot(view, listID, db);
	}

	/**
	 * Switches the root to another view and has the tree redraw it.
	 */
	public void setView(int view) {
		root.setView(view);
		TreeModelEvent e = new TreeModelEvent(this, new Object[] { root });
		for (int i = 0; i < listeners.size(); i++)
			((TreeModelListener) listeners.get(i)).treeStructureChanged(e);
	}

	public Object getRoot() {
		return root;
	}

	public Object getChild(Object parent, int index) {
		return ((teldeZaNode) parent).getChildren().get(index);
	}

	public int getChildCount(Object parent) {
		// The root has no children when its view query failed.
		Vector children = ((teldeZaNode) parent).getChildren();
		return children == null ? 0 : children.size();
	}

	public boolean isLeaf(Object node) {
		return getChildCount(node) == 0;
	}

	public int getIndexOfChild(Object parent, Object child) {
		return ((teldeZaNode) parent).getChildren().indexOf(child);
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
		// The tree is not editable.
	}

	public void addTreeModelListener(TreeModelListener l) {
		listeners.add(l);
	}

	public void removeTreeModelListener(TreeModelListener l) {
		listeners.remove(l);
	}
}
