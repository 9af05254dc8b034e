/*
 * Copies the ICMS values of an NF-e item taxed under Simples Nacional into the ItemNotaTerceiros'
 * fiscal book item. valoresImpostosICMSSN finds the first ICMSSN group in a fixed order, reads
 * base, rate and ICMS, then fills the ST values as regular ST figures or as cost figures according
 * to modoCalculoIcmsSt. Unlike the regular ICMS import, it applies no fiscal-model split or base
 * reduction and keeps no separate retained-ST fields.
 */
package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.constants.ConstantsNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class AuxImportaNotaTerceirosICMSSN {

    private Namespace namespace = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;

    /**
     * The first ICMSSN group found in the order 101, 102, 201, 202, 500, 900 is used. When none is
     * present the caller returns and leaves the item unchanged.
     */
    private Element getIcms(Element icms) {
        String[] compICMS = {"101", "102", "201", "202", "500", "900"};
        for (String cp : compICMS) {
            Element icmsInt = icms.getChild("ICMSSN" + cp, namespace);
            if (icmsInt != null) {
                return icmsInt;
            }
        }
        return null;
    }

    public void valoresImpostosICMSSN(
            Element icms,
            ItemNotaTerceiros vo,
            Short importarStRet,
            Short modoCalculoIcmsSt
    ) {
        if (icms == null) {
            return;
        }
        Element icmsInt = getIcms(icms);
        if (icmsInt == null) {
            return;
        }
        if (icmsInt.getChildText("vBC", namespace) != null) {
            vo.getItemNotaLivroFiscal().setVrBcCalculoIcms(new Double(icmsInt.getChildText("vBC", namespace)));
        }
        if (icmsInt.getChildText("pICMS", namespace) != null) {
            vo.getItemNotaLivroFiscal().setAliquotaIcms(new Double(icmsInt.getChildText("pICMS", namespace)));
        }
        // This reads the tag "vICMS", so the ICMS value is set only when a tag with exactly that
        // name exists.
        if (icmsInt.getChildText("vICMS", namespace) != null) {
            vo.getItemNotaLivroFiscal().setVrIcms(new Double(icmsInt.getChildText("vICMS", namespace)));
        }

        // modoCalculoIcmsSt must not be null, since equals is called on it.
        if (modoCalculoIcmsSt.equals((short) 0)) {
            if (icmsInt.getChildText("vBCST", namespace) != null) {
                vo.getItemNotaLivroFiscal().setVrBcCalculoIcmsSt(new Double(icmsInt.getChildText("vBCST", namespace)));
            }
            if (icmsInt.getChildText("pICMSST", namespace) != null) {
                vo.getItemNotaLivroFiscal().setAliquotaIcmsST(new Double(icmsInt.getChildText("pICMSST", namespace)));
            }
            if (icmsInt.getChildText("vICMSST", namespace) != null) {
                vo.getItemNotaLivroFiscal().setVrIcmsSt(new Double(icmsInt.getChildText("vICMSST", namespace)));
            }
            // With importarStRet equal to 1, a retained ST value overrides the vICMSST just read,
            // and below a retained base overrides vBCST. Otherwise the retained tags are ignored.
            if ((importarStRet != null)
                    && (importarStRet.shortValue() == 1)
                    && (icmsInt.getChildText("vICMSSTRet", namespace) != null)) {
                vo.getItemNotaLivroFiscal().setVrIcmsSt(new Double(icmsInt.getChildText("vICMSSTRet", namespace)));
            }
            if (icmsInt.getChildText("pMVAST", namespace) != null) {
                vo.getItemNotaLivroFiscal().setDescontoPadraoIcmsST(new Double(icmsInt.getChildText("pMVAST", namespace)));
            }
            if ((importarStRet != null)
                    && (importarStRet.shortValue() == 1)
                    && (icmsInt.getChildText("vBCSTRet", namespace) != null)) {
                vo.getItemNotaLivroFiscal().setVrBcCalculoIcmsSt(new Double(icmsInt.getChildText("vBCSTRet", namespace)));
            }
        } else {
            // In cost mode the XML ST base and value become cost figures, with the same
            // retained-value override when importarStRet is 1.
            if (icmsInt.getChildText("vBCST", namespace) != null) {
                vo.getItemNotaLivroFiscal().setVrBCCustoICMSST(new Double(icmsInt.getChildText("vBCST", namespace)));
            }
            if (icmsInt.getChildText("vICMSST", namespace) != null) {
                vo.getItemNotaLivroFiscal().setVrCustoICMSST(new Double(icmsInt.getChildText("vICMSST", namespace)));
            }
            if ((importarStRet != null)
                    && (importarStRet.shortValue() == 1)
                    && (icmsInt.getChildText("vICMSSTRet", namespace) != null)) {
                vo.getItemNotaLivroFiscal().setVrCustoICMSST(new Double(icmsInt.getChildText("vICMSSTRet", namespace)));
            }
            if ((importarStRet != null)
                    && (importarStRet.shortValue() == 1)
                    && (icmsInt.getChildText("vBCSTRet", namespace) != null)) {
                vo.getItemNotaLivroFiscal().setVrBCCustoICMSST(new Double(icmsInt.getChildText("vBCSTRet", namespace)));
            }

            // FCP ST values are read only in this cost branch. In mode 0 the item's FCP ST fields
            // are left as they were.
            if (icmsInt.getChildText("vFCPST", namespace) != null) {
                vo.getItemNotaLivroFiscal().setValorFCPSt(new Double(icmsInt.getChildText("vFCPST", namespace)));
            }
            if (icmsInt.getChildText("pFCPST", namespace) != null) {
                vo.getItemNotaLivroFiscal().setAliquotaFCPSt(new Double(icmsInt.getChildText("pFCPST", namespace)));
            }
            if (icmsInt.getChildText("vBCFCPST", namespace) != null) {
                vo.getItemNotaLivroFiscal().setValorBCFCPSt(new Double(icmsInt.getChildText("vBCFCPST", namespace)));
            }

            // This reset comes after the reads, so in cost mode the regular ST base, rate, value
            // and MVA are 0.0 regardless of the XML.
            vo.getItemNotaLivroFiscal().setVrBcCalculoIcmsSt(0.0);
            vo.getItemNotaLivroFiscal().setAliquotaIcmsST(0.0);
            vo.getItemNotaLivroFiscal().setVrIcmsSt(0.0);
            vo.getItemNotaLivroFiscal().setDescontoPadraoIcmsST(0.0);
        }
    }
}
