/*
 * Keeps track of which tree paths are expanded, adding a path on each expansion event and removing
 * it on collapse, so that callers can read the paths back by index.
 */
package teldeZa;

import java.util.Vector;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;

public class expansionListener implements TreeExpansionListener {
	private Vector expandedPaths;
	
	public expansionListener() {
		expandedPaths = new Vector();
	}
	
	public void treeCollapsed(TreeExpansionEvent event) {
		// Removal matches by equals and drops only the first equal entry, so each collapse undoes
		// one matching expansion.
		expandedPaths.remove(event.getPath());
	}

	public void treeExpanded(TreeExpansionEvent event) {
		expandedPaths.add(event.getPath());
	}

	public int size() {
		return expandedPaths.size();
	}
	
	public TreePath getPathAt(int i) {
		return (TreePath) expandedPaths.elementAt(i);
	}
}
