package com.touchcomp.basementorservice.components.conferencianfterceiros;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.Produto;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Component;

/** Checks before an entry note goes to goods-receipt checking. */
@Component
public class CompConferenciaNFTerceiros {

    /** Products of the note with no kind of checking set, one per line; empty when all have one. */
    public static StringBuilder validaProdutoSemTipoConferenciaInNFT(NotaFiscalTerceiros nota, OpcoesCompraSuprimentos opcoes) {
        StringBuilder sb = new StringBuilder();
        List<Produto> produtos = CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct i.produto from ItemNotaTerceiros i where i.notaFiscalTerceiros = :nota"
                        + " and i.produto.tipoConferencia is null")
                .setParameter("nota", nota).list();
        for (Produto p : produtos) {
            sb.append(p.getIdentificador()).append(" - ").append(p.getNome()).append("\n");
        }
        return sb;
    }
}
