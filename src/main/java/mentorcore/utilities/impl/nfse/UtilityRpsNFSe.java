package mentorcore.utilities.impl.nfse;

import com.touchcomp.basementor.model.vo.ItemServicoRPS;
import com.touchcomp.basementor.model.vo.ItemServicoRPSRPS;
import java.util.ArrayList;
import java.util.List;

/**
 * Service items of an RPS: a row per service item chosen, quantity one and value still to be typed.
 */
public class UtilityRpsNFSe {

    public ItemServicoRPSRPS buildItem(ItemServicoRPS itemServico) {
        ItemServicoRPSRPS item = new ItemServicoRPSRPS();
        item.setItemServicoRPS(itemServico);
        item.setQuantidadeTotal(1.0);
        item.setValor(0.0);
        return item;
    }

    public ItemServicoRPSRPS buildItem(ItemServicoRPS itemServico, List itensRps) {
        return buildItem(itemServico);
    }

    /**
     * Rows of the chosen service items that the RPS does not have yet.
     */
    public List<ItemServicoRPSRPS> buildItens(List<ItemServicoRPS> itensServico, List itensRps) {
        List<ItemServicoRPSRPS> novos = new ArrayList<>();
        for (ItemServicoRPS itemServico : itensServico) {
            boolean existe = false;
            for (Object o : itensRps) {
                if (itemServico.equals(((ItemServicoRPSRPS) o).getItemServicoRPS())) {
                    existe = true;
                }
            }
            if (!existe) {
                novos.add(buildItem(itemServico));
            }
        }
        return novos;
    }
}
