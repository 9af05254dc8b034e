package mentorcore.service.impl.rh.provisoes;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LoteContabil;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Queries of the 13th salary provisions used by their accounting integration.
 */
public class UtilCalculoProvisaoDecimoTerceiro {

    /**
     * The provisions of the company in the period that are not in an accounting batch yet.
     */
    public List findProvisaoDecPorPeriodoAndEmpresa(Date periodoInicial, Date periodoFinal, Empresa empresa) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ProvisaoDec p where p.periodo between :periodoInicial and :periodoFinal"
                        + " and p.empresa = :empresa and p.loteContabil is null order by p.periodo")
                .setDate("periodoInicial", periodoInicial)
                .setDate("periodoFinal", periodoFinal)
                .setEntity("empresa", empresa)
                .list();
    }

    /**
     * Unlinks the batch from the provisions that point to it, before the batch is deleted.
     */
    public void deleteLoteInProvisao(LoteContabil lote) {
        CoreBdUtil.getInstance().getSession()
                .createQuery("update ProvisaoDec p set p.loteContabil = null where p.loteContabil = :lote")
                .setEntity("lote", lote)
                .executeUpdate();
    }

    /**
     * 1 when the payroll of the period starting on the date was integrated to accounting, 0
     * otherwise.
     */
    public Integer verificarExistenciaIntegContFolha(Date periodoInicial) {
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(i) from IntegracaoMovimentoFolha i where i.abertura.dataInicio = :periodoInicial")
                .setDate("periodoInicial", periodoInicial)
                .uniqueResult();
        return n != null && n.longValue() > 0 ? 1 : 0;
    }
}
