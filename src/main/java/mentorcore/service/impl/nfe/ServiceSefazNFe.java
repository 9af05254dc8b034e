/*
 * Builds NF-e XML by string concatenation and exchanges it with the tax authority through
 * MensagemSefaz, then copies the answer's status, reason, receipt or protocol onto the entities
 * and merges them into the Hibernate session. The request must carry "opcoesFaturamento" for the
 * environment and "empresa" for the UF code. Each public method reads its own entity attribute.
 * Lot sending first gives notes without a key an access key, then sends them, then queries the
 * receipt and stores the XML of notes answered with status 100. Events, status queries,
 * distribution queries and number voiding each send one message and record its answer. The notes'
 * XML comes from xmlNFe, which also serves the unsigned preview.
 */
package mentorcore.service.impl.nfe;

import com.touchcomp.basementor.constants.enums.eventonfe.NFeConstStatusEventoNFe;
import com.touchcomp.basementor.model.vo.ConsultaNFeDest;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementor.model.vo.EvtNFeEpec;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoNFe;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.service.impl.nfepropria.ServiceXMLNFePropriaImpl;

import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.JAXBException;

import mentor.service.impl.cte.UtilCte;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;

import nfe.model.AuxRetornoSefaz;

import org.hibernate.Session;

import org.w3c.dom.Element;

import sefaz.standin.MensagemSefaz;

/**
 * Exchanges of the NF-e with the tax authority (SEFAZ) of the company's unit, in the environment
 * of the billing options: sending of lots of notes and of lots of events, status of a note, the
 * NF-e addressed to the company.
 */
public class ServiceSefazNFe extends CoreService {

    /**
     * Root element template: the root name replaces %s. The distribution query also replaces 4.00
     * with 1.01 to send that service's version.
     */
    private static final String NS = "<%s xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\">";

    /**
     * Sends the notes of the lot ("lote") and reads the result of the lot: each note takes the
     * status and reason of its answer and, when authorised, the protocol; the lot keeps the
     * receipt. Answers the text of the result and the lot.
     */
    public AuxRetornoSefaz enviarLote(CoreRequestContext request) throws ExceptionService {
        LoteFaturamentoNFe lote = request.getAttribute("lote");
        // A lot with no note list still sends an enviNFe carrying only the idLote and indSinc
        // elements.
        List<NotaFiscalPropria> notas = lote.getNotasFiscais() == null ? new ArrayList<>() : lote.getNotasFiscais();
        String tpAmb = tipoAmbiente(request);
        Integer codUF = codUF(request);
        StringBuilder xml = new StringBuilder(NS.replace("%s", "enviNFe") + "<idLote>" + lote.getIdentificador() + "</idLote><indSinc>0</indSinc>");
        Session s = CoreBdUtil.getInstance().getSession();
        for (int i = 0; i < notas.size(); i++) {
            // A key is generated only for a note whose key is blank and whose number and series
            // are set. The merged copy replaces the list entry so the saved key is the one later
            // matched against infProt.
            if ((notas.get(i).getChaveNFE() == null || notas.get(i).getChaveNFE().trim().isEmpty()) && notas.get(i).getNumeroNota() != null
                    && notas.get(i).getSerie() != null) {
                numerarNota(notas.get(i), codUF);
                notas.set(i, (NotaFiscalPropria) s.merge(notas.get(i)));
            }
            xml.append(xmlNFe(notas.get(i), tpAmb, codUF));
        }
        // The answer values come back in the order cStat, xMotivo, nRec. r[2] is null when no
        // receipt was returned, and then no receipt query is made.
        String[] r = enviar(xml.append("</enviNFe>").toString(), codUF, "cStat", "xMotivo", "nRec");
        lote.setStatusLote(Short.valueOf(r[0]));
        lote.setMotivo(r[1]);
        StringBuilder msg = new StringBuilder("Lote ").append(lote.getIdentificador()).append(": ").append(r[0]).append(" - ").append(r[1]);
        // With a receipt, the lot is marked as sent and the receipt is queried at once, in the
        // same call.
        if (r[2] != null) {
            lote.setNumeroReciboLote(r[2]);
            lote.setEnviadoReceita((short) 1);
            msg.append("\nRecibo: ").append(r[2]);
            MensagemSefaz<String, Object> m = mensagem(NS.replace("%s", "consReciNFe") + "<tpAmb>" + tpAmb + "</tpAmb><nRec>" + r[2] + "</nRec></consReciNFe>", codUF);
            msg.append("\n").append(m.getValor("cStat")).append(" - ").append(m.getValor("xMotivo"));
            // Each infProt is matched to a note by its chNFe. A note with no matching protocol
            // keeps the status it had.
            for (Element prot : m.getGrupos("infProt")) {
                String[] ret = {MensagemSefaz.valor(prot, "cStat"), MensagemSefaz.valor(prot, "xMotivo"), MensagemSefaz.valor(prot, "chNFe"),
                    MensagemSefaz.valor(prot, "nProt")};
                for (int i = 0; i < notas.size(); i++) {
                    NotaFiscalPropria n = notas.get(i);
                    if (ret[2].equals(n.getChaveNFE())) {
                        n.setStatus(Short.valueOf(ret[0]));
                        n.setMotivo(ret[1]);
                        if (ret[3] != null) {
                            n.setNrProtocolo(ret[3]);
                        }
                        notas.set(i, (NotaFiscalPropria) s.merge(n));
                        // Only status 100 stores the XML. It is rebuilt from the merged note, so
                        // the stored text carries the key and status just saved.
                        if ("100".equals(ret[0])) {
                            guardarXML(notas.get(i), tpAmb, codUF);
                        }
                        msg.append("\nNota ").append(n.getNumeroNota()).append(": ").append(ret[0]).append(" - ").append(ret[1]);
                    }
                }
            }
        }
        // The lot's merge returns the managed copy. The merged notes are set back onto it so the
        // returned lot carries the updated notes.
        List<NotaFiscalPropria> salvas = notas;
        lote = (LoteFaturamentoNFe) s.merge(lote);
        lote.setNotasFiscais(salvas);
        return retorno(msg.toString(), lote);
    }

    /**
     * Sends again the lot ("lote") sent before and not processed, as enviarLote does: the lot
     * takes the new receipt and each note its answer.
     */
    public AuxRetornoSefaz retransmitirLote(CoreRequestContext request) throws ExceptionService {
        // Notes that already got a key on the first sending skip numerarNota, so their keys stay
        // the same.
        return enviarLote(request);
    }

    /**
     * Sends the events of the lot ("loteEventos"): each event takes the status and reason of its
     * answer; a registered cancellation leaves its note cancelled (101) with that reason and the
     * event. Answers the text of the result and the lot.
     */
    public AuxRetornoSefaz enviarLoteEventos(CoreRequestContext request) throws ExceptionService {
        LoteEventosNFe lote = request.getAttribute("loteEventos");
        String tpAmb = tipoAmbiente(request);
        Integer codUF = codUF(request);
        StringBuilder msg = new StringBuilder("Lote de eventos ").append(lote.getIdentificador()).append(":");
        // One envEvento message carries every event of the lot under the lot's identifier.
        StringBuilder xml = new StringBuilder(NS.replace("%s", "envEvento") + "<idLote>" + lote.getIdentificador() + "</idLote>");
        for (EventoNFe e : lote.getEventosNFe()) {
            // The text is escaped for & before <, so an existing "&lt;" is sent as "&amp;lt;"
            // rather than left unescaped.
            String just = justificativa(e) == null ? "" : justificativa(e).replace("&", "&amp;").replace("<", "&lt;");
            // The event Id is "ID" followed by the event type, the key and "01", matching
            // nSeqEvento 1. dhEvento is the current time with the JVM's zone offset. A
            // cancellation sends its note's protocol and justification, a correction sends its
            // text, and other types send an empty detEvento.
            xml.append("<evento versao=\"1.00\"><infEvento Id=\"ID").append(tipoEvento(e)).append(chave(e)).append("01\"><cOrgao>").append(codUF)
                    .append("</cOrgao><tpAmb>").append(tpAmb).append("</tpAmb><CNPJ>").append(cnpj(request.getAttribute("empresa")))
                    .append("</CNPJ><chNFe>").append(chave(e)).append("</chNFe><dhEvento>").append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
                    .format(new Date())).append("</dhEvento><tpEvento>").append(tipoEvento(e)).append("</tpEvento><nSeqEvento>1</nSeqEvento>")
                    .append("<verEvento>1.00</verEvento><detEvento versao=\"1.00\">").append(e instanceof EvtNFeCancelamento ? "<nProt>"
                    + ((EvtNFeCancelamento) e).getNotaFiscalPropria().getNrProtocolo() + "</nProt><xJust>" + just + "</xJust>"
                    : e instanceof EvtNFeCartaCorrecao ? "<xCorrecao>" + just + "</xCorrecao>" : "").append("</detEvento></infEvento></evento>");
        }
        MensagemSefaz<String, Object> resposta = mensagem(xml.append("</envEvento>").toString(), codUF);
        List<Element> retornos = resposta.getGrupos("retEvento");
        for (int i = 0; i < lote.getEventosNFe().size(); i++) {
            EventoNFe e = lote.getEventosNFe().get(i);
            // Each event starts with the lot-level cStat and xMotivo. These are replaced by a
            // retEvento whose key and type both match; if several match, the last one wins.
            String[] r = {resposta.getValor("cStat"), resposta.getValor("xMotivo"), null};
            for (Element ret : retornos) {
                if (Objects.equals(chave(e), MensagemSefaz.valor(ret, "chNFe"))
                        && Objects.equals(tipoEvento(e), MensagemSefaz.valor(ret, "tpEvento"))) {
                    r = new String[]{MensagemSefaz.valor(ret, "cStat"), MensagemSefaz.valor(ret, "xMotivo"), MensagemSefaz.valor(ret, "nProt")};
                }
            }
            e.setStatus(Short.valueOf(r[0]));
            e.setMotivo(r[1]);
            // An event that already has a date keeps it.
            if (e.getDataEvento() == null) {
                e.setDataEvento(new Date());
            }
            if (e instanceof EvtNFeCancelamento && r[2] != null) {
                ((EvtNFeCancelamento) e).setNrProtocolo(r[2]);
            }
            // Only a cancellation answered with a status that isEventoValido accepts changes its
            // note: status 101, the event's reason, and a link to the event.
            if (e instanceof EvtNFeCancelamento && NFeConstStatusEventoNFe.isEventoValido(r[0])) {
                NotaFiscalPropria nota = ((EvtNFeCancelamento) e).getNotaFiscalPropria();
                nota.setStatus((short) 101);
                nota.setMotivo(r[1]);
                nota.setEvtNFeCancelamento((EvtNFeCancelamento) e);
                CoreBdUtil.getInstance().getSession().merge(nota);
            }
            msg.append("\nEvento ").append(e.getIdentificador()).append(": ").append(r[0]).append(" - ").append(r[1]);
        }
        // Events are saved through the merge of their lot; the managed copy is returned.
        lote = (LoteEventosNFe) CoreBdUtil.getInstance().getSession().merge(lote);
        return retorno(msg.toString(), lote);
    }

    /**
     * The status of the note ("notaFiscal") at the authority, kept in the note. Answers the text
     * of the result and the note.
     */
    public AuxRetornoSefaz consultarStatusNFe(CoreRequestContext request) throws ExceptionService {
        NotaFiscalPropria nota = request.getAttribute("notaFiscal");
        String[] r = enviar(NS.replace("%s", "consSitNFe") + "<tpAmb>" + tipoAmbiente(request) + "</tpAmb><xServ>CONSULTAR</xServ><chNFe>"
                + nota.getChaveNFE() + "</chNFe></consSitNFe>", codUF(request), "cStat", "xMotivo", "nProt");
        // An answer whose cStat starts with "2" leaves the note as it was and unsaved. Any other
        // status, for example 100, is stored with its protocol when one came back.
        if (!r[0].startsWith("2")) {
            nota.setStatus(Short.valueOf(r[0]));
            nota.setMotivo(r[1]);
            if (r[2] != null) {
                nota.setNrProtocolo(r[2]);
            }
            nota = (NotaFiscalPropria) CoreBdUtil.getInstance().getSession().merge(nota);
        }
        return retorno(r[0] + " - " + r[1], nota);
    }

    /**
     * Queries the NF-e addressed to the company from the last NSU of the query ("consultaNfeDest"):
     * the query takes the date, status and reason of the answer and, when answered, the NSU it
     * reached; it is saved either way. Answers the text of the result and the query.
     */
    public AuxRetornoSefaz distribuicaoNFeDest(CoreRequestContext request) throws ExceptionService {
        ConsultaNFeDest vo = request.getAttribute("consultaNfeDest");
        // The query starts from the NSU last reached by this record and is addressed with the
        // company's UF and CNPJ.
        String[] r = enviar(NS.replace("%s", "distDFeInt").replace("4.00", "1.01") + "<tpAmb>" + tipoAmbiente(request) + "</tpAmb><cUFAutor>"
                + codUF(request) + "</cUFAutor><CNPJ>" + cnpj(request.getAttribute("empresa")) + "</CNPJ><distNSU><ultNSU>" + vo.getUltNSUConsulta()
                + "</ultNSU></distNSU></distDFeInt>", codUF(request), "cStat", "xMotivo", "ultNSU");
        vo.setDataConsulta(new Date());
        vo.setStatus(Short.valueOf(r[0]));
        vo.setMotivo(r[1]);
        // The NSU is kept only when the answer carries ultNSU; the date, status and reason are
        // kept regardless.
        if (r[2] != null) {
            vo.setNumeroNSU(r[2]);
        }
        vo = (ConsultaNFeDest) CoreBdUtil.getInstance().getSession().merge(vo);
        return retorno("Consulta de NF-e destinadas:\nStatus: " + r[0] + "\nMotivo: " + r[1] + (r[2] == null ? "" : "\nÚltimo NSU: " + r[2]), vo);
    }

    /**
     * The NF-e XML of the note ("notaFiscal") before its signature and authorisation: a document
     * of no fiscal value, for the DANFE preview.
     */
    public String gerarXMLSemValidadeNF(CoreRequestContext request) throws ExceptionService {
        // The note is not numbered, merged or stored here. A note without a key gets an Id of
        // "NFenull" and empty key-derived fields.
        return xmlNFe(request.getAttribute("notaFiscal"), tipoAmbiente(request), codUF(request));
    }

    /**
     * The NF-e element of the note, as a lot of notes carries it, in the NF-e 4.00 layout's order:
     * its key's fields in ide (dhEmi the emission day at the moment the note was registered), the
     * issuer (the company: CNPJ, name, enderEmit, IE, CRT), the recipient (the client's unit:
     * CNPJ/CPF, name, enderDest, indIEDest, IE), the items with their taxes and the totals.
     */
    static String xmlNFe(NotaFiscalPropria n, String tpAmb, Integer codUF) {
        // String.valueOf turns a null key into "null". Its length is not 44, so cNF, tpEmis and
        // cDV stay empty.
        String ch = String.valueOf(n.getChaveNFE());
        Pessoa emit = n.getEmpresa().getPessoa();
        Pessoa dest = n.getUnidadeFatCliente() != null ? n.getUnidadeFatCliente().getPessoa() : null;
        // The key-derived fields are cut from a 44-character key: tpEmis is position 34, cNF is
        // positions 35 to 42, and cDV is the last character, position 43. This is the layout
        // numerarNota builds.
        StringBuilder xml = new StringBuilder("<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\"><infNFe Id=\"NFe").append(ch).append("\" versao=\"4.00\"><ide><cUF>")
                .append(codUF).append("</cUF><cNF>").append(ch.length() == 44 ? ch.substring(35, 43) : "").append("</cNF><natOp>")
                .append(texto(n.getNaturezaOperacao() != null ? n.getNaturezaOperacao().getDescricao() : null)).append("</natOp><mod>")
                .append(n.getModeloDocFiscal() != null ? n.getModeloDocFiscal().getCodigo() : "").append("</mod><serie>").append(n.getSerie())
                .append("</serie><nNF>").append(n.getNumeroNota()).append("</nNF><dhEmi>").append(dhEmi(n)).append("</dhEmi><tpEmis>")
                .append(ch.length() == 44 ? ch.substring(34, 35) : "").append("</tpEmis><cDV>").append(ch.length() == 44 ? ch.substring(43) : "")
                .append("</cDV><tpAmb>").append(tpAmb).append("</tpAmb></ide><emit>");
        participante(xml, emit, "enderEmit");
        tag(xml, "IE", ie(emit));
        // CRT is always written as 3, whatever the company's data.
        xml.append("<CRT>3</CRT></emit><dest>");
        // A note without a client unit gets an empty dest element.
        if (dest != null) {
            participante(xml, dest, "enderDest");
            // indIEDest is 1 when the recipient has a non-blank IE and 9 otherwise. In the second
            // case no IE tag is written.
            tag(xml, "indIEDest", ie(dest) != null ? "1" : "9");
            tag(xml, "IE", ie(dest));
        }
        xml.append("</dest>").append(itens(n)).append("<total><ICMSTot>");
        // The totals are collected in t, in the order of v: ICMS base, ICMS, ST base, ST,
        // products, freight, insurance, discount, and IPI as industry plus commerce. An item
        // without a fiscal book adds zeros through an empty ItemNotaLivroFiscal.
        double[] t = new double[9];
        for (ItemNotaFiscalPropria i : n.getItensNotaPropria()) {
            ItemNotaLivroFiscal l = i.getItemNotaLivroFiscal() != null ? i.getItemNotaLivroFiscal() : new ItemNotaLivroFiscal();
            double[] v = {nvl(l.getVrBcCalculoIcms()), nvl(l.getVrIcms()), nvl(l.getVrBcCalculoIcmsSt()), nvl(l.getVrIcmsSt()), nvl(i.getVrProduto()),
                nvl(i.getValorFrete()), nvl(i.getVrSeguro()), nvl(i.getValorDesconto()), nvl(l.getVrIpiIndustria()) + nvl(l.getVrIpiComercio())};
            for (int k = 0; k < t.length; k++) {
                t[k] += v[k];
            }
        }
        // nomes and valores are parallel arrays of 18 entries each, in the layout's order. The
        // zeros fill totals this code does not compute; PIS and COFINS are summed separately.
        String[] nomes = {"vBC", "vICMS", "vICMSDeson", "vFCP", "vBCST", "vST", "vFCPST", "vFCPSTRet", "vProd", "vFrete", "vSeg", "vDesc", "vII",
            "vIPI", "vIPIDevol", "vPIS", "vCOFINS", "vOutro"};
        double[] valores = {t[0], t[1], 0, 0, t[2], t[3], 0, 0, t[4], t[5], t[6], t[7], 0, t[8], 0, soma(n, true), soma(n, false), 0};
        for (int k = 0; k < nomes.length; k++) {
            tag(xml, nomes[k], valores[k]);
        }
        // vNF is the note's stored total, not a sum of the items; it is 0.00 when that total is
        // missing.
        tag(xml, "vNF", n.getValoresNfPropria() != null && n.getValoresNfPropria().getValorTotal() != null ? n.getValoresNfPropria().getValorTotal() : 0.0);
        return xml.append("</ICMSTot></total></infNFe></NFe>").toString();
    }

    /** The emission day with the time the note was registered (billed or typed), where the day alone gave 00:00. */
    private static String dhEmi(NotaFiscalPropria n) {
        // The day is the emission date, and the time and zone offset come from the registration
        // date. For example, emission on day D with registration at 14:30:00 gives D followed by
        // T14:30:00 and the JVM's offset. Without a registration date the emission date also gives
        // the time.
        if (n.getDataEmissaoNota() == null) {
            return "";
        }
        Date hora = n.getDataCadastro() != null ? n.getDataCadastro() : n.getDataEmissaoNota();
        return new SimpleDateFormat("yyyy-MM-dd").format(n.getDataEmissaoNota()) + new SimpleDateFormat("'T'HH:mm:ssXXX").format(hora);
    }

    /** A party's CNPJ (CPF for 11 digits), name and address (the group named), in the layout's order. */
    private static void participante(StringBuilder xml, Pessoa p, String grupoEndereco) {
        // Only the digits of the document are kept. Eleven digits are written as CPF and any other
        // length as CNPJ, so a missing document still writes an empty CNPJ tag.
        String doc = p.getComplemento() != null && p.getComplemento().getCnpj() != null ? p.getComplemento().getCnpj().replaceAll("\\D", "") : "";
        tag(xml, doc.length() == 11 ? "CPF" : "CNPJ", doc);
        tag(xml, "xNome", p.getNome());
        Endereco e = p.getEndereco();
        // Without an address the whole address group is left out. Inside it, each null field is
        // simply skipped by tag.
        if (e != null) {
            xml.append('<').append(grupoEndereco).append('>');
            tag(xml, "xLgr", e.getLogradouro());
            tag(xml, "nro", e.getNumero());
            tag(xml, "xCpl", e.getComplemento());
            tag(xml, "xBairro", e.getBairro());
            tag(xml, "cMun", e.getCidade() != null ? e.getCidade().getCodIbgeCompleto() : null);
            tag(xml, "xMun", e.getCidade() != null ? e.getCidade().getDescricao() : null);
            tag(xml, "UF", e.getCidade() != null && e.getCidade().getUf() != null ? e.getCidade().getUf().getSigla() : null);
            tag(xml, "CEP", e.getCep() != null ? e.getCep().replaceAll("\\D", "") : null);
            tag(xml, "fone", p.getComplemento() != null && p.getComplemento().getFone1() != null ? p.getComplemento().getFone1().replaceAll("\\D", "") : null);
            xml.append("</").append(grupoEndereco).append('>');
        }
    }

    /**
     * Returns the trimmed state registration, or null when it is missing or blank, so callers can
     * test for null alone.
     */
    private static String ie(Pessoa p) {
        String ie = p.getComplemento() != null ? p.getComplemento().getInscEst() : null;
        return ie == null || ie.trim().isEmpty() ? null : ie.trim();
    }

    /** The PIS (or COFINS) of the note's items. */
    private static double soma(NotaFiscalPropria n, boolean pis) {
        // Items without a fiscal book add nothing, and a null value counts as 0.
        double total = 0;
        for (ItemNotaFiscalPropria i : n.getItensNotaPropria()) {
            if (i.getItemNotaLivroFiscal() != null) {
                total += nvl(pis ? i.getItemNotaLivroFiscal().getVrPis() : i.getItemNotaLivroFiscal().getVrCofins());
            }
        }
        return total;
    }

    /** A tag with its value (a number with two decimals), none for no value. */
    private static void tag(StringBuilder xml, String nome, Object valor) {
        // A Double is written with two decimals and a point, so 1234.5 becomes "1234.50". Other
        // types use toString, and an empty string still writes an empty tag. The value is escaped
        // for &, < and >.
        if (valor == null) {
            return;
        }
        String v = valor instanceof Double ? String.format(java.util.Locale.US, "%.2f", (Double) valor) : valor.toString();
        xml.append('<').append(nome).append('>').append(texto(v).replace(">", "&gt;")).append("</").append(nome).append('>');
    }

    /**
     * Lets missing amounts count as zero in sums and comparisons.
     */
    private static double nvl(Double d) {
        return d == null ? 0.0 : d;
    }

    /**
     * A note sent without its key (numbered when billed) takes its access key: UF, year and month of emission, CNPJ,
     * model, series, number, emission type (of its emission period, 1 normal when none), numeric
     * code and check digit.
     */
    private static void numerarNota(NotaFiscalPropria n, Integer codUF) {
        // With no emission period or type, the emission type is 1.
        Short tpEmis = n.getPeriodoEmissaoNFe() != null && n.getPeriodoEmissaoNFe().getTipoEmissaoNfe() != null
                ? n.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() : 1;
        // The key is 2 UF digits, yyMM of emission, the company's CNPJ digits, the model code, a
        // 3-digit series and a 9-digit number. For example, series "1" gives 001 and number 123
        // gives 000000123.
        StringBuilder chave = new StringBuilder(String.format("%02d", codUF));
        chave.append(new SimpleDateFormat("yyMM").format(n.getDataEmissaoNota())).append(cnpj(n.getEmpresa()));
        chave.append(n.getModeloDocFiscal() != null ? n.getModeloDocFiscal().getCodigo() : "");
        chave.append(String.format("%03d", Integer.parseInt(n.getSerie().trim()))).append(String.format("%09d", n.getNumeroNota()));
        // The emission type and an 8-digit random code close the 43 characters. The check digit
        // computed from them makes the 44 that xmlNFe slices.
        chave.append(tpEmis).append(String.format("%08d", UtilCte.getNrAleatorio()));
        n.setChaveNFE(chave.append(CoreUtilityFactory.getUtilityNFe().getCodigoVerificador(chave)).toString());
    }

    /** The NF-e of the authorised note, kept in the XML store, from which its DANFE prints. */
    private static void guardarXML(NotaFiscalPropria n, String tpAmb, Integer codUF) {
        // Uses the note's existing XML record or creates one for its id. The content is replaced
        // on each call, so resending overwrites it.
        ServiceXMLNFePropriaImpl service = ConfApplicationContext.getBean(ServiceXMLNFePropriaImpl.class);
        XMLNfePropria xml = service.getXMlNfePropria(n.getIdentificador());
        if (xml == null) {
            xml = new XMLNfePropria();
            xml.setIdNota(n.getIdentificador());
        }
        xml.setConteudoXML(xmlNFe(n, tpAmb, codUF));
        service.saveOrUpdate(xml);
    }

    /**
     * The items of the note (det): product code, name, NCM, CFOP, unit, quantity, unit value and
     * value; and their taxes as the item's fiscal book holds them: ICMS (origin and CST of the
     * model's incidence, base, rate and value), IPI when the model has it, PIS and COFINS.
     */
    private static String itens(NotaFiscalPropria n) {
        StringBuilder det = new StringBuilder();
        // nItem numbers the items from 1 in the order the note's list returns them.
        int nItem = 1;
        for (ItemNotaFiscalPropria i : n.getItensNotaPropria()) {
            ItemNotaLivroFiscal l = i.getItemNotaLivroFiscal() != null ? i.getItemNotaLivroFiscal() : new ItemNotaLivroFiscal();
            ModeloFiscal m = i.getModeloFiscal();
            det.append("<det nItem=\"").append(nItem++).append("\"><prod><cProd>")
                    .append(i.getProduto() != null ? i.getProduto().getIdentificador() : "").append("</cProd><xProd>")
                    .append(texto(i.getProduto() != null ? i.getProduto().getNome() : null)).append("</xProd>");
            // A product without an NCM is written as eight zeros. A missing CFOP leaves the tag
            // out.
            tag(det, "NCM", i.getProduto() != null && i.getProduto().getNcm() != null ? i.getProduto().getNcm().getCodigo() : "00000000");
            tag(det, "CFOP", l.getCfop() != null ? l.getCfop().getCodigo() : null);
            det.append("<uCom>").append(texto(i.getUnidadeMedida() != null ? i.getUnidadeMedida().getSigla() : null)).append("</uCom><qCom>")
                    .append(String.format(java.util.Locale.US, "%.4f", i.getQuantidadeTotal() != null ? i.getQuantidadeTotal() : 0.0))
                    .append("</qCom><vUnCom>").append(String.format(java.util.Locale.US, "%.4f", i.getValorUnitario() != null ? i.getValorUnitario() : 0.0))
                    .append("</vUnCom><vProd>").append(String.format(java.util.Locale.US, "%.2f", i.getVrProduto() != null ? i.getVrProduto() : 0.0))
                    .append("</vProd><indTot>1</indTot></prod><imposto><ICMS>");
            // The CST is the last two characters of the ICMS incidence code, and orig is its first
            // character when it has three. Without a code the CST is 00 if ICMS was charged and 90
            // otherwise. For example, "041" gives orig 0, CST 41 and the ICMS40 group, with no
            // base tags.
            String inc = m != null && m.getModeloFiscalIcms() != null && m.getModeloFiscalIcms().getIncidenciaIcms() != null
                    ? String.valueOf(m.getModeloFiscalIcms().getIncidenciaIcms().getCodigo()).trim() : "";
            String cst = inc.length() >= 2 ? inc.substring(inc.length() - 2) : (nvl(l.getVrIcms()) > 0 ? "00" : "90");
            String grupo = "ICMS" + (cst.equals("41") || cst.equals("50") ? "40" : cst);
            det.append('<').append(grupo).append('>');
            tag(det, "orig", inc.length() == 3 ? inc.substring(0, 1) : "0");
            tag(det, "CST", cst);
            // Every group except ICMS40 carries modBC 3 and the base, rate and value. pRedBC
            // appears only when a reduction above zero is recorded.
            if (!grupo.equals("ICMS40")) {
                tag(det, "modBC", "3");
                if (nvl(l.getPercReducaoBCIcms()) > 0) {
                    tag(det, "pRedBC", l.getPercReducaoBCIcms());
                }
                tag(det, "vBC", nvl(l.getVrBcCalculoIcms()));
                tag(det, "pICMS", nvl(l.getAliquotaIcms()));
                tag(det, "vICMS", nvl(l.getVrIcms()));
            }
            det.append("</").append(grupo).append("></ICMS>");
            // IPI is written only when the item's model has IPI settings, with cEnq fixed at 999.
            // A positive value goes in IPITrib with its base and rate. Otherwise IPINT carries
            // just the CST, which defaults to 50 with value and 53 without.
            if (m != null && m.getModeloFiscalIpi() != null) {
                double vIpi = nvl(l.getVrIpiIndustria()) + nvl(l.getVrIpiComercio());
                String cstIpi = m.getModeloFiscalIpi().getIncidenciaIpi() != null ? m.getModeloFiscalIpi().getIncidenciaIpi().getCodigo() : (vIpi > 0 ? "50" : "53");
                det.append("<IPI><cEnq>999</cEnq>");
                if (vIpi > 0) {
                    det.append("<IPITrib>");
                    tag(det, "CST", cstIpi);
                    tag(det, "vBC", nvl(l.getVrIpiTributado()));
                    tag(det, "pIPI", nvl(l.getAliquotaIpi()));
                    tag(det, "vIPI", vIpi);
                    det.append("</IPITrib>");
                } else {
                    det.append("<IPINT>");
                    tag(det, "CST", cstIpi);
                    det.append("</IPINT>");
                }
                det.append("</IPI>");
            }
            // PIS and COFINS share one CST, defaulting to 99. 01 and 02 use the Aliq group; 04 to
            // 09, by string order, use NT with no amounts; anything else uses Outr. For example,
            // "06" gives NT and "49" gives Outr.
            String cstPis = i.getIncidenciaPisCofins() != null && i.getIncidenciaPisCofins().getCodigo() != null ? i.getIncidenciaPisCofins().getCodigo() : "99";
            for (String t : new String[]{"PIS", "COFINS"}) {
                boolean pis = t.equals("PIS");
                String g = cstPis.equals("01") || cstPis.equals("02") ? "Aliq" : cstPis.compareTo("04") >= 0 && cstPis.compareTo("09") <= 0 ? "NT" : "Outr";
                det.append('<').append(t).append('>').append('<').append(t).append(g).append('>');
                tag(det, "CST", cstPis);
                if (!g.equals("NT")) {
                    tag(det, "vBC", nvl(pis ? l.getVrBCPis() : l.getVrBCCofins()));
                    tag(det, "p" + t, nvl(pis ? l.getAliquotaPis() : l.getAliquotaCofins()));
                    tag(det, "v" + t, nvl(pis ? l.getVrPis() : l.getVrCofins()));
                }
                det.append("</").append(t).append(g).append("></").append(t).append('>');
            }
            det.append("</imposto></det>");
        }
        return det.toString();
    }

    /**
     * & is escaped before <, so the &lt; it adds is not escaped again.
     */
    private static String texto(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;");
    }

    /**
     * A recipient manifestation carries its own key. Cancellation, correction and EPEC events take
     * their note's key, and any other type gives null.
     */
    private static String chave(EventoNFe e) {
        NotaFiscalPropria n = null;
        if (e instanceof EvtNFeCancelamento) {
            n = ((EvtNFeCancelamento) e).getNotaFiscalPropria();
        } else if (e instanceof EvtNFeCartaCorrecao) {
            n = ((EvtNFeCartaCorrecao) e).getNotaFiscalPropria();
        } else if (e instanceof EvtNFeEpec) {
            n = ((EvtNFeEpec) e).getNotaFiscalPropria();
        } else if (e instanceof EvtNFeManifestoDest) {
            return ((EvtNFeManifestoDest) e).getChave();
        }
        return n != null ? n.getChaveNFE() : null;
    }

    /**
     * The event type is fixed per class, except for a manifestation, which takes the code of its
     * type. Any other event gives null.
     */
    private static String tipoEvento(EventoNFe e) {
        if (e instanceof EvtNFeCancelamento) {
            return "110111";
        }
        if (e instanceof EvtNFeCartaCorrecao) {
            return "110110";
        }
        if (e instanceof EvtNFeEpec) {
            return "110140";
        }
        if (e instanceof EvtNFeManifestoDest && ((EvtNFeManifestoDest) e).getTipoEvento() != null) {
            return ((EvtNFeManifestoDest) e).getTipoEvento().getCodEvento();
        }
        return null;
    }

    /**
     * Only cancellations and corrections carry free text. For other events the caller sends an
     * empty string.
     */
    private static String justificativa(EventoNFe e) {
        if (e instanceof EvtNFeCancelamento) {
            return ((EvtNFeCancelamento) e).getJustificativaEvento();
        }
        if (e instanceof EvtNFeCartaCorrecao) {
            return ((EvtNFeCartaCorrecao) e).getCorrecao();
        }
        return null;
    }

    /**
     * A missing environment stops the operation before any XML is built or sent.
     */
    private static String tipoAmbiente(CoreRequestContext request) throws ExceptionService {
        OpcoesFaturamento opcoes = request.getAttribute("opcoesFaturamento");
        if (opcoes == null || opcoes.getTipoAmbiente() == null) {
            throw new ExceptionService("Informe o tipo de ambiente da NF-e nas opções de faturamento.");
        }
        return String.valueOf(opcoes.getTipoAmbiente());
    }

    /**
     * A null anywhere along the company's address chain, or a UF code that is not numeric, becomes
     * one ExceptionService asking for the company's address.
     */
    private static Integer codUF(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        try {
            return Integer.valueOf(empresa.getPessoa().getEndereco().getCidade().getUf().getCodIbge());
        } catch (RuntimeException ex) {
            throw new ExceptionService("Informe o endereço (cidade e UF) da empresa.", ex);
        }
    }

    /** The request sent to the authority (the stand-in) with the UF of the header, and its answer. */
    private static MensagemSefaz<String, Object> mensagem(String xml, Integer codUF) throws ExceptionService {
        // URL and JAXB failures are rewrapped as ExceptionService with their message. Other
        // runtime failures of the exchange pass through unchanged.
        try {
            MensagemSefaz<String, Object> m = MensagemSefaz.preparar(new MensagemSefaz<>(), xml, "https://nfe.sefaz.local/ws", codUF);
            m.enviar();
            return m;
        } catch (MalformedURLException | JAXBException ex) {
            throw new ExceptionService("Erro na comunicação com a SEFAZ: " + ex.getMessage(), ex);
        }
    }

    /** The values of the answer's elements of those names. */
    private static String[] enviar(String xml, Integer codUF, String... tags) throws ExceptionService {
        // r[i] holds the answer's value for tags[i], so callers read the results by position.
        MensagemSefaz<String, Object> m = mensagem(xml, codUF);
        String[] r = new String[tags.length];
        for (int i = 0; i < tags.length; i++) {
            r[i] = m.getValor(tags[i]);
        }
        return r;
    }

    private static String cnpj(Empresa empresa) {
        // String.valueOf turns a null CNPJ into "null", which has no digits, so the result is "".
        // A null company also gives "".
        return empresa == null ? "" : String.valueOf(empresa.getPessoa().getComplemento().getCnpj()).replaceAll("\\D", "");
    }

    /**
     * Pairs the readable result text with the entity that was updated, for the caller.
     */
    private static AuxRetornoSefaz retorno(String msg, Object auxiliar) {
        AuxRetornoSefaz r = new AuxRetornoSefaz();
        r.setMsgProcessada(msg);
        r.setAuxiliar(auxiliar);
        return r;
    }

    /**
     * Asks the voiding of the range of NF-e numbers ("inutilizacao"): the record takes the status
     * and reason of the answer and, when voided (102), the protocol and the sent flag; it is saved
     * either way. Answers the text of the result and the record.
     */
    public AuxRetornoSefaz inutilizarNumeracao(CoreRequestContext request) throws ExceptionService {
        InutilizacaoNumeracaoNFe vo = request.getAttribute("inutilizacao");
        // Only the justification is escaped. Series and numbers are written as their toString
        // values.
        String[] r = enviar(NS.replace("%s", "inutNFe") + "<infInut><tpAmb>" + tipoAmbiente(request) + "</tpAmb><xServ>INUTILIZAR</xServ><cUF>"
                + codUF(request) + "</cUF><CNPJ>" + cnpj(request.getAttribute("empresa")) + "</CNPJ><mod>" + (vo.getModeloDocFiscal() != null
                ? vo.getModeloDocFiscal().getCodigo() : "") + "</mod><serie>" + vo.getSerie() + "</serie><nNFIni>" + vo.getNumeroInicial()
                + "</nNFIni><nNFFin>" + vo.getNumeroFinal() + "</nNFFin><xJust>" + (vo.getJustificativa() == null ? ""
                : vo.getJustificativa().replace("&", "&amp;").replace("<", "&lt;")) + "</xJust></infInut></inutNFe>", codUF(request), "cStat", "xMotivo", "nProt");
        vo.setStatus(Short.valueOf(r[0]));
        vo.setMotivo(r[1]);
        // The protocol and the sent flag are set only when nProt came back. The status and reason
        // are saved in every case.
        if (r[2] != null) {
            vo.setNumProtocolo(r[2]);
            vo.setEnviado((short) 1);
        }
        vo = (InutilizacaoNumeracaoNFe) CoreBdUtil.getInstance().getSession().merge(vo);
        return retorno("Resultado da inutilização:\nStatus: " + r[0] + "\nMotivo: " + r[1] + (r[2] == null ? "" : "\nProtocolo: " + r[2]), vo);
    }
}
