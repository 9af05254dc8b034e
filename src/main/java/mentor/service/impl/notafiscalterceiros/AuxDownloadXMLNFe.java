/*
 * Fetches the XML of a third-party NF-e, identified by a manifest event's access key, and stores
 * it in an XMLNfeTerceiros record. downloadXMLNFe loads or creates the record by key and calls
 * downloadXML only when the record has no content yet, then saves it. downloadXML builds a
 * CoreRequestContext from the logged session's objects and asks the SEFAZ NF-e service for the
 * destinatário download.
 */
package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import nfe.exception.NFeException;
import nfe.model.AuxRetornoSefaz;

class AuxDownloadXMLNFe {

    private static TLogger logger = TLogger.get(AuxDownloadXMLNFe.class);

    /**
     * The record is saved even when it already had content, so a repeat call makes no network
     * request. An NFeException keeps its message, which carries the SEFAZ text. Every other
     * failure, including ExceptionCertificado and ExceptionService from downloadXML, is rethrown
     * with one generic message.
     */
    XMLNfeTerceiros downloadXMLNFe(EvtNFeManifestoDest evento) throws ExceptionService {
        try {
            ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
            XMLNfeTerceiros xml = service.getOrCreateXMLNFeTerceirosChave(evento.getChave());
            if (xml.getConteudoXML() == null) {
                xml.setConteudoXML(downloadXML(evento));
            }
            xml = service.saveOrUpdate(xml);
            return xml;
        } catch (NFeException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as notas de terceiros.");
        }
    }

    private String downloadXML(EvtNFeManifestoDest evento) throws NFeException, ExceptionCertificado, ExceptionService {
        CoreRequestContext cr = new CoreRequestContext();
        cr.setAttribute("chaveNFe", evento.getChave());
        cr.setAttribute("cnpj", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj());
        cr.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cr.setAttribute("usuario", StaticObjects.getUsuario());
        cr.setAttribute("grupoUsuarios", StaticObjects.getGrupoUsuario());
        cr.setAttribute("versaoNFe", StaticObjects.getOpcoesFaturamento().getVersaoNFe());
        cr.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        cr.setAttribute("configCertificado", StaticObjects.getConfiguracoesCertificado());
        AuxRetornoSefaz aux = CoreServiceFactory.getServiceSefazNFe().downloadXMLNFeDestinatario(cr);
        String xml = (String) aux.getAuxiliar();
        // A null or whitespace-only payload means no XML came back, so the SEFAZ processed message
        // is appended to show the caller why.
        if ((xml == null) || (xml.trim().length() <= 0)) {
            throw new NFeException("Download indisponível da NFe.\n\n" + aux.getMsgProcessada());
        }
        return xml;
    }
}
