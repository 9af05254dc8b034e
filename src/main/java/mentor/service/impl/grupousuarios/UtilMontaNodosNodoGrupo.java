/*
 * Turns a group's stored NodoGrupo records into a tree by following their parent links. The first
 * record without a parent becomes the root, and an ExceptionService is thrown when there is none.
 * A record is attached only under an already-attached parent and only when its Nodo is not
 * blocked. A blocked record is therefore dropped together with its whole subtree. Only the root's
 * children are sorted by description.
 */
package mentor.service.impl.grupousuarios;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.tree.DefaultMutableTreeNode;

import mentorcore.exceptions.ExceptionService;

class UtilMontaNodosNodoGrupo {

    public DefaultMutableTreeNode montaNodoGrupo(Grupo vo) throws ExceptionService {
        // The work happens on a copy, so the removals below leave the group's own collection
        // untouched.
        List<NodoGrupo> nodos = new LinkedList<>(vo.getNodosGrupo());
        Optional<NodoGrupo> parent = nodos.stream().filter(i -> i.getNodoGrupoPai() == null).findFirst();
        if (!parent.isPresent()) {
            throw new ExceptionService("Existe um problema com o seu grupo de usuários. Não foi possivel encontrar o nodo principal.");
        }
        // Sorts by parent id, counting a missing parent or id as 0, so parentless records come
        // first. The sort is stable, so siblings keep their stored order. Levels below the root
        // are not re-sorted and keep this order.
        Collections.sort(nodos, (i1 , i2) ->{
            Long id1 = 0L;
            Long id2 = 0L;
            if (i1.getNodoGrupoPai() != null && i1.getNodoGrupoPai().getIdentificador() != null){
                id1 = i1.getNodoGrupoPai().getIdentificador();
            }
            if (i2.getNodoGrupoPai() != null && i2.getNodoGrupoPai().getIdentificador() != null){
                id2 = i2.getNodoGrupoPai().getIdentificador();
            }
            return id1.compareTo(id2);
        });
        NodoGrupo prin = parent.get();
        DefaultMutableTreeNode df = new DefaultMutableTreeNode(prin);
        // The root is removed so that the scan cannot match it again.
        nodos.remove(prin);
        montaGrupoInternal(df, prin, nodos);
        ordernar(df);
        return df;
    }

    private void montaGrupoInternal(DefaultMutableTreeNode root, NodoGrupo prin, List<NodoGrupo> nodos) {
        for (int i = 0; i < nodos.size(); i++) {
            NodoGrupo nodo = nodos.get(i);
            // Blocked records stay in the list but never attach, and no attached node is ever
            // their parent, so their descendants are skipped too.
            if (ToolMethods.isEquals(nodo.getNodoGrupoPai(), prin) && ToolMethods.isEquals(nodo.getNodo().getBloqueado(), EnumConstantsMentorSimNao.NAO.getValue())) {
                DefaultMutableTreeNode df = new DefaultMutableTreeNode(nodo);
                root.add(df);
                montaGrupoInternal(df, nodo, nodos);
                // The child's own subtree is consumed by the recursion first. Removing the child
                // and resetting i to -1 then restarts the scan at 0, since the indices have
                // shifted.
                nodos.remove(nodo);
                i = -1;
            }
        }
    }

    /**
     * Reorders only df's direct children by their Nodo description; grandchildren keep the
     * parent-id sort order.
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

}
