/*
 * Builds a CT-e for a transporter's own NF-e read from an imported XML row.
 * gerarCteFromNotaPropria runs three steps in a fixed order. montarCte fills the header from the
 * row, the billing options and registered data, and throws when the sender/receiver, taker,
 * operation nature or active emission period is missing. addNFe then appends each NF-e of the row
 * and adds its value to the notes total. finalizarCte runs last and computes taxes, fiscal books
 * and observations over the filled CT-e; nothing here saves it.
 */
package mentor.service.impl.cte;

import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.modelofiscalcte.UtilModeloFiscalCte;
import mentor.utilities.modelofiscal.exceptions.ModeloFiscalCteNotFoundException;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import nfe.versao400.model.TNFe;
import nfe.versao400.model.TNfeProc;

class UtilGeraCTeXMLNFPropria {

    /**
     * A new CT-e for the NF-e of the XML: taker, route, fiscal model found for them, the NF-e as
     * documents, the freight components of the spreadsheet (when it is to be respected), then the
     * taxes and fiscal books.
     */
    Cte gerarCteFromNotaPropria(XMLNota xml, RemetenteDestinatarioFrete remDest, Collection unidadesMed, Empresa emp)
            throws ExceptionService, ExceptionDatabase, ModeloFiscalCteNotFoundException {
        Cte cte = montarCte(xml, remDest, emp);
        for (TNfeProc p : xml.getNfeProc()) {
            TNFe.InfNFe inf = p.getNFe().getInfNFe();
            // The NF-e Id carries a "NFe" prefix before the 44-digit access key, so the prefix is
            // cut off: "NFe" followed by 44 digits becomes those 44 digits. An Id without the
            // prefix, or null, passes unchanged.
            addNFe(cte, inf.getId() != null && inf.getId().startsWith("NFe") ? inf.getId().substring(3) : inf.getId(),
                    inf.getIde().getNNF(), inf.getIde().getSerie(), inf.getTotal().getICMSTot().getVNF(), inf.getIde().getDhEmi());
        }
        // Runs only after every NF-e is added, so the tax calculation sees the final document list
        // and notes total.
        return finalizarCte(cte);
    }

    Cte montarCte(XMLNota xml, RemetenteDestinatarioFrete remDest, Empresa emp) throws ExceptionService, ExceptionDatabase, ModeloFiscalCteNotFoundException {
        OpcoesFaturamentoTransp opcoes = StaticObjects.getOpcoesFaturamentoTransp();
        if (remDest == null) {
            throw new ExceptionService("Informe o remetente/destinatário do CT-e da nota " + xml.getChaveNFeCTe() + ".");
        }
        // A taker set on the XML row wins over the one registered for the sender/receiver pair;
        // with neither, the build stops.
        UnidadeFatCliente tomador = xml.getClienteTomador() != null ? xml.getClienteTomador() : remDest.getTomador();
        if (tomador == null) {
            throw new ExceptionService("Informe o tomador do CT-e da nota " + xml.getChaveNFeCTe() + ".");
        }
        Cte cte = new Cte();
        cte.setEmpresa(emp);
        cte.setRemetenteDestinatario(remDest);
        cte.setClienteTomador(tomador);
        cte.setUnidadeFatTransporteExpedidor(xml.getExpedidor());
        cte.setTipoOperacaoCte(opcoes.getTipoOperacaoCteImpCTe());
        cte.setFormaPagtoCte(remDest.getFormaPagtoCte());
        // Without an emission date on the row the current moment is used, and that same instant
        // also fills the departure time and the expected trip and delivery dates.
        Date emissao = xml.getDataEmissao() != null ? xml.getDataEmissao() : new Date();
        cte.setDataEmissao(emissao);
        cte.setHoraSaida(emissao);
        cte.setDataPrevViagem(emissao);
        cte.setDataPrevEntrega(emissao);
        cte.setDataCadastro(new Date());
        cte.setDataCriacao(new Date());
        cte.setUsuarioCriacao(StaticObjects.getUsuario());
        // Only the first operation nature found for the company is used to look up fiscal models,
        // and only the first model returned is taken. The CT-e then gets that model's own nature,
        // CFOP and modal.
        List nat = NaturezaOperacaoUtilities.procurarNatOpCte(emp);
        if (nat == null || nat.isEmpty()) {
            throw new ExceptionService("Primeiro cadastre as naturezas de operação para o Cte.");
        }
        List modelos = UtilModeloFiscalCte.buscarModelosFiscaisCte((NaturezaOperacao) nat.get(0), remDest, cte.getUnidadeFatTransporteExpedidor(),
                null, tomador, cte.getTipoOperacaoCte(), emp);
        ModeloFiscalCte modelo = (ModeloFiscalCte) modelos.get(0);
        cte.setModeloFiscalCte(modelo);
        cte.setModalCte(modelo.getTipoModal());
        cte.setNaturezaOperacao(modelo.getNaturezaOperacao());
        cte.setModeloDocFiscal(modelo.getNaturezaOperacao().getModeloDocFiscal());
        cte.setCfop(modelo.getCfop());
        cte.setTipoCte(DAOFactory.getInstance().getTipoCteDAO().findTipoCteNormal());
        // The document situation is the one registered with code "00".
        cte.setSituacaoDocumento((SituacaoDocumento) DAOFactory.getInstance().getDAOSituacaoDocumento().findByCriteriaUniqueResult("codigo", "00", 0));
        cte.setVersaoCte(opcoes.getVersaoCTe());
        PeriodoEmissaoCTe periodo = (PeriodoEmissaoCTe) ServiceFactory.getServicePeriodoEmissaoCTe().execute(
                CoreRequestContext.newInstance().setAttribute("empresa", emp), "findPeriodoEmissaoCTeAtivo");
        if (periodo == null) {
            throw new ExceptionService("Primeiro, cadastre um Período de Emissão de CTe.");
        }
        cte.setPeriodoEmissaoCte(periodo);
        // Random numeric code of the access key. The lot sender only draws a new code when this
        // one is null, so this value ends up in the key.
        cte.setCodChaveAcesso(UtilCte.getNrAleatorio());
        cte.setUnidadeFedFiscal(new UtilCte().getUnidadeFiscalCTe(remDest, emp));
        // The trip starts in the expedidor's city when the row names one, otherwise in the
        // sender's city, and it ends in the receiver's city.
        cte.setCidadeInicio(cte.getUnidadeFatTransporteExpedidor() != null
                ? cte.getUnidadeFatTransporteExpedidor().getEndereco().getCidade() : remDest.getPessoaRemetente().getEndereco().getCidade());
        cte.setCidadeFim(remDest.getPessoaDestinatario().getEndereco().getCidade());
        cte.setObservacaoGeral(xml.getObservacao());
        CTeInfo info = new CTeInfo();
        // Print format from the billing options, or 1 when they have none.
        info.setFormatoImpressao(opcoes.getTipoImpressao() != null ? opcoes.getTipoImpressao() : 1);
        cte.setCteInfo(info);
        // The tax holder points back to the CT-e, so the two are linked both ways.
        CteVlrImpostos imp = new CteVlrImpostos();
        imp.setCte(cte);
        cte.setCteVlrImpostos(imp);
        // addNFe appends to this list, so it must exist before the first NF-e is added.
        cte.setCteNfe(new ArrayList<>());
        cte.setItemCte(getItensFrete(xml, cte));
        // addNFe adds each value to this total; a null total would fail on unboxing.
        cte.setVrTotalNotas(0d);
        return cte;
    }

    void addNFe(Cte cte, String chave, String numero, String serie, String valor, String dhEmi) {
        CTeNFe n = new CTeNFe();
        n.setChaveNFe(chave);
        // Number and series are parsed with Integer.valueOf, so a non-numeric text throws
        // NumberFormatException; a missing one is stored as null.
        n.setNrNota(numero != null ? Integer.valueOf(numero) : null);
        n.setSerie(serie != null ? Integer.valueOf(serie) : null);
        // A missing total value counts as 0 and leaves the notes total unchanged.
        n.setValorDocumento(valor != null ? Double.valueOf(valor) : 0d);
        // Only the first ten characters of dhEmi are parsed, which is the yyyy-MM-dd part of an
        // ISO date-time with offset. A null or shorter value falls back to the CT-e's emission
        // date.
        n.setDataEmissao(dhEmi != null && dhEmi.length() >= 10 ? DateUtil.strToDate(dhEmi.substring(0, 10), "yyyy-MM-dd") : cte.getDataEmissao());
        n.setItemProdNFCteInf(new ArrayList());
        n.setCte(cte);
        cte.getCteNfe().add(n);
        // Running total: two NF-e of 100.00 and 250.50 leave vrTotalNotas at 350.50.
        cte.setVrTotalNotas(cte.getVrTotalNotas() + n.getValorDocumento());
    }

    Cte finalizarCte(Cte cte) throws ExceptionService {
        // Taxes are computed first; the fiscal books summary and the general observation are then
        // built from the CT-e as calculated.
        new UtilCalcImpostosCTe().calcularValoresImpostos(cte);
        cte.setLivrosFiscais(UtilCte.getLivroFiscaisResumo(cte));
        // The observation set from the row in montarCte is overwritten by whatever
        // atualizarObservacoesGerais returns for the billing options' text and this CT-e.
        cte.setObservacaoGeral(new UtilCalcImpostosCTe().atualizarObservacoesGerais(StaticObjects.getOpcoesFaturamentoTransp().getObsFaturamento(), cte));
        return cte;
    }

    /**
     * Freight components with the values read from the spreadsheet, when the row says to respect
     * them; otherwise none (the values are informed on the CT-e).
     */
    private List<ItemCte> getItensFrete(XMLNota xml, Cte cte) {
        List<ItemCte> itens = new ArrayList<>();
        // Only a flag of exactly 1 respects the values. A null, 0 or any other flag, or a missing
        // value list, gives no items.
        if (!Short.valueOf((short) 1).equals(xml.getRespeitarValoresCompFrete()) || xml.getCompFreteValor() == null) {
            return itens;
        }
        for (Object o : xml.getCompFreteValor()) {
            // Each entry is a HashMap keyed by COMPONENTE_FRETE and VALOR. A missing VALOR becomes
            // 0, and every item is marked as manually informed (1).
            HashMap h = (HashMap) o;
            ItemCte i = new ItemCte();
            i.setComponenteFrete((ComponenteFrete) h.get("COMPONENTE_FRETE"));
            i.setValor(h.get("VALOR") != null ? (Double) h.get("VALOR") : 0d);
            i.setInformarManualmente((short) 1);
            i.setCte(cte);
            itens.add(i);
        }
        return itens;
    }
}
