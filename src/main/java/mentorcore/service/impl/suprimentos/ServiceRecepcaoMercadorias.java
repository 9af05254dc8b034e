/*
 * Fills an invoice from NF-e fields placed in the request and resolves its fiscal model by code.
 * When the invoice has no supplier, it reads the issuer's CNPJ or CPF from the XML and finds the
 * matching billing unit. The receipt and the invoice are linked both ways before the receipt is
 * returned, and nothing is saved here. The model lookup always runs before the XML is read, and
 * the XML is read before the supplier lookup.
 */
package mentorcore.service.impl.suprimentos;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Receipt of goods from the XML of an NF-e: the receipt (unsaved) of the company with its
 * third-party invoice, the one given ("notaTerceiros") or a new one with the number, series, key,
 * issue date and model of the NF-e and the supplier of the CNPJ of its issuer, linked to the
 * manifest event.
 */
public class ServiceRecepcaoMercadorias extends CoreService {

    public RecepcaoMercadorias importarRecepcao(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        NotaFiscalTerceiros nota = request.getAttribute("notaTerceiros");
        // A given invoice is reused and overwritten; only a new one gets a registration date.
        if (nota == null) {
            nota = new NotaFiscalTerceiros();
            nota.setDataCadastro(new Date());
        }
        // These fields are always replaced with the request values, even on a given invoice.
        nota.setEmpresa(empresa);
        nota.setNumeroNota(request.getAttribute("nrNFe"));
        nota.setSerie(request.getAttribute("serieNFe"));
        nota.setChaveNFE(request.getAttribute("chaveNFe"));
        nota.setDataEmissao(request.getAttribute("dataEmissaoNFe"));
        nota.setEvtNFeManifestoDest((EvtNFeManifestoDest) request.getAttribute("evtNFeManifestoDest"));
        nota.setModeloDocFiscal(modelo(request.getAttribute("modeloDocFiscalNFe")));
        // A supplier already on the given invoice is kept, and then the XML is not read at all.
        if (nota.getUnidadeFatFornecedor() == null) {
            String cnpj = cnpjEmitente(request.getAttribute("xml"));
            nota.setUnidadeFatFornecedor(fornecedor(cnpj));
            if (nota.getUnidadeFatFornecedor() == null) {
                // Fails rather than return a receipt whose invoice has no supplier; the message
                // carries the number read from the XML.
                throw new ExceptionService("Nenhum fornecedor cadastrado com o CNPJ/CPF " + cnpj + " do emitente da NF-e.");
            }
        }
        RecepcaoMercadorias recepcao = new RecepcaoMercadorias();
        recepcao.setEmpresa(empresa);
        recepcao.setNotaFiscalTerceiros(nota);
        // Set on both sides so that each entity reaches the other before saving.
        nota.setRecepcaoMercadorias(recepcao);
        return recepcao;
    }

    private static ModeloDocFiscal modelo(String codigo) {
        // No code gives no model, without running a query.
        if (codigo == null) {
            return null;
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from ModeloDocFiscal m where m.codigo = :codigo");
        q.setString("codigo", codigo);
        q.setMaxResults(1);
        // The first model with the code, or null when none matches.
        return (ModeloDocFiscal) q.uniqueResult();
    }

    /**
     * The supplier billing unit (the main one first) of the CNPJ or CPF.
     */
    private static UnidadeFatFornecedor fornecedor(String cnpj) {
        // The unit flagged as the main one sorts first; setMaxResults(1) keeps uniqueResult from
        // failing when the number has several units.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select u from UnidadeFatFornecedor u inner join u.fornecedor f"
                + " inner join f.pessoa p inner join p.complemento c where c.cnpj = :cnpj order by u.unidadeFatPadrao desc");
        q.setString("cnpj", cnpj);
        q.setMaxResults(1);
        return (UnidadeFatFornecedor) q.uniqueResult();
    }

    private static String cnpjEmitente(String xml) throws ExceptionService {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            // Namespace awareness is needed for the wildcard namespace lookups below, which find
            // the tags whatever namespace the NF-e uses.
            f.setNamespaceAware(true);
            // Makes the parser reject any document that declares a DOCTYPE.
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            // The first emit element is taken as the issuer.
            NodeList emit = doc.getElementsByTagNameNS("*", "emit");
            if (emit.getLength() > 0) {
                Element e = (Element) emit.item(0);
                // CNPJ is tried before CPF, so an issuer with a CNPJ is matched by it; surrounding
                // whitespace is removed.
                for (String tag : new String[]{"CNPJ", "CPF"}) {
                    NodeList n = e.getElementsByTagNameNS("*", tag);
                    if (n.getLength() > 0) {
                        return n.item(0).getTextContent().trim();
                    }
                }
            }
        } catch (Exception ex) {
            // Any parse failure, including a null XML string, is reported as invalid XML with the
            // underlying message.
            throw new ExceptionService("XML da NF-e inválido: " + ex.getMessage(), ex);
        }
        // Reached when there is no emit element, or when it holds neither tag.
        throw new ExceptionService("O XML da NF-e não informa o emitente.");
    }
}
