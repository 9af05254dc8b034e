/*
 * Computes an order's freight as a percentage of the gross value of its items.
 */
package com.touchcomp.basementorservice.helpers.impl.pedido;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import org.springframework.stereotype.Component;

@Component
public class HelperPedido {

    /** Freight as a share (percent) of the goods' value of the order. */
    public Double getPercentualFrete(Pedido pedido) {
        double produtos = 0.0;
        double frete = 0.0;
        for (ItemPedido i : pedido.getItemPedido()) {
            produtos += i.getValorTotalBruto() == null ? 0.0 : i.getValorTotalBruto();
            // A null or non-numeric freight adds nothing, just as a null gross value adds nothing
            // on the line above.
            frete += i.getValorFrete() instanceof Number ? ((Number) i.getValorFrete()).doubleValue() : 0.0;
        }
        // A zero goods value gives 0.0 instead of a division by zero; items totalling 200.0 with
        // 10.0 freight give 10 * 100 / 200 = 5.0.
        return produtos == 0 ? 0.0 : frete * 100 / produtos;
    }
}
