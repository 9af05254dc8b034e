/*
 * Builds the menu as a Swing tree from every Nodo row in the database. The rows are read ordered
 * by idChild and then descricao, and the first row becomes the root. Each remaining node is
 * attached under the node whose identificador equals its idChild, working depth-first. Finally the
 * root's direct children are re-sorted by descricao.
 */
package mentor.service.impl.menu;

import com.touchcomp.basementor.model.vo.Nodo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public class UtilMontaNodo {

    public DefaultMutableTreeNode montaNodoGrupo() {
        List nodos = getNodosGrupo();
        // The first row of the sorted query result becomes the root. On an empty result, remove(0)
        // throws IndexOutOfBoundsException.
        DefaultMutableTreeNode df = new DefaultMutableTreeNode((Nodo) nodos.remove(0));
        montaGrupoInternal(df, nodos, 0);
        ordernar(df);
        return df;
    }

    private List getNodosGrupo() {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria c = s.createCriteria(Nodo.class);
        c.addOrder(Order.asc("idChild"));
        c.addOrder(Order.asc("descricao"));
        return c.list();
    }

    /**
     * Each match is removed from the shared list before recursing, so a node is attached at most
     * once. Nodes with a null idChild, or whose parent is never reached, stay in the list and are
     * left out of the tree. Children of one parent all share one idChild, so the query order
     * already places them by descricao.
     */
    private void montaGrupoInternal(DefaultMutableTreeNode nodoPrincipal, List<Nodo> nodos, int counter) {
        Nodo aux = (Nodo) nodoPrincipal.getUserObject();
        int i = 0;
        for (i = 0; i < nodos.size(); i++) {
            Nodo current = nodos.get(i);
            if (current.getIdChild() != null) {
                if (current.getIdChild().longValue() == aux.getIdentificador().longValue()) {
                    nodos.remove(current);
                    // the list changed, so the scan restarts from the beginning
                    i = -1;
                    DefaultMutableTreeNode d = new DefaultMutableTreeNode(current);
                    nodoPrincipal.add(d);
                    montaGrupoInternal(d, nodos, counter + 1);
                }
            }
        }
    }

    /**
     * Only the root's direct children are reordered here, by descricao; deeper levels keep the
     * order in which they were attached.
     */
    private void ordernar(DefaultMutableTreeNode df) {
        Enumeration en = df.children();
        List list = new ArrayList();
        while (en.hasMoreElements()) {
            DefaultMutableTreeNode aux = (DefaultMutableTreeNode) en.nextElement();
            list.add(aux);
        }

        Collections.sort(list, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                DefaultMutableTreeNode df1 = (DefaultMutableTreeNode) o1;
                DefaultMutableTreeNode df2 = (DefaultMutableTreeNode) o2;

                return ((Nodo) (df1).getUserObject()).getDescricao().compareTo(((Nodo) (df2).getUserObject()).getDescricao());
            }

        });

        // Children are detached first and then re-added in sorted order, so each node is added
        // back exactly once at its new position.
        df.removeAllChildren();
        for (Object o : list) {
            df.add((DefaultMutableTreeNode) o);
        }
    }
}
