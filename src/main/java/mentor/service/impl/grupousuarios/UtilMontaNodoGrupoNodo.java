/*
 * Builds a tree of NodoGrupo objects from the released menu nodes returned by ServiceNodoImpl.
 * Every node receives the same value on all seven permission flags. The first node in the list
 * becomes the root. A node becomes a child of a tree node when its getIdChild equals that tree
 * node's identifier, so idChild holds the parent's id. Only the root's direct children are sorted
 * by description afterwards.
 */
package mentor.service.impl.grupousuarios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementorservice.service.impl.nodo.ServiceNodoImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

class UtilMontaNodoGrupoNodo {

    public DefaultMutableTreeNode montaNodoGrupo(Short habilitar) {
        ServiceNodoImpl serviceNodoImpl = Context.get(ServiceNodoImpl.class);
        List nodos = serviceNodoImpl.getNodosMenuLiberados();
        // An empty list fails at get(0). The root stays in the list, but it is only attached if
        // its idChild matches a node already placed.
        DefaultMutableTreeNode df = new DefaultMutableTreeNode(getNodoGrupo((Nodo) nodos.get(0), habilitar));
        montaGrupoInternal(df, nodos, habilitar);
        ordernar(df);
        return df;
    }

    private void montaGrupoInternal(DefaultMutableTreeNode nodoPrincipal, List<Nodo> nodos, Short habilitar) {
        NodoGrupo aux = (NodoGrupo) nodoPrincipal.getUserObject();
        for (int i = 0; i < nodos.size(); i++) {
            Nodo current = nodos.get(i);
            if (current.getIdChild() != null
                    && current.getIdChild().longValue() == aux.getNodo().getIdentificador().longValue()) {
                // This consumes the service's list. Each placed node is removed, so it attaches
                // once. Setting i to -1 restarts the scan at 0 after the loop increment, because
                // the removal and the recursive call have shifted the indices.
                nodos.remove(current);
                i = -1;
                DefaultMutableTreeNode d = new DefaultMutableTreeNode(getNodoGrupo(current, habilitar));
                nodoPrincipal.add(d);
                montaGrupoInternal(d, nodos, habilitar);
            }
        }

    }

    /**
     * Only the direct children of df are reordered; deeper levels keep the order in which they
     * were found.
     */
    private void ordernar(final DefaultMutableTreeNode df) {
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
                return ((NodoGrupo) df1.getUserObject()).getNodo().getDescricao().compareTo(((NodoGrupo) df2.getUserObject()).getNodo().getDescricao());
            }
        });
        df.removeAllChildren();
        for (Object o : list) {
            df.add((DefaultMutableTreeNode) o);
        }
    }

    /**
     * The value goes unchanged to all seven flags: 0 for the full menu and 1 for the master menu.
     */
    private Object getNodoGrupo(Nodo nodo, Short habilitar) {
        NodoGrupo ng = new NodoGrupo(nodo);
        ng.setAcessar(habilitar);
        ng.setEditar(habilitar);
        ng.setClonar(habilitar);
        ng.setExcluir(habilitar);
        ng.setExcluirMultiplos(habilitar);
        ng.setInserir(habilitar);
        ng.setPesquisar(habilitar);
        return ng;
    }
}
