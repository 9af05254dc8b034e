package com.touchcomp.basementorservice.service.impl.liberacaoordemcompra;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompraItem;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceLiberacaoOrdemCompraItem extends ServiceGenericEntityImpl<LiberacaoOrdemCompraItem> {

    public ServiceLiberacaoOrdemCompraItem() {
        super(LiberacaoOrdemCompraItem.class);
    }

    /** The user's release items not yet released, of the company's purchase orders. */
    public List getOrdensCompraPassiveisLib(Usuario usuario, Empresa empresa) {
        return list("select i from LiberacaoOrdemCompraItem i where i.usuario = :usuario and i.liberado = :nao"
                + " and i.liberacaoOrdemCompra.ordemCompra.empresa = :empresa"
                + " order by i.liberacaoOrdemCompra.ordemCompra.dataEmissao", "usuario", usuario, "nao", (short) 0, "empresa", empresa);
    }
}
