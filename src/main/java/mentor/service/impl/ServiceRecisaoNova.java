package mentor.service.impl;

import com.touchcomp.basementor.constants.ConstantsColaborador;
import com.touchcomp.basementor.model.vo.CadastroReducaoColaborador;
import com.touchcomp.basementor.model.vo.Recisao;
import java.util.Date;
import java.util.List;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Terminations of employment and the figures they take from the collaborator's history.
 */
public class ServiceRecisaoNova extends Service {

    private static final long MILIS_DIA = 24L * 60 * 60 * 1000;

    /**
     * Days of contract suspension (emergency measure adhesions other than reduction) of the
     * collaborator within the period dataInicio to dataFinal.
     */
    public Integer afastamentoMedidaProvisoria(CoreRequestContext request) {
        Date inicio = (Date) request.getAttribute("dataInicio");
        Date fim = (Date) request.getAttribute("dataFinal");
        List<CadastroReducaoColaborador> adesoes = CoreBdUtil.getInstance().getSession()
                .createQuery("from CadastroReducaoColaborador c where c.colaborador = :colaborador and c.tipoAdesao <> :reducao"
                        + " and c.dataInicio <= :fim and c.dataFinal >= :inicio")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setParameter("reducao", ConstantsColaborador.ADESAO_REDUCAO)
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .list();
        long dias = 0;
        for (CadastroReducaoColaborador c : adesoes) {
            Date de = c.getDataInicio().before(inicio) ? inicio : c.getDataInicio();
            Date ate = c.getDataFinal().after(fim) ? fim : c.getDataFinal();
            dias += Math.round((ate.getTime() - de.getTime()) / (double) MILIS_DIA) + 1;
        }
        return (int) dias;
    }

    /**
     * The FGTS base of the thirteenth salary paid in the collaborator's payrolls of the month of
     * the termination (recisao): the 13th-salary FGTS bases of his payrolls whose opening covers
     * the day he left (dataAfastamento, else dataDemissao); 0 when none. The GRRF adds it to the
     * pay of the month of the termination.
     */
    public Double baseFgtsDecimoTerceiroPago(CoreRequestContext request) {
        Recisao recisao = (Recisao) request.getAttribute("recisao");
        Date saida = recisao.getDataAfastamento() != null ? recisao.getDataAfastamento() : recisao.getDataDemissao();
        if (saida == null) {
            return 0.0;
        }
        Double base = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(m.bcFgts13Sal) from MovimentoFolha m where m.colaborador = :colaborador"
                        + " and m.aberturaPeriodo.dataInicio <= :saida and m.aberturaPeriodo.dataFinal >= :saida")
                .setParameter("colaborador", recisao.getColaborador())
                .setParameter("saida", saida)
                .uniqueResult();
        return base == null ? 0.0 : base;
    }
}
