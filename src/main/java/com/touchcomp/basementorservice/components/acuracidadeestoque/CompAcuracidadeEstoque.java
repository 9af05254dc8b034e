package com.touchcomp.basementorservice.components.acuracidadeestoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import java.util.Date;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Component;

/** Stock accuracy counts. */
@Component
public class CompAcuracidadeEstoque {

    /**
     * A counted item: the balance the system holds for the grid, lot and stock centre at the date
     * is the initial quantity; the counted one is the final; accuracy is final over initial (100
     * when both are zero).
     */
    public ItemApuracidadeEstoque newItemApuracidadeEstoque(GradeCor gradeCor, Double quantidade, LoteFabricacao lote,
            CentroEstoque centroEstoque, Empresa empresa, Date data) {
        Number saldo = (Number) CoreBdUtil.getInstance().getSession().createNativeQuery("select sum(s.SALDO_QTD) from SALDO_PRODUTO_DETALHADO("
                + "null, null, null, null, :data, :grade, :grade, null, null, null, null, null, null, null, null,"
                + " :emp, :emp, :centro, :centro, null, null, null, null, null, null, null) s"
                + " where (:lote is null or s.ID_LOTE_FABRICACAO = :lote)")
                .setParameter("data", data).setParameter("grade", gradeCor.getIdentificador())
                .setParameter("emp", empresa.getIdentificador()).setParameter("centro", centroEstoque.getIdentificador())
                .setParameter("lote", lote == null ? null : lote.getIdentificador()).uniqueResult();
        double inicial = saldo == null ? 0.0 : saldo.doubleValue();
        double contado = quantidade == null ? 0.0 : quantidade;
        ItemApuracidadeEstoque item = new ItemApuracidadeEstoque();
        item.setGradeCor(gradeCor);
        item.setLoteFabricacao(lote);
        item.setQuantidadeInicial(inicial);
        item.setQuantidadeFinal(contado);
        item.setApuracidadeItem(inicial == 0 ? (contado == 0 ? 100.0 : 0.0) : contado * 100 / inicial);
        return item;
    }
}
