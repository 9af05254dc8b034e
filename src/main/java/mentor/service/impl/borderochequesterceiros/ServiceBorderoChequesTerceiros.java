package mentor.service.impl.borderochequesterceiros;

import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Servico responsavel pelas buscas de bordero de cheques de terceiros e pela geracao dos lancamentos
 * do movimento bancario do bordero
 *
 */
public class ServiceBorderoChequesTerceiros extends Service {

    /**
     * Constant values are the method names called through the service dispatcher; they must stay
     * equal to those names.
     */
    public static final String FIND_ULTIMO_BORDERO_CHEQUE_TERC = "findUltimoBorderoChequeTerceiros";
    public static final String FIND_CHEQUES_TERCEIROS = "findChequesTerceiros";
    public static final String GERAR_LANCAMENTOS_MOVIMENTO_BANCARIO_BORDERO = "gerarLancamentosMovimentosBancarioBordero";
    /**
     * Pesquisa o último bordero de cheques de terceiros associado ao cheque de terceiros informado
     * @param r Parametros: ChequeTerceiros -> chequeTerceiros
     * @return ultimo bordero do cheque de terceiros
     * @throws ExceptionDatabase
     */
    public BorderoChequeTerceirosMovBancario findUltimoBorderoChequeTerceiros(CoreRequestContext r) throws ExceptionDatabase {
        ChequeTerceiros chequeTerceiros = (ChequeTerceiros) r.getAttribute("chequeTerceiros");
        return CoreDAOFactory.getInstance().getDAOGrupoCompensacaoTerceiros().pesquisarUltimoBorderoChequeTerceiro(chequeTerceiros);
    }

    /**
     * Pesquisa cheques terceiros cadastrados no sistema de acordo com os filtros informados
     * @param parametros Parametros: Date -> dataEmissaoInicial, dataEmissaoFinal, dataVencimentoInicial, dataVencimentoFinal; CarteiraCobranca -> carteira; Short -> tipo
     * @return lista de cheques de terceiros encontrados
     * @throws ExceptionDatabase
     */
    public List findChequesTerceiros(CoreRequestContext parametros) throws ExceptionDatabase {
        Date dataEmissaoInicial = (Date) parametros.getAttribute("dataEmissaoInicial");
        Date dataEmissaoFinal = (Date) parametros.getAttribute("dataEmissaoFinal");
        Date dataVencimentoInicial = (Date) parametros.getAttribute("dataVencimentoInicial");
        Date dataVencimentoFinal = (Date) parametros.getAttribute("dataVencimentoFinal");
        // Every filter may be absent, in which case null is passed on to the DAO.
        Short tipo = (Short) parametros.getAttribute("tipo");
        CarteiraCobranca carteira = (CarteiraCobranca) parametros.getAttribute("carteira");
        return DAOFactory.getInstance().getBorderoChequeTerceirosDAO().findChequeTerceiros(dataEmissaoInicial, dataEmissaoFinal, dataVencimentoInicial, dataVencimentoFinal, tipo, carteira);
    }

    /**
     * Posts the bank movement of a bordero to accounting through the entries service, using the
     * movement's own result center, and returns the accounting batch it creates.
     */
    public LoteContabil gerarLancamentosMovimentosBancarioBordero(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
        MovimentoBancario movimentoBancario = (MovimentoBancario) r.getAttribute("movimentoBancario");
        // Throws NullPointerException when no movimentoBancario attribute is present.
        return CoreServiceFactory.getServiceLancamento().integrarMovimentoBancario(movimentoBancario, movimentoBancario.getCentroResultadoContFin());
    }
}
