/*
 * Parses an NF-e XML string and builds an unsaved third party invoice for the logged company.
 * importarNota reads the header and the supplier, then pairs each det line with the de/para entry
 * at the same position and hands each pair to getItem. getItem values the item, passes ICMS
 * (regular or Simples Nacional), IPI, PIS and COFINS to the tax reader classes, then totals it.
 * The XML totals, a single payment line of the informed total and the instalment days complete the
 * invoice. The static helpers for lookups, dates, CFOP conversion and null amounts are shared with
 * the CT-e import.
 */
package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.constants.ConstantsNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.ItemXMLDePara;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.xml.sax.InputSource;

/**
 * Builds a third party invoice of the logged company from the XML of an NF-e: the header of the
 * XML, one item per product line with the product, nature of operation and fiscal model chosen in
 * the supplier's de/para (same order as the lines of the XML), the taxes of each line, the totals
 * informed in the XML and, unless discarded, the instalments of the XML.
 */
public class AuxImportarNotaTerceiros {

    /**
     * All element lookups use this namespace; elements outside it read as absent.
     */
    private static final Namespace NS = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;

    public NotaFiscalTerceiros importarNota(List<ItemXMLDePara> dePara, String xml, Short importarStRet, Short modoCalculoIcmsSt,
            Short naoRatearVlrAgregado, Short buscarValorInformadoNota, Short stInfluenciaTotNota, Short igPisCofins,
            Short respeitarImpostos, Short descartarTitulosXml, CondicoesPagamento condPag, Short respeitarValoresAcessorios,
            Short respeitarLoteFabricacao, CondicoesPagamento condicoesPagamento, String parcelas, MeioPagamento meioPagamento)
            throws ExceptionService {
        Element inf;
        try {
            SAXBuilder builder = new SAXBuilder();
            // External DTDs and entities resolve to empty text, so nothing outside the XML is read.
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            Document doc = builder.build(new StringReader(xml));
            Element raiz = doc.getRootElement();
            // The root may be the NFe itself or an envelope whose direct child is NFe; when
            // neither holds, nfe is null and the NullPointerException is reported as a file that
            // is not an NF-e.
            Element nfe = raiz.getName().equals("NFe") ? raiz : raiz.getChild("NFe", NS);
            inf = nfe.getChild("infNFe", NS);
        } catch (JDOMException | IOException | NullPointerException ex) {
            throw new ExceptionService("O arquivo informado n\u00e3o \u00e9 o XML de uma NF-e: " + ex.getMessage(), ex);
        }
        Element ide = inf.getChild("ide", NS);
        Element emit = inf.getChild("emit", NS);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setDataCadastro(new Date());
        // The entry date is always the moment of import.
        nota.setDataEntrada(new Date());
        // dhEmi is preferred and only its date part is used; documents that carry only dEmi fall
        // back to it.
        nota.setDataEmissao(getData(ide.getChildText("dhEmi", NS), ide.getChildText("dEmi", NS)));
        nota.setNumeroNota(Integer.valueOf(ide.getChildTextTrim("nNF", NS)));
        nota.setSerie(ide.getChildText("serie", NS));
        String id = inf.getAttributeValue("Id");
        // The Id attribute carries the key prefixed by NFe, which is dropped.
        nota.setChaveNFE(id != null && id.startsWith("NFe") ? id.substring(3) : id);
        nota.setModeloDocFiscal((ModeloDocFiscal) primeiro("from ModeloDocFiscal m where m.codigo = :p", ide.getChildText("mod", NS)));
        nota.setSituacaoDocumento((SituacaoDocumento) primeiro("from SituacaoDocumento s where s.codigo = :p", "00"));
        // Set before the items are built because the IPI reader of each item receives it; fails
        // with an exception when neither the de/para supplier nor the issuer's document matches a
        // supplier unit.
        nota.setUnidadeFatFornecedor(getUnidadeFatFornecedor(emit, dePara));
        Element enderEmit = emit != null ? emit.getChild("enderEmit", NS) : null;
        if (enderEmit != null) {
            nota.setUfPrestacao(enderEmit.getChildText("UF", NS));
            nota.setCidadePrestacao(enderEmit.getChildText("xMun", NS));
        }
        // The condition passed separately takes precedence over condPag; both may be null.
        nota.setCondicoesPagamento(condicoesPagamento != null ? condicoesPagamento : condPag);
        // Only CRT 1 routes ICMS to the Simples Nacional reader; any other or missing value uses
        // the regular reader.
        boolean simplesNacional = emit != null && "1".equals(emit.getChildText("CRT", NS));

        List<ItemNotaTerceiros> itens = new ArrayList<>();
        List<Element> dets = inf.getChildren("det", NS);
        // Lines and de/para entries are matched by index, not by product code: the k-th det uses
        // the k-th entry, a missing entry stops the import, and extra entries are ignored.
        for (int k = 0; k < dets.size(); k++) {
            if (k >= dePara.size()) {
                throw new ExceptionService("O item " + (k + 1) + " do XML n\u00e3o possui De/Para de produto.");
            }
            itens.add(getItem(nota, dets.get(k), dePara.get(k), simplesNacional, importarStRet, modoCalculoIcmsSt, buscarValorInformadoNota,
                    stInfluenciaTotNota, igPisCofins, respeitarImpostos, respeitarValoresAcessorios));
        }
        nota.setItemNotaTerceiros(itens);
        // The totals come from ICMSTot only and are not recomputed from the items, so any
        // difference between the two is kept as it stands.
        nota.setValoresNfTerceiros(getValores(inf.getChild("total", NS)));

        // A single payment line is created for the informed total with the chosen payment means.
        InfPagamentoNfTerceiros pagamento = new InfPagamentoNfTerceiros();
        pagamento.setNotaFiscalTerceiros(nota);
        pagamento.setMeioPagamento(meioPagamento);
        pagamento.setValor(nota.getValoresNfTerceiros().getValorTotalInf());
        List<InfPagamentoNfTerceiros> pagamentos = new ArrayList<>();
        pagamentos.add(pagamento);
        nota.setInfPagamentoNfTerceiros(pagamentos);
        // Instalment days from the XML win unless discarding is set to 1; when they are discarded,
        // absent or unreadable, the caller's parcelas string is used.
        String parcelasXml = descartarTitulosXml != null && descartarTitulosXml == 1 ? null : getParcelas(inf.getChild("cobr", NS), nota.getDataEmissao());
        nota.setParcelas(parcelasXml != null ? parcelasXml : parcelas);
        return nota;
    }

    private ItemNotaTerceiros getItem(NotaFiscalTerceiros nota, Element det, ItemXMLDePara de, boolean simplesNacional, Short importarStRet,
            Short modoCalculoIcmsSt, Short buscarValorInformadoNota, Short stInfluenciaTotNota, Short igPisCofins, Short respeitarImpostos,
            Short respeitarValoresAcessorios) throws ExceptionService {
        Element prod = det.getChild("prod", NS);
        DeParaFornecedorItem dp = de.getDeParaFornecedorItem();
        // The de/para must name an input product; that product's unit of measure becomes the
        // item's.
        if (dp == null || dp.getProdutoEntrada() == null) {
            throw new ExceptionService("Informe o produto do De/Para do item " + prod.getChildText("cProd", NS) + " - " + prod.getChildText("xProd", NS));
        }
        // The nature and fiscal model chosen on the de/para line override those stored on the
        // supplier's de/para record.
        NaturezaOperacao natureza = de.getNaturezaOperacao() != null ? de.getNaturezaOperacao() : dp.getNaturezaOperacao();
        ModeloFiscal modelo = de.getModeloFiscal() != null ? de.getModeloFiscal() : dp.getModeloFiscal();
        if (natureza == null || modelo == null) {
            throw new ExceptionService("Informe a natureza de opera\u00e7\u00e3o e o modelo fiscal do item " + prod.getChildText("cProd", NS));
        }
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        // The item number is the nItem attribute of the line and must be numeric.
        item.setNumeroItem(Integer.valueOf(det.getAttributeValue("nItem")));
        item.setProduto(dp.getProdutoEntrada());
        item.setUnidadeMedida(dp.getProdutoEntrada().getUnidadeMedida());
        item.setUnidadeMedidaXML(prod.getChildText("uCom", NS));
        item.setDescricaoComplementar(prod.getChildText("xProd", NS));
        item.setNaturezaOperacao(natureza);
        item.setModeloFiscal(modelo);
        item.setGerarFinanceiro((short) 1);
        item.setFatorConversao(1.0);
        item.setQuantidadeTotal(getDouble(prod, "qCom"));
        item.setValorUnitario(getDouble(prod, "vUnCom"));
        item.setVrProduto(getDouble(prod, "vProd"));
        item.setValorProduto(getDouble(prod, "vProd"));
        // Null or 1 keeps the line's freight, insurance and other expenses; any other value zeroes
        // them, which also keeps them out of the total below, while the discount is always read.
        boolean acessorios = respeitarValoresAcessorios == null || respeitarValoresAcessorios == 1;
        item.setValorFrete(acessorios ? getDouble(prod, "vFrete") : 0.0);
        item.setVrSeguro(acessorios ? getDouble(prod, "vSeg") : 0.0);
        item.setValorDespAcessoria(acessorios ? getDouble(prod, "vOutro") : 0.0);
        item.setValorDesconto(getDouble(prod, "vDesc"));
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
        // The line's output CFOP is turned into the input one; a code with no match leaves the
        // CFOP null.
        livro.setCfop(getCfopEntrada(prod.getChildText("CFOP", NS)));
        item.setItemNotaLivroFiscal(livro);

        Element imposto = det.getChild("imposto", NS);
        // Without an imposto element no tax reader runs and the book line keeps its tax values
        // null.
        if (imposto != null) {
            // The tax readers fill the item's book line, whose IPI and ST values the total below
            // reads.
            if (simplesNacional) {
                new AuxImportaNotaTerceirosICMSSN().valoresImpostosICMSSN(imposto.getChild("ICMS", NS), item, importarStRet, modoCalculoIcmsSt);
            } else {
                new AuxImportaNotaTerceirosICMS().valoresImpostosICMS(imposto.getChild("ICMS", NS), item, importarStRet, modoCalculoIcmsSt,
                        buscarValorInformadoNota, respeitarImpostos);
            }
            new AuxImportaNotaTerceirosIPI().valoresImpostosIPI(imposto.getChild("IPI", NS), item, nota.getUnidadeFatFornecedor());
            new AuxImportarNotaTerceirosPis().valoresImpostosPIS(imposto.getChild("PIS", NS), item, igPisCofins);
            new AuxImportarNotaTerceirosCofins().valoresImpostosCofins(imposto.getChild("COFINS", NS), item, igPisCofins);
        }
        // stInfluenciaTotNota 0 keeps ICMS ST out of the total; null or any other value adds it.
        double st = stInfluenciaTotNota != null && stInfluenciaTotNota == 0 ? 0.0 : nvl(livro.getVrIcmsSt());
        double total = nvl(item.getVrProduto()) + nvl(item.getValorFrete()) + nvl(item.getVrSeguro()) + nvl(item.getValorDespAcessoria())
                - nvl(item.getValorDesconto()) + nvl(livro.getVrIpiIndustria()) + nvl(livro.getVrIpiComercio()) + st;
        // Rounded to cents; e.g. product 100.0, freight 10.0, other expenses 5.0, discount 2.0 and
        // IPI 6.5 give 119.5.
        total = Math.round(total * 100.0) / 100.0;
        livro.setValorTotal(total);
        item.setValorTotal(total);
        return item;
    }

    /**
     * The totals informed in the XML (ICMSTot) are kept as the informed values of the invoice.
     */
    private ValoresNfTerceiros getValores(Element total) {
        ValoresNfTerceiros v = new ValoresNfTerceiros();
        Element t = total != null ? total.getChild("ICMSTot", NS) : null;
        if (t != null) {
            v.setValorTotalInf(getDouble(t, "vNF"));
            v.setValorFreteInf(getDouble(t, "vFrete"));
            v.setValorSeguroInf(getDouble(t, "vSeg"));
            v.setValorDescontoInf(getDouble(t, "vDesc"));
            v.setValorDespAcessoriaInf(getDouble(t, "vOutro"));
            v.setValorIpiInf(getDouble(t, "vIPI"));
            v.setValorIcmsInf(getDouble(t, "vICMS"));
        }
        // The aggregated value and CT-e freight are not in the XML and start at zero.
        v.setValorAgregadoInf(0.0);
        v.setValorFreteCtrc(0.0);
        // The invoice total starts equal to the informed vNF.
        v.setValorTotal(v.getValorTotalInf());
        return v;
    }

    /**
     * The days from the issue date to each due date of the XML instalments, as "30/60/90".
     */
    private String getParcelas(Element cobr, Date emissao) {
        // No cobr, no issue date or no dup element gives null, so the caller's instalments are
        // used.
        if (cobr == null || emissao == null || cobr.getChildren("dup", NS).isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Element dup : cobr.getChildren("dup", NS)) {
            try {
                // Each dVenc must be a plain yyyy-MM-dd date; a single missing or unreadable due
                // date discards all XML instalments by returning null.
                Date venc = new SimpleDateFormat("yyyy-MM-dd").parse(dup.getChildText("dVenc", NS));
                if (sb.length() > 0) {
                    sb.append("/");
                }
                // Whole days from issue to due date, truncated and never negative; due dates 30,
                // 60 and 90 days after issue give 30/60/90, and a due date before the issue gives
                // 0.
                sb.append(Math.max(0, TimeUnit.MILLISECONDS.toDays(venc.getTime() - emissao.getTime())));
            } catch (ParseException | NullPointerException ex) {
                return null;
            }
        }
        return sb.toString();
    }

    /**
     * The supplier unit of the supplier of the de/para, or else of the issuer's CNPJ/CPF.
     */
    private UnidadeFatFornecedor getUnidadeFatFornecedor(Element emit, List<ItemXMLDePara> dePara) throws ExceptionService {
        Object u = null;
        // The supplier of the first de/para entry decides, and only the first unit found for it is
        // taken.
        if (!dePara.isEmpty() && dePara.get(0).getFornecedor() != null) {
            u = CoreBdUtil.getInstance().getSession().createQuery("from UnidadeFatFornecedor u where u.fornecedor = :f")
                    .setParameter("f", dePara.get(0).getFornecedor()).setMaxResults(1).uniqueResult();
        }
        if (u == null && emit != null) {
            // CNPJ is tried before CPF; with neither, primeiro returns null without querying.
            String doc = emit.getChildText("CNPJ", NS) != null ? emit.getChildText("CNPJ", NS) : emit.getChildText("CPF", NS);
            u = primeiro("from UnidadeFatFornecedor u where u.pessoa.complemento.cnpj = :p", doc);
        }
        if (u == null) {
            throw new ExceptionService("Fornecedor do XML n\u00e3o cadastrado.");
        }
        return (UnidadeFatFornecedor) u;
    }

    /**
     * The CFOP of the supplier's output turned into the input one (5 to 1, 6 to 2, 7 to 3).
     */
    static Cfop getCfopEntrada(String cfopSaida) {
        if (cfopSaida == null || cfopSaida.isEmpty()) {
            return null;
        }
        // Only the first digit changes: 5 to 9 drop by four, so 5102 becomes 1102 and 6102 becomes
        // 2102, while a first digit below 5 is kept.
        char c = cfopSaida.charAt(0);
        String codigo = (c >= '5' ? String.valueOf((char) (c - 4)) : String.valueOf(c)) + cfopSaida.substring(1);
        return (Cfop) primeiro("from Cfop c where c.codigo = :p", codigo);
    }

    static Object primeiro(String hql, Object parametro) {
        // A null parameter returns null without querying, so callers can pass missing XML text
        // directly.
        if (parametro == null) {
            return null;
        }
        // setMaxResults(1) keeps uniqueResult from failing on several matches; the result is one
        // row, or null when there is none.
        return CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("p", parametro).setMaxResults(1).uniqueResult();
    }

    static Date getData(String dataHora, String data) {
        try {
            // The first ten characters of a date-time are its yyyy-MM-dd part, so time and offset
            // are ignored; a dataHora shorter than ten characters falls back to data.
            if (dataHora != null && dataHora.length() >= 10) {
                return new SimpleDateFormat("yyyy-MM-dd").parse(dataHora.substring(0, 10));
            }
            return data == null ? null : new SimpleDateFormat("yyyy-MM-dd").parse(data);
        } catch (ParseException ex) {
            // Unparseable text gives null rather than an exception.
            return null;
        }
    }

    private Double getDouble(Element e, String nome) {
        String v = e.getChildText(nome, NS);
        // A missing element counts as 0.0; text that is not a number makes Double.valueOf throw.
        return v == null ? 0.0 : Double.valueOf(v);
    }

    static double nvl(Double d) {
        return d != null ? d : 0.0;
    }
}
