/*
 * Reads an NF-e XML file with JDOM and builds an unsaved NotaFiscalPropria for the caller. It
 * finds the NFe element as the root or as a direct child of the root. It copies the header fields
 * and turns each det into an item, looking up its product by code. It adds one payment entry with
 * the chosen means and conditions. A missing customer, a missing NFe, or an unknown or inactive
 * product stops the import with an exception.
 */
package mentor.service.impl.notafiscalpropria;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.StaticObjects;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

/**
 * Builds an export invoice of the logged company from the XML mirror (espelho) of an NF-e: the
 * number, series, dates and items of the mirror, for the customer, nature of operation and payment
 * chosen by the user. The access key of the mirror gets the given numeric code (cNF) and its check
 * digit again.
 */
public class UtilityImportarXmlEspelhoExportacao {

    /**
     * Every element below NFe is looked up in this namespace, so elements outside it read as
     * missing.
     */
    private static final Namespace NS = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");

    public NotaFiscalPropria importarXmlEspelhoExportacao(File file, UnidadeFatCliente unidadeFatCliente, NaturezaOperacao naturezaOperacao,
            MeioPagamento meioPagamento, CondicoesPagamento condicoesPagamento, Integer codChaveAcesso)
            throws JDOMException, IOException, ParseException, ExceptionService, ClienteNotFoundException, ProdutoNotFoundException, ProdutoNotActiveException {
        // The customer is checked before the file is read.
        if (unidadeFatCliente == null) {
            throw new ClienteNotFoundException("Informe o cliente da nota de exporta\u00e7\u00e3o.");
        }
        Document doc = new SAXBuilder().build(file);
        Element raiz = doc.getRootElement();
        // The root name is compared without its namespace. A wrapper root, such as one around NFe
        // and its protocol, is searched one level down.
        Element nfe = raiz.getName().equals("NFe") ? raiz : raiz.getChild("NFe", NS);
        if (nfe == null) {
            throw new ParseException("O arquivo n\u00e3o \u00e9 o XML de uma NF-e.", 0);
        }
        // infNFe and ide are required; if either is missing, the next lines throw
        // NullPointerException.
        Element inf = nfe.getChild("infNFe", NS);
        Element ide = inf.getChild("ide", NS);

        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setDataCadastro(new Date());
        nota.setUnidadeFatCliente(unidadeFatCliente);
        nota.setNaturezaOperacao(naturezaOperacao);
        nota.setCondicoesPagamento(condicoesPagamento);
        // nNF is trimmed, and a non-numeric value throws NumberFormatException.
        nota.setNumeroNota(Integer.valueOf(ide.getChildTextTrim("nNF", NS)));
        nota.setSerie(ide.getChildText("serie", NS));
        // The date-time tag is preferred, and the date-only tag is the fallback when it is absent.
        nota.setDataEmissaoNota(getData(ide.getChildText("dhEmi", NS), ide.getChildText("dEmi", NS)));
        nota.setDataEntradaSaida(getData(ide.getChildText("dhSaiEnt", NS), ide.getChildText("dSaiEnt", NS)));
        String id = inf.getAttributeValue("Id");
        // An Id such as "NFe" followed by 44 digits loses its prefix, so the key can be rebuilt.
        nota.setChaveNFE(getChave(id != null && id.startsWith("NFe") ? id.substring(3) : id, codChaveAcesso));

        List<ItemNotaFiscalPropria> itens = new ArrayList<>();
        for (Element det : inf.getChildren("det", NS)) {
            Element prod = det.getChild("prod", NS);
            Produto produto = getProduto(prod.getChildText("cProd", NS));
            if (produto == null) {
                throw new ProdutoNotFoundException("Produto n\u00e3o encontrado: " + prod.getChildText("cProd", NS) + " - " + prod.getChildText("xProd", NS));
            }
            // Only an ativo value of exactly 1 counts as active; null or any other value rejects
            // the import.
            if (produto.getAtivo() == null || produto.getAtivo() != 1) {
                throw new ProdutoNotActiveException("Produto inativo: " + produto);
            }
            ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
            item.setNotaFiscalPropria(nota);
            item.setProduto(produto);
            // The nItem attribute must be present and numeric.
            item.setNumeroItem(Integer.valueOf(det.getAttributeValue("nItem")));
            // qCom fills both the total and the commercial quantity, and vUnCom both unit values
            // below.
            item.setQuantidadeTotal(getDouble(prod, "qCom"));
            item.setQuantidadeTotalCom(getDouble(prod, "qCom"));
            item.setQuantidadeTotalTrib(getDouble(prod, "qTrib"));
            item.setValorUnitario(getDouble(prod, "vUnCom"));
            item.setValorUnitarioCom(getDouble(prod, "vUnCom"));
            item.setValorUnitarioTrib(getDouble(prod, "vUnTrib"));
            item.setVrProduto(getDouble(prod, "vProd"));
            // Freight, insurance, discount and other charges are optional in the XML and become
            // 0.0 when absent.
            item.setValorFrete(getDouble(prod, "vFrete"));
            item.setVrSeguro(getDouble(prod, "vSeg"));
            item.setValorDesconto(getDouble(prod, "vDesc"));
            item.setValorDespAcessoria(getDouble(prod, "vOutro"));
            // The unit of measure comes from the product record, not from the XML.
            item.setUnidadeMedida(produto.getUnidadeMedida());
            itens.add(item);
        }
        nota.setItensNotaPropria(itens);

        InfPagamentoNfPropria pagamento = new InfPagamentoNfPropria();
        pagamento.setNotaFiscalPropria(nota);
        pagamento.setMeioPagamento(meioPagamento);
        pagamento.setCondicoesPagamento(condicoesPagamento);
        List<InfPagamentoNfPropria> pagamentos = new ArrayList<>();
        pagamentos.add(pagamento);
        nota.setInfPagamentoNfPropria(pagamentos);
        return nota;
    }

    /**
     * The 44 digits of the mirror key with the numeric code (positions 36 to 43) replaced by the
     * given one and the check digit (module 11, weights 2 to 9 from the right) computed again.
     */
    private String getChave(String chave, Integer codChaveAcesso) {
        // Returns the key as given when it is not 44 characters long or no code was given.
        if (chave == null || chave.length() != 44 || codChaveAcesso == null) {
            return chave;
        }
        // Keeps the first 35 digits and pads the code to 8 digits, so 123 gives "00000123". A code
        // above 99999999 would make the key longer than 44 digits.
        String base = chave.substring(0, 35) + String.format("%08d", codChaveAcesso);
        int soma = 0;
        int peso = 2;
        // Weights run 2, 3, …, 9 from the rightmost digit, then start again at 2.
        for (int i = base.length() - 1; i >= 0; i--) {
            soma += (base.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int resto = soma % 11;
        // A remainder of 0 or 1 gives check digit 0. A sum of 106 gives remainder 7 and check
        // digit 4.
        return base + (resto < 2 ? 0 : 11 - resto);
    }

    private Produto getProduto(String codigo) throws ExceptionService {
        if (codigo == null) {
            return null;
        }
        try {
            // Up to 18 digits always fits a long. A numeric code is tried as the identifier first,
            // and if no product is found it is tried as the auxiliary code.
            if (codigo.matches("\\d{1,18}")) {
                Produto p = (Produto) CoreDAOFactory.getInstance().getDAOProduto().findByCriteriaUniqueResult("identificador", Long.valueOf(codigo), 0);
                if (p != null) {
                    return p;
                }
            }
            // A non-numeric code is looked up only by auxiliary code. When nothing matches, the
            // null result triggers ProdutoNotFoundException in the caller.
            return (Produto) CoreDAOFactory.getInstance().getDAOProduto().findByCriteriaUniqueResult("codigoAuxiliar", codigo, 0);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    private Date getData(String dataHora, String data) throws ParseException {
        if (dataHora != null && dataHora.length() >= 10) {
            // Only the first 10 characters, the yyyy-MM-dd part, are parsed, so time and offset
            // are dropped.
            return new SimpleDateFormat("yyyy-MM-dd").parse(dataHora.substring(0, 10));
        }
        // With neither tag present, the date stays null.
        return data == null ? null : new SimpleDateFormat("yyyy-MM-dd").parse(data);
    }

    private Double getDouble(Element prod, String nome) {
        String v = prod.getChildText(nome, NS);
        // A missing tag gives 0.0. A non-numeric value throws NumberFormatException.
        return v == null ? 0.0 : Double.valueOf(v);
    }
}
