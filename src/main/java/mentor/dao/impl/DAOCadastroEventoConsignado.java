/*
 * Computes the next referencia for a payroll movement's consignado deduction from the
 * colaborador's earlier ItemMovimentoFolha rows. The latest matching referencia is increased by 1.
 * When no earlier item exists or its referencia is not positive, getPrimeiraReferencia builds a
 * starting value from the installment count of the CadastroEventoConsignado record. Both queries
 * consider only consignado records whose discount period lies inside, or fully encloses, the
 * movement's aberturaPeriodo.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CadastroEventoConsignado;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOCadastroEventoConsignado extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CadastroEventoConsignado.class;
    }

    /**
     * Takes the colaborador and the start and end of the movement's aberturaPeriodo, which filter
     * both queries.
     */
    public Double findReferenciaAnteriorConsignado(MovimentoFolha mov) {
        Colaborador c = mov.getColaborador();
        Date periodoInicial = mov.getAberturaPeriodo().getDataInicio();
        Date periodoFinal = mov.getAberturaPeriodo().getDataFinal();
        // Keeps items whose event tipoCalculoEvento is one of the colaborador's consignado events.
        // Grouping by referencia and payment date gives one row per pair, with maxData equal to
        // that date.
        String hql =
                " select item.referencia as referencia , max(item.movimentoFolha.aberturaPeriodo.dataPagamento) as maxData " +
                " from ItemMovimentoFolha item " +
                " where " +
                " item.movimentoFolha.colaborador.identificador = :colaborador " +
                " and " +
                " item.eventoColaborador.tipoCalculoEvento in " +
                " (select consignado.eventoConsignado " +
               "                                              from CadastroEventoConsignado consignado " +
               "                                              where " +
               "                                              consignado.colaborador.identificador = :colaborador " +
               "                                              and " +
               "                                              ((consignado.dataInicioDesconto >= :periodoInicial " +
               "                                              and " +
               "                                              consignado.dataFinalDesconto <= :periodoFinal) " +
               "                                               or " +
               "                                              (consignado.dataInicioDesconto <= :periodoInicial " +
               "                                              and " +
               "                                              consignado.dataFinalDesconto >= :periodoFinal))) " +
               " group by item.referencia, item.movimentoFolha.aberturaPeriodo.dataPagamento" +
               " order by item.movimentoFolha.aberturaPeriodo.dataPagamento, item.referencia";
        List lista = CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("colaborador", c.getIdentificador())
                .setDate("periodoInicial", periodoInicial).setDate("periodoFinal", periodoFinal).
                setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
        if (lista != null && !lista.isEmpty()){
            // The query orders by payment date, so the last row belongs to the latest period.
            HashMap h = (HashMap) lista.get(lista.size() - 1);
            // Within the latest payment date, ordering by referencia places the highest value
            // last. Example: a last referencia of 1.05 yields 2.05.
            Double referencia = (Double) h.get("referencia");
            return (referencia.doubleValue() > 0) ?
                    referencia.doubleValue() + 1.00 :
                    getPrimeiraReferencia(c, periodoInicial, periodoFinal).doubleValue();
        }
        // With no earlier item, the value comes straight from the consignado record, or is 0 when
        // no record exists.
        return getPrimeiraReferencia(c, periodoInicial, periodoFinal);
    }

    private Double getPrimeiraReferencia(Colaborador c, Date periodoInicial, Date periodoFinal){
        String hql =
               "   select consignado.dataInicioDesconto as iniParcela , consignado.nrParcelas as nrParcela " +
               "      from CadastroEventoConsignado consignado " +
               "      where " +
               "      consignado.colaborador = :colaborador " +
               "      and " +
               "      ((consignado.dataInicioDesconto >= :periodoInicial " +
               "      and " +
               "      consignado.dataFinalDesconto <= :periodoFinal) " +
               "       or " +
               "      (consignado.dataInicioDesconto <= :periodoInicial " +
               "      and " +
               "      consignado.dataFinalDesconto >= :periodoFinal)) ";
        // Rows come back as maps keyed by the aliases iniParcela and nrParcela. uniqueResult
        // returns null when no record matches and throws when several do.
        HashMap h = (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c)
                .setDate("periodoInicial", periodoInicial).setDate("periodoFinal", periodoFinal).
                setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).uniqueResult();
        if(h != null){
            Integer fim = (Integer) h.get("nrParcela");
            // Pads a one-digit count to two digits to form the fraction: nrParcelas 5 gives
            // "1.05", which parses to 1.05, and 12 gives 1.12.
            String fi = (fim < 10) ? "0" + fim.toString() : fim.toString();
            String aux = "1." + fi;
            return Double.valueOf(aux);
        }
        // 0 means no matching consignado record, and findReferenciaAnteriorConsignado returns it
        // unchanged.
        return 0d;
    }
}
