/*
 * Builds and looks up production orders of the line production and their subdivisions. A
 * subdivision is found by order code, subdivision number and company, or by its id or the search
 * window. Cells list their stock centres flagged for reporting or for requisition. Forecast hours
 * come from the route's active phases, and each call replaces the subdivision's cell occupations.
 * An order is built from a planning item by optionally taking the grade's free stock off the given
 * balances (the balances are changed, so later calls with the same list see less stock), then
 * splitting what remains into batch-sized subdivisions, each with its own hours.
 */
package mentor.utilities.ordemservproducaolinhaprod;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Production service orders of the line production: finding a subdivision by its codes, the
 * stock centres a cell reports to and takes from, the forecast hours of the phases and the order
 * made from a planning item.
 */
public class OrdemServicoProdLinhaProdUtilities {

    /**
     * The flag value meaning yes, compared against utilizarCom, utilizarReq, avaliarEstoque and
     * the formula's naoGerarSubOS.
     */
    private static final short SIM = 1;

    /**
     * Only static helpers, so no instances.
     */
    private OrdemServicoProdLinhaProdUtilities() {
    }

    /**
     * The subdivision of number subCodigoOS of the order codigoOS of the company.
     */
    public static SubdivisaoOSProdLinhaProd findSubDivOSProducao(Long codigoOS, Short subCodigoOS, Empresa empresa)
            throws ExceptionService, OrdemServicoProducaoNotFoundException {
        // Both codes are required and are checked before the query, so a missing code is reported
        // as not found rather than reaching the query parameters.
        if (codigoOS == null || subCodigoOS == null) {
            throw new OrdemServicoProducaoNotFoundException("Informe o código e o subcódigo da OS.");
        }
        SubdivisaoOSProdLinhaProd sub;
        try {
            // setMaxResults(1) keeps uniqueResult from failing when several rows match; with no
            // ordering, which matching row comes back is not fixed.
            sub = (SubdivisaoOSProdLinhaProd) CoreBdUtil.getInstance().getSession()
                    .createQuery("from SubdivisaoOSProdLinhaProd s where s.ordemServicoProdLinhaProd.codigo = :codigo"
                            + " and s.nrOrdem = :nrOrdem and s.ordemServicoProdLinhaProd.empresa = :empresa")
                    .setParameter("codigo", codigoOS)
                    .setParameter("nrOrdem", subCodigoOS)
                    .setParameter("empresa", empresa)
                    .setMaxResults(1)
                    .uniqueResult();
        } catch (RuntimeException ex) {
            // Runtime failures of the query become an ExceptionService that keeps the cause.
            throw new ExceptionService("Erro ao pesquisar a OS de produção: " + ex.getMessage(), ex);
        }
        // No row gives the not-found exception naming both codes, as in "10/2".
        if (sub == null) {
            throw new OrdemServicoProducaoNotFoundException("OS de produção " + codigoOS + "/" + subCodigoOS + " não encontrada.");
        }
        return sub;
    }

    /**
     * The subdivision of that id or, without one, the one chosen in the search window.
     */
    public static SubdivisaoOSProdLinhaProd findSubDivOrdemServicoProducao(Long identificador) throws ExceptionService {
        SubdivisaoOSProdLinhaProd sub;
        if (identificador == null) {
            // With no id the user picks in the search window; a null from either path ends in the
            // exception below.
            sub = (SubdivisaoOSProdLinhaProd) FinderFrame.findOne(DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO());
        } else {
            sub = CoreBdUtil.getInstance().getSession().get(SubdivisaoOSProdLinhaProd.class, identificador);
        }
        if (sub == null) {
            throw new ExceptionService("OS de produção não encontrada.");
        }
        return sub;
    }

    /**
     * Stock centres of the cell in which its production is reported.
     */
    public static List<CentroEstoque> getCentrosEstoqueComunicado(CelulaProdutiva celula) {
        List<CentroEstoque> ret = new ArrayList<>();
        if (celula != null) {
            for (CelulaProdCentroEstoque c : celula.getCentroEstoque()) {
                // Only entries whose flag is exactly 1 count; a null or any other value is
                // skipped.
                if (c.getUtilizarCom() != null && c.getUtilizarCom() == SIM) {
                    ret.add(c.getCentroEstoque());
                }
            }
        }
        return ret;
    }

    /**
     * Stock centres from which the cell requests its materials.
     */
    public static List<CentroEstoque> getCentrosEstoqueRequisicao(CelulaProdutiva celula) {
        List<CentroEstoque> ret = new ArrayList<>();
        if (celula != null) {
            for (CelulaProdCentroEstoque c : celula.getCentroEstoque()) {
                if (c.getUtilizarReq() != null && c.getUtilizarReq() == SIM) {
                    ret.add(c.getCentroEstoque());
                }
            }
        }
        return ret;
    }

    /**
     * Hours the active phases of the route take for the quantity (quantity over each phase's
     * output per hour); the subdivision gets one cell occupation per phase, from dataInicial to
     * dataFinal.
     */
    public static double setHorasPrevistas(Double quantidade, RoteiroProducao roteiro, PeriodoProducao periodo,
            SubdivisaoOSProdLinhaProd subdivisao, Date dataInicial, Date dataFinal) throws ExceptionService {
        // Cleared first so repeated calls replace the occupations instead of adding to them.
        subdivisao.getOcupacoesCelulaProd().clear();
        double total = 0;
        for (FaseProdutiva fase : CompRoteiroProducao.getFasesAtivas(roteiro)) {
            // The null cell skips the cell check; a phase without a positive quantity per hour
            // throws and stops the loop with the occupations only partly rebuilt.
            double horas = setHorasPrevistas(quantidade, roteiro, periodo, subdivisao, dataInicial, dataFinal, fase, null);
            PrevOcupCelulaProdutiva ocupacao = new PrevOcupCelulaProdutiva();
            ocupacao.setCelulaProdutiva(fase.getCelulaProdutiva());
            ocupacao.setDataInicial(dataInicial);
            ocupacao.setDataFinal(dataFinal);
            ocupacao.setNumeroHoras(horas);
            // The expected-efficiency hours are set to the same plain hours.
            ocupacao.setNumeroHorasEficEsperada(horas);
            ocupacao.setPeriodoProducao(periodo);
            ocupacao.setSubdivisaoOsLinProd(subdivisao);
            subdivisao.getOcupacoesCelulaProd().add(ocupacao);
            // For example, 100 units over phases making 50 and 20 per hour give 2 + 5 = 7 hours
            // and two occupations.
            total += horas;
        }
        return total;
    }

    /**
     * Hours the phase takes for the quantity: the quantity over the phase's output per hour.
     * The cell, when given, must be the phase's.
     */
    public static double setHorasPrevistas(Double quantidade, RoteiroProducao roteiro, PeriodoProducao periodo,
            SubdivisaoOSProdLinhaProd subdivisao, Date dataInicial, Date dataFinal, FaseProdutiva fase, CelulaProdutiva celula)
            throws ExceptionService {
        // A given cell must be the phase's own cell; a null cell is not checked.
        if (celula != null && !celula.equals(fase.getCelulaProdutiva())) {
            throw new ExceptionService("A fase " + fase + " não é executada na célula " + celula + ".");
        }
        // A missing, zero or negative rate is rejected here, which also keeps the division below
        // from dividing by zero.
        if (fase.getQtdePorHora() == null || fase.getQtdePorHora() <= 0) {
            throw new ExceptionService("Informe a quantidade por hora da fase " + fase + " do roteiro " + roteiro + ".");
        }
        // A null quantity counts as 0 and gives 0 hours.
        return (quantidade == null ? 0.0 : quantidade) / fase.getQtdePorHora();
    }

    /**
     * The order of the planning item: the grade's quantity less the free stock of the balances
     * (when avaliarEstoque is 1; the stock used is taken off the balances), in batches of the
     * formula's reference quantity, one subdivision per batch (or one for all when the options
     * or the formula say not to split the order). No subdivision when the stock covers it all.
     */
    public static OrdemServicoProdLinhaProd getOrdemServicoProducao(OrdemServicoProdLinhaProd old, PeriodoProducao periodo,
            GradeCor gradeCor, Double quantidade, RoteiroProducao roteiro, GradeFormulaProduto formula, String naoGerarSubOS,
            Short tipoPlanejamento, PeriodoProducao periodoPlanejamento, Date dataInicio, Date dataFinal, Short avaliarEstoque,
            List saldos, ItemPlanProducaoOSLinProd itemPlan, CentroCusto centroCusto) throws ExceptionService {
        // An existing order is reused and keeps its emission date; only a missing one is set to
        // now.
        OrdemServicoProdLinhaProd os = old != null ? old : new OrdemServicoProdLinhaProd();
        if (os.getDataEmissao() == null) {
            os.setDataEmissao(new Date());
        }
        // The company is always the logged one, overwriting any on the reused order.
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setPeriodoProducao(periodo);
        os.setGradeCor(gradeCor);
        os.setRoteiroProducao(roteiro);
        os.setGradeFormulaProduto(formula);
        os.setItemPlanProducaoOSLinProd(itemPlan);
        os.setDataPrevisaoInicio(dataInicio);
        os.setDataPrevisao(dataFinal);
        double aProduzir = quantidade == null ? 0.0 : quantidade;
        // Stock is taken off only when the flag is 1 and balances are given; otherwise the full
        // quantity is planned.
        if (avaliarEstoque != null && avaliarEstoque == SIM && saldos != null) {
            aProduzir = descontarEstoque(gradeCor, aProduzir, saldos);
        }
        os.setQuantidadePrevProd(aProduzir);
        // Subdivisions are rebuilt from scratch on every call.
        os.getSubDivisoesOS().clear();
        double totalHoras = 0;
        if (aProduzir > 0) {
            // A missing or non-positive reference quantity makes the whole amount a single batch.
            double lote = formula.getQuantidadeReferenciaProd() == null || formula.getQuantidadeReferenciaProd() <= 0
                    ? aProduzir : formula.getQuantidadeReferenciaProd();
            // Splitting is off when naoGerarSubOS is "S" (any case) or "1", or when the formula's
            // own flag is 1.
            boolean dividir = !"S".equalsIgnoreCase(naoGerarSubOS) && !"1".equals(naoGerarSubOS)
                    && (formula.getNaoGerarSubOS() == null || formula.getNaoGerarSubOS() != SIM);
            short nrOrdem = 1;
            double restante = aProduzir;
            // The small tolerance stops floating-point leftovers from creating an extra,
            // near-empty subdivision. For example, 250 to produce in batches of 100 gives
            // subdivisions 1, 2 and 3 with 100, 100 and 50, and reference quantities 1, 1 and 0.5.
            while (restante > 0.000001) {
                // Without splitting, one subdivision takes everything and the loop runs once.
                double qtd = dividir ? Math.min(lote, restante) : restante;
                SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
                sub.setOrdemServicoProdLinhaProd(os);
                sub.setNrOrdem(nrOrdem++);
                sub.setGradeCor(gradeCor);
                sub.setGradeFormulaProduto(formula);
                sub.setRoteiroProducao(roteiro);
                sub.setQuantidadePrevista(qtd);
                sub.setQuantidadeRefPrevProd(qtd / lote);
                sub.setDataPrevisao(dataFinal);
                sub.setDescricao(formula.getDescricao());
                // The hours come from the route overload, which also fills this subdivision's cell
                // occupations.
                sub.setHorasPrevistas(setHorasPrevistas(qtd, roteiro, periodo, sub, dataInicio, dataFinal));
                totalHoras += sub.getHorasPrevistas();
                os.getSubDivisoesOS().add(sub);
                restante -= qtd;
            }
        }
        // The total is 0 when nothing is left to produce.
        os.setTotalHoras(totalHoras);
        return os;
    }

    /**
     * Walks the balances in list order and consumes stock of the same grade, lowering each balance
     * as it goes. For example, needing 30 with balances of 10 and 50 takes the first to 0 and the
     * second to 30, and returns 0.
     */
    private static double descontarEstoque(GradeCor gradeCor, double quantidade, List saldos) {
        double restante = quantidade;
        for (Object o : saldos) {
            SaldoEstoqueGeral saldo = (SaldoEstoqueGeral) o;
            // Stops as soon as the need is covered, leaving later balances untouched.
            if (restante <= 0) {
                break;
            }
            // Balances of other grades, and those with a null or non-positive quantity, are
            // skipped.
            if (gradeCor.equals(saldo.getGradeCor()) && saldo.getQuantidade() != null && saldo.getQuantidade() > 0) {
                double usado = Math.min(restante, saldo.getQuantidade());
                saldo.setQuantidade(saldo.getQuantidade() - usado);
                restante -= usado;
            }
        }
        return restante;
    }
}
