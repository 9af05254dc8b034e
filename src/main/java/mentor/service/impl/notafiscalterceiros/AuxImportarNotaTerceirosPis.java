/*
 * Fills the PIS rate and value of a third-party note item. When the ignore flag is 1, the rate
 * comes from the fiscal model when it uses an informed rate, else from the product. Otherwise the
 * first of PISAliq, PISQtde, PISNT or PISOutr found under the group supplies both figures.
 */
package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.constants.ConstantsNotaFiscalTerceiros;
import com.touchcomp.basementor.constants.enums.piscofins.EnumConstTipoAliquotaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class AuxImportarNotaTerceirosPis {

    private Namespace namespace = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;

    /**
     * The variants are tried in this order and the first present wins; null means the group has
     * none of them.
     */
    private Element getPis(Element pis) {
        String[] compPIS = new String[]{"Aliq", "Qtde", "NT", "Outr"};
        for (String cp : compPIS) {
            Element pisInt = pis.getChild("PIS" + cp, namespace);
            if (pisInt != null)
                return pisInt;
        }
        return null;
    }

    public void valoresImpostosPIS(Element pis, ItemNotaTerceiros vo, Short ignorarPisCofins) {
        if ((ignorarPisCofins != null) && (ignorarPisCofins.shortValue() == 1)) {
            // A missing fiscal model sends the rate to the product instead. No XML is consulted on
            // this branch.
            if ((vo.getModeloFiscal() != null) && (ToolMethods.isEquals(vo.getModeloFiscal().getModeloFiscalPisCofins().getTipoAliquotaPisCofins(), EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())))
                vo.getItemNotaLivroFiscal().setAliquotaPis(vo.getModeloFiscal().getModeloFiscalPisCofins().getAliquotaPis());
            else {
                vo.getItemNotaLivroFiscal().setAliquotaPis(vo.getProduto().getAliquotaPis());
            }
        } else {
            // A missing PIS group leaves the item's PIS fields as they were.
            if (pis == null) {
                return;
            }
            Element pisInt = getPis(pis);
            if (pisInt == null) {
                return;
            }
            // Both figures depend on vPIS being present; without it, neither value nor rate is
            // changed.
            if (pisInt.getChildText("vPIS", namespace) != null) {
                String vlrPis = pisInt.getChildText("vPIS", namespace);
                if (vlrPis != null) {
                    vo.getItemNotaLivroFiscal().setVrPis(new Double(vlrPis));
                }
                // The percentage tag pPIS is preferred, with vAliqProd as the alternative: pPIS
                // 1.65 sets aliquotaPis to 1.65 even if vAliqProd is also there.
                String aliqPis = pisInt.getChildText("pPIS", namespace);
                if (aliqPis == null) {
                    aliqPis = pisInt.getChildText("vAliqProd", namespace);
                }
                if (aliqPis != null) {
                    vo.getItemNotaLivroFiscal().setAliquotaPis(new Double(aliqPis));
                }
            }
        }
    }
}
