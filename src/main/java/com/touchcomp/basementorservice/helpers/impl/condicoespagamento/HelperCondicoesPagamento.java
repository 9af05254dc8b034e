package com.touchcomp.basementorservice.helpers.impl.condicoespagamento;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import java.util.ArrayList;
import java.util.List;
import org.springframework.stereotype.Component;

/**
 * Average days of a payment condition: the mean of the days of its instalments. A variable
 * condition takes them from the text typed with the order ("30/60/90").
 */
@Component
public class HelperCondicoesPagamento {

    public Double calcularNrDiasMedios(CondicoesPagamento condicao, String parcelas) {
        List<Integer> dias = getDias(condicao, parcelas);
        if (dias.isEmpty()) {
            return 0.0;
        }
        double soma = 0;
        for (Integer d : dias) {
            soma += d;
        }
        return soma / dias.size();
    }

    /** True when the condition sets no limit or the average days stay within it. */
    public boolean validaNrDiasMedios(CondicoesPagamento condicao, String parcelas) {
        Object max = condicao.getNrMaximoDiasMedios();
        if (!(max instanceof Number) || ((Number) max).doubleValue() <= 0) {
            return true;
        }
        return calcularNrDiasMedios(condicao, parcelas) <= ((Number) max).doubleValue();
    }

    private List<Integer> getDias(CondicoesPagamento condicao, String parcelas) {
        List<Integer> dias = new ArrayList<>();
        String texto = parcelas;
        if ((texto == null || texto.trim().isEmpty()) && condicao != null && condicao.getParcelasMutante() != null) {
            texto = condicao.getParcelasMutante().toString();
        }
        if (texto != null) {
            for (String p : texto.split("[/;,\\s]+")) {
                if (p.matches("\\d+")) {
                    dias.add(Integer.valueOf(p));
                }
            }
        }
        return dias;
    }
}
