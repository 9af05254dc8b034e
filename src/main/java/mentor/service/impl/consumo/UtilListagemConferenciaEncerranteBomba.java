/*
 * Builds the rows for the pump closing-reading check listing. One HQL query fetches the period's
 * closing records as alias-keyed maps, optionally limited to a pump range. processarHash then adds
 * to each map the total consumption drawn from that pump on that date. For report type 1 it also
 * adds the consumption items behind that total. This costs one further query per row, or two for
 * type 1.
 */
package mentor.service.impl.consumo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilListagemConferenciaEncerranteBomba {

    List<Map> getListagemConferenciaEncerranteBomba(CoreRequestContext r) {
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        Long idBombaInicial = (Long) r.getAttribute("idBombaCombustivelInicial");
        Long idBombaFinal = (Long) r.getAttribute("idBombaCombustivelFinal");
        Short tipoRelatorio = (Short) r.getAttribute("tipoRelatorio");
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select"
                + " e.dataEncerramento as DATA_ENCERRAMENTO,"
                + " e.contadorInicial as CONT_INICIAL,"
                + " e.contadorFinal   as CONT_FINAL,"
                + " b.identificador   as ID_BOMBA,"
                + " b.descricao       as DESCRICAO_BOMBA "
                + " from EncerranteBomba e inner join e.bombaCombustivel b"
                + " where e.dataEncerramento between :dataIn and :dataFim ";
        // The pump filter applies only when both ends are given; if either is missing, every pump
        // in the period is listed.
        if ((idBombaInicial != null) && (idBombaFinal != null)) {
            hql += " and b.identificador between :idBombaInicial and :idBombaFinal";
        }
        // Sorting by pump and then by date keeps each pump's closings together, in date order, for
        // the report.
        hql += " order by b.identificador, e.dataEncerramento";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        // Bound under the same condition as the clause above, since Hibernate rejects a named
        // parameter that the HQL lacks.
        if ((idBombaInicial != null) && (idBombaFinal != null)) {
            q.setLong("idBombaInicial", idBombaInicial);
            q.setLong("idBombaFinal", idBombaFinal);
        }
        // Each row becomes a map from the aliases above, such as ID_BOMBA, to its value.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List h = q.list();
        return processarHash(h, tipoRelatorio);
    }

    /**
     * Mutates each row map in place and returns the maps in query order in a new list.
     */
    private List<Map> processarHash(List hash, Short tipoRelatorio) {
        List res = new LinkedList();
        for (Object o : hash) {
            HashMap h = (HashMap) o;
            Date dataEncerramento = (Date) h.get("DATA_ENCERRAMENTO");
            Long idBomba = (Long) h.get("ID_BOMBA");
            // Closing and consumption are linked by the same date and pump id; for example, items
            // of 30.0 and 20.5 for pump 3 on that date give QUANTIDADE 50.5.
            Double qtde = getQuantidadeTotalConsumo(dataEncerramento, idBomba);
            h.put("QUANTIDADE", qtde);

            // Only report type 1 gets the item detail, which adds one query per row; other types
            // get totals only.
            if (tipoRelatorio.equals((short) 1)) {
                h.put("ITENS_CONSUMO", findItemConsumo(dataEncerramento, idBomba));
            }

            res.add(h);
        }
        return res;
    }

    private Double getQuantidadeTotalConsumo(Date dataEncerramento, Long idBomba) {
        Session s = CoreBdUtil.getInstance().getSession();
        // coalesce turns a sum over no items into 0, so a pump with no consumption that day gets 0
        // rather than null.
        String hql = " select coalesce(sum(i.quantidadeTotal),0) from ItemConsumo i inner join i.consumo c "
                + " where c.dataMovimentacao = :dataEncerramento "
                + " and i.bombaCombustivel.identificador = :idBomba ";
        Query q = s.createQuery(hql);
        q.setDate("dataEncerramento", dataEncerramento);
        q.setLong("idBomba", idBomba);
        return (Double) q.uniqueResult();
    }

    private List findItemConsumo(Date dataEncerramento, Long idBomba) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select "
                + " i.quantidadeTotal AS QUANTIDADE, "
                + " i.valorTotal AS VALOR, "
                + " i.produto.nome AS NOME_PRODUTO, "
                + " i.produto.identificador as ID_PRODUTO, "
                + " v.placa as PLACA, "
                + " i.identificador as ID_ITEM_CONSUMO, "
                + " c.identificador as ID_CONSUMO"
                + " from ItemConsumo i "
                + " inner join i.consumo c "
                + " inner join i.equipamento e "
                + " left join e.veiculo v "
                + " left join v.transpAgregadoVeiculo t "
                + " where c.dataMovimentacao = :dataEncerramento "
                + " and i.bombaCombustivel.identificador = :idBomba ";
        Query q = s.createQuery(hql);
        q.setDate("dataEncerramento", dataEncerramento);
        q.setLong("idBomba", idBomba);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        // If nothing matches, ITENS_CONSUMO still holds a list, which is then empty.
        if (lista != null) {
            return lista;
        } else {
            return new ArrayList();
        }
    }

}
