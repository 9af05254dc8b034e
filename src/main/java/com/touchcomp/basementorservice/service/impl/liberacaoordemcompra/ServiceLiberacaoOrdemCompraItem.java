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

    /** Purchase orders of the company awaiting release that the user may release. */
    public List getOrdensCompraPassiveisLib(Usuario usuario, Empresa empresa) {
        return list("select o from OrdemCompra o where o.empresa = :empresa and o.liberada = :nao"
                + " and exists (select u from UsuarioLiberacaoOrdemCompra u where u.usuario = :usuario)"
                + " order by o.dataEmissao", "empresa", empresa, "nao", (short) 0, "usuario", usuario);
    }
}
