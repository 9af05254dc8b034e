/*
 * Request handlers for paying off titles. Each one reads its filters from named request
 * attributes, casts them to the expected types, and passes them to the payoff DAO, returning its
 * result unchanged. None of the handlers checks or defaults the values it reads.
 */
package mentor.service.impl.baixatitulo;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ServiceBaixaTitulo extends Service {

    /**
     * Like the other constants here, it holds the name of the method that follows it.
     */
    public static String FIND_ID_TITULOS_ANTECIPADOS = "findIdTitulosAntecipados";

    @SuppressWarnings("unchecked")
    public List findIdTitulosAntecipados(CoreRequestContext request) {

        // The attribute key is "pagRec", even though the local variable is named pagReq.
        Short pagReq = (Short) request.getAttribute("pagRec");
        Short filtrarPessoa = (Short) request.getAttribute("filtrarPessoa");
        Long idPessoa = (Long) request.getAttribute("idPessoa");
                
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        Long idGrupoEmpresa = (Long) request.getAttribute("idGrupoEmpresa");

        // The person filter flag is passed along with the person id, so the DAO decides whether
        // idPessoa is applied.
        return DAOFactory.getInstance().getBaixaTituloDAO().findTitulosAntecipados(pagReq, filtrarPessoa, idPessoa, idEmpresa, idGrupoEmpresa);
    }

    public static String FIND_SALDO_TITULO_ANTECIPADO = "findSaldoTituloAntecipado";

    /**
     * Unlike the list of advance titles, this reads no person filter flag, and the title id is
     * passed first, ahead of the same filters.
     */
    public Double findSaldoTituloAntecipado(CoreRequestContext request) {

        Short pagReq = (Short) request.getAttribute("pagRec");
        Long idPessoa = (Long) request.getAttribute("idPessoa");
                
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        Long idGrupoEmpresa = (Long) request.getAttribute("idGrupoEmpresa");

        Long idTitulo = (Long) request.getAttribute("idTitulo");

        return DAOFactory.getInstance().getBaixaTituloDAO().findSaldoTituloAntecipado(idTitulo, pagReq, idPessoa, idEmpresa, idGrupoEmpresa);
    }

    public static String FIND_TITULOS_EM_ABERTO = "findTitulosEmAberto";
    
    /**
     * Most filters come in pairs of a Short flag and its value: the due date range, the base due
     * date range, person, company, logged-in company, client and payment method. pagRec comes on
     * its own.
     */
    public List findTitulosEmAberto(CoreRequestContext request) {
               
        Short filtrarDataVencimento = (Short) request.getAttribute("filtrarDataVencimento");
        Date dataVencimentoInicial = (Date) request.getAttribute("dataVencimentoInicial");
        Date dataVencimentoFinal = (Date) request.getAttribute("dataVencimentoFinal");
        
        Short filtrarDataVencimentoBase = (Short) request.getAttribute("filtrarDataVencimentoBase");
        Date dataVencimentoBaseInicial = (Date) request.getAttribute("dataVencimentoBaseInicial");
        Date dataVencimentoBaseFinal = (Date) request.getAttribute("dataVencimentoBaseFinal");

        Short pagRec = (Short) request.getAttribute("pagRec");
        Short filtrarPessoa = (Short) request.getAttribute("filtrarPessoa");
        Long idPessoa = (Long) request.getAttribute("idPessoa");
                
        Short filtrarEmpresa = (Short) request.getAttribute("filtrarEmpresa");
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        
        Short filtrarEmpresaLog = (Short) request.getAttribute("filtrarEmpresaLog");
        Long idEmpresaLogada = (Long) request.getAttribute("idEmpresaLogada");

        Short filtrarCliente = (Short) request.getAttribute("filtrarCliente");
        Long idCliente = (Long) request.getAttribute("idCliente");

        Short filtrarMeioPag = (Short) request.getAttribute("filtrarMeioPag");
        Long idMeioPag = (Long) request.getAttribute("idMeioPag");

        // The arguments are not in the order they are read: the base due date triple comes after
        // the logged-in company pair, so a change to the DAO signature must keep this exact order
        // of seventeen arguments.
        return DAOFactory.getInstance().getBaixaTituloDAO().findTitulosEmAberto(filtrarDataVencimento, dataVencimentoInicial, dataVencimentoFinal, pagRec, filtrarPessoa, idPessoa, filtrarEmpresa, idEmpresa, filtrarEmpresaLog, idEmpresaLogada, filtrarDataVencimentoBase, dataVencimentoBaseInicial, dataVencimentoBaseFinal, filtrarCliente, idCliente, filtrarMeioPag, idMeioPag);
    }
    

    public static String FIND_BAIXAS_ANTECIPACOES_TITULO = "findBaixasAntecipacoesTitulo";
    
    @SuppressWarnings("unchecked")    
    public List<HashMap> findBaixasAntecipacoesTitulo(CoreRequestContext request) {
        // The "titulos" attribute is cast without a check to a list of maps, and the list is
        // handed to the DAO as it is.
        List<HashMap> titulosAntecipados = (List<HashMap>) request.getAttribute("titulos");
        return DAOFactory.getInstance().getBaixaTituloDAO().findBaixasAntecipacoesTitulo(titulosAntecipados);
    }

    public static String FIND_BAIXAS_PAG_REC_EXTERIOR = "findBaixasPagRecExterior";

    @SuppressWarnings("unchecked")
    public List findBaixasPagRecExterior(CoreRequestContext request) {

        // The company group and the date range are the only filters, and the DAO takes them as
        // start date, end date, then group.
        GrupoEmpresa grupoEmpresa = (GrupoEmpresa) request.getAttribute("grupoEmpresa");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");

        return DAOFactory.getInstance().getBaixaTituloDAO().findBaixasPagRecExterior(dataInicial, dataFinal, grupoEmpresa);
    }
}
