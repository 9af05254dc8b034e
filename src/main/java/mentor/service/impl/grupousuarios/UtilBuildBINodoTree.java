/*
 * Copies a tree of NodoGrupo nodes into a new tree of NodoMenuTree wrappers and adds
 * business-intelligence leaves beneath the copied nodes. loadBIsNodo first runs a single HQL query
 * and fills nodesBI, keyed by menu node id. The recursive copy in doITChildreen then looks up each
 * node's entries in that map. nodesBI is never cleared, so each instance serves one build: a
 * second buildBINodes call would append the rows again and duplicate the leaves.
 */
package mentor.service.impl.grupousuarios;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.NodoGrupo;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

import mentor.gui.frame.framework.main.model.NodoMenuTree;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

class UtilBuildBINodoTree {

    /**
     * Lists follow query order, node id then BI description, so each node's BI leaves come out
     * sorted by description.
     */
    private final Map<Long, List<BusinessIntelligenceTemp>> nodesBI = new LinkedHashMap<>();

    public DefaultMutableTreeNode buildBINodes(DefaultMutableTreeNode root, Grupo grupo) {
        loadBIsNodo(grupo);
        //clona os nodos existentes.
        NodoGrupo nodo = (NodoGrupo) root.getUserObject();
        // The root is wrapped without a putBIsNodos call, so BI entries linked to the root node
        // are not shown.
        DefaultMutableTreeNode novoRoot = new DefaultMutableTreeNode(new NodoMenuTree(nodo));
        doITChildreen(root.children(), novoRoot);
        return novoRoot;
    }

    private void doITChildreen(Enumeration children, DefaultMutableTreeNode novoRoot) {
        while (children.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) children.nextElement();
            NodoGrupo nodo = (NodoGrupo) node.getUserObject();
            DefaultMutableTreeNode novoNode = new DefaultMutableTreeNode(new NodoMenuTree(nodo));
            // BI leaves are added before the recursion, so in each copied node they precede its
            // child menu nodes.
            putBIsNodos(nodo, novoNode);
            doITChildreen(node.children(), novoNode);
            novoRoot.add(novoNode);
        }
    }

    private void loadBIsNodo(Grupo grupo) {
        List<HashMap> bisNodos = getBisNodos(grupo);
        for (HashMap bisNodo : bisNodos) {
            // Keys are the HQL aliases, because AliasToEntityMapResultTransformer turns each row
            // into an alias-to-value map.
            Long idBI = (Long) bisNodo.get("ID_BI");
            Long idNodo = (Long) bisNodo.get("ID_NODO");
            Long numero = (Long) bisNodo.get("NUMERO_BI");
            String nomeBI = (String) bisNodo.get("NOME_BI");
            String observacaoBI = (String) bisNodo.get("OBSERVACAO_BI");
            BusinessIntelligenceTemp n = new BusinessIntelligenceTemp(false);
            n.setDescricao(nomeBI);
            n.setObservacao(observacaoBI);
            n.setIdentificador(idBI);
            n.setNumeroBI(numero);
            // Groups rows by node: two BI rows with ID_NODO 7 end up in one list under key 7.
            List<BusinessIntelligenceTemp> nodos = nodesBI.get(idNodo);
            if (nodos == null) {
                nodos = new LinkedList<>();
                nodesBI.put(idNodo, nodos);
            }
            nodos.add(n);
        }
    }

    private List<HashMap> getBisNodos(Grupo grupo) {
        Session s = CoreBdUtil.getInstance().getSession();
        // distinct collapses repeats produced by the join on bi.grupos, for example one report
        // linked to the same node through two groups.
        String hql = "select distinct b.identificador as ID_BI,b.numeroBI as NUMERO_BI,b.descricao as NOME_BI, o.identificador as ID_NODO,b.observacao as OBSERVACAO_BI" +
                " from BusinessIntelligence b " +
                " inner join b.businessIntelligenceInf bi " +
                " inner join bi.nodos n " +
                " inner join n.nodo o " +
                " inner join bi.grupos g";
        // Without a group there is no where clause, and the grupo parameter is bound only when the
        // clause exists.
        if (grupo != null) {
            hql = hql +
                    " where g.grupo = :grupo";
        }
        hql = hql + " order by o.identificador, b.descricao ";
        Query q = s.createQuery(hql);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        if (grupo != null) {
            q.setEntity("grupo", grupo);
        }
        return q.list();
    }

    private void putBIsNodos(NodoGrupo nodo, DefaultMutableTreeNode novoNode) {
        // The key is the underlying Nodo identifier, matching the ID_NODO alias; nodes with no
        // entry get no leaves.
        List<BusinessIntelligenceTemp> nodos = nodesBI.get(nodo.getNodo().getIdentificador());
        if (nodos == null) {
            return;
        }
        for (BusinessIntelligenceTemp nodoBI : nodos) {
            novoNode.add(new DefaultMutableTreeNode(new NodoMenuTree(nodoBI)));
        }
    }
}
