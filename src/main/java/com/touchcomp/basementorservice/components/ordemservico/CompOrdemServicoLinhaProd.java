/*
 * Builds unsaved production orders for made-to-order industrialization, one per received grid
 * item, filling each from the grid, its note's supplier and the production period. Two private
 * lookups add the route with its SPED production type and the principal formulation for the grid's
 * colour. Either lookup may return null, and the order is then left without that data. Both read
 * through the current CoreBdUtil session, so a session must be open.
 */
package com.touchcomp.basementorservice.components.ordemservico;

import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;
import com.touchcomp.basementor.model.vo.FormulacaoFasesTpProdSped;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Component;

/** Production orders of the production line. */
@Component
public class CompOrdemServicoLinhaProd {

    /**
     * One production order per made-to-order grid received: the grid, its quantity, the
     * supplier as partner and the production period's dates (not saved); the route and the
     * formulation are the grid's principal and active ones, the route's of SPED production type
     * industrialization.
     */
    public List<OrdemServicoProdLinhaProd> buildOSIndSobEncomenda(List<GradeItemNotaTerceiros> grades, PeriodoProducao periodo) {
        // The output follows the input order; an empty list gives an empty result.
        List<OrdemServicoProdLinhaProd> ret = new ArrayList<>();
        for (GradeItemNotaTerceiros g : grades) {
            OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
            os.setGradeCor(g.getGradeCor());
            os.setGradeItemNotaTerceiros(g);
            os.setQuantidadePrevProd(g.getQuantidade());
            os.setPeriodoProducao(periodo);
            os.setEmpresa(periodo.getEmpresa());
            // The issue date is the moment of building, while the planned start and end come from
            // the period.
            os.setDataEmissao(new Date());
            os.setDataPrevisaoInicio(periodo.getDataInicial());
            os.setDataPrevisao(periodo.getDataFinal());
            // Walks grid item to note item, to third-party note, to supplier billing unit, to
            // person, so every link on this path must be set.
            os.setPessoaParceiro(g.getItemNotaTerceiros().getNotaFiscalTerceiros().getUnidadeFatFornecedor().getPessoa());
            os.setDescricaoServico("Industrializacao sob encomenda - " + g.getItemNotaTerceiros().getProduto().getNome());
            // Subdivisions start as an empty list, not null.
            os.setSubDivisoesOS(new ArrayList<>());
            FormulacaoFasesTpProdSped tipo = getTipoIndustrializacao(g.getGradeCor());
            // Without a matching route, the route and SPED type stay unset and the order is still
            // returned.
            if (tipo != null) {
                os.setRoteiroProducao(tipo.getFormulacaoFases().getRoteiroProducao());
                os.setTipoProducaoSped(tipo.getTipoProducaoSped());
            }
            os.setGradeFormulaProduto(getFormulacaoPrincipal(g.getGradeCor()));
            ret.add(os);
        }
        return ret;
    }

    /**
     * Picks the highest-identifier phase formulation whose phases are principal and active, on an
     * active route linked to the grid, whose SPED type code is external-production
     * industrialization. Flags are compared to short 1. Returns null when nothing matches.
     */
    private FormulacaoFasesTpProdSped getTipoIndustrializacao(GradeCor gradeCor) {
        List<FormulacaoFasesTpProdSped> l = CoreBdUtil.getInstance().getSession()
                .createQuery("select t from FormulacaoFasesTpProdSped t inner join t.formulacaoFases f inner join f.roteiroProducao r"
                        + " inner join r.roteiroProducaoGrCor g where g.gradeCor = :gradeCor and f.principal = :sim and f.ativo = :sim"
                        + " and r.ativo = :sim and t.tipoProducaoSped.codigo = :tipo order by f.identificador desc")
                .setParameter("gradeCor", gradeCor).setParameter("sim", (short) 1)
                .setParameter("tipo", EnumConstTipoProducaoSped.PRODUCAO_EXTERNA_INDUSTRIALIZACAO.value)
                .setMaxResults(1).list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * The highest-identifier formulation of the grid that is both principal and active, or null
     * when there is none.
     */
    private GradeFormulaProduto getFormulacaoPrincipal(GradeCor gradeCor) {
        List<GradeFormulaProduto> l = CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeFormulaProduto f where f.gradeCor = :gradeCor and f.formulacaoPrincipal = :sim and f.ativo = :sim"
                        + " order by f.identificador desc")
                .setParameter("gradeCor", gradeCor).setParameter("sim", (short) 1)
                .setMaxResults(1).list();
        return l.isEmpty() ? null : l.get(0);
    }
}
