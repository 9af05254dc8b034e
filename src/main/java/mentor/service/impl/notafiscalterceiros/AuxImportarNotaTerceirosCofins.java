/*
 * Fills the COFINS rate and value of a third-party note item, either from configuration or from
 * the item's COFINS XML group. With the ignore flag at 1, the rate comes from the fiscal model
 * when it uses an informed rate, otherwise from the product. In all other cases, the first of
 * COFINSAliq, COFINSQtde, COFINSNT or COFINSOutr supplies value and rate.
 */
package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.constants.ConstantsNotaFiscalTerceiros;
import com.touchcomp.basementor.constants.enums.piscofins.EnumConstTipoAliquotaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class AuxImportarNotaTerceirosCofins {

    private Namespace namespace = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;

    /**
     * Probes the four variants in this fixed order and returns the first one present, or null if
     * there is none.
     */
    private Element getCofins(Element cofins) {
        String[] compCofins = new String[]{"Aliq", "Qtde", "NT", "Outr"};
        for (String cp : compCofins) {
            Element cofinsInt = cofins.getChild("COFINS" + cp, namespace);
            if (cofinsInt != null)
                return cofinsInt;
        }
        return null;
    }

    public void valoresImpostosCofins(Element cofins, ItemNotaTerceiros vo, Short ignorarPisCofins) {
        if ((ignorarPisCofins != null) && (ignorarPisCofins.shortValue() == 1)) {
            // A null fiscal model falls through to the product's rate. The XML group is not read
            // at all on this path.
            if ((vo.getModeloFiscal() != null) && (ToolMethods.isEquals(vo.getModeloFiscal().getModeloFiscalPisCofins().getTipoAliquotaPisCofins(), EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue())))
                vo.getItemNotaLivroFiscal().setAliquotaCofins(vo.getModeloFiscal().getModeloFiscalPisCofins().getAliquotaCofins());
            else {
                vo.getItemNotaLivroFiscal().setAliquotaCofins(vo.getProduto().getAliquotaCofins());
            }
        } else if (cofins != null) {
            Element cofinsInt = getCofins(cofins);
            if (cofinsInt == null) {
                return;
            }

            // Value and rate are read only when vCOFINS is present, so a group lacking vCOFINS
            // leaves both fields untouched.
            if (cofinsInt.getChildText("vCOFINS", namespace) != null) {
                String vlrCofins = cofinsInt.getChildText("vCOFINS", namespace);
                if (vlrCofins != null) {
                    vo.getItemNotaLivroFiscal().setVrCofins(new Double(vlrCofins));
                }
                // pCOFINS carries a percentage rate; when it is absent, vAliqProd is tried, so a
                // COFINSQtde group with vAliqProd 0.1234 sets aliquotaCofins to 0.1234.
                String aliqCofins = cofinsInt.getChildText("pCOFINS", namespace);
                if (aliqCofins == null) {
                    aliqCofins = cofinsInt.getChildText("vAliqProd", namespace);
                }
                if (aliqCofins != null) {
                    vo.getItemNotaLivroFiscal().setAliquotaCofins(new Double(aliqCofins));
                }
            }
        }
    }
}
