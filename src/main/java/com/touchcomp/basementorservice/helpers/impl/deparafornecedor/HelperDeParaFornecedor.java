/*
 * Maps each item of an NF-e XML to a supplier conversion, in the order of the items. For each item
 * it reads the prod group, looks up the conversion stored for the supplier's product code and,
 * when there is none, creates an unsaved one. That new one may take its entry product from an
 * active bar code. Every returned item carries the XML description and the item's full XML text.
 */
package com.touchcomp.basementorservice.helpers.impl.deparafornecedor;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NFE;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import java.util.ArrayList;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.Session;
import org.jdom2.Namespace;
import org.jdom2.output.XMLOutputter;
import org.springframework.stereotype.Component;

/**
 * Supplier item conversions for the items (det) of an NF-e XML: the conversion registered for
 * the supplier's product code or, when none, one proposed by the bar code (GTIN).
 */
@Component
public class HelperDeParaFornecedor {

    /**
     * NF-e elements are namespace-qualified, so getChild and getChildText need this namespace to
     * find them.
     */
    private static final Namespace NFE = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");

    public static List<DeParaFornecedorItem> findDeParaFornecedorItemPorXML(UnidadeFatFornecedor unidade, NaturezaOperacao natureza,
            Empresa empresa, List<org.jdom2.Element> dets, Short formatarCodigoBarras, Short sincCodigo, OpcoesFaturamento opcoes)
            throws ExceptionJDom {
        Session s = CoreBdUtil.getInstance().getSession();
        List<DeParaFornecedorItem> ret = new ArrayList<>();
        for (org.jdom2.Element det : dets) {
            // An item without prod stops the whole call; no partial list is returned.
            org.jdom2.Element prod = det.getChild("prod", NFE);
            if (prod == null) {
                throw new ExceptionJDom("Item do XML sem o grupo prod.");
            }
            String codigo = prod.getChildText("cProd", NFE);
            // When several conversions share the code for this supplier, the one with the highest
            // identifier is used.
            DeParaFornecedorItem item = (DeParaFornecedorItem) s.createQuery("from DeParaFornecedorItem i where i.codigo = :codigo"
                    + " and i.deParaFornecedor.fornecedor = :fornecedor order by i.identificador desc")
                    .setParameter("codigo", codigo).setParameter("fornecedor", unidade.getFornecedor()).setMaxResults(1).uniqueResult();
            if (item == null) {
                item = new DeParaFornecedorItem();
                item.setCodigo(codigo);
                item.setNaturezaOperacao(natureza);
                String gtin = prod.getChildText("cEAN", NFE);
                // The GTIN is used only when sincCodigo is 1 and the value is neither blank nor
                // the text "SEM GTIN".
                if (sim(sincCodigo) && gtin != null && !gtin.trim().isEmpty() && !"SEM GTIN".equalsIgnoreCase(gtin.trim())) {
                    // With formatting on, leading zeros are stripped, so "0078912345" is searched
                    // as "78912345".
                    String cod = sim(formatarCodigoBarras) ? gtin.trim().replaceFirst("^0+", "") : gtin.trim();
                    // If no active bar code matches, the entry product stays null.
                    item.setProdutoEntrada((Produto) s.createQuery("select c.produto from CodigoBarras c where c.codigoBarras = :cod and c.ativo = :sim")
                            .setParameter("cod", cod).setParameter("sim", (short) 1).setMaxResults(1).uniqueResult());
                }
            }
            // Set on found and new items alike, so a stored conversion also carries the
            // description of the current XML.
            item.setDescricaoXML(prod.getChildText("xProd", NFE));
            item.setElement(new XMLOutputter().outputString(det));
            ret.add(item);
        }
        return ret;
    }

    /**
     * Null and any value other than 1 mean no.
     */
    private static boolean sim(Short flag) {
        return flag != null && flag == 1;
    }
}
