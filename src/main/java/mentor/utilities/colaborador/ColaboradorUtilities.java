package mentor.utilities.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Finds collaborators by id or registration number, and the highest salary of a collaborator in
 * a vacation's acquisition period.
 */
public class ColaboradorUtilities {

    private static final TLogger logger = TLogger.get(ColaboradorUtilities.class);

    /**
     * A null id opens the finder; a cancelled finder returns null.
     */
    public static Colaborador findColaborador(Long identificador) throws ExceptionService, ColaboradorNotFoundException {
        Colaborador colaborador;
        try {
            if (identificador == null) {
                return (Colaborador) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOColaborador());
            }
            colaborador = (Colaborador) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOColaborador(), identificador);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Colaborador!");
        }
        if (colaborador == null) {
            throw new ColaboradorNotFoundException("Colaborador inexistente!");
        }
        return colaborador;
    }

    /**
     * The collaborator with this registration number in the company; a null or empty number opens
     * the finder.
     */
    public static Colaborador findColaboradorNumeroRegistro(String numeroRegistro, Long idEmpresa) throws ExceptionService, ColaboradorNotFoundException {
        return findNumeroRegistro(numeroRegistro, idEmpresa, false);
    }

    /**
     * The active collaborator with this registration number, in any company.
     */
    public static Colaborador findColaboradorNumeroRegistroAtivo(String numeroRegistro) throws ExceptionService, ColaboradorNotFoundException {
        return findNumeroRegistro(numeroRegistro, null, true);
    }

    /**
     * The active collaborator with this registration number in the company.
     */
    public static Colaborador findColaboradorNumeroRegistroAtivo(String numeroRegistro, Long idEmpresa) throws ExceptionService, ColaboradorNotFoundException {
        return findNumeroRegistro(numeroRegistro, idEmpresa, true);
    }

    private static Colaborador findNumeroRegistro(String numeroRegistro, Long idEmpresa, boolean somenteAtivos) throws ExceptionService, ColaboradorNotFoundException {
        if (numeroRegistro == null || numeroRegistro.trim().isEmpty()) {
            return findColaborador(null);
        }
        Colaborador colaborador;
        try {
            String hql = "from Colaborador c where c.numeroRegistro = :numeroRegistro"
                    + (idEmpresa != null ? " and c.empresa.identificador = :idEmpresa" : "")
                    + (somenteAtivos ? " and c.ativo = :ativo" : "");
            Query query = CoreBdUtil.getInstance().getSession().createQuery(hql);
            query.setString("numeroRegistro", numeroRegistro.trim());
            if (idEmpresa != null) {
                query.setLong("idEmpresa", idEmpresa);
            }
            if (somenteAtivos) {
                query.setShort("ativo", (short) 1);
            }
            query.setMaxResults(1);
            colaborador = (Colaborador) query.uniqueResult();
        } catch (RuntimeException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Colaborador!");
        }
        if (colaborador == null) {
            throw new ColaboradorNotFoundException("Colaborador inexistente ou inativo: " + numeroRegistro);
        }
        return colaborador;
    }

    /**
     * The highest salary of the collaborator in force from the start of the vacation's acquisition
     * period (the salary set at or before that start counts too) up to the given date (today when
     * null); with no acquisition period yet, over all salaries up to that date. 0 when there is no
     * salary record.
     */
    public static Double atualizarMaiorSalarioFerias(FeriasColaborador ferias, Colaborador colaborador, Date periodo) {
        Session session = CoreBdUtil.getInstance().getSession();
        Date dataFinal = periodo != null ? periodo : new Date();
        Date dataInicial = ferias != null && ferias.getPeriodoAqFeriasColab() != null ? ferias.getPeriodoAqFeriasColab().getDataInicial() : null;
        if (dataInicial != null) {
            Query anterior = session.createQuery("select max(cs.periodo) from ColaboradorSalario cs where cs.colaborador = :colaborador and cs.periodo <= :dataInicial");
            anterior.setEntity("colaborador", colaborador);
            anterior.setDate("dataInicial", dataInicial);
            Date vigente = (Date) anterior.uniqueResult();
            if (vigente != null) {
                dataInicial = vigente;
            }
        }
        String hql = "select max(cs.valorSalario) from ColaboradorSalario cs where cs.colaborador = :colaborador and cs.periodo <= :dataFinal"
                + (dataInicial != null ? " and cs.periodo >= :dataInicial" : "");
        Query query = session.createQuery(hql);
        query.setEntity("colaborador", colaborador);
        query.setDate("dataFinal", dataFinal);
        if (dataInicial != null) {
            query.setDate("dataInicial", dataInicial);
        }
        Number maior = (Number) query.uniqueResult();
        return maior != null ? maior.doubleValue() : 0.0;
    }
}
