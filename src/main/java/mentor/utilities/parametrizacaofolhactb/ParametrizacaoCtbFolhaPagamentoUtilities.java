/*
 * Builds new payroll-accounting parameter value objects through static factory methods that share
 * no state. Each method creates a fresh object with its no-argument constructor, sets exactly one
 * reference from its argument and returns it, so every other field keeps the object's defaults. No
 * argument is checked, so a null argument is simply stored as null.
 */
package mentor.utilities.parametrizacaofolhactb;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ItemParamImpostoFolhaCentroCusto;
import com.touchcomp.basementor.model.vo.ParamContabilizacaoFolhaCentroCusto;
import com.touchcomp.basementor.model.vo.ParamContabilizacaoFolhaEventos;
import com.touchcomp.basementor.model.vo.ParamContabilizacaoFolhaTipoCalculo;
import com.touchcomp.basementor.model.vo.ParamContabilizacaoTipoColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;

public class ParametrizacaoCtbFolhaPagamentoUtilities {

    public static ParamContabilizacaoFolhaCentroCusto createParamFolhaCentroCusto(CentroCusto centroCusto) {
        ParamContabilizacaoFolhaCentroCusto vo = new ParamContabilizacaoFolhaCentroCusto();
        vo.setCentroCusto(centroCusto);
        return vo;
    }

    /**
     * The argument is a TipoCalculoEvento even though it is named tipoCalculo and stored through
     * setTipoCalculo, so this parameter is tied to a calculation-type event.
     */
    public static ParamContabilizacaoFolhaEventos createParamFolhaEventos(TipoCalculoEvento tipoCalculo) {
        ParamContabilizacaoFolhaEventos vo = new ParamContabilizacaoFolhaEventos();
        vo.setTipoCalculo(tipoCalculo);
        return vo;
    }

    /**
     * Here the tipoFolha argument becomes the object's calculation type.
     */
    public static ParamContabilizacaoFolhaTipoCalculo createParamFolhaTipoCalculo(TipoCalculo tipoFolha) {
        ParamContabilizacaoFolhaTipoCalculo vo = new ParamContabilizacaoFolhaTipoCalculo();
        vo.setTipoCalculo(tipoFolha);
        return vo;
    }

    public static ParamContabilizacaoTipoColaborador createParamTipoColaborador(TipoColaborador tipoColaborador) {
        ParamContabilizacaoTipoColaborador vo = new ParamContabilizacaoTipoColaborador();
        vo.setTipoColaborador(tipoColaborador);
        return vo;
    }

    /**
     * Returns an item object rather than a parameter object, but fills it the same way, with the
     * cost centre only.
     */
    public static ItemParamImpostoFolhaCentroCusto createItemParamImposto(CentroCusto centroCusto) {
        ItemParamImpostoFolhaCentroCusto item = new ItemParamImpostoFolhaCentroCusto();
        item.setCentroCusto(centroCusto);
        return item;
    }
}
