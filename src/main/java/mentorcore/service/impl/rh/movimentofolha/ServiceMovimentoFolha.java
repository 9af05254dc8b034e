package mentorcore.service.impl.rh.movimentofolha;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.ManutencaoMovFolhaFinalizado;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Payroll movements: the complementary 13th salary payroll of a movement, and the maintenance of
 * a finished movement.
 */
public class ServiceMovimentoFolha extends CoreService {

    /**
     * The movement of the collaborator of "movPagamento" in a complementary 13th salary payroll
     * opened in the same month, or null.
     */
    public MovimentoFolha findFolhaDecComplemento(CoreRequestContext request) throws ExceptionService {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movPagamento");
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(mov.getAberturaPeriodo().getDataInicio());
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date inicio = c.getTime();
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.DAY_OF_MONTH, -1);
        Date fim = c.getTime();
        return (MovimentoFolha) CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoFolha m where m.colaborador = :colaborador and m.aberturaPeriodo.tipoCalculo.tipoFolha = :tipoFolha"
                        + " and m.aberturaPeriodo.dataInicio between :inicio and :fim order by m.aberturaPeriodo.indice desc")
                .setParameter("colaborador", mov.getColaborador())
                .setParameter("tipoFolha", EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue())
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * Saves the maintenance of a finished movement ("vo"): the movement takes the FGTS base and
     * value typed in, and both are saved. Returns the saved maintenance.
     */
    public ManutencaoMovFolhaFinalizado atualizarAndSalvarMovFolha(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        ManutencaoMovFolhaFinalizado vo = (ManutencaoMovFolhaFinalizado) request.getAttribute("vo");
        MovimentoFolha mov = vo.getMovimentoFolha();
        if (mov == null) {
            throw new ExceptionService("Informe o Movimento da Folha.");
        }
        mov.setBcFgtsSalario(vo.getBaseFgts());
        mov.setVrFgtsSalario(vo.getValorFgts());
        vo.setMovimentoFolha((MovimentoFolha) CoreDAOFactory.getInstance().getDAOMovimentoFolha().saveOrUpdate(mov));
        return (ManutencaoMovFolhaFinalizado) CoreDAOFactory.getInstance().getDAOManutencaoMovFolhaFinalizado().saveOrUpdate(vo);
    }
}
