package com.touchcomp.basementorservice.helpers.impl.pedido;

import com.touchcomp.basementor.model.vo.ItemPedido;

/**
 * Accessory values of an order item as typed: the discount follows its kind (0 value, 1
 * percent) and the freight and insurance typed become the item's apportioned values.
 */
public class HelperItemPedido {

    public void calcularValoresAcessoriosInformados(ItemPedido item) {
        double bruto = item.getValorTotalBruto() == null ? 0.0 : item.getValorTotalBruto();
        double desconto = item.getValorDesconto() == null ? 0.0 : item.getValorDesconto();
        double perc = item.getPercDesconto() == null ? 0.0 : ((Number) item.getPercDesconto()).doubleValue();
        if (item.getTipoDesconto() != null && item.getTipoDesconto() == 1) {
            item.setValorDesconto(bruto * perc / 100);
        } else {
            item.setPercDesconto(bruto == 0 ? 0.0 : desconto * 100 / bruto);
        }
        item.setValorFreteRateado(valor(item.getValorFrete()));
        item.setValorSeguroRateado(valor(item.getValorSeguro()));
    }

    private static double valor(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : 0.0;
    }
}
