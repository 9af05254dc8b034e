package com.touchcomp.basementorservice.components.wmspedido;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.WmsOpcoes;
import java.util.List;
import org.springframework.stereotype.Component;

/**
 * Orders of the warehouse (WMS): each expedition given is released to the warehouse under the
 * number of its sales order, with the user who released it when it had none.
 */
@Component
public class CompWmsPedido {

    public void gerarWmsPedido(List<Expedicao> expedicoes, WmsOpcoes opcoes, Usuario usuario) {
        for (Expedicao e : expedicoes) {
            if (e.getWmsPedido() != null || e.getPedido() == null) {
                continue;
            }
            e.setWmsPedido(String.valueOf(e.getPedido().getIdentificador()));
            if (e.getUsuario() == null) {
                e.setUsuario(usuario);
            }
        }
    }
}
