/*
 * Looks up vacation averages and related values for collaborators. Most methods read one or two
 * request attributes and delegate to the vacation-period DAO, but findMediaFeriasVariavel hands
 * the whole request to the DAO. findValoresUmTerco runs its own HQL through the session from
 * CoreBdUtil to find a provisioned movement item for the vacation's acquisition period.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServicePeriodoFerias extends Service {

    public static final String FIND_MEDIA_FERIAS_VARIAVEL = "findMediaFeriasVariavel";
    public static final String FIND_MEDIA_FERIAS_FIXA = "findMediaFeriasFixa";
    public static final String FIND_MEDIA_DEC_FERIAS_VARIAVEL = "findMediaDecFeriasVariavel";
    public static final String FIND_MEDIA_DEC_FIXA = "findMediaFixaDec";
    public static final String FIND_FERIAS_POR_COLABORADOR = "findFeriasPorColaborador";
    public static final String FIND_VALORES_UM_TERCO = "findValoresUmTerco";

    /**
     * Because the whole request goes to the DAO, the attribute keys this lookup needs are read
     * there, not here.
     */
    public List findMediaFeriasVariavel(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getPeriodoFeriasDAO().findMediaFerias(request);
    }

    public List findMediaFeriasFixa(CoreRequestContext request) throws ExceptionService {
        FeriasColaborador feriasColaborador = (FeriasColaborador) request.getAttribute("feriasColaborador");
        return DAOFactory.getInstance().getPeriodoFeriasDAO().findMediaFeriasFixas(feriasColaborador);
    }

    public List findMediaDecFeriasVariavel(CoreRequestContext request) throws ExceptionService {
        FeriasColaborador ferias = (FeriasColaborador) request.getAttribute("feriasColaborador");
        return DAOFactory.getInstance().getPeriodoFeriasDAO().findMediaDecFerias(ferias);
    }

    public List findMediaFixaDec(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        Date periodoFinal = (Date) request.getAttribute("periodoFinal");
        return DAOFactory.getInstance().getPeriodoFeriasDAO().findMediaFixaDecFerias(colaborador, periodoFinal);
    }

    public List findFeriasPorColaborador(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getPeriodoFeriasDAO().findFeriasPorColaborador(colaborador);
    }

    /**
     * Reads the vacation under the key "ferias", while the other vacation lookups use
     * "feriasColaborador".
     */
    public ItemMovimentoFerias findValoresUmTerco(CoreRequestContext request) {
        FeriasColaborador ferias = (FeriasColaborador) request.getAttribute("ferias");
        return getItemFerias(ferias);
    }

    /**
     * Matches ItemMovimentoFerias whose vacation has an acquisition period with the same start
     * date, end date and collaborator as the given vacation, and whose valorProvisionado is above
     * zero. Since the match is on those three values rather than on the vacation itself, an item
     * from any vacation of that acquisition period qualifies.
     */
    private ItemMovimentoFerias getItemFerias(FeriasColaborador ferias) {
        String hql = " from ItemMovimentoFerias i "
            + "  where "
            + "  i.ferias.periodoAqFeriasColab.dataInicial = :dataInicio "
            + "  and "
            + "  i.ferias.periodoAqFeriasColab.dataFinal = :dataFinal "
            + "  and "
            + "  i.ferias.periodoAqFeriasColab.colaborador = :colaborador "
            + "  and "
            + "  i.valorProvisionado > 0d ";

        // uniqueResult returns null when no row matches and throws NonUniqueResultException when
        // more than one does, for example two vacations of one acquisition period that each have a
        // provisioned item. setDate binds only the date part of each value.
        return (ItemMovimentoFerias) CoreBdUtil.getInstance().getSession().createQuery(hql)
            .setDate("dataInicio", ferias.getPeriodoAqFeriasColab().getDataInicial())
            .setDate("dataFinal", ferias.getPeriodoAqFeriasColab().getDataFinal())
            .setEntity("colaborador", ferias.getPeriodoAqFeriasColab().getColaborador()).uniqueResult();
    }

}
