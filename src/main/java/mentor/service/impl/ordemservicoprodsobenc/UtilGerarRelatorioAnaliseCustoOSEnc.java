/*
 * Builds the rows of a cost analysis report for made-to-order production orders, with one row per
 * order and productive cell. A Criteria query reads each order's subdivisions, along with product,
 * colour, cell and planned hours, as maps keyed by alias. processarOs then folds rows that share
 * an order and a cell into one row and sums their planned hours. It adds quoted and recorded cost
 * totals from HQL queries, plus lists of materials and roles, to the first row of each pair. Each
 * list pairs recorded event items with quoted items by grade-colour or function id. Every query
 * runs on the session that CoreBdUtil hands out.
 */
package mentor.service.impl.ordemservicoprodsobenc;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.DAOFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;

class UtilGerarRelatorioAnaliseCustoOSEnc {

    /**
     * Runs getOS and then processarOs. When filtraOS is 1, only identifiers from codInicial to
     * codFinal, both included, are kept. When exibirSomentOsAberto is 1, only orders with no
     * closing date are kept. Any other value, null included, turns that filter off.
     */
    public Collection processarAnaliseCustoOSSobEncomenda(Short exibirSomentOsAberto, Short filtraOS, Long codInicial, Long codFinal) throws ExceptionService, ExceptionDatabase {
        Collection res = getOS(exibirSomentOsAberto, filtraOS, codInicial, codFinal);
        res = processarOs(res);

        return res;
    }

    private Collection getOS(Short exibirSomentOsAberto, Short filtraOS, Long codInicial, Long codFinal) throws ExceptionDatabase {

        Session ses = CoreBdUtil.getInstance().getSession();
        Criteria c = ses.createCriteria(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO().getVOClass());

        if (filtraOS != null && filtraOS == (short) 1) {
            c.add(Restrictions.between("identificador", codInicial, codFinal));
        }

        if (exibirSomentOsAberto != null && exibirSomentOsAberto == (short) 1) {
            c.add(Restrictions.isNull("dataFechamento"));
        }

        // createAlias with two arguments makes inner joins. An order without a grade colour,
        // subdivisions, or a phase with a cell therefore yields no rows at all.
        c.createAlias("gradeCor", "gc");
        c.createAlias("gc.cor", "c");
        c.createAlias("gc.produtoGrade", "pg");
        c.createAlias("pg.produto", "p");
        // Joining the subdivision collection yields one row per subdivision, so several rows can
        // share the same order and cell; processarOs merges them.
        c.createAlias("subDivisoesOS", "s");
        c.createAlias("s.faseProdutiva", "f");
        c.createAlias("f.celulaProdutiva", "cel");

        ProjectionList p = Projections.projectionList();

        p.add(Projections.property("identificador"), "ID_OS");
        p.add(Projections.property("codigo"), "CODIGO_OS");
        p.add(Projections.property("p.identificador"), "ID_PRODUTO");
        p.add(Projections.property("p.codigoAuxiliar"), "CODIGO_AUXILIAR");
        p.add(Projections.property("p.nome"), "PRODUTO");
        p.add(Projections.property("c.nome"), "COR");
        p.add(Projections.property("dataPrevInicio"), "DATA_INICIO_PROD_OS");
        p.add(Projections.property("dataPrevFechamento"), "DATA_PREV_FECH_OS");
        p.add(Projections.property("dataFechamento"), "DATA_FECH_OS");
        p.add(Projections.property("cel.identificador"), "ID_CELULA");
        p.add(Projections.property("cel.descricao"), "CELULA");
        p.add(Projections.property("s.horasPrevistas"), "TEMPO_PREV");
        c.setProjection(p);

        // Rows are sorted by order code and then by subdivision number. The row that processarOs
        // keeps for each order and cell is therefore the one with the lowest nrOrdem.
        c.addOrder(Order.asc("codigo"));
        c.addOrder(Order.asc("s.nrOrdem"));

        // Each projected row becomes a map keyed by the aliases above, which is the shape
        // processarOs and the report expect.
        c.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

        return c.list();
    }

    /**
     * Keeps rows in the order they are first seen. The map stored in vistos is the same object
     * that is added to result, so any later update to it changes the collected row. For example,
     * two rows for order 5 and cell 2 with TEMPO_PREV 3.0 and 1.5 give a single row with 4.5.
     */
    private Collection processarOs(Collection res) {
        List result = new LinkedList();
        HashMap vistos = new HashMap();
        for (Object o : res) {
            HashMap h = (HashMap) o;
            Long idCelula = (Long) h.get("ID_CELULA");
            Long idOS = (Long) h.get("ID_OS");

            // Subdivisions of the same order and cell are merged into the first row, adding up
            // their planned hours.
            String chave = idOS + "_" + idCelula;
            // A key seen before only adds its hours. It skips the enrichment queries, so each
            // order and cell pair triggers its queries only once.
            HashMap anterior = (HashMap) vistos.get(chave);
            if (anterior != null) {
                anterior.put("TEMPO_PREV", somarTempo(anterior.get("TEMPO_PREV"), h.get("TEMPO_PREV")));
                continue;
            }
            vistos.put(chave, h);

            // uniqueResult returns null when no quotation path reaches this cell, and the row then
            // has no quoted keys. The query filters on one cell and groups by that cell, so it
            // returns at most one row. putAll also rewrites ID_CELULA, but with the same value.
            HashMap vlrs = getDadosCotCustoHora(idOS, idCelula);
            if (vlrs != null) {
                h.putAll(vlrs);
            }

            // Adds the recorded totals VALOR_INICIAL, VALOR_REAL and QUANTIDADE_REF in the same
            // way. They are absent when no matching events exist.
            vlrs = getDadosCustoHora(idOS, idCelula);
            if (vlrs != null) {
                h.putAll(vlrs);
            }

            // These two calls add the lists under FASES and FUNCOES. Both run even when the
            // previous queries returned nothing.
            putValoresMateriais(idOS, idCelula, h);
            putValoresFuncoes(idOS, idCelula, h);

            result.add(h);
        }

        return result;
    }

    /**
     * If one value is null, returns the other. The result takes the type of the first operand. For
     * example, a Long 3 plus a Double 2.7 gives the Long 5, because the second value is cut by
     * longValue. Integers add with int wrap-around. Any other Number type is summed as a double.
     */
    private Object somarTempo(Object a, Object b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        if (a instanceof Long) {
            return ((Long) a) + ((Number) b).longValue();
        }
        if (a instanceof Integer) {
            return ((Integer) a) + ((Number) b).intValue();
        }
        return ((Number) a).doubleValue() + ((Number) b).doubleValue();
    }

    /**
     * Walks from the order through planning items, order item grades, the order and its sales
     * quotation down to the quoted cell items. It sums their planned value and execution hours for
     * the given cell only.
     */
    private HashMap getDadosCotCustoHora(Long idOS, Long idCel) {
        Session ses = CoreBdUtil.getInstance().getSession();
        Query q = ses.createQuery("select sum(icg.valorPrevisto) as VALOR_COTADAS, sum(icg.horasExecucao) as HORAS_COTADAS, cel.identificador as ID_CELULA from OrdemServicoProdSobEnc os "
                + "inner join os.itemPlanProducaoOSSobEnc i "
                + "inner join i.itemPlanejamentoProducao ii "
                + "inner join ii.gradeItemPedido gg inner join gg.gradeItemPedido g "
                + "inner join g.itemPedido ip "
                + "inner join ip.pedido p "
                + "inner join p.cotacaoVendas c "
                + "inner join c.itemCotacaoVendas ci "
                + "inner join ci.grade cg "
                + "inner join cg.itemSimulacaoCotVendas ics "
                + "inner join ics.itemCelulaCotVendas icg "
                + "inner join icg.celulaProdutiva cel "
                + "where os.identificador = :ordem  and cel.identificador=:celula "
                + "group by cel.identificador ");
        q.setLong("ordem", idOS);
        q.setLong("celula", idCel);
        q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

        return (HashMap) q.uniqueResult();

    }

    /**
     * Sums the cost items of events of this order whose tipoEvento has tiposFixos 0. Here the cell
     * is matched through the cost item's own phase. The material and role queries match it through
     * the event's phase instead.
     */
    private HashMap getDadosCustoHora(Long idOS, Long idCel) {
        Session ses = CoreBdUtil.getInstance().getSession();
        Query q = ses.createQuery("select c.identificador as ID_CELULA, sum(it.valorInicial) as VALOR_INICIAL,  sum(it.valorReal) as VALOR_REAL, sum(it.quantidadeRef) as QUANTIDADE_REF "
                + "from  EventoOsProdSobEnc evt inner join evt.subdivisaoOSProdSobEnc s "
                + "inner join s.ordemServicoProdSobEnc os "
                + "inner join evt.itemCompCustoEvtEnc it "
                + "inner join it.faseProdutiva f "
                + "inner join f.celulaProdutiva c "
                + "where os.identificador = :os and c.identificador=:cel  and evt.tipoEvento.tiposFixos=:producao group by c.identificador");
        q.setLong("os", idOS);
        q.setLong("cel", idCel);
        q.setInteger("producao", 0);
        q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

        return (HashMap) q.uniqueResult();

    }

    /**
     * For each recorded material, finds the quoted entry with the same ID_GRADE_COR, copies its
     * keys into the recorded map and removes it from the quoted list, so each quoted entry matches
     * once. Quoted keys overwrite shared ones such as PRODUTO. Unmatched quoted entries are
     * appended at the end. For example, recorded ids [10, 11] and quoted ids [11, 12] give [10, 11
     * with quoted values, 12].
     */
    private void putValoresMateriais(Long idOS, Long idCel, HashMap h) {
        List matEvt = getDadosCustoMateriaPrima(idCel, idOS);
        List matCot = getDadosCotMateriaPrima(idOS, idCel);

        for (Object mat : matEvt) {
            HashMap hMat = (HashMap) mat;
            Long idGradeCor = (Long) hMat.get("ID_GRADE_COR");

            int i = 0;
            for (i = 0; i < matCot.size(); i++) {
                HashMap hMatCot = (HashMap) matCot.get(i);
                Long idGradeCorCot = (Long) hMatCot.get("ID_GRADE_COR");

                if (idGradeCor.longValue() == idGradeCorCot.longValue()) {
                    // Removing by index inside the loop works only because the break stops the
                    // loop at once.
                    hMat.putAll((HashMap) matCot.remove(i));
                    break;
                }
            }

        }
        // Extends the list returned by q.list() in place and stores it in the row.
        matEvt.addAll(matCot);

        h.put("FASES", matEvt);
    }

    /**
     * Takes the cell before the order, the reverse of getDadosCotMateriaPrima, and
     * putValoresMateriais passes its arguments to match. Groups the recorded item totals by grade
     * colour and product, and its inner joins leave out items without a grade colour.
     */
    private List getDadosCustoMateriaPrima(Long idCelula, Long idOS) {
        Session ses = CoreBdUtil.getInstance().getSession();
        Query q = ses.createQuery("select g.identificador as ID_GRADE_COR, g.produtoGrade.produto.identificador as ID_PRODUTO, g.produtoGrade.produto.nome as PRODUTO, g.produtoGrade.produto.unidadeMedida.sigla as UNIDADE_MEDIDA, sum(it.valorInicial) as VALOR_INICIAL,  sum(it.valorReal) as VALOR_REAL, sum(it.quantidadeRef) as QUANTIDADE_REF "
                + "from  EventoOsProdSobEnc evt inner join evt.subdivisaoOSProdSobEnc s "
                + "inner join s.ordemServicoProdSobEnc os "
                + "inner join evt.itemCompCustoEvtEnc it "
                + "inner join it.gradeCor g "
                + "where os.identificador = :os  and evt.faseProdutiva.celulaProdutiva.identificador = :id and evt.tipoEvento.tiposFixos=:producao group by g.identificador, g.produtoGrade.produto.identificador, g.produtoGrade.produto.nome, g.produtoGrade.produto.unidadeMedida.sigla");
        q.setLong("os", idOS);
        q.setLong("id", idCelula);
        q.setInteger("producao", 0);
        q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

        return q.list();

    }

    /**
     * Follows the same quotation path as getDadosCotCustoHora, then goes on through the material
     * items of the quoted cell to product and unit. Sums quoted quantity and value per grade
     * colour.
     */
    private List getDadosCotMateriaPrima(Long idOS, Long idCel) {
        Session ses = CoreBdUtil.getInstance().getSession();
        Query q = ses.createQuery("select sum(itm.quantidade) as QUANTIDADE_COTADA, sum(itm.valor) as VALOR_COTADO, gci.identificador as ID_GRADE_COR, pr.identificador as ID_PRODUTO, pr.codigoAuxiliar as CODIGO_AUXILIAR, pr.nome as PRODUTO, un.sigla as UNIDADE_MEDIDA from OrdemServicoProdSobEnc os "
                + "inner join os.itemPlanProducaoOSSobEnc i "
                + "inner join i.itemPlanejamentoProducao ii "
                + "inner join ii.gradeItemPedido gg "
                + "inner join gg.gradeItemPedido g "
                + "inner join g.itemPedido ip "
                + "inner join ip.pedido p "
                + "inner join p.cotacaoVendas c "
                + "inner join c.itemCotacaoVendas ci "
                + "inner join ci.grade cg "
                + "inner join cg.itemSimulacaoCotVendas ics "
                + "inner join ics.itemCelulaCotVendas icg "
                + "inner join icg.celulaProdutiva cel "
                + "inner join icg.itemMatCelCotVendas itm "
                + "inner join itm.gradeCor gci "
                + "inner join gci.produtoGrade pgi "
                + "inner join pgi.produto pr "
                + "inner join pr.unidadeMedida un "
                + "where os.identificador = :ordem  and cel.identificador=:celula "
                + "group by pr.identificador,pr.codigoAuxiliar,pr.nome,un.sigla,gci.identificador ");
        q.setLong("ordem", idOS);
        q.setLong("celula", idCel);
        q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

        return q.list();
    }

    /**
     * Pairs recorded and quoted role totals by ID_FUNCAO in the same way as putValoresMateriais.
     * Quoted-only roles are appended, and the merged list goes under FUNCOES.
     */
    private void putValoresFuncoes(Long idOS, Long idCel, HashMap h) {
        List matEvt = getDadosCustoFuncoes(idCel, idOS);
        List matCot = getDadosCotFuncoes(idOS, idCel);

        for (Object mat : matEvt) {
            HashMap hMat = (HashMap) mat;
            Long idGradeCor = (Long) hMat.get("ID_FUNCAO");

            int i = 0;
            for (i = 0; i < matCot.size(); i++) {
                HashMap hMatCot = (HashMap) matCot.get(i);
                Long idGradeCorCot = (Long) hMatCot.get("ID_FUNCAO");

                if (idGradeCor.longValue() == idGradeCorCot.longValue()) {
                    hMat.putAll((HashMap) matCot.remove(i));
                    break;
                }
            }

        }
        matEvt.addAll(matCot);

        h.put("FUNCOES", matEvt);
    }

    /**
     * Groups recorded cost items by the role of the collaborator on each item. Because of the
     * inner join, items with no collaborator are left out.
     */
    private List getDadosCustoFuncoes(Long idCelula, Long idOS) {

        Session ses = CoreBdUtil.getInstance().getSession();
        Query q = ses.createQuery("select c.funcao.descricao as FUNCAO, c.funcao.identificador as ID_FUNCAO, sum(it.valorInicial) as VALOR_INICIAL,  sum(it.valorReal) as VALOR_REAL, sum(it.quantidadeRef) as QUANTIDADE_REF "
                + "from  EventoOsProdSobEnc evt inner join evt.subdivisaoOSProdSobEnc s "
                + "inner join s.ordemServicoProdSobEnc os "
                + "inner join evt.itemCompCustoEvtEnc it "
                + "inner join it.colaborador c "
                + "where os.identificador = :os  and evt.faseProdutiva.celulaProdutiva.identificador = :id and evt.tipoEvento.tiposFixos=:producao group by  c.funcao.identificador, c.funcao.descricao");
        q.setLong("os", idOS);
        q.setLong("id", idCelula);
        q.setInteger("producao", 0);
        q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

        return q.list();

    }

    /**
     * Here the cell filter applies to the quoted cell item icv. The sums come from its role items,
     * grouped by role.
     */
    private List getDadosCotFuncoes(Long idOS, Long idCel) {
        Session ses = CoreBdUtil.getInstance().getSession();
        Query q = ses.createQuery("select sum(icg.quantidade) as QUANTIDADE_COTADA, sum(icg.valor) as VALOR_COTADO, f.identificador as ID_FUNCAO, f.descricao as FUNCAO from OrdemServicoProdSobEnc os "
                + "inner join os.itemPlanProducaoOSSobEnc i "
                + "inner join i.itemPlanejamentoProducao ii "
                + "inner join ii.gradeItemPedido gg "
                + "inner join gg.gradeItemPedido g "
                + "inner join g.itemPedido ip "
                + "inner join ip.pedido p "
                + "inner join p.cotacaoVendas c "
                + "inner join c.itemCotacaoVendas ci "
                + "inner join ci.grade cg "
                + "inner join cg.itemSimulacaoCotVendas ics "
                + "inner join ics.itemCelulaCotVendas icv "
                + "inner join icv.itemFunCelCotVendas icg "
                + "inner join icg.funcao f "
                + "where os.identificador = :ordem  and icv.celulaProdutiva.identificador=:celula "
                + "group by f.identificador,f.descricao ");
        q.setLong("ordem", idOS);
        q.setLong("celula", idCel);
        q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

        return q.list();
    }
}
