package com.touchcomp.basementorservice.components.ordemservico;

import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Component;

/** Production orders of the production line. */
@Component
public class CompOrdemServicoLinhaProd {

    /**
     * One production order per made-to-order grid received: the grid, its quantity, the
     * supplier as partner and the production period's dates (not saved).
     */
    public List<OrdemServicoProdLinhaProd> buildOSIndSobEncomenda(List<GradeItemNotaTerceiros> grades, PeriodoProducao periodo) {
        List<OrdemServicoProdLinhaProd> ret = new ArrayList<>();
        for (GradeItemNotaTerceiros g : grades) {
            OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
            os.setGradeCor(g.getGradeCor());
            os.setGradeItemNotaTerceiros(g);
            os.setQuantidadePrevProd(g.getQuantidade());
            os.setPeriodoProducao(periodo);
            os.setDataEmissao(new Date());
            os.setDataPrevisaoInicio(periodo.getDataInicial());
            os.setDataPrevisao(periodo.getDataFinal());
            os.setPessoaParceiro(g.getItemNotaTerceiros().getNotaFiscalTerceiros().getUnidadeFatFornecedor().getPessoa());
            os.setDescricaoServico("Industrializacao sob encomenda - " + g.getItemNotaTerceiros().getProduto().getNome());
            os.setSubDivisoesOS(new ArrayList<>());
            ret.add(os);
        }
        return ret;
    }
}
