/*
 * Gives BaseDAO the ItemConsumoPagtoTranspAgregado entity class and lists the asset consumption
 * items that are due a payment to a given aggregated transporter in a period.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemConsumoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ItemConsumoPagtoTranspAgregadoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemConsumoPagtoTranspAgregado.class;
    }

    public List findItemConsumoTranspAgregado(Date dataInicial, Date dataFinal, TransportadorAgregado transp) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Keeps items moved in the period that are flagged for payment, have no
        // consumption-payment link yet, and whose equipment belongs to a vehicle assigned to the
        // transporter on the consumption date. An assignment matches if it covers that date or if
        // it has no end date and started on or before it: for example, a vehicle assigned from the
        // 1st with no end matches a consumption on the 10th. The period filter uses the movement
        // date, while the assignment check uses the consumption date.
        Query q = s.createQuery(
                  "SELECT DISTINCT i "
                        + "FROM ItemConsumoAtivo i "
                        + "LEFT JOIN i.itemConsumoTranspAgregado c "
                        + "WHERE i.consumoAtivo.dataMovimentacao BETWEEN :dataInicial AND :dataFinal "
                        + "AND c IS NULL AND i.gerarPagamentoAgregado = :gerarPagamentoAgregado "
                        + "AND EXISTS (SELECT t.identificador FROM TranspAgregadoVeiculo t  "
                        + "INNER JOIN t.veiculo vv INNER JOIN vv.equipamento e WHERE e = i.consumoAtivo.equipamento  "
                        + "AND (i.consumoAtivo.dataConsumo BETWEEN t.dataInicial AND t.dataFinal  OR (i.consumoAtivo.dataConsumo >= t.dataInicial AND t.dataFinal IS NULL)) "
                        + "AND t.transportadorAgregado = :transp)");

        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("transp", transp);
        // The flag is bound as a short, and only items holding 1 are kept.
        q.setShort("gerarPagamentoAgregado", (short) 1);
        List list = q.list();
        return list;
    }

}
