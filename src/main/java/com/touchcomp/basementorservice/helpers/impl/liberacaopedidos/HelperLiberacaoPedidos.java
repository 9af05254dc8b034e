package com.touchcomp.basementorservice.helpers.impl.liberacaopedidos;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.Usuario;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Component;

@Component
public class HelperLiberacaoPedidos {

    /**
     * True when the user may release the blocked item: the blocking reason of the item is
     * released to the user in the company.
     */
    public boolean isLiberarItem(LiberacaoPedidoPedItem item, Empresa empresa, Usuario usuario) {
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(u) from UsuarioLiberacaoPedido u where u.usuario = :usuario and u.empresa = :empresa"
                        + " and u.itemValBloqueio = :motivo")
                .setParameter("usuario", usuario).setParameter("empresa", empresa)
                .setParameter("motivo", item.getItemValBloqueio()).uniqueResult();
        return n != null && n > 0;
    }
}
