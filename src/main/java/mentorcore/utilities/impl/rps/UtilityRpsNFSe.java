package mentorcore.utilities.impl.rps;

import com.touchcomp.basementor.model.vo.ItemServicoRPS;
import com.touchcomp.basementor.model.vo.ItemServicoRPSRPS;

import java.util.ArrayList;
import java.util.List;

/**
 * Service lines of an RPS (nota fiscal de serviço).
 */
public class UtilityRpsNFSe {

    /**
     * A new line of the service, valued at zero.
     */
    public ItemServicoRPSRPS buildItem(ItemServicoRPS servico) {
        ItemServicoRPSRPS item = new ItemServicoRPSRPS();
        item.setValor(0.0);
        return item;
    }

    /**
     * A new line of the service for a table that already holds the lines given.
     */
    public ItemServicoRPSRPS buildItem(ItemServicoRPS servico, List existentes) {
        return buildItem(servico);
    }

    /**
     * A new line for each service chosen.
     */
    public List<ItemServicoRPSRPS> buildItens(List<ItemServicoRPS> servicos, List existentes) {
        List<ItemServicoRPSRPS> ret = new ArrayList<>();
        if (servicos != null) {
            for (ItemServicoRPS s : servicos) {
                ret.add(buildItem(s, existentes));
            }
        }
        return ret;
    }
}
