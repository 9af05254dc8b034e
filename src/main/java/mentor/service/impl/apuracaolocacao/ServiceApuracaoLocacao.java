/*
 * Turns request contexts into calls on rental-apuration logic. Each public method pulls its inputs
 * from CoreRequestContext attributes by fixed keys and casts them. It then hands them to a fresh
 * UtilGerarRPS or UtilGerarNotaContratoLocacao, to an apuration DAO, or to CoreService's
 * simpleSave, simpleSaveCollection and simpleDelete. No state is kept between calls, because every
 * helper is created or fetched inside the call. Each string constant equals the name of the method
 * declared after it, the same by-name form this class uses to reach the NFS-e service. Write paths
 * generate RPS or notes, close contracts, or delete an apuration or group after unlinking its
 * dependents.
 */
package mentor.service.impl.apuracaolocacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBem;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.ContratoLocacaoBem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FechamentoContratoLocacao;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.dao.impl.DAOApuracaoLocacao;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

public class ServiceApuracaoLocacao
        extends CoreService {

    public static final String GERAR_RPS = "gerarRPS";

    /**
     * Reads the apuration and three option objects under the keys apuracaoLocacao, opcoesFatNFSe,
     * opcoesFinanceiras and opcoesLocacao. The empty map built first is replaced by the map
     * UtilGerarRPS.gerarRPS returns, and that map is returned unchanged.
     */
    public HashMap gerarRPS(CoreRequestContext request) throws ExceptionService, ExceptionGeracaoTitulos, ExceptionDatabase, ExceptionCalculoPisCofins {
        HashMap ret = new HashMap();
        ApuracaoLocacao apuracaoLocacao = (ApuracaoLocacao) request.getAttribute("apuracaoLocacao");
        OpcoesFaturamentoNFSe opcoesFatNFSe = (OpcoesFaturamentoNFSe) request.getAttribute("opcoesFatNFSe");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
        OpcoesLocacao opcoesLocacao = (OpcoesLocacao) request.getAttribute("opcoesLocacao");

        UtilGerarRPS util = new UtilGerarRPS();
        ret = util.gerarRPS(apuracaoLocacao, opcoesFatNFSe, opcoesFinanceiras, opcoesLocacao);
        return ret;
    }

    public static final String GERAR_NOTA_CONTRATO_LOCACAO = "gerarNotaContratoLocacao";

    /**
     * Same inputs as gerarRPS without the NFS-e options; the map built by
     * UtilGerarNotaContratoLocacao is returned as is.
     */
    public HashMap gerarNotaContratoLocacao(CoreRequestContext request) throws ExceptionService, ExceptionGeracaoTitulos, ExceptionDatabase, ExceptionCalculoPisCofins {
        ApuracaoLocacao apuracaoLocacao = (ApuracaoLocacao) request.getAttribute("apuracaoLocacao");
        OpcoesLocacao opcoesLocacao = (OpcoesLocacao) request.getAttribute("opcoesLocacao");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
        UtilGerarNotaContratoLocacao util = new UtilGerarNotaContratoLocacao();
        return util.gerarNotaContratoLocacao(apuracaoLocacao, opcoesLocacao, opcoesFinanceiras);
    }

    public static String GERAR_RPS_UNICO = "gerarRPSUnico";

    /**
     * Group counterpart of gerarRPS: it reads a GrupoApuracaoLocacao under the key grupoApuracao
     * instead of apuracaoLocacao, and returns the group that UtilGerarRPS.gerarRPSUnico gives
     * back.
     */
    public GrupoApuracaoLocacao gerarRPSUnico(CoreRequestContext context) throws ExceptionService, ExceptionDatabase, ExceptionCalculoPisCofins, ExceptionGeracaoTitulos, ExceptionInvalidData {
        GrupoApuracaoLocacao grupoApuracao = (GrupoApuracaoLocacao) context.getAttribute("grupoApuracao");
        OpcoesFaturamentoNFSe opcoesFatNFSe = (OpcoesFaturamentoNFSe) context.getAttribute("opcoesFatNFSe");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) context.getAttribute("opcoesFinanceiras");
        OpcoesLocacao opcoesLocacao = (OpcoesLocacao) context.getAttribute("opcoesLocacao");
        return new UtilGerarRPS().gerarRPSUnico(grupoApuracao, opcoesFatNFSe, opcoesFinanceiras, opcoesLocacao);
    }

    public static final String GERAR_NOTA_UNICA = "gerarNotaUnica";

    /**
     * Group counterpart of gerarNotaContratoLocacao; it needs no NFS-e options and returns
     * whatever gerarNotaContratoUnica gives, typed as Object.
     */
    public Object gerarNotaUnica(CoreRequestContext request) throws ExceptionService, ExceptionGeracaoTitulos, ExceptionDatabase {
        GrupoApuracaoLocacao grupoApuracao = (GrupoApuracaoLocacao) request.getAttribute("grupoApuracao");
        OpcoesLocacao opcoesLocacao = (OpcoesLocacao) request.getAttribute("opcoesLocacao");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
        UtilGerarNotaContratoLocacao util = new UtilGerarNotaContratoLocacao();
        return util.gerarNotaContratoUnica(grupoApuracao, opcoesLocacao, opcoesFinanceiras);
    }

    public static final String CONTRATO_POSSUI_APURACAO = "contratoPossuiApuracao";

    /**
     * Queries through a newly constructed DAOApuracaoLocacao rather than the DAOFactory instance
     * the other methods use.
     */
    public Boolean contratoPossuiApuracao(CoreRequestContext request) throws ExceptionService {
        ContratoLocacao contratoLocacao = (ContratoLocacao) request.getAttribute("contratoLocacao");
        return new DAOApuracaoLocacao().contratoPossuiApuracao(contratoLocacao);
    }

    public static final String DELETE_APURACAO = "deleteApuracao";

    /**
     * Deletes the apuration only when none of its contracts has a later apuration. For each
     * contract it asks the DAO, using the contract id and this apuration's date, and keeps every
     * non-null answer.
     */
    public List deleteApuracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        List ret = new ArrayList();
        Long toAdd;
        ApuracaoLocacao apuracaoLocacao = (ApuracaoLocacao) request.getAttribute("apuracaoLocacao");
        for (Object object : apuracaoLocacao.getApuracaoLocacaoContrato()) {
            ApuracaoLocacaoContrato apuracaoContrato = (ApuracaoLocacaoContrato) object;
            Long identificador = apuracaoContrato.getContratoLocacao().getIdentificador();
            toAdd = DAOFactory.getInstance().getDAOApuracaoLocacao().getApuracoesPosteriores(identificador, apuracaoLocacao.getDataApuracao());
            // Example: two contracts where only the second yields 57 give the list [57], and
            // nothing is deleted.
            if (toAdd != null) {
                ret.add(toAdd);
            }
        }
        // A single non-null result from the loop cancels the deletion, so callers tell the
        // outcomes apart by whether the returned list is empty.
        if (ret == null || ret.isEmpty()) {
            DAOFactory.getInstance().getDAOApuracaoLocacao().deleteApuracao(apuracaoLocacao);
        }

        return ret;
    }

    public static final String GET_APURACAO_COM_CONTRATO = "getApuracoesComContrato";

    public List<ApuracaoLocacao> getApuracoesComContrato(CoreRequestContext request) throws ExceptionService {
        ContratoLocacao contratoLocacao = (ContratoLocacao) request.getAttribute("contratoLocacao");
        return DAOFactory.getInstance().getDAOApuracaoLocacao().getApuracoesComContrato(contratoLocacao);
    }

    public static final String GET_APURACAO_POR_ID_OU_NUM_CONTRATO = "getApuracaoPorIdOuNumContrato";

    /**
     * Both identificador and numeroContrato are passed on as read, null or not; the DAO overload
     * decides which of them it filters by.
     */
    public List<ApuracaoLocacao> getApuracaoPorIdOuNumContrato(CoreRequestContext request) throws ExceptionService {
        Long identificador = (Long) request.getAttribute("identificador");
        Long numeroContrato = (Long) request.getAttribute("numeroContrato");
        return DAOFactory.getInstance().getDAOApuracaoLocacao().getApuracoesComContrato(identificador, numeroContrato);
    }

    public static final String GET_APURACAO_LOCACAO_BEM = "getApuracaoLocacaoBem";

    /**
     * Static, like getApuracaoLocacaoPorAtivo, and it reads the bem id from the generic
     * identificador key, the same key that method uses for an ativo id.
     */
    public static ApuracaoLocacao getApuracaoLocacaoBem(CoreRequestContext request) {
        Long idBem = (Long) request.getAttribute("identificador");
        return DAOFactory.getInstance().getDAOApuracaoLocacao().getApuracaoLocacaoBem(idBem);
    }

    public static final String GET_APURACAO_LOCACAO_POR_ATIVO = "getApuracaoLocacaoPorAtivo";

    public static List<ApuracaoLocacao> getApuracaoLocacaoPorAtivo(CoreRequestContext request) {
        Long idAtivo = (Long) request.getAttribute("identificador");
        return DAOFactory.getInstance().getDAOApuracaoLocacao().getApuracaoLocacaoAtivo(idAtivo);
    }


    public static final String GET_ULTIMA_DATA_APURACAO = "getUltimaDataApuracao";

    public Date getUltimaDataApuracao(CoreRequestContext request){
        Long idContrato = (Long) request.getAttribute("idContrato");
        return DAOFactory.getInstance().getDAOApuracaoLocacao().getUltimaDataApuracao(idContrato);
    }

    public static final String FECHAR_CONTRATO_LOCACAO = "fecharContratoLocacao";

    /**
     * Closes every contract of the apuration. For each ApuracaoLocacaoContrato it builds a
     * FechamentoContratoLocacao and links it to the contract. Each closure gets the current time
     * as registration date, the apuration's closing date as closing time, the given user and
     * company, and a note citing the apuration date.
     */
    public Object fecharContratoLocacao(CoreRequestContext request) throws ExceptionService {
        ApuracaoLocacao apuracao = (ApuracaoLocacao) request.getAttribute("apuracao");
        Usuario usuario = (Usuario) request.getAttribute("usuario");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        List<FechamentoContratoLocacao> fechamentos = new ArrayList<FechamentoContratoLocacao>();

        for (Object object : apuracao.getApuracaoLocacaoContrato()) {
            ApuracaoLocacaoContrato apuracaoContrato = (ApuracaoLocacaoContrato) object;
            FechamentoContratoLocacao fechamento = new FechamentoContratoLocacao();
            fechamento.setContratoLocacao(apuracaoContrato.getContratoLocacao());
            fechamento.setDataCadastro(new Date());
            fechamento.setUsuario(usuario);
            fechamento.setDataHoraFechamento(apuracao.getDataFechamento());
            fechamento.setEmpresa(empresa);
            fechamento.setObservacao("Contrato fechado pela apuração individual realizada no dia: " + DateUtil.dateToStr(apuracao.getDataApuracao()));
            apuracaoContrato.getContratoLocacao().setFechamentoContratoLocacao(fechamento);
            fechamentos.add(fechamento);
        }

        // The closures are saved as a batch before the apuration whose contracts now point to
        // them; the saved apuration is the return value.
        simpleSaveCollection(DAOFactory.getInstance().getDAOFechamentoContratoLocacao(), fechamentos);
        return simpleSave(DAOFactory.getInstance().getDAOApuracaoLocacao(), apuracao);

    }

    public static final String EXIST_RPS_OR_NOTA = "getApuracaoContratoWithRpsOrNota";

    /**
     * Looks up by the contract-apuration id through CoreDAOFactory's group DAO; the list comes
     * back raw, with its element type set by that DAO.
     */
    public List getApuracaoContratoWithRpsOrNota(CoreRequestContext request) {
        Long idApuracaoLocacaoContrato = (Long) request.getAttribute("idApuracaoLocacaoContrato");
        return CoreDAOFactory.getInstance().getDAOGrupoApuracaoLocacao().getApuracaoContratoWithRpsOrNota(idApuracaoLocacaoContrato);
    }

    public static final String DELETE_GRUPO_APURACAO = "deleteGrupoApuracao";

    /**
     * Deletes an apuration group after cancelling its document and detaching its contract
     * apurations. A nota takes precedence: when the group has one, only the nota is cancelled, and
     * any RPS on the same group is left untouched.
     */
    public Object deleteGrupoApuracao(CoreRequestContext context) throws ExceptionService {
        GrupoApuracaoLocacao vo = (GrupoApuracaoLocacao) context.getAttribute("grupoApuracao");
        if (vo.getNota() != null) {
            vo.getNota().setMotivoCancelamento("Cancelada pela exclusão do grupo de apuração " + vo.getIdentificador());
            // The nota reaches cancelarNota already flagged as cancelled and carrying its motive,
            // and it is saved only after that call.
            vo.getNota().setCancelada((short) 1);
            CoreUtilityFactory.getUtilityLocacao().cancelarNota(vo.getNota());
            simpleSave(CoreDAOFactory.getInstance().getDAONotaContratoLocacaoCore(), vo.getNota());
        } else if (vo.getRps() != null) {
            // The RPS gets status 2 and a motive naming the group id, and it loses its group link.
            // The NFS-e service then saves and integrates it through salvarIntegrarRPS, so it no
            // longer refers to the group deleted below.
            vo.getRps().setStatus((short) 2);
            vo.getRps().setMotivoCancelamento("Cancelado pela exclusão do grupo de apuração " + vo.getIdentificador());
            vo.getRps().setGrupoApuracaoLocacao(null);
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("vo", vo.getRps());
            ServiceFactory.getServiceNFSE().execute(c, "salvarIntegrarRPS");
        }
        List<ApuracaoLocacaoContrato> apuracoesLocacao = new ArrayList<ApuracaoLocacaoContrato>();
        // Every contract apuration is unlinked from the group and saved before the group itself is
        // deleted, so none is left pointing at the removed group.
        for (Iterator it = vo.getApuracaoLocacaoContrato().iterator(); it.hasNext();) {
            ApuracaoLocacaoContrato apuracaoContrato = (ApuracaoLocacaoContrato) it.next();
            apuracaoContrato.setGrupoApuracao(null);
            apuracoesLocacao.add(apuracaoContrato);
        }

        simpleSaveCollection(CoreDAOFactory.getInstance().getDAOApuracaoLocacaoContrato(), apuracoesLocacao);
        return simpleDelete(CoreDAOFactory.getInstance().getDAOGrupoApuracaoLocacao(), vo);
    }

    public static final String VERIFICAR_CONTRATO_LOCACAO_BEM_GERADO = "verificarContratoLocacaoBemGerado";

    public List<ApuracaoLocacaoContratoBem> verificarContratoLocacaoBemGerado(CoreRequestContext request) {
        ContratoLocacaoBem contratoLocacaoBem = (ContratoLocacaoBem) request.getAttribute("contratoLocacaoBem");
        return DAOFactory.getInstance().getDAOApuracaoLocacao().verificarContratoLocacaoBemGerado(contratoLocacaoBem);
    }

    public static final String GERAR_RPS_SELECIONADOS = "gerarRPSSelecionados";

    public ApuracaoLocacao gerarRPSSelecionados(CoreRequestContext request) throws ExceptionService, ExceptionGeracaoTitulos, ExceptionDatabase, ExceptionCalculoPisCofins {
        ApuracaoLocacao apuracaoLocacao = (ApuracaoLocacao) request.getAttribute("apuracaoLocacao");
        OpcoesFaturamentoNFSe opcoesFatNFSe = (OpcoesFaturamentoNFSe) request.getAttribute("opcoesFatNFSe");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
        OpcoesLocacao opcoesLocacao = (OpcoesLocacao) request.getAttribute("opcoesLocacao");
        // Besides the apuration, the selected contract apurations are read under
        // apuracoesSelecionadas through an unchecked cast and passed along; the ApuracaoLocacao
        // returned by gerarRPSSelecionados is the result.
        List<ApuracaoLocacaoContrato> apuracoesSelecionadas = (List<ApuracaoLocacaoContrato>) request.getAttribute("apuracoesSelecionadas");
        return new UtilGerarRPS().gerarRPSSelecionados(apuracaoLocacao, opcoesFatNFSe, opcoesFinanceiras, opcoesLocacao, apuracoesSelecionadas);
    }

    public static final String GERAR_NOTA_CONTRATO_LOCACAO_SELECIONADAS = "gerarNotaContratoLocacaoSelecionadas";

    public ApuracaoLocacao gerarNotaContratoLocacaoSelecionadas(CoreRequestContext request) throws ExceptionService, ExceptionGeracaoTitulos, ExceptionDatabase, ExceptionCalculoPisCofins {
        ApuracaoLocacao apuracaoLocacao = (ApuracaoLocacao) request.getAttribute("apuracaoLocacao");
        OpcoesLocacao opcoesLocacao = (OpcoesLocacao) request.getAttribute("opcoesLocacao");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
        // Selected-only counterpart of gerarNotaContratoLocacao, with the same unchecked cast of
        // apuracoesSelecionadas and the apuration returned by the util.
        List<ApuracaoLocacaoContrato> apuracoesSelecionadas = (List<ApuracaoLocacaoContrato>) request.getAttribute("apuracoesSelecionadas");
        UtilGerarNotaContratoLocacao util = new UtilGerarNotaContratoLocacao();
        return util.gerarNotaContratoLocacaoSelecionadas(apuracaoLocacao, opcoesLocacao, opcoesFinanceiras, apuracoesSelecionadas);
    }

    public static final String PESQUISAR_RPS_NOTA_LOCACAO_APURACAO = "pesquisarRpsNotaLocacaoApuracao";

    /**
     * Despite the name, the criteria built here filter ApuracaoLocacaoContrato records only by
     * contratoLocacao equal to the given contract, with no RPS or nota condition, and the raw
     * search result is returned as a typed list.
     */
    public List<ApuracaoLocacaoContrato> pesquisarRpsNotaLocacaoApuracao(CoreRequestContext request) throws ExceptionService {
        ContratoLocacao contrato = (ContratoLocacao) request.getAttribute("contratoLocacao");
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOApuracaoLocacaoContrato().getVOClass());
        b.and().equal("contratoLocacao", contrato);
        List found = Service.executeSearch(b);
        return found;
    }

}
