/*
 * Builds the eSocial lot flow in three steps that must run in order. Validation fills in each
 * missing event id. Sending writes those ids into the XML and stores the returned status and
 * protocol on the lot. The query then needs that protocol to fetch one return per event. Every
 * step reads the employer's CNPJ digits through getDocumentoEmpregador, and both network calls
 * first require a certificate configuration.
 */
package com.touchcomp.basementorservice.service.impl.esocial;

import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocLoteEventos;
import com.touchcomp.basementor.model.vo.OpcoesESocial;
import com.touchcomp.basementorclientwebservices.esocial.EsocialWebServiceStub;
import com.touchcomp.basementorexceptions.exceptions.impl.assinaturaxml.ExceptionAssinaturaXML;
import com.touchcomp.basementorexceptions.exceptions.impl.axis.ExceptionAxis;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorexceptions.exceptions.impl.esocial.ExceptionEsocial;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionInvalidXML;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceEsocial;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Service;

/**
 * eSocial batches: checks a batch before sending, sends it (the answer's protocol and status are
 * kept in it) and queries it (each event gets its status and receipt).
 */
@Service
public class ServiceEsocialImpl extends ServiceGenericEntityImpl<EsocLoteEventos> implements ServiceEsocial {

    public ServiceEsocialImpl() {
        super(EsocLoteEventos.class);
    }

    /**
     * Every event must come from a pre-event; an event without its id takes the one the layout
     * sets ("ID", kind of registration 1, the employer's CNPJ root padded to 14 digits, date and
     * time of generation, sequence in the lot). The messages list each event refused.
     */
    @Override
    public void validarXMLLoteEventos(EsocLoteEventos lote, OpcoesESocial opcoes) throws ExceptionInvalidXML, ExceptionEsocial, ExceptionJaxb, ExceptionIO, ExceptionJDom {
        // Checks the options before the event loop, so a bad configuration fails even when all
        // events are valid.
        if (opcoes == null || opcoes.getEmpresaRh() == null) {
            throw new ExceptionEsocial("Informe as opcoes do eSocial da empresa.");
        }
        // An empty lot is refused here, before any id is generated.
        if (lote.getEventos().isEmpty()) {
            throw new ExceptionEsocial("O lote nao possui eventos.");
        }
        // Collects one line per refused event, so the exception reports all of them and not only
        // the first.
        StringBuilder erros = new StringBuilder();
        for (EsocEvento e : lote.getEventos()) {
            if (e.getPreEvento() == null) {
                erros.append("Evento ").append(e.getIdentificador()).append(" sem pre-evento.\n");
            }
            if (e.getIdTagEventoEsocial() == null || e.getIdTagEventoEsocial().trim().isEmpty()) {
                // The fourteen zeros pad a short CNPJ so that substring(0, 8) cannot fail. For
                // example, digits "1234567" give the root "12345670", and sequence 7 gives
                // "00007". The finished id has 3 + 8 + 6 + 14 + 5 = 36 characters. An id is filled
                // in even for an event that is refused for lacking a pre-event.
                e.setIdTagEventoEsocial("ID1" + (getDocumentoEmpregador(opcoes).replaceAll("\\D", "") + "00000000000000").substring(0, 8) + "000000"
                        + new SimpleDateFormat("yyyyMMddHHmmss").format(e.getDataGeracao() != null ? e.getDataGeracao() : new Date())
                        + String.format("%05d", e.getNrSeqEvtLote() != null ? e.getNrSeqEvtLote() : 1));
            }
        }
        if (erros.length() > 0) {
            throw new ExceptionInvalidXML(erros.toString());
        }
    }

    @Override
    public EsocLoteEventos sendLoteEventosEsocial(EsocLoteEventos lote, OpcoesESocial opcoes, ConfiguracaoCertificado certificado)
            throws ExceptionJDom, ExceptionEsocial, ExceptionJaxb, ExceptionCertificado, ExceptionAssinaturaXML, ExceptionIO, ExceptionAxis {
        checkCertificado(certificado);
        String raiz = getDocumentoEmpregador(opcoes).replaceAll("\\D", "");
        // The employer is identified by the first eight CNPJ digits, or by all of them when fewer
        // exist, while the transmitter below carries every digit.
        String empregador = "<ideEmpregador><tpInsc>1</tpInsc><nrInsc>" + (raiz.length() < 8 ? raiz : raiz.substring(0, 8)) + "</nrInsc></ideEmpregador>";
        StringBuilder xml = new StringBuilder("<eSocial xmlns=\"http://www.esocial.gov.br/schema/lote/eventos/envio/v1_1_1\"><envioLoteEventos grupo=\"1\">"
                + empregador + "<ideTransmissor><tpInsc>1</tpInsc><nrInsc>" + raiz + "</nrInsc></ideTransmissor><eventos>");
        for (EsocEvento e : lote.getEventos()) {
            // Turns a type code such as "S-1000" into the tag "evtS1000". An event with no
            // pre-event or no type gets the bare tag "evt".
            String evt = "evt" + (e.getPreEvento() != null && e.getPreEvento().getTipoEventoEsocial() != null
                    ? e.getPreEvento().getTipoEventoEsocial().getCodigo().replace("-", "") : "");
            // Places the same id on the outer evento element and on the event tag, so the ids set
            // in validarXMLLoteEventos must already be present.
            xml.append("<evento Id=\"").append(e.getIdTagEventoEsocial()).append("\"><eSocial xmlns=\"http://www.esocial.gov.br/schema/evt/").append(evt)
                    .append("\"><").append(evt).append(" Id=\"").append(e.getIdTagEventoEsocial()).append("\"><ideEvento><procEmi>1</procEmi><verProc>1.0")
                    .append("</verProc></ideEvento>").append(empregador).append("</").append(evt).append("></eSocial></evento>");
        }
        EsocialWebServiceStub.Retorno r = EsocialWebServiceStub.enviarLote(xml.append("</eventos></envioLoteEventos></eSocial>").toString());
        lote.setCodStatusEnvio(String.valueOf(r.getCodigo()));
        lote.setDescricaoEnvio(r.getCodigo() + " - " + r.getDescricao());
        // A protocol number is kept only when the answer brings one, so an answer without a number
        // leaves the lot's earlier protocol unchanged.
        if (r.getNumero() != null) {
            lote.setNumeroProtEnvio(r.getNumero());
        }
        return saveOrUpdate(lote);
    }

    @Override
    public EsocLoteEventos consultaLoteEventosEsocial(EsocLoteEventos lote, OpcoesESocial opcoes, ConfiguracaoCertificado certificado)
            throws ExceptionJDom, ExceptionEsocial, ExceptionJaxb, ExceptionCertificado, ExceptionAssinaturaXML, ExceptionIO, ExceptionAxis {
        checkCertificado(certificado);
        // Queries need the protocol that a successful send stored on the lot.
        if (lote.getNumeroProtEnvio() == null || lote.getNumeroProtEnvio().isEmpty()) {
            throw new ExceptionEsocial("O lote ainda nao foi enviado.");
        }
        List<EsocialWebServiceStub.Retorno> ret = EsocialWebServiceStub.consultarLote(lote.getNumeroProtEnvio());
        // When the number of returns does not match the number of events, the first return is
        // recorded as the status of the whole lot. This branch needs at least one return.
        if (ret.size() != lote.getEventos().size()) {
            EsocialWebServiceStub.Retorno r = ret.get(0);
            lote.setCodStatusEnvio(String.valueOf(r.getCodigo()));
            lote.setDescricaoEnvio(r.getCodigo() + " - " + r.getDescricao());
            return saveOrUpdate(lote);
        }
        int processados = 0;
        // Returns are paired with events by position, so the i-th return must belong to the i-th
        // event of the lot's list.
        for (int i = 0; i < ret.size(); i++) {
            EsocEvento e = lote.getEventos().get(i);
            EsocialWebServiceStub.Retorno r = ret.get(i);
            e.setStatus((long) r.getCodigo());
            e.setDescricaoStatus(r.getDescricao());
            if (r.getCodigo() == EsocialWebServiceStub.EVENTO_PROCESSADO) {
                // Only processed events get a receipt, and the return's number must then parse as
                // an integer.
                e.setNrRecibo(Integer.valueOf(r.getNumero()));
                e.setDescricaoStatusDetalhada(null);
                processados++;
            } else {
                e.setDescricaoStatusDetalhada(r.getDescricao());
            }
        }
        // For example, three returns with two processed give "Lote processado: 2 de 3 eventos
        // aceitos."
        lote.setDescricaoEnvio("Lote processado: " + processados + " de " + ret.size() + " eventos aceitos.");
        return saveOrUpdate(lote);
    }

    private static void checkCertificado(ConfiguracaoCertificado certificado) throws ExceptionCertificado {
        if (certificado == null) {
            throw new ExceptionCertificado("Configure o certificado digital da empresa.");
        }
    }

    /**
     * Walks options, HR company, company, person and complement, and turns a null at any step into
     * the same ExceptionEsocial.
     */
    private static String getDocumentoEmpregador(OpcoesESocial opcoes) throws ExceptionEsocial {
        if (opcoes == null || opcoes.getEmpresaRh() == null || opcoes.getEmpresaRh().getEmpresa() == null
                || opcoes.getEmpresaRh().getEmpresa().getPessoa() == null || opcoes.getEmpresaRh().getEmpresa().getPessoa().getComplemento() == null) {
            throw new ExceptionEsocial("Informe a empresa das opcoes do eSocial.");
        }
        return opcoes.getEmpresaRh().getEmpresa().getPessoa().getComplemento().getCnpj();
    }
}
