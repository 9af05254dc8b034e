package mentorcore.utilities.impl.centrocusto;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroCustoEmpresa;
import com.touchcomp.basementor.model.vo.Empresa;

/**
 * Cost centres and the companies that may use them.
 */
public class UtilityCentroCusto {

    /**
     * Whether the company may use the cost centre: a centre that names no company is free to all;
     * otherwise the company must be among those it names.
     */
    public boolean containsEmpresa(CentroCusto centroCusto, Empresa empresa) {
        if (centroCusto == null) {
            return false;
        }
        if (centroCusto.getCentroCustoEmpresa() == null || centroCusto.getCentroCustoEmpresa().isEmpty()) {
            return true;
        }
        for (CentroCustoEmpresa c : centroCusto.getCentroCustoEmpresa()) {
            if (c.getEmpresa() != null && c.getEmpresa().equals(empresa)) {
                return true;
            }
        }
        return false;
    }
}
