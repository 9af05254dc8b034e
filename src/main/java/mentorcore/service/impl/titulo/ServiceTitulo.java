package mentorcore.service.impl.titulo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.GrupoLogTitulos;
import com.touchcomp.basementor.model.vo.LogCobrancaTitulos;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.List;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.financeiro.utility.UtilityArquivoCnab;

/**
 * Service run by name through execute; the constants are the names of its methods.
 */
public class ServiceTitulo extends CoreService {

    public static final String FIND_CARTEIRA_TITULO_BY_COLABORADOR = "findCarteiraTituloByColaborador";

    public static final String FIND_LOG_ALTERACOES_TITULOS = "findLogAlteracoesTitulos";

    public static final String ATUALIZAR_TITULO_DA_BAIXA = "atualizarTituloDaBaixa";

    public static final String SALVAR_GRUPO_LOG_TITULOS = "salvarGrupoLogTitulos";

    /**
     * Saves the group of title change logs (grupoLogTitulos) of the title change log screen with
     * its logs and the data item of each log, and returns it. The item is not cascaded from its
     * log, so it is saved first; its link back to the log is written when the logs are.
     */
    public Object salvarGrupoLogTitulos(CoreRequestContext r) throws ExceptionDatabase {
        GrupoLogTitulos grupo = (GrupoLogTitulos) r.getAttribute("grupoLogTitulos");
        for (LogTitulos l : grupo.getLogTitulos()) {
            if (l.getItemLogDadosTitulo() != null) {
                CoreBdUtil.getInstance().getSession().saveOrUpdate(l.getItemLogDadosTitulo());
            }
        }
        return CoreDAOFactory.getInstance().getDAOGrupoLogTitulos().saveOrUpdate(grupo);
    }

    /**
     * Saves the title of each settlement (baixas) as the title status screen left it, and returns
     * the settlements.
     */
    public Object atualizarTituloDaBaixa(CoreRequestContext r) throws ExceptionDatabase {
        List<BaixaTitulo> baixas = (List<BaixaTitulo>) r.getAttribute("baixas");
        for (BaixaTitulo b : baixas) {
            CoreDAOFactory.getInstance().getDAOTitulo().saveOrUpdate(b.getTitulo());
        }
        return baixas;
    }

    /**
     * The history that the collection centre shows beside the title (titulo): the collection logs
     * of all the titles of its person, each with its title, by date.
     */
    public List<LogCobrancaTitulos> findLogAlteracoesTitulos(CoreRequestContext r) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from LogCobrancaTitulos l where l.titulo.pessoa = :pessoa order by l.dataCobranca, l.identificador")
                .setParameter("pessoa", ((Titulo) r.getAttribute("titulo")).getPessoa())
                .list();
    }

    /**
     * The wallet that pays the payroll title of the movement (mov) by bank: the first active
     * wallet of the payroll's company paying by CNAB whose account is at the bank of the
     * collaborator's active preferred salary account; null when there is none.
     */
    public CarteiraCobranca findCarteiraTituloByColaborador(CoreRequestContext r) {
        MovimentoFolha mov = (MovimentoFolha) r.getAttribute("mov");
        ContaSalarioColaborador conta = UtilityArquivoCnab.getContaBancariaAtivaAndPreferencialByPessoa(mov.getColaborador().getPessoa().getContaSalarioColaborador());
        if (conta == null || conta.getInstituicaoValor() == null) {
            return null;
        }
        return (CarteiraCobranca) CoreBdUtil.getInstance().getSession()
                .createQuery("from CarteiraCobranca c where c.empresa = :empresa and c.ativo = :sim and c.pagamentoCnab = :sim"
                        + " and c.contaValor.agenciaValor.instituicaoValor = :banco order by c.identificador")
                .setParameter("empresa", mov.getEmpresa())
                .setParameter("sim", (short) 1)
                .setParameter("banco", conta.getInstituicaoValor())
                .setMaxResults(1)
                .uniqueResult();
    }
}
