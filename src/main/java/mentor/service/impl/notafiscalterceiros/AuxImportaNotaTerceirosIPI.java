/*
 * Copies IPI figures from an NF-e item's IPI XML group into the item's fiscal book entry. It then
 * redistributes them among the industry, commerce, other and observation IPI fields according to
 * supplier type and the fiscal model's IPI recovery flag. valoresImpostosIPI is the entry point:
 * it reads pIPI, vIPI and vBC from the first IPITrib or IPINT child, or uses the ICMS base when no
 * group is given. It then calls setarValoresAcordoModeloFiscal, except when the group exists but
 * has neither child.
 */
package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.constants.ConstantsNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class AuxImportaNotaTerceirosIPI {

    /**
     * Every child lookup is qualified with this namespace; tags in any other namespace are not
     * found and read as null.
     */
    private Namespace namespace = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;

    /**
     * Returns the first of IPITrib or IPINT found under the group, in that order, or null when
     * neither is present.
     */
    private Element getIpi(Element ipi) {
        String[] compIPI = new String[]{"Trib", "NT"};
        for (String cp : compIPI) {
            Element ipiInt = ipi.getChild("IPI" + cp, namespace);
            if (ipiInt != null)
                return ipiInt;
        }
        return null;
    }

    /**
     * Values arrive as text and are parsed with new Double, so non-numeric text throws
     * NumberFormatException. Each field is set only when its tag is present; otherwise any earlier
     * value stays.
     */
    public void valoresImpostosIPI(Element ipi, ItemNotaTerceiros vo, UnidadeFatFornecedor unid) {
        if (ipi != null) {
            Element ipiInt = getIpi(ipi);
            if (ipiInt == null) return;
            if (ipiInt.getChildText("pIPI", namespace) != null) {
                vo.getItemNotaLivroFiscal().setAliquotaIpi(new Double(ipiInt.getChildText("pIPI", namespace)));
            }
            if (ipiInt.getChildText("vIPI", namespace) != null) {
                vo.getItemNotaLivroFiscal().setVrIpiIndustria(new Double(ipiInt.getChildText("vIPI", namespace)));
            }
            if (ipiInt.getChildText("vBC", namespace) != null) {
                vo.getItemNotaLivroFiscal().setVrIpiTributado(new Double(ipiInt.getChildText("vBC", namespace)));
            }
        } else {
            // With no IPI group, the taxed-IPI field takes the ICMS calculation base: a base of
            // 100.00 becomes vrIpiTributado 100.00.
            vo.getItemNotaLivroFiscal().setVrIpiTributado(vo.getItemNotaLivroFiscal().getVrBcCalculoIcms());
        }
        setarValoresAcordoModeloFiscal(ipi, vo, unid);
    }

    /**
     * Supplier type 1 counts as industry and 0 as commerce; any other type matches no branch and
     * leaves the values as read. Recovery applies only when the model's flag is exactly 1; a null
     * flag means no recovery.
     */
    private void setarValoresAcordoModeloFiscal(Element ipi, ItemNotaTerceiros vo, UnidadeFatFornecedor unid) {
        ItemNotaLivroFiscal item = vo.getItemNotaLivroFiscal();
        // Fornecedor de Industria
        boolean fornIndustria = unid.getFornecedor().getTipo().shortValue() == 1;
        // Fornecedor de Comercio
        boolean fornComercio = unid.getFornecedor().getTipo().shortValue() == 0;
        // Recuperar tributos de IPI?
        boolean recTributos = vo.getModeloFiscal().getModeloFiscalIpi().getRecuperarTributosIPI() != null && vo.getModeloFiscal().getModeloFiscalIpi().getRecuperarTributosIPI().shortValue() == 1;
        // Industry with recovery keeps both values where they are; these setters reassign what the
        // getters return.
        if (recTributos && fornIndustria) {
            item.setVrIpiIndustria(item.getVrIpiIndustria());
            item.setVrIpiTributado(item.getVrIpiTributado());
        } else if (recTributos && fornComercio) {
            item.setVrIpiTributado(item.getVrIpiTributado());
            item.setVrIpiComercio(item.getVrIpiIndustria());
            item.setVrIpiIndustria(Double.valueOf(0));
        } else if (!recTributos && fornIndustria) {
            item.setVrIpiOutros(item.getVrIpiTributado());
            item.setVrIpiObservacao(item.getVrIpiIndustria());
            item.setVrIpiIndustria(Double.valueOf(0));
            item.setVrIpiTributado(Double.valueOf(0));
        } else if (!recTributos && fornComercio) {
            item.setVrIpiOutros(item.getVrIpiTributado());
            item.setVrIpiIndustria(Double.valueOf(0));
            item.setVrIpiTributado(Double.valueOf(0));
        }

    }
}
