package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementortools.tools.date.ToolDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Transport sets (driver, vehicles) and their validity periods.
 */
public class ConjuntoTransportadorService extends Service {

    /**
     * The set of the driver or aggregated carrier (pessoa) in force at the date; null when none.
     */
    public ConjuntoTransportador findConjTranspPorPessoaAndPlaca(CoreRequestContext request) {
        return (ConjuntoTransportador) CoreBdUtil.getInstance().getSession()
                .createQuery("select c from ConjuntoTransportador c left join c.motorista m left join c.transportadorAgregado t"
                        + " where (m.pessoa = :pessoa or t.pessoa = :pessoa) and c.dataInicial <= :data"
                        + " and (c.dataFinal is null or c.dataFinal >= :data) order by c.dataInicial desc")
                .setParameter("pessoa", request.getAttribute("pessoa"))
                .setParameter("data", request.getAttribute("data"))
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * Other sets whose period overlaps that of the set (conjuntoTransportador) with its driver,
     * and the vehicle links of other overlapping sets with one of its vehicles.
     */
    public List pesquisarConjTranspAberto(CoreRequestContext request) {
        ConjuntoTransportador vo = (ConjuntoTransportador) request.getAttribute("conjuntoTransportador");
        String periodo = " and c.dataInicial <= :fim and (c.dataFinal is null or c.dataFinal >= :inicio)"
                + " and c.identificador <> :id";
        Date fim = vo.getDataFinal() != null ? vo.getDataFinal() : ToolDate.nextMonth(vo.getDataInicial(), 1200);
        Long id = vo.getIdentificador() == null ? -1L : vo.getIdentificador();
        List ret = new ArrayList();
        if (vo.getMotorista() != null) {
            ret.addAll(CoreBdUtil.getInstance().getSession()
                    .createQuery("from ConjuntoTransportador c where c.motorista = :motorista" + periodo)
                    .setParameter("motorista", vo.getMotorista())
                    .setParameter("inicio", vo.getDataInicial())
                    .setParameter("fim", fim)
                    .setParameter("id", id)
                    .list());
        }
        for (ConjuntoTranspVeiculo v : vo.getConjuntoTranspVeiculo()) {
            ret.addAll(CoreBdUtil.getInstance().getSession()
                    .createQuery("select v from ConjuntoTranspVeiculo v inner join v.conjuntoTransportador c where v.veiculo = :veiculo" + periodo)
                    .setParameter("veiculo", v.getVeiculo())
                    .setParameter("inicio", vo.getDataInicial())
                    .setParameter("fim", fim)
                    .setParameter("id", id)
                    .list());
        }
        return ret;
    }

    /**
     * Whether the driver is in another set still in force (without an end date or ending today
     * or later) than idConjTransportador.
     */
    public Boolean verificaMotoristaAtivoMaisConjTransp(CoreRequestContext request) {
        Long id = (Long) request.getAttribute("idConjTransportador");
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(c) from ConjuntoTransportador c where c.motorista = :motorista"
                        + " and (c.dataFinal is null or c.dataFinal >= current_date()) and c.identificador <> :id")
                .setParameter("motorista", request.getAttribute("motorista"))
                .setParameter("id", id == null ? -1L : id)
                .uniqueResult();
        return n.longValue() > 0;
    }
}
