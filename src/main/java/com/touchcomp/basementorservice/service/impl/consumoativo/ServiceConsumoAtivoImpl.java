package com.touchcomp.basementorservice.service.impl.consumoativo;

import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Service;

/** Consumption of materials by the assets (vehicles, machines). */
@Service
public class ServiceConsumoAtivoImpl extends ServiceGenericEntityImpl<ConsumoAtivo> {

    public ServiceConsumoAtivoImpl() {
        super(ConsumoAtivo.class);
    }

    /** Consumptions of closed service orders not yet billed, newest first. */
    public List<DadosConsumoAtivo> getDadosConsumoAbertos() {
        return list("select new " + DadosConsumoAtivo.class.getName() + "(c.identificador, o.identificador, f.identificador,"
                + " c.dataConsumo, c.equipamento.nome, i.produto.nome, i.quantidadeTotal, i.valorTotal)"
                + " from ConsumoAtivo c inner join c.itemConsumoAtivo i inner join c.ordemServico o, FechamentoOrdemServico f"
                + " where f.consumoAtivo = c and not exists (select n from NotaFiscalPropria n where n.consumoAtivo = c)"
                + " order by c.dataConsumo desc");
    }

    /** One row of the consumptions to bill: the consumption, its order, its closing and what was used. */
    public record DadosConsumoAtivo(Long identificadorConsumo, Long identificadorOS, Long identificadorFechamento, Date dataConsumo,
            String equipamento, String produto, Double quantidade, Double valorTotal) {
    }
}
