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
import java.util.ArrayList;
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

    /** Every event must come from a pre-event and carry its id; the messages list each event refused. */
    @Override
    public void validarXMLLoteEventos(EsocLoteEventos lote, OpcoesESocial opcoes) throws ExceptionInvalidXML, ExceptionEsocial, ExceptionJaxb, ExceptionIO, ExceptionJDom {
        if (opcoes == null || opcoes.getEmpresaRh() == null) {
            throw new ExceptionEsocial("Informe as opcoes do eSocial da empresa.");
        }
        if (lote.getEventos().isEmpty()) {
            throw new ExceptionEsocial("O lote nao possui eventos.");
        }
        StringBuilder erros = new StringBuilder();
        for (EsocEvento e : lote.getEventos()) {
            if (e.getPreEvento() == null) {
                erros.append("Evento ").append(e.getIdentificador()).append(" sem pre-evento.\n");
            }
            if (e.getIdTagEventoEsocial() == null || e.getIdTagEventoEsocial().trim().isEmpty()) {
                erros.append("Evento ").append(e.getIdentificador()).append(" sem identificacao (Id).\n");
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
        List<String> ids = new ArrayList<>();
        for (EsocEvento e : lote.getEventos()) {
            ids.add(e.getIdTagEventoEsocial());
        }
        EsocialWebServiceStub.Retorno r = EsocialWebServiceStub.enviarLote(getDocumentoEmpregador(opcoes), ids);
        lote.setCodStatusEnvio(String.valueOf(r.getCodigo()));
        lote.setDescricaoEnvio(r.getCodigo() + " - " + r.getDescricao());
        if (r.getNumero() != null) {
            lote.setNumeroProtEnvio(r.getNumero());
        }
        return saveOrUpdate(lote);
    }

    @Override
    public EsocLoteEventos consultaLoteEventosEsocial(EsocLoteEventos lote, OpcoesESocial opcoes, ConfiguracaoCertificado certificado)
            throws ExceptionJDom, ExceptionEsocial, ExceptionJaxb, ExceptionCertificado, ExceptionAssinaturaXML, ExceptionIO, ExceptionAxis {
        checkCertificado(certificado);
        if (lote.getNumeroProtEnvio() == null || lote.getNumeroProtEnvio().isEmpty()) {
            throw new ExceptionEsocial("O lote ainda nao foi enviado.");
        }
        List<EsocialWebServiceStub.Retorno> ret = EsocialWebServiceStub.consultarLote(lote.getNumeroProtEnvio());
        if (ret.size() != lote.getEventos().size()) {
            EsocialWebServiceStub.Retorno r = ret.get(0);
            lote.setCodStatusEnvio(String.valueOf(r.getCodigo()));
            lote.setDescricaoEnvio(r.getCodigo() + " - " + r.getDescricao());
            return saveOrUpdate(lote);
        }
        int processados = 0;
        for (int i = 0; i < ret.size(); i++) {
            EsocEvento e = lote.getEventos().get(i);
            EsocialWebServiceStub.Retorno r = ret.get(i);
            e.setStatus((long) r.getCodigo());
            e.setDescricaoStatus(r.getDescricao());
            if (r.getCodigo() == EsocialWebServiceStub.EVENTO_PROCESSADO) {
                e.setNrRecibo(Integer.valueOf(r.getNumero()));
                e.setDescricaoStatusDetalhada(null);
                processados++;
            } else {
                e.setDescricaoStatusDetalhada(r.getDescricao());
            }
        }
        lote.setDescricaoEnvio("Lote processado: " + processados + " de " + ret.size() + " eventos aceitos.");
        return saveOrUpdate(lote);
    }

    private static void checkCertificado(ConfiguracaoCertificado certificado) throws ExceptionCertificado {
        if (certificado == null) {
            throw new ExceptionCertificado("Configure o certificado digital da empresa.");
        }
    }

    private static String getDocumentoEmpregador(OpcoesESocial opcoes) throws ExceptionEsocial {
        if (opcoes == null || opcoes.getEmpresaRh() == null || opcoes.getEmpresaRh().getEmpresa() == null
                || opcoes.getEmpresaRh().getEmpresa().getPessoa() == null || opcoes.getEmpresaRh().getEmpresa().getPessoa().getComplemento() == null) {
            throw new ExceptionEsocial("Informe a empresa das opcoes do eSocial.");
        }
        return opcoes.getEmpresaRh().getEmpresa().getPessoa().getComplemento().getCnpj();
    }
}
