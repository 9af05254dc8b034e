package com.touchcomp.basementorservice.components.expedicao;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PreFaturamentoPed;
import java.util.Date;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Component;

/** Shipments of the orders. */
@Component
public class CompExpedicao {

    /** The order's shipment not yet invoiced, or a new one for it (not saved). */
    public Expedicao getExpedicaoAberta(Pedido pedido) {
        Expedicao e = (Expedicao) CoreBdUtil.getInstance().getSession()
                .createQuery("from Expedicao e where e.pedido = :pedido and e.notaFiscalPropria is null order by e.identificador desc")
                .setParameter("pedido", pedido).setMaxResults(1).uniqueResult();
        return e != null ? e : nova(pedido);
    }

    /** A new shipment of the order for the pre-billing. */
    public Expedicao getNovaExpedicao(PreFaturamentoPed preFaturamento, Pedido pedido) {
        Expedicao e = nova(pedido);
        e.setPreFaturamentoPed(preFaturamento);
        return e;
    }

    private Expedicao nova(Pedido pedido) {
        Expedicao e = new Expedicao();
        e.setPedido(pedido);
        e.setConferida(0);
        e.setDataCadastro(new Date());
        return e;
    }
}
