/*
 * Reads the items of a third-party electronic invoice XML and looks up the matching supplier item
 * mappings. getDeParaItens parses the text and walks from the root element to NFe and then to
 * infNFe. getUnidadeFatForn resolves the issuer's billing unit from the emit block through the
 * supplier service. That unit and the det elements are then handed to HelperDeParaFornecedor,
 * whose list is returned unchanged.
 */
package mentor.service.impl.deparaitemestfornecedor;

import com.touchcomp.basementor.constants.ConstantsNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.deparafornecedor.HelperDeParaFornecedor;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;

import java.util.List;

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;

class AuxDeParaNotaFiscalTerceiros {

    private static final TLogger logger = TLogger.get(AuxDeParaNotaFiscalTerceiros.class);
    /**
     * Every child lookup uses this namespace, so elements written without it are not found and
     * getChild returns null for them.
     */
    private Namespace namespace = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;

    public Object getDeParaItens(String xml, Short sincCodigo, Short formatarCodigoBarras, Empresa empresa, OpcoesCompraSuprimentos opcoesCompra) throws ExceptionService {
        try {
            Document document = null;
            document = ToolJdom.getDocument(xml, ToolJdom.EnumToolJdomEncoding.ISO_8889_1);
            // The root must wrap an NFe element that holds infNFe, or the chained getChild calls
            // throw NullPointerException, which the catch below does not handle.
            Element inf = document.getRootElement().getChild("NFe", namespace).getChild("infNFe", namespace);
            UnidadeFatFornecedor unidadeFaturamento = getUnidadeFatForn(inf);
            // Each det element is one invoice item, and the helper receives them in document
            // order.
            List lista = inf.getChildren("det", namespace);
            // Besides the given flags, the lookup uses the logged-in company and the billing
            // options from StaticObjects, and passes null as its second argument.
            List dePara = HelperDeParaFornecedor.findDeParaFornecedorItemPorXML(unidadeFaturamento, null, StaticObjects.getLogedEmpresa(), lista, formatarCodigoBarras, sincCodigo, StaticObjects.getOpcoesFaturamento());
            return dePara;
        } catch (ExceptionJDom ex) {
            // Only parse failures from ToolJdom are turned into this message, while service errors
            // from the unit lookup pass through as they are.
            throw new ExceptionService("Erro ao ler o arquivo XML. O arquivo pode estar corrompido.", ex);
        }
    }

    /**
     * Takes the CNPJ when emit has one and otherwise the CPF, plus IE, and sends both as "cnpj"
     * and "inscricaoEstadual" to the supplier service's getUnidadeFaturamento; emit and IE must
     * exist.
     */
    private UnidadeFatFornecedor getUnidadeFatForn(Element inf) throws ExceptionService {
        String cnpjCpf = "";
        if (inf.getChild("emit", namespace).getChild("CNPJ", namespace) != null) {
            cnpjCpf = inf.getChild("emit", namespace).getChild("CNPJ", namespace).getText();
        } else {
            cnpjCpf = inf.getChild("emit", namespace).getChild("CPF", namespace).getText();
        }
        String inscEst = inf.getChild("emit", namespace).getChild("IE", namespace).getText();
        CoreRequestContext crc = new CoreRequestContext();
        crc.setAttribute("cnpj", cnpjCpf);
        crc.setAttribute("inscricaoEstadual", inscEst);
        return (UnidadeFatFornecedor) ServiceFactory.getFornecedorService().execute(crc, "getUnidadeFaturamento");
    }
}
