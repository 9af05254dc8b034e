/*
 * Returns the unit-of-measure items for the product whose id comes from the request attribute
 * "produto".
 */
package mentor.service.impl;

import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ItemUnidadeMedidaService extends Service {
	
	private final static TLogger logger = TLogger.get(ItemUnidadeMedidaService.class);
    
    public static final String FIND_ITEM_UNIDADE_MEDIDA_POR_PRODUTO = "findItemUnidadeMedidaPorProduto";
    
    public List findItemUnidadeMedidaPorProduto(CoreRequestContext r) {
        Long produto = ((Long) r.getAttribute("produto"));
        // The Long id is narrowed with intValue, so ids beyond the int range wrap around. A
        // missing attribute throws NullPointerException.
        return DAOFactory.getInstance().getItemUnidadeMedidaDAO().findItemUnidadeMedidaPorProduto(produto.intValue());
    }

}
