/*
 * Lists a product's active alternative units of measure, for a product set beforehand through
 * build.
 */
package com.touchcomp.basementorservice.helpers.impl.produto;

import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.Produto;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;

/** Reads a product: build(produto) then ask. */
public class HelperProduto {

    private Produto produto;

    /**
     * Stores the product on this same instance and returns it, so the product stays set for later
     * calls and a new build on a shared object replaces it.
     */
    public HelperProduto build(Produto produto) {
        this.produto = produto;
        return this;
    }

    /** Active alternative units of measure of the product. */
    public List<ItemUnidadeMedida> getItensUnidMedidasAtivoUnProd() {
        // Only units whose ativo flag is 1 are returned.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select i from Produto p inner join p.itemUnidadeMedida i where p = :produto and i.ativo = :ativo")
                .setParameter("produto", produto).setParameter("ativo", (short) 1).list();
    }
}
