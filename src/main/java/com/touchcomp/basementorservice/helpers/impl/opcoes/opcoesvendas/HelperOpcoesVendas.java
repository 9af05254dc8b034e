package com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesvendas;

import com.touchcomp.basementor.model.vo.OpcoesVendas;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Component;

/** Reads the sales options: build(opcoes) then ask. */
@Component
public class HelperOpcoesVendas {

    private OpcoesVendas opcoes;

    public HelperOpcoesVendas build(OpcoesVendas opcoes) {
        HelperOpcoesVendas helper = new HelperOpcoesVendas();
        helper.opcoes = opcoes;
        return helper;
    }

    /** The options' items (code and value), as CompOpcoes reads them. */
    public List getItens() {
        return CoreBdUtil.getInstance().getSession().createQuery("select i from OpcoesVendas o inner join o.itens i where o = :opcoes")
                .setParameter("opcoes", opcoes).list();
    }
}
