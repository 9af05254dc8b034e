/*
 * Builds the rows for the average consumption listing of agregado vehicles. The main query returns
 * one map per consumption item in the period, with its grade quantities summed. Rows are ordered
 * by agregado, plate, requisition nature, date and odometer. processarHash walks the rows in that
 * order and keeps running state for the current agregado, vehicle and nature. It drops rows
 * outside the vehicle's ownership dates and stores the distance per unit consumed. For the first
 * row of a group, getHodometroAnterior finds the highest odometer on the latest earlier movement
 * date, so that first distance is measured against history.
 */
package mentor.service.impl.consumo;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilListagemMediaConsumos {

    /**
     * The agregado filter needs both ends given; the vehicle and product filters also need a
     * positive final id, so a final id of 0 turns them off.
     */
    List<Map> getListagemMediasConsumos(CoreRequestContext r) {
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        Long idTranspAgregadoInicial = (Long) r.getAttribute("idTranspAgregadoInicial");
        Long idTranspAgregadoFinal = (Long) r.getAttribute("idTranspAgregadoFinal");
        Long idProdutoInicial = (Long) r.getAttribute("idProdutoInicial");
        Long idProdutoFinal = (Long) r.getAttribute("idProdutoFinal");
        Long idVeiculoInicial = (Long) r.getAttribute("idVeiculoInicial");
        Long idVeiculoFinal = (Long) r.getAttribute("idVeiculoFinal");
        Session s = CoreBdUtil.getInstance().getSession();
        // SUM runs over an item's grade rows, and grouping by every other selected column makes
        // each item one row with its total quantity. The outer joins keep equipment that has no
        // vehicle or agregado; those fields then come back null.
        String hql = " select"
                + " c.dataMovimentacao         AS DATA_MOVIMENTACAO, "
                + " SUM(g.quantidade)                   AS QUANTIDADE_TOTAL, "
                + " i.valorTotal                        AS VALOR_TOTAL, "
                + " c.hodometro                         AS HODOMETRO,"
                + " i.produto.nome                      AS NOME_PRODUTO, "
                + " i.produto.identificador             as ID_PRODUTO,"
                + " v.identificador                     as ID_EQUIPAMENTO,"
                + " e.nome                              as NOME_EQUIPAMENTO,"
                + " v.placa                             as PLACA,"
                + " i.identificador                     as ID_ITEM_CONSUMO,"
                + " t.dataInicial                       AS DATA_INICIAL_PROP,"
                + " t.dataFinal                         AS DATA_FINAL_PROP,"
                + " p.nome                              as NOME_TRANSP_AGREGADO,"
                + " a.identificador                     as ID_TRANSP_AGREGADO,"
                + " i.naturezaRequisicao.identificador  as ID_NAT_REQUISICAO,"
                + " i.naturezaRequisicao.descricao      as NOME_NAT_REQUISICAO"
                + " from ItemConsumoAtivo i "
                + " inner join i.gradeItemConsumoAtivo g "
                + " inner join i.consumoAtivo c"
                + " inner join c.equipamento e"
                + " left join e.veiculo v "
                + " left join v.transpAgregadoVeiculo t"
                + " left join t.transportadorAgregado a"
                + " left join a.pessoa p"
                + " where cast(c.dataConsumo as date) between :dataIn and :dataFim ";
        if ((idTranspAgregadoInicial != null) && (idTranspAgregadoFinal != null)) {
            hql += " and a.identificador between :idTranspAgregadoInicial and :idTranspAgregadoFinal";
        }
        if ((idVeiculoInicial != null) && (idVeiculoFinal != null) && (idVeiculoFinal > 0)) {
            hql += " and v.identificador between :idVeiculoInicial and :idVeiculoFinal";
        }
        if ((idProdutoInicial != null) && (idProdutoFinal != null) && (idProdutoFinal > 0)) {
            hql += " and i.produto.identificador between :idProdutoInicial and :idProdutoFinal";
        }
        // processarHash relies on this sort order, which brings together the rows that share
        // agregado, plate and nature, in date and then odometer order.
        hql += " group by c.dataMovimentacao,"
                + " i.valorTotal, "
                + " c.hodometro,"
                + " i.produto.nome,"
                + " i.produto.identificador,"
                + " v.identificador,"
                + " e.nome,"
                + " v.placa,"
                + " i.identificador,"
                + " t.dataInicial, "
                + " t.dataFinal,"
                + " p.nome, a.identificador,"
                + " i.naturezaRequisicao.identificador,"
                + " i.naturezaRequisicao.descricao"
                + " order by a.identificador ,v.placa, i.naturezaRequisicao.identificador, c.dataMovimentacao,c.hodometro";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        // Each parameter is bound under exactly the condition that added its clause, since
        // Hibernate rejects a named parameter missing from the HQL.
        if ((idTranspAgregadoInicial != null) && (idTranspAgregadoFinal != null)) {
            q.setLong("idTranspAgregadoInicial", idTranspAgregadoInicial);
            q.setLong("idTranspAgregadoFinal", idTranspAgregadoFinal);
        }
        if ((idVeiculoInicial != null) && (idVeiculoFinal != null) && (idVeiculoFinal > 0)) {
            q.setLong("idVeiculoInicial", idVeiculoInicial);
            q.setLong("idVeiculoFinal", idVeiculoFinal);
        }
        if ((idProdutoInicial != null) && (idProdutoFinal != null) && (idProdutoFinal > 0)) {
            q.setLong("idProdutoInicial", idProdutoInicial);
            q.setLong("idProdutoFinal", idProdutoFinal);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List h = q.list();
        return processarHash(h);
    }

    /**
     * Returns a new list holding only the kept rows, each mutated in place. MEDIA, SOMA_HODOMETRO
     * and HODOMETRO_ANTERIOR start at 0.0 and stay so when no distance is computed.
     * PRIMEIRO_HODOMETRO appears only on rows measured against an earlier database reading.
     */
    private List<Map> processarHash(List h) {
        List res = new LinkedList();
        // The ult* variables hold the current group keys and last odometer, somaHodometro the
        // distance accumulated in the group, contInt the rows counted since the last nature
        // change, and primeiroHodometro the earlier reading found for the group.
        Long ultNatRequisicao = null;
        Long ultVeiculo = null;
        Long ultTranspAgregado = null;
        Double ultHodometro = null;
        Double ultConsumo = null;
        Double somaHodometro = 0.0;
        int contInt = 0;
        Double primeiroHodometro = 0.0;
        for (Object o : h) {
            HashMap hm = (HashMap) o;
            // Becomes false only on a row that starts a new nature group.
            Boolean mesmoProduto = true;
            hm.put("MEDIA", 0.0);
            hm.put("SOMA_HODOMETRO", 0.0);
            hm.put("HODOMETRO_ANTERIOR", 0.0);
            Long ultNatRequisicaoInt = (Long) hm.get("ID_NAT_REQUISICAO");
            Long ultVeiculoInt = (Long) hm.get("ID_EQUIPAMENTO");
            Long ultTranspAgregadoInt = (Long) hm.get("ID_TRANSP_AGREGADO");
            Double ultHodometroInt = (Double) hm.get("HODOMETRO");
            Double ultConsumoInt = (Double) hm.get("QUANTIDADE_TOTAL");
            Date dtInicial = (Date) hm.get("DATA_INICIAL_PROP");
            Date dtFinal = (Date) hm.get("DATA_FINAL_PROP");
            Date dtConsumo = (Date) hm.get("DATA_MOVIMENTACAO");

            // A row is kept if it has no ownership dates, or if its movement date is strictly
            // after the start and, when there is an end date, strictly before it. A movement on
            // the start or end day itself is dropped. Dropped rows leave the running state
            // untouched.
            if (((dtInicial == null) && (dtFinal == null)) || (((dtConsumo.after(dtInicial)) && ((dtFinal == null) || (dtConsumo.before(dtFinal)))))) {
                res.add(hm);
                // A new agregado clears all group state and nulls ultVeiculo and ultNatRequisicao,
                // so the two checks below also fire. Any agregado or vehicle change therefore ends
                // in a full nature-level reset. A row with a null agregado id resets everything
                // each time, since ultTranspAgregado stays null.
                if ((ultTranspAgregado == null) || (!ultTranspAgregado.equals(ultTranspAgregadoInt))) {
                    ultTranspAgregado = ultTranspAgregadoInt;
                    ultNatRequisicao = null;
                    ultVeiculo = null;
                    ultHodometro = null;
                    ultConsumo = null;
                    somaHodometro = 0.0;
                }

                if ((ultVeiculo == null) || (!ultVeiculo.equals(ultVeiculoInt))) {
                    ultVeiculo = ultVeiculoInt;
                    ultNatRequisicao = null;
                    ultHodometro = null;
                    ultConsumo = null;
                    somaHodometro = 0.0;
                }

                // A new nature group also zeroes contInt and primeiroHodometro and leaves
                // ultHodometro null, which sends this row into the first-reading branch below.
                if ((ultNatRequisicao == null) || (!ultNatRequisicao.equals(ultNatRequisicaoInt))) {
                    ultNatRequisicao = ultNatRequisicaoInt;
                    ultHodometro = null;
                    ultConsumo = null;
                    somaHodometro = 0.0;
                    contInt = 0;
                    primeiroHodometro = 0.0;
                    mesmoProduto = false;
                }

                // For the first reading of a group, the distance is measured from the database's
                // previous reading instead of from a row in this list.
                if (ultHodometro == null) {
                    ultHodometro = ultHodometroInt;
                    ultConsumo = ultConsumoInt;
                    Double hodometroAnt = getHodometroAnterior(dtConsumo, ultVeiculoInt, ultNatRequisicao, ultTranspAgregadoInt);
                    //Pegar o primeiro hodometro
                    if (primeiroHodometro == 0.0) {
                        primeiroHodometro = hodometroAnt;
                    }
                    // A previous reading of 0.0 means none was found, so the row keeps its zero
                    // defaults. Example: previous 1000, current 1250 and quantity 50 give a
                    // distance of 250 and a MEDIA of 5.0.
                    if (hodometroAnt > 0) {
                        double auxHodoAcu = ultHodometroInt - hodometroAnt;
                        somaHodometro += auxHodoAcu;
                        hm.put("MEDIA", auxHodoAcu / ultConsumoInt);
                        hm.put("SOMA_HODOMETRO", somaHodometro);
                        hm.put("HODOMETRO_ANTERIOR", hodometroAnt);
                        hm.put("PRIMEIRO_HODOMETRO", primeiroHodometro);
                    }

                } else {
                    // Later rows are measured from the previous kept row of the group. Continuing
                    // the example, odometer 1500 with quantity 25 gives a MEDIA of 10.0 and a
                    // SOMA_HODOMETRO of 500. The sum grows even when the values are not stored.
                    // Because this is double division, a zero quantity yields Infinity or NaN
                    // instead of an exception.
                    double auxHodoAcu = ultHodometroInt - ultHodometro;
                    somaHodometro += auxHodoAcu;
                    double media = auxHodoAcu / ultConsumoInt;
                    if ((contInt > 0) && mesmoProduto) {
                        hm.put("MEDIA", media);
                        hm.put("SOMA_HODOMETRO", somaHodometro);
                    }
                    ultHodometro = ultHodometroInt;
                    ultConsumo = ultConsumoInt;
                }
                contInt++;
            }
        }
        return res;
    }

    /**
     * Returns the highest odometer recorded on the latest movement date strictly before dtConsumo,
     * matching each non-null key among agregado, vehicle and nature. It takes two queries: the
     * first finds that date, the second the reading on it.
     */
    private Double getHodometroAnterior(Date dtConsumo, Long ultVeiculoInt, Long ultNatRequisicao, Long ultTranspAgregadoInt) {
        String hql = " select distinct max(c.dataMovimentacao) as DATA_MOVIMENTO"
                + " from ItemConsumoAtivo i "
                + " inner join i.consumoAtivo c"
                + " inner join c.equipamento e "
                + " left join e.veiculo v "
                + " left join v.transpAgregadoVeiculo t "
                + " where c.dataMovimentacao < :dataConsumo";
        // A null key drops its condition, which widens the search to all values of that key.
        if (ultTranspAgregadoInt != null) {
            hql += " and t.transportadorAgregado.identificador = :idTranspAgregado";
        }
        if (ultVeiculoInt != null) {
            hql += " and v.identificador = :idVeiculo";
        }
        if (ultNatRequisicao != null) {
            hql += " and i.naturezaRequisicao.identificador = :idNatRequisicao";
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataConsumo", dtConsumo);
        if (ultTranspAgregadoInt != null) {
            q.setLong("idTranspAgregado", ultTranspAgregadoInt);
        }
        if (ultVeiculoInt != null) {
            q.setLong("idVeiculo", ultVeiculoInt);
        }
        if (ultNatRequisicao != null) {
            q.setLong("idNatRequisicao", ultNatRequisicao);
        }

        Date data = (Date) q.uniqueResult();
        // With no earlier movement it returns 0.0, which the caller treats as having no previous
        // reading.
        if (data == null) {
            return 0.0;
        }
        System.out.println("\nDATA:" + DateUtil.dateToStr(data));
        System.out.println("TRANSP. AGREGADO: " + ultTranspAgregadoInt);
        System.out.println("VEICULO: " + ultVeiculoInt);
        System.out.println("NAT. REQUISICAO: " + ultNatRequisicao + "\n");
        // The max picks one value when several consumptions share that date; for example, 1180 and
        // 1200 give 1200.
        hql = "select max(c.hodometro) "
                + " from ItemConsumoAtivo i "
                + " inner join i.consumoAtivo c"
                + " inner join c.equipamento e "
                + " left join e.veiculo v "
                + " left join v.transpAgregadoVeiculo t "
                + " where  c.dataMovimentacao = :dataConsumo";
        if (ultVeiculoInt != null) {
            hql += " and v.identificador = :idVeiculo";
        }
        if (ultNatRequisicao != null) {
            hql += " and i.naturezaRequisicao.identificador = :idNatRequisicao";
        }
        if (ultTranspAgregadoInt != null) {
            hql += " and t.transportadorAgregado.identificador = :idTranspAgregado";
        }
        q = s.createQuery(hql);
        q.setDate("dataConsumo", data);
        if (ultTranspAgregadoInt != null) {
            q.setLong("idTranspAgregado", ultTranspAgregadoInt);
        }
        if (ultVeiculoInt != null) {
            q.setLong("idVeiculo", ultVeiculoInt);
        }
        if (ultNatRequisicao != null) {
            q.setLong("idNatRequisicao", ultNatRequisicao);
        }
        // May be null if the max has no value; then 0.0 is returned, as for no earlier date.
        Double hodometro = (Double) q.uniqueResult();
        return hodometro != null ? hodometro : 0.0;
    }

}
