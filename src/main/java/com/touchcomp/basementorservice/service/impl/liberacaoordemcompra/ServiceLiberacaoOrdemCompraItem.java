package com.touchcomp.basementorservice.service.impl.liberacaoordemcompra;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompraItem;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Service;

@Service
public class ServiceLiberacaoOrdemCompraItem extends ServiceGenericEntityImpl<LiberacaoOrdemCompraItem> {

    public ServiceLiberacaoOrdemCompraItem() {
        super(LiberacaoOrdemCompraItem.class);
    }

    /**
     * The user's release items not yet released, of the company's purchase orders. The release
     * screen saves them from another thread, so they leave this thread's session closed (as
     * CoreService leaves its records).
     */
    public List getOrdensCompraPassiveisLib(Usuario usuario, Empresa empresa) {
        try {
            return list("select i from LiberacaoOrdemCompraItem i where i.usuario = :usuario and i.liberado = :nao"
                    + " and i.liberacaoOrdemCompra.ordemCompra.empresa = :empresa"
                    + " order by i.liberacaoOrdemCompra.ordemCompra.dataEmissao", "usuario", usuario, "nao", (short) 0, "empresa", empresa);
        } finally {
            CoreBdUtil.getInstance().closeSession();
        }
    }
}
