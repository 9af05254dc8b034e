/*
 * Reads a CT-e XML document and turns it into a single-item third party invoice for the logged
 * company. The CTe element is located first, either as the root itself or as its direct child. The
 * header fields come from ide and from the infCte Id attribute. The one item carries the caller's
 * freight product and fiscal choices, valued at the total service value, and setIcms fills that
 * item's fiscal book line from the first ICMS group found under imp. The invoice totals use the
 * same service value and the ICMS value left in the book line, so setIcms must run before the
 * totals are built. Document model, situation and CFOP lookups go through the static helpers of
 * AuxImportarNotaTerceiros.
 */
package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;
import com.touchcomp.basementor.model.vo.NaturezaFrete;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * Builds the third party invoice of a freight bill (CT-e) from its XML: the header of the CT-e,
 * one item of the given freight product with the value of the service, the ICMS of the CT-e and
 * the place where the service was provided.
 */
public class AuxImportaXMLCTe {

    /**
     * Every child lookup uses this namespace, so elements of the XML that are not in it are not
     * found and read as absent.
     */
    private static final Namespace NS = Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");
    /**
     * Groups are tried in this order and the first one present under ICMS wins; a group not listed
     * here is never read, which leaves the whole value as other values.
     */
    private static final String[] GRUPOS_ICMS = {"ICMS00", "ICMS20", "ICMS45", "ICMS60", "ICMS90", "ICMSOutraUF", "ICMSSN"};

    public NotaFiscalTerceiros importarNotaTercCTeFromXML(Document doc, Produto produto, Fornecedor fornecedor, ModeloFiscal modelo,
            NaturezaOperacao natureza, CondicoesPagamento condicao, NaturezaFrete naturezaFrete, UnidadeFatFornecedor unidadeFatFornecedor,
            NaturezaBCCredito naturezaBCCalcPisCofins, Date dataEntrada, Date dataCompetencia, TipoFrete tipoFrete, UnidadeFederativa ufPrestacao,
            Cidade cidadePrestacao, CentroCusto centroCusto, Short respeitarUfXml, UnidadeFederativa ufPrestacaoOrigem, Cidade cidadePrestacaoOrigem)
            throws ExceptionService, ExceptionInvalidData {
        Element raiz = doc.getRootElement();
        // The root may be the CTe itself or an envelope whose direct child is CTe; any other shape
        // leaves cte null and is rejected just below.
        Element cte = raiz.getName().equals("CTe") ? raiz : raiz.getChild("CTe", NS);
        if (cte == null || cte.getChild("infCte", NS) == null) {
            throw new ExceptionInvalidData("O arquivo informado n\u00e3o \u00e9 o XML de um CT-e.", new Object[0]);
        }
        // These four are dereferenced while the item and its taxes are built, so they are checked
        // before any invoice object is created.
        if (produto == null || unidadeFatFornecedor == null || modelo == null || natureza == null) {
            throw new ExceptionService("Informe o produto, o fornecedor, o modelo fiscal e a natureza de opera\u00e7\u00e3o do frete.");
        }
        Element inf = cte.getChild("infCte", NS);
        Element ide = inf.getChild("ide", NS);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setDataCadastro(new Date());
        // Without an entry date the current moment is used.
        nota.setDataEntrada(dataEntrada != null ? dataEntrada : new Date());
        // Only dhEmi is read; its first ten characters give the date, and a missing or unparseable
        // value leaves the issue date null.
        nota.setDataEmissao(AuxImportarNotaTerceiros.getData(ide.getChildText("dhEmi", NS), null));
        // nCT must be present and numeric, otherwise Integer.valueOf throws and the import stops.
        nota.setNumeroNota(Integer.valueOf(ide.getChildTextTrim("nCT", NS)));
        nota.setSerie(ide.getChildText("serie", NS));
        String id = inf.getAttributeValue("Id");
        // The Id attribute is the access key prefixed by CTe, so those three letters are dropped;
        // an Id without that prefix is kept as it is.
        nota.setChaveNFE(id != null && id.startsWith("CTe") ? id.substring(3) : id);
        nota.setModeloDocFiscal((ModeloDocFiscal) AuxImportarNotaTerceiros.primeiro("from ModeloDocFiscal m where m.codigo = :p", ide.getChildText("mod", NS)));
        // The situation is looked up by the fixed code 00 whatever the XML says.
        nota.setSituacaoDocumento((SituacaoDocumento) AuxImportarNotaTerceiros.primeiro("from SituacaoDocumento s where s.codigo = :p", "00"));
        nota.setUnidadeFatFornecedor(unidadeFatFornecedor);
        nota.setCondicoesPagamento(condicao);
        nota.setTipoFrete(tipoFrete);
        // Only the value 1 takes the end UF and end city name straight from the XML; null or any
        // other value uses the caller's UF acronym and city description, each null when not given.
        if (respeitarUfXml != null && respeitarUfXml == 1) {
            nota.setUfPrestacao(ide.getChildText("UFFim", NS));
            nota.setCidadePrestacao(ide.getChildText("xMunFim", NS));
        } else {
            nota.setUfPrestacao(ufPrestacao != null ? ufPrestacao.getSigla() : null);
            nota.setCidadePrestacao(cidadePrestacao != null ? cidadePrestacao.getDescricao() : null);
        }

        Element vPrest = inf.getChild("vPrest", NS);
        // The total service value vTPrest drives every amount below: vTPrest 1500.00 gives unit,
        // product and total values of 1500.0, while a missing vPrest or vTPrest gives an item of
        // zero value.
        double valor = vPrest != null && vPrest.getChildText("vTPrest", NS) != null ? Double.parseDouble(vPrest.getChildText("vTPrest", NS)) : 0.0;
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        // A CT-e becomes exactly one item of quantity 1 and conversion factor 1, so the unit value
        // equals the total.
        item.setNumeroItem(1);
        item.setProduto(produto);
        item.setUnidadeMedida(produto.getUnidadeMedida());
        item.setNaturezaOperacao(natureza);
        item.setModeloFiscal(modelo);
        item.setNaturezaFrete(naturezaFrete);
        item.setGerarFinanceiro((short) 1);
        item.setFatorConversao(1.0);
        item.setQuantidadeTotal(1.0);
        item.setValorUnitario(valor);
        item.setVrProduto(valor);
        item.setValorProduto(valor);
        item.setValorTotal(valor);
        // Incidences are copied only from the parts of the fiscal model that exist; a missing part
        // leaves that incidence unset.
        if (modelo.getModeloFiscalIcms() != null) {
            item.setIncidenciaIcms(modelo.getModeloFiscalIcms().getIncidenciaIcms());
        }
        if (modelo.getModeloFiscalIpi() != null) {
            item.setIncidenciaIpi(modelo.getModeloFiscalIpi().getIncidenciaIpi());
        }
        if (modelo.getModeloFiscalPisCofins() != null) {
            item.setIncidenciaPisCofins(modelo.getModeloFiscalPisCofins().getIncidenciaPisCofins());
        }
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        // The CFOP of the CT-e header is turned into its input counterpart, e.g. 6352 becomes
        // 2352.
        livro.setCfop(AuxImportarNotaTerceiros.getCfopEntrada(ide.getChildText("CFOP", NS)));
        livro.setValorTotal(valor);
        setIcms(inf.getChild("imp", NS), livro, valor);
        item.setItemNotaLivroFiscal(livro);
        List<ItemNotaTerceiros> itens = new ArrayList<>();
        itens.add(item);
        nota.setItemNotaTerceiros(itens);

        ValoresNfTerceiros valores = new ValoresNfTerceiros();
        valores.setValorTotalInf(valor);
        valores.setValorTotal(valor);
        // setIcms leaves the ICMS value null when the CT-e has no taxed ICMS, so nvl turns it into
        // 0.0.
        valores.setValorIcmsInf(AuxImportarNotaTerceiros.nvl(livro.getVrIcms()));
        valores.setValorFreteCtrc(0.0);
        nota.setValoresNfTerceiros(valores);
        return nota;
    }

    /**
     * ICMS of the CT-e: base, rate and value of the taxed group; without ICMS the whole service
     * value is booked as exempt (CST 40/41/51) or as other values.
     */
    private void setIcms(Element imp, ItemNotaLivroFiscal livro, double valor) {
        // A missing imp or ICMS element leaves grupo null and the value is booked as other values.
        Element icms = imp != null ? imp.getChild("ICMS", NS) : null;
        Element grupo = null;
        if (icms != null) {
            for (String g : GRUPOS_ICMS) {
                if (icms.getChild(g, NS) != null) {
                    grupo = icms.getChild(g, NS);
                    break;
                }
            }
        }
        // vICMS decides the branch; a group without it counts as zero ICMS.
        double icmsValor = grupo != null && grupo.getChildText("vICMS", NS) != null ? Double.parseDouble(grupo.getChildText("vICMS", NS)) : 0.0;
        if (icmsValor > 0) {
            // In the taxed case vBC and pICMS are read as well and must be numeric.
            livro.setVrBcCalculoIcms(Double.parseDouble(grupo.getChildText("vBC", NS)));
            livro.setAliquotaIcms(Double.parseDouble(grupo.getChildText("pICMS", NS)));
            livro.setVrIcms(icmsValor);
            // The base is the taxed part and the rest of the service value goes to other values,
            // floored at zero; e.g. value 1000.0, vBC 800.0 and vICMS 96.0 give taxed 800.0 and
            // others 200.0.
            livro.setVrIcmsTributado(livro.getVrBcCalculoIcms());
            livro.setVrIcmsOutros(Math.max(0.0, valor - livro.getVrBcCalculoIcms()));
        } else if (grupo != null && "ICMS45".equals(grupo.getName())) {
            // Only the ICMS45 group with no ICMS value books the whole service value as exempt;
            // ICMSSN, ICMS90 and the other groups without a value fall to other values.
            livro.setVrIcmsIsento(valor);
        } else {
            livro.setVrIcmsOutros(valor);
        }
    }
}
