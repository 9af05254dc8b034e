package contato.swing;

import contato.interfaces.ContatoControllerComponent;

import javax.swing.DropMode;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Tree that follows the screen state.
 */
public class ContatoTree extends JTree implements ContatoControllerComponent {

    public ContatoTree() {
        super(new DefaultTreeModel(new DefaultMutableTreeNode()));
        setReadWrite();
    }

    /**
     * Opens every node of the tree.
     */
    public void expandTree() {
        for (int i = 0; i < getRowCount(); i++) {
            expandRow(i);
        }
    }

    /**
     * Turns dragging nodes within the tree on or off.
     */
    public void setEnableAndDrop(boolean enable) {
        setDragEnabled(enable);
        setDropMode(enable ? DropMode.ON_OR_INSERT : DropMode.USE_SELECTION);
    }
}
