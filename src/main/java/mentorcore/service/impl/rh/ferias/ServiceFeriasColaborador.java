/*
 * Fills one payroll sheet with up to three vacation spans of its collaborator that overlap an open
 * period, each clipped to the period, plus their total day count. The query returns overlapping
 * vacations earliest first. The loop writes them into the first, second and third slots in that
 * order, and the total is capped at 30.
 */
package mentorcore.service.impl.rh.ferias;

import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Vacation of the collaborators as it falls in a payroll period.
 */
public class ServiceFeriasColaborador extends CoreService {

    /**
     * Fills on the payroll sheet ("MOVIMENTO_FOLHA") the first, second and third vacation taken by
     * its collaborator within the period "DATA_INICIO_ABERTURA".."DATA_FINAL_ABERTURA" (start and
     * end cut to the period) and the number of vacation days in it (0 when none).
     */
    public MovimentoFolha findDiasTrabalhadoFerias(CoreRequestContext request) throws ExceptionService {
        MovimentoFolha mov = request.getAttribute("MOVIMENTO_FOLHA");
        Date inicio = request.getAttribute("DATA_INICIO_ABERTURA");
        Date fim = request.getAttribute("DATA_FINAL_ABERTURA");
        List<FeriasColaborador> ferias = CoreBdUtil.getInstance().getSession().createQuery("from FeriasColaborador f"
                + " where f.periodoAqFeriasColab.colaborador = :colaborador and f.dataGozoInicial <= :fim and f.dataGozoFinal >= :inicio"
                + " order by f.dataGozoInicial")
                .setParameter("colaborador", mov.getColaborador())
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .list();
        // All six dates are cleared first, so a sheet filled by an earlier run keeps no stale
        // spans when fewer vacations are found now.
        mov.setDataInicialFerias(null);
        mov.setDataFinalFerias(null);
        mov.setDataInicialSegundaFerias(null);
        mov.setDataFinalSegundaFerias(null);
        mov.setDataInicialTerceiraFerias(null);
        mov.setDataFinalTerceirasFerias(null);
        double dias = 0.0;
        for (int i = 0; i < ferias.size() && i < 3; i++) {
            FeriasColaborador f = ferias.get(i);
            Date de = f.getDataGozoInicial().before(inicio) ? inicio : f.getDataGozoInicial();
            Date ate = f.getDataGozoFinal().after(fim) ? fim : f.getDataGozoFinal();
            // Days are inclusive and rounded from milliseconds, so an hour's clock shift does not
            // lose a day. A vacation from the 25th of the previous month to the 13th, in a period
            // starting on the 1st, is clipped to the 1st to the 13th: 12 days of difference plus 1
            // gives 13.
            dias += Math.round((ate.getTime() - de.getTime()) / 86400000.0) + 1;
            if (i == 0) {
                mov.setDataInicialFerias(de);
                mov.setDataFinalFerias(ate);
            } else if (i == 1) {
                mov.setDataInicialSegundaFerias(de);
                mov.setDataFinalSegundaFerias(ate);
            } else {
                mov.setDataInicialTerceiraFerias(de);
                mov.setDataFinalTerceirasFerias(ate);
            }
        }
        // A fourth or later vacation is neither stored nor counted, and the sum is capped, so two
        // spans of 20 days give 30.
        mov.setDiasFerias(Math.min(dias, 30.0));
        return mov;
    }
}
