/*
 * Carries out the NFS-e and RPS operations that arrive as CoreRequestContext requests, each method
 * reading its inputs from named attributes of the context. Deleting or cancelling an RPS first
 * unlinks its pre-RPS transport records, representatives, titles and accounting lot, and only then
 * do the DAO writes run. A save that is not a cancellation posts the RPS to accounting through the
 * parametrized accounts. Generation from an XML is handed to helper classes, and the issued NFS-e
 * of a lot can be mailed to their takers. The account lookup in salvarIntegrarRPS,
 * reprocessarContabilidadeRPS and getDadosContas takes the same inputs: the model, the unit, the
 * logged company, the taker's category and classification, and the accounting options.
 */
package mentor.service.impl.nfse;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PreRpsTransporte;
import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.mail.ExceptionEmail;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacao.ExceptionParametrizacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.contabil.CompParametrizacaoContabilRps;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.rps.CompLancamentoRps;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.email.ToolSendEmail;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.nfse.UtilNFSeBuildText;

public class ServiceNFSE extends Service {

    /**
     * Each constant's value is exactly the name of a method of this class.
     */
    public static final String GET_PRE_RPS_TRANSPORTE = "getPreRpsTransporte";
    public static final String APAGAR_RPS = "apagarRps";
    public static final String SALVAR_INTEGRAR_RPS = "salvarIntegrarRPS";
    public static final String DESVINCULAR_PRE_RPS = "desvincularPreRps";
    public static final String GERAR_RPS_FROM_XML_NFSE = "gerarRpsFromXMLNFSe";
    public static final String GERAR_PRE_RPS_TRANSPORTE_FROM_XML_NFSE = "gerarPre0RpsTransporteFromXMLNFSe";

    /**
     * Reads "unidadeFat" and "dataEmissao" and returns what the pre-RPS DAO finds for that unit
     * and emission date.
     */
    public Object getPreRpsTransporte(CoreRequestContext core) throws ExceptionService {
        UnidadeFatTomPrestRPS unidadeFat = (UnidadeFatTomPrestRPS) core.getAttribute("unidadeFat");
        Date data = (Date) core.getAttribute("dataEmissao");
        return DAOFactory.getInstance().getDAOPreRpsTransporte().getPreRpsTransporte(unidadeFat, data);
    }

    public Object apagarRps(CoreRequestContext core) throws ExceptionService, ExceptionDatabase {
        Rps rps = (Rps) core.getAttribute("vo");
        // The pre-RPS list goes into the context first because desvincularPreRps, called below,
        // reads it only from the "listPreRps" attribute.
        core.setAttribute("listPreRps", rps.getPreRpsTransporte());
        // The location groupings and the accounting lot reference are cleared before delete, so
        // the removed RPS carries no links to them.
        rps.setApuracaoContratoLocacao(null);
        rps.setGrupoApuracaoLocacao(null);
        rps.setLoteContabil(null);
        desvincularPreRps(core);
        desvincularRepresentante(rps);
        // Runs only after the pre-RPS records and representatives are unlinked; true is returned
        // once the delete completes.
        DAOFactory.getInstance().getRpsDAO().delete(rps);
        return true;
    }

    public Object salvarIntegrarRPS(CoreRequestContext core) throws ExceptionService, ExceptionDatabase, ExceptionInvalidData {
        Rps rps = (Rps) core.getAttribute("vo");
        // Status 2 takes the cancellation path, as its error message shows; any other status, null
        // included, posts accounting instead.
        if ((rps.getStatus() != null) && (rps.getStatus().shortValue() == 2)) {
            // A cancelled RPS still in a location grouping is refused, and nothing has been
            // changed when the exception is thrown.
            if (rps.getGrupoApuracaoLocacao() != null) {
                throw new ExceptionService("Exclua o grupo de apuração " + rps.getGrupoApuracaoLocacao().getIdentificador() + " para que este rps seja cancelado!");
            }
            // Every bank slip of every title is deleted through the DAO before the title list is
            // emptied.
            for (Titulo titulo : rps.getTitulos()) {
                for (BoletoTitulo boleto : titulo.getBoletoTitulo()) {
                    CoreDAOFactory.getInstance().getDAOBoletoTitulo().deletarTituloBoleto(boleto);
                }
            }
            rps.getTitulos().clear();
            rps.setApuracaoContratoLocacao(null);
            rps.getPreRpsTransporte().clear();
            desvincularRepresentante(rps);
            // The RPS is detached from its accounting lot in the database before the lot itself is
            // deleted, and the reference is then cleared so the save below does not point at the
            // removed lot.
            if (rps.getLoteContabil() != null) {
                DAOFactory.getInstance().getRpsDAO().desvinculaLote(rps);
                DAOFactory.getInstance().getLoteContabilDAO().delete(rps.getLoteContabil());
                rps.setLoteContabil(null);
            }
        } else {
            try {
                // Finds the debit and credit accounts for the RPS and posts the RPS with them; a
                // parametrization failure is rethrown as ExceptionService and the save below is
                // not reached.
                CompParametrizacaoContabilRps.DadosContas dados = new CompParametrizacaoContabilRps().getPlanoContasNfPropria(rps.getModeloRps(), rps.getUnidadeTomPrestRPS(), StaticObjects.getLogedEmpresa(), rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getCategoriaPessoa(), StaticObjects.getOpcoesContabeis(), rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getClassificacaoPessoa());
                Context.get(CompLancamentoRps.class).contabilizar(rps, dados, StaticObjects.getOpcoesContabeis());
            } catch (ExceptionParametrizacao ex) {
                throw new ExceptionService(ex);
            }
        }
        // Both paths end here; the instance returned by saveOrUpdate, not the one from the
        // context, is what the caller gets.
        rps = (Rps) DAOFactory.getInstance().getRpsDAO().saveOrUpdate(rps);
        return rps;
    }

    /**
     * Expects the "listPreRps" attribute to hold the pre-RPS records; each is unlinked through the
     * DAO and true is returned.
     */
    public Object desvincularPreRps(CoreRequestContext core) throws ExceptionService {
        List<PreRpsTransporte> preRpsList = (List) core.getAttribute("listPreRps");
        for (PreRpsTransporte preRps : preRpsList) {
            DAOFactory.getInstance().getDAOPreRpsTransporte().desvincularPreRps(preRps);
        }
        return Boolean.valueOf(true);
    }

    /**
     * Reads the XML under "xmlNFe" together with the financial and NFS-e billing options and
     * returns what UtilGerarRPSXMLNFe builds from them.
     */
    public Object gerarRpsFromXMLNFSe(CoreRequestContext core) throws ExceptionService, NotFoundLotesException, ExceptionGeracaoTitulos {
        XMLNota xmlNota = (XMLNota) core.getAttribute("xmlNFe");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) core.getAttribute("opcoesFinanceiras");
        OpcoesFaturamentoNFSe opcoesFaturamento = (OpcoesFaturamentoNFSe) core.getAttribute("opcoesFaturamentoNFSe");
        return new UtilGerarRPSXMLNFe().gerarRpsFromXMLNFSe(xmlNota, opcoesFinanceiras, opcoesFaturamento);
    }

    /**
     * Only the XML is passed on; the pre-RPS helper's method is also named gerarRpsFromXMLNFSe.
     */
    public Object gerarPre0RpsTransporteFromXMLNFSe(CoreRequestContext core) throws ExceptionService, NotFoundLotesException, ExceptionGeracaoTitulos {
        XMLNota xmlNota = (XMLNota) core.getAttribute("xmlNFe");
        return new UtilGerarPreRPSTransporteXMLNFe().gerarRpsFromXMLNFSe(xmlNota);
    }

    /**
     * Mails each NFS-e issued in the lot ("loteRps") to the active addresses of its taker marked
     * for invoice data, through the mail server and the billing e-mail model of the company's
     * NFS-e options (the model's keys filled from the RPS), with the NFS-e XML attached. An RPS
     * whose taker has no such address is skipped. ("opcoesRelacionamento" comes with the request
     * and is not read.)
     */
    public Object enviarEmailNFSe(CoreRequestContext core) throws ExceptionService, ExceptionFileManipulation, IOException {
        // The lot is reloaded from the current session by its identifier, so its RPS list and the
        // takers' data come from the session rather than from the object passed in.
        LoteRps lote = CoreBdUtil.getInstance().getSession().get(LoteRps.class, ((LoteRps) core.getAttribute("loteRps")).getIdentificador());
        OpcoesFaturamentoNFSe opcoes = StaticObjects.getOpcoesFaturamentoNFSE();
        for (Rps r : lote.getRps()) {
            // A set, so an address listed twice for the taker receives one copy.
            HashSet<String> destinatarios = new HashSet<>();
            // Only an RPS with an NFS-e number and a taker unit gets a taker; any other ends with
            // no addresses and is skipped.
            Pessoa tomador = r.getNumeroNFse() != null && r.getUnidadeTomPrestRPS() != null ? r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa() : null;
            if (tomador != null && tomador.getComplemento() != null) {
                for (EmailPessoa e : tomador.getComplemento().getEmails()) {
                    if (Short.valueOf((short) 1).equals(e.getAtivo()) && Short.valueOf((short) 1).equals(e.getEnviarDadosNfe())) {
                        destinatarios.add(e.getEmail());
                    }
                }
            }
            // Skipping comes before the server check, so a missing server or model fails only when
            // some RPS has recipients.
            if (destinatarios.isEmpty()) {
                continue;
            }
            ServidorEmail servidor = opcoes != null ? opcoes.getServidorEmail() : null;
            // Checked for each RPS; an exception here stops the loop after e-mails for earlier RPS
            // of the lot were already sent.
            if (servidor == null || opcoes.getModeloEmailFat() == null) {
                throw new ExceptionService("Informe o servidor e o modelo de e-mail de faturamento nas Opções de Faturamento de NFS-e.");
            }
            Email e = new Email(false);
            e.setAssunto(opcoes.getModeloEmailFat().getTituloEmail());
            e.setCorpoMensagem(getTextoEmail(opcoes.getModeloEmailFat().getModelo(), r));
            // The attachment is a temporary file named from the NFS-e number and filled with the
            // RPS's NFS-e XML; e.g. number 154 gives a file name starting "NFSe154-" and ending
            // ".xml".
            File xml = File.createTempFile("NFSe" + r.getNumeroNFse() + "-", ".xml");
            e.addAnexos(Collections.singletonList(CoreUtilityFactory.getUtilityFile().writeStringInFile(xml.getAbsolutePath(),
                    CoreUtilityFactory.getUtilityNFe().toXMLStringNFSe(r))));
            e.setRemetente(servidor.getEmail());
            e.setServidor(new Email.ServidorEmail(servidor.getServidor(), servidor.getServidorImap(), servidor.getServidorPop(), servidor.getEmail(), servidor.getSenha(), servidor.getPortaEmail(), servidor.getNaoAutenticarEmail(), servidor.getLogin(), servidor.getServerProperties(), servidor.getGerarArquivoExtensaoEml(), servidor.getDebugServer()));
            e.setDestinatariosStr(destinatarios);
            try {
                ToolSendEmail.sendEmailWithException(e);
            } catch (ExceptionEmail ex) {
                // A send failure is rethrown with the NFS-e number, and RPS later in the lot are
                // not mailed.
                throw new ExceptionService("Erro ao enviar o e-mail da NFS-e " + r.getNumeroNFse() + ": " + ex.getMessage());
            } finally {
                // The temporary XML is deleted whether the send succeeds or fails.
                xml.delete();
            }
        }
        return lote;
    }

    /**
     * The model's text with each key replaced by the RPS's value of it.
     */
    private static String getTextoEmail(String modelo, Rps r) {
        HashMap values = new HashMap();
        // Each token of the model is looked up as it occurs; a repeated key just stores the same
        // value again.
        for (Object o : ToolString.getReplaceTokens(modelo)) {
            StringToken tk = (StringToken) o;
            values.put(tk.getChave(), UtilNFSeBuildText.getInstance().getValueEmail(tk.getChave(), r));
        }
        return ToolString.build(modelo, values);
    }

    /**
     * Releases the RPS's representatives. One tied to a rental contract is kept and saved with its
     * RPS cleared, one with no contract is deleted, and the RPS gets a new empty list.
     */
    private void desvincularRepresentante(Rps rps)
            throws ExceptionService {
        List<RepresentanteContratoComissao> toDelete = new ArrayList<RepresentanteContratoComissao>();
        List<RepresentanteContratoComissao> toUpdate = new ArrayList<RepresentanteContratoComissao>();
        for (RepresentanteContratoComissao representante : rps.getRepresentantes()) {
            representante.setRPS(null);
            if (representante.getContratoLocacao() == null) {
                toDelete.add(representante);
            } else {
                toUpdate.add(representante);
            }
        }
        // The list is replaced before the DAO calls, so the RPS no longer holds representatives
        // that are about to be deleted.
        rps.setRepresentantes(new ArrayList());

        // The kept representatives are saved before the others are deleted.
        CoreService.simpleSaveCollection(CoreDAOFactory.getInstance().getDAORepresentanteComissaoContrato(), toUpdate);
        CoreService.simpleDeleteCollection(CoreDAOFactory.getInstance().getDAORepresentanteComissaoContrato(), toDelete);
    }
    
    public static String REPROCESSAR_CONTABILIDADE_RPS = "reprocessarContabilidadeRPS";
    /**
     * Repeats the accounting post for every RPS the DAO finds between "dataInicial" and
     * "dataFinal", saving each one in turn.
     */
    public void reprocessarContabilidadeRPS( final CoreRequestContext ctx ) throws ExceptionService, ExceptionInvalidData {
        Date dataInicial = (Date) ctx.getAttribute("dataInicial");
        Date dataFinal = (Date) ctx.getAttribute("dataFinal");
        // The flag is unboxed, so the attribute must be present; when it is true, the RPS's debit
        // and credit accounts are overwritten with the newly found ones before posting.
        boolean atualizarPlanoConta = (Boolean) ctx.getAttribute("atualizarPlanoConta");
        List<Rps> rps = DAOFactory.getInstance().getRpsDAO().findRPSPeriodo(dataInicial, dataFinal);
        for( Rps r: rps ) {
            try {
                CompParametrizacaoContabilRps.DadosContas dados = new CompParametrizacaoContabilRps().getPlanoContasNfPropria(r.getModeloRps(), r.getUnidadeTomPrestRPS(), StaticObjects.getLogedEmpresa(), r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getCategoriaPessoa(), StaticObjects.getOpcoesContabeis(), r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getClassificacaoPessoa());
                if (atualizarPlanoConta) {
                    r.setPlanoContaDeb(dados.getPlanoContaDeb());
                    r.setPlanoContaCred(dados.getPlanoContaCred());
                }
                Context.get(CompLancamentoRps.class).contabilizar(r, dados, StaticObjects.getOpcoesContabeis());    
            } catch (ExceptionParametrizacao ex) {
                throw new ExceptionService(ex);
            }
            this.simpleSave( DAOFactory.getInstance().getRpsDAO(), r );
        }
    }
    
    /**
     * Returns the accounts the parametrization finds for the RPS; on failure the error is logged
     * and rethrown as ExceptionService with its formatted message.
     */
    public CompParametrizacaoContabilRps.DadosContas getDadosContas( Rps rps ) throws ExceptionService{
        try {
            CompParametrizacaoContabilRps.DadosContas dados = new CompParametrizacaoContabilRps().getPlanoContasNfPropria(rps.getModeloRps(), rps.getUnidadeTomPrestRPS(), 
            StaticObjects.getLogedEmpresa(), rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getCategoriaPessoa(),
            StaticObjects.getOpcoesContabeis(), rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getClassificacaoPessoa());
            return dados;
        } catch (ExceptionParametrizacao ex) {
            TLogger.get(ex.getClass()).error(ex);
            throw new ExceptionService(ex.getFormattedMessage());
        }
    }
    
}
