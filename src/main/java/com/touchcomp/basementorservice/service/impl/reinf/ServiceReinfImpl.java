/*
 * Prepares and exchanges EFD-REINF batches. One path validates a JAXB batch, marshals it to UTF-8
 * XML, signs the whole document with the PKCS#12 certificate from the taxpayer's configuration,
 * writes the result to a temporary file and returns the same text. The other path builds the
 * asynchronous batch envelope as a string from the events of a stored batch, sends it through
 * ReinfWebServiceStub and records the protocol. A later query with that protocol copies each
 * returned status onto the events by position. Both web-service methods first check the taxpayer
 * record through checkContribuinte.
 */
package com.touchcomp.basementorservice.service.impl.reinf;

import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.ReinfEvento;
import com.touchcomp.basementor.model.vo.ReinfLoteEventos;
import com.touchcomp.basementorclientwebservices.reinf.DocFactoryEventosReinf;
import com.touchcomp.basementorclientwebservices.reinf.ReinfWebServiceStub;
import com.touchcomp.basementorclientwebservices.reinf.modellote.v2_01_02.envioloteeventosassincrono.v1_00_00.Reinf2;
import com.touchcomp.basementorclientwebservices.reinf.tools.ToolReinf;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorexceptions.exceptions.impl.assinaturaxml.ExceptionAssinaturaXML;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionInvalidXML;
import com.touchcomp.basementorexceptions.exceptions.impl.reinf.ExceptionReinf;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinf;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import org.springframework.stereotype.Service;

/** EFD-REINF batches written as XML, kept in the temporary folder of the program. */
@Service
public class ServiceReinfImpl implements ServiceReinf {

    /**
     * The batch as XML text, signed with the taxpayer's certificate (enveloped XML-DSig, RSA-SHA256);
     * a copy goes to a file named after the taxpayer and the time. A batch without events, or an
     * event without its id or content, is refused before anything is written.
     */
    @Override
    public String salvarXmlLoteEventos(Reinf2 lote, R1000 r1000) throws ExceptionJaxb, IOException, ExceptionInvalidXML, ExceptionJDom,
            ExceptionIO, ExceptionAssinaturaXML {
        // Runs first, so no marshalling or signing work is spent on a batch that validarLote
        // rejects.
        validarLote(lote);
        StringWriter w = new StringWriter();
        try {
            // A new JAXB context is built on every call. Once wrapped in ExceptionJaxb, a
            // JAXBException keeps only its message.
            Marshaller m = JAXBContext.newInstance(Reinf2.class).createMarshaller();
            m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            m.marshal(lote, w);
        } catch (JAXBException e) {
            throw new ExceptionJaxb(e.getMessage());
        }
        // assinar rejects a missing certificate configuration, or one without a PFX file.
        String xml = assinar(w.toString(), r1000.getConfiguracaoCertificado());
        // The name joins the value of ToolReinf.getNrInscricaoEmpresa and the current
        // milliseconds, as in reinf_<number>_<millis>.xml. Two calls for one company in the same
        // millisecond share a name, and the later write replaces the file.
        File f = new File(System.getProperty("java.io.tmpdir"), "reinf_" + ToolReinf.getNrInscricaoEmpresa(r1000.getEmpresa())
                + "_" + System.currentTimeMillis() + ".xml");
        // Written as UTF-8 to match the encoding the marshaller declared; the string returned is
        // the same signed text.
        Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return xml;
    }

    private void validarLote(Reinf2 lote) throws ExceptionInvalidXML {
        // Each null check guards the next call, so a missing envelope or event list ends as the
        // same no-events error rather than a NullPointerException.
        if (lote.getEnvioLoteEventos() == null || lote.getEnvioLoteEventos().getEventos() == null
                || lote.getEnvioLoteEventos().getEventos().getEvento().isEmpty()) {
            throw new ExceptionInvalidXML("O lote nao possui eventos.");
        }
        StringBuilder erros = new StringBuilder();
        // i is the 1-based position of the event and is used only in messages. Every event is
        // checked before throwing, so one message lists every missing Id: events 2 and 5 give two
        // lines.
        int i = 1;
        for (com.touchcomp.basementorclientwebservices.reinf.modellote.v2_01_02.envioloteeventosassincrono.v1_00_00.TArquivoReinf e
                : lote.getEnvioLoteEventos().getEventos().getEvento()) {
            if (e.getId() == null || e.getId().trim().isEmpty()) {
                erros.append("Evento ").append(i).append(" sem identificacao (Id).\n");
            }
            i++;
        }
        if (erros.length() > 0) {
            throw new ExceptionInvalidXML(erros.toString());
        }
    }

    /**
     * Enveloped signature of the whole document with the key and certificate of the PKCS#12 file
     * of the taxpayer's configuration.
     */
    private String assinar(String xml, com.touchcomp.basementor.model.vo.ConfiguracaoCertificado conf) throws ExceptionJDom, ExceptionIO,
            ExceptionAssinaturaXML {
        // Signing stops before parsing when there is no PFX file to sign with.
        if (conf == null || conf.getArquivoPFX() == null) {
            throw new ExceptionAssinaturaXML("Configure o certificado digital do contribuinte para assinar o lote.");
        }
        org.w3c.dom.Document doc;
        try {
            javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
            // The Java XML signature API works on namespace-aware DOM trees, which the namespaced
            // Reinf elements need for correct canonicalisation.
            dbf.setNamespaceAware(true);
            doc = dbf.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
            throw new ExceptionJDom("XML do lote invalido: " + e.getMessage());
        } catch (IOException e) {
            throw new ExceptionIO(e);
        }
        try {
            // A null password becomes an empty one, and the same char array serves both the
            // keystore and the key.
            char[] senha = conf.getSenha() == null ? new char[0] : conf.getSenha().toCharArray();
            java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12");
            ks.load(new java.io.ByteArrayInputStream(conf.getArquivoPFX()), senha);
            // Only the first alias of the keystore is used; an empty keystore throws
            // NoSuchElementException, which is caught below.
            String alias = ks.aliases().nextElement();
            java.security.PrivateKey chave = (java.security.PrivateKey) ks.getKey(alias, senha);
            java.security.cert.X509Certificate cert = (java.security.cert.X509Certificate) ks.getCertificate(alias);
            javax.xml.crypto.dsig.XMLSignatureFactory fac = javax.xml.crypto.dsig.XMLSignatureFactory.getInstance("DOM");
            List<javax.xml.crypto.dsig.Transform> transforms = new ArrayList<>();
            // The enveloped transform leaves the Signature element out of its own digest.
            // Inclusive canonicalisation then fixes the byte form that the SHA-256 digest covers.
            transforms.add(fac.newTransform(javax.xml.crypto.dsig.Transform.ENVELOPED, (javax.xml.crypto.dsig.spec.TransformParameterSpec) null));
            transforms.add(fac.newTransform(javax.xml.crypto.dsig.CanonicalizationMethod.INCLUSIVE, (javax.xml.crypto.dsig.spec.TransformParameterSpec) null));
            // An empty URI makes the reference cover the whole document.
            javax.xml.crypto.dsig.Reference ref = fac.newReference("", fac.newDigestMethod(javax.xml.crypto.dsig.DigestMethod.SHA256, null), transforms, null, null);
            // SignedInfo is canonicalised the same inclusive way and signed with RSA-SHA256.
            javax.xml.crypto.dsig.SignedInfo si = fac.newSignedInfo(
                    fac.newCanonicalizationMethod(javax.xml.crypto.dsig.CanonicalizationMethod.INCLUSIVE, (javax.xml.crypto.dsig.spec.C14NMethodParameterSpec) null),
                    fac.newSignatureMethod("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", null), java.util.Collections.singletonList(ref));
            javax.xml.crypto.dsig.keyinfo.KeyInfoFactory kif = fac.getKeyInfoFactory();
            // The certificate goes into KeyInfo, so the receiver can check the signature from the
            // document itself.
            javax.xml.crypto.dsig.keyinfo.KeyInfo ki = kif.newKeyInfo(java.util.Collections.singletonList(
                    kif.newX509Data(java.util.Collections.singletonList(cert))));
            // Signing with the root element as parent appends the Signature as the root's last
            // child.
            fac.newXMLSignature(si, ki).sign(new javax.xml.crypto.dsig.dom.DOMSignContext(chave, doc.getDocumentElement()));
            StringWriter out = new StringWriter();
            // The default identity transformer serialises the signed DOM back to text.
            javax.xml.transform.TransformerFactory.newInstance().newTransformer()
                    .transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(out));
            return out.toString();
        } catch (IOException | java.security.GeneralSecurityException | javax.xml.crypto.MarshalException
                | javax.xml.crypto.dsig.XMLSignatureException | javax.xml.transform.TransformerException | java.util.NoSuchElementException e) {
            // Any failure while loading the key, signing or serialising ends as
            // ExceptionAssinaturaXML, carrying the cause's message.
            throw new ExceptionAssinaturaXML("Erro ao assinar o lote com o certificado digital: " + e.getMessage());
        }
    }

    /**
     * Sends the events of the batch (by their Reinf ids) for the taxpayer of the R-1000; the
     * protocol and the status of the reception are kept in the batch.
     */
    @Override
    public ReinfLoteEventos sendLoteEventosReinf(ReinfLoteEventos lote, R1000 r1000) throws ExceptionReinf {
        // Runs before anything else, so a missing company or certificate configuration stops the
        // send.
        checkContribuinte(r1000);
        if (lote.getEventos().isEmpty()) {
            throw new ExceptionReinf("O lote nao possui eventos.");
        }
        // tpInsc comes from ToolReinf.getTipoInscricaoEmpregador on the company person's type, and
        // nrInsc from ToolReinf.getNrInscricaoEmpresa, in that order inside ideContribuinte.
        String contribuinte = "<tpInsc>" + ToolReinf.getTipoInscricaoEmpregador(r1000.getEmpresa().getPessoa().getComplemento().getTipoPessoa())
                + "</tpInsc><nrInsc>" + ToolReinf.getNrInscricaoEmpresa(r1000.getEmpresa()) + "</nrInsc>";
        StringBuilder xml = new StringBuilder("<Reinf xmlns=\"http://www.reinf.esocial.gov.br/schemas/envioLoteEventosAssincrono/v1_00_00\">"
                + "<envioLoteEventos><ideContribuinte>" + contribuinte + "</ideContribuinte><eventos>");
        try {
            // One Transformer serves every event. Without the XML declaration, each event fragment
            // can sit inside the envelope, where a second declaration would make the document
            // invalid.
            javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty("omit-xml-declaration", "yes");
            for (ReinfEvento e : lote.getEventos()) {
                StringWriter w = new StringWriter();
                t.transform(new javax.xml.transform.dom.DOMSource(DocFactoryEventosReinf.getEvento(e, r1000).getConteudo()),
                        new javax.xml.transform.stream.StreamResult(w));
                // Each event is wrapped in an evento element with its Reinf tag id as the id
                // attribute, keeping the batch's event order.
                xml.append("<evento id=\"").append(e.getIdTagEventoReinf()).append("\">").append(w).append("</evento>");
            }
        } catch (javax.xml.transform.TransformerException ex) {
            throw new ExceptionReinf("Erro ao gerar o XML do lote: " + ex.getMessage());
        }
        // The envelope is closed only after every event has been appended, and is then sent as one
        // string.
        ReinfWebServiceStub.Retorno r = ReinfWebServiceStub.enviarLote(xml.append("</eventos></envioLoteEventos></Reinf>").toString());
        lote.setCodStatusEnvio((long) r.getCodigo());
        // The description takes the form of the code, a dash, then the service's text.
        lote.setDescricaoEnvio(r.getCodigo() + " - " + r.getDescricao());
        // The protocol is stored only when the reply carries a number; otherwise the earlier value
        // stays, and consultaLoteEventosReinf depends on it.
        if (r.getNumero() != null) {
            lote.setNumeroProtEnvio(r.getNumero());
        }
        return lote;
    }

    /**
     * Queries a batch already sent: each event gets its status and, when accepted, its receipt;
     * a refused event keeps the reason as its detailed status.
     */
    @Override
    public ReinfLoteEventos consultaLoteEventosReinf(ReinfLoteEventos lote, R1000 r1000) throws ExceptionReinf {
        checkContribuinte(r1000);
        // A batch with no stored protocol cannot be queried and fails here.
        if (lote.getNumeroProtEnvio() == null || lote.getNumeroProtEnvio().isEmpty()) {
            throw new ExceptionReinf("O lote ainda nao foi enviado.");
        }
        List<ReinfWebServiceStub.Retorno> ret = ReinfWebServiceStub.consultarLote(lote.getNumeroProtEnvio());
        // When the returns do not match the event count one for one, the first return stands for
        // the whole batch and no event is touched.
        if (ret.size() != lote.getEventos().size()) {
            ReinfWebServiceStub.Retorno r = ret.get(0);
            lote.setCodStatusEnvio((long) r.getCodigo());
            lote.setDescricaoEnvio(r.getCodigo() + " - " + r.getDescricao());
            return lote;
        }
        int processados = 0;
        for (int i = 0; i < ret.size(); i++) {
            // Returns are paired with events by position, so the reply order must follow the
            // batch's event order.
            ReinfEvento e = lote.getEventos().get(i);
            ReinfWebServiceStub.Retorno r = ret.get(i);
            e.setStatus((long) r.getCodigo());
            e.setDescricaoStatus(r.getDescricao());
            if (r.getCodigo() == ReinfWebServiceStub.EVENTO_PROCESSADO) {
                // Only a processed event gets a receipt number, parsed from the reply's number,
                // and any earlier detailed reason is cleared.
                e.setNrRecibo(Integer.valueOf(r.getNumero()));
                e.setDescricaoStatusDetalhada(null);
                processados++;
            } else {
                e.setDescricaoStatusDetalhada(r.getDescricao());
            }
        }
        // Three returns with two of them processed give "Lote processado: 2 de 3 eventos
        // aceitos."; codStatusEnvio is left unchanged on this path.
        lote.setDescricaoEnvio("Lote processado: " + processados + " de " + ret.size() + " eventos aceitos.");
        return lote;
    }

    /**
     * Shared by send and query: the company must be set and a certificate configuration must exist
     * before either one calls the web service.
     */
    private static void checkContribuinte(R1000 r1000) throws ExceptionReinf {
        if (r1000 == null || r1000.getEmpresa() == null) {
            throw new ExceptionReinf("Informe o cadastro do contribuinte (R-1000) da empresa.");
        }
        if (r1000.getConfiguracaoCertificado() == null) {
            throw new ExceptionReinf("Configure o certificado digital do contribuinte.");
        }
    }
}
