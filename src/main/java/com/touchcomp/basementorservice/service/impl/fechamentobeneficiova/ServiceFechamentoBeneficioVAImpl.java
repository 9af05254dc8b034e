/*
 * Closes the meal and food-basket benefit of a payroll period. processarPagamentoBeneficioVA
 * rebuilds every employee line from the benefit records and saves the closing.
 * reprocessarPagamentoBeneficioVA recomputes one employee's line for a ticket type and keeps the
 * new figures in the Recalc fields, without saving. Both paths count the working days of the
 * period's VA dates and share calcular.
 */
package com.touchcomp.basementorservice.service.impl.fechamentobeneficiova;

import com.touchcomp.basementor.model.vo.CadastroBeneficioRefeicaoCesta;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FechamentoBeneficioVA;
import com.touchcomp.basementor.model.vo.FechamentoVAColaborador;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.UtilDiasUteis;
import com.touchcomp.basementorservice.service.interfaces.ServiceFechamentoBeneficioVA;
import com.touchcomp.touchvomodel.VOProcessResult;
import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Service;

/**
 * Closing of the meal/food benefit: for each employee's benefit record, the vouchers of the
 * working days of the period's VA dates, the food basket, the discount and the total.
 */
@Service
public class ServiceFechamentoBeneficioVAImpl extends ServiceGenericEntityImpl<FechamentoBeneficioVA> implements ServiceFechamentoBeneficioVA {

    public ServiceFechamentoBeneficioVAImpl() {
        super(FechamentoBeneficioVA.class);
    }

    @Override
    public FechamentoBeneficioVA findByPeriodoFolhaPagamento(PeriodoFolhaPagamento periodo) {
        // Finds the closing of a payroll period, one closing expected per period.
        return first("from FechamentoBeneficioVA f where f.periodoFolhaPagamento = :periodo", "periodo", periodo);
    }

    /** Every benefit record of the company. */
    @Override
    public VOProcessResult<FechamentoBeneficioVA> processarPagamentoBeneficioVA(FechamentoBeneficioVA fechamento) {
        List<CadastroBeneficioRefeicaoCesta> cadastros = list("from CadastroBeneficioRefeicaoCesta c where c.empresa = :empresa",
                "empresa", fechamento.getEmpresa());
        return processarPagamentoBeneficioVA(fechamento, cadastros);
    }

    @Override
    public VOProcessResult<FechamentoBeneficioVA> processarPagamentoBeneficioVA(FechamentoBeneficioVA fechamento,
            List<CadastroBeneficioRefeicaoCesta> cadastros) {
        VOProcessResult<FechamentoBeneficioVA> ret = new VOProcessResult<>();
        PeriodoFolhaPagamento periodo = fechamento.getPeriodoFolhaPagamento();
        // The error is returned without touching the existing lines or saving.
        if (periodo == null || periodo.getDataInicialVA() == null || periodo.getDataFinalVA() == null) {
            ret.addError("Informe um periodo de folha com as datas de apuracao do vale alimentacao.");
            return ret;
        }
        // The working days are counted once and used for every employee.
        int dias = UtilDiasUteis.contar(periodo.getDataInicialVA(), periodo.getDataFinalVA());
        // Clears the existing lines, so processing again replaces them instead of adding to them.
        fechamento.getFechamentos().clear();
        for (CadastroBeneficioRefeicaoCesta c : cadastros) {
            FechamentoVAColaborador f = new FechamentoVAColaborador();
            // Sets the back-reference so each line is saved as part of this closing.
            f.setFechamentoVA(fechamento);
            calcular(f, c, dias);
            fechamento.getFechamentos().add(f);
        }
        // stored as generated: the screen shows the lines by their ids and saves no more itself
        ret.setResult(saveOrUpdate(fechamento));
        return ret;
    }

    /** Computes the employee's line again and keeps the new values beside the old ones. */
    @Override
    public VOProcessResult<FechamentoBeneficioVA> reprocessarPagamentoBeneficioVA(FechamentoBeneficioVA fechamento, Colaborador colaborador,
            Short tipoTicket) {
        VOProcessResult<FechamentoBeneficioVA> ret = new VOProcessResult<>();
        // Looks for the benefit record matching both the employee and the ticket type, and returns
        // an error when there is none.
        CadastroBeneficioRefeicaoCesta c = first("from CadastroBeneficioRefeicaoCesta c where c.colaborador = :colab and c.tipoTicket = :tipo",
                "colab", colaborador, "tipo", tipoTicket);
        if (c == null) {
            ret.addError("Colaborador sem cadastro de beneficio para o tipo de ticket.");
            return ret;
        }
        PeriodoFolhaPagamento periodo = fechamento.getPeriodoFolhaPagamento();
        // The period and its VA dates are not checked here, so the closing must carry them
        // already.
        int dias = UtilDiasUteis.contar(periodo.getDataInicialVA(), periodo.getDataFinalVA());
        for (FechamentoVAColaborador f : fechamento.getFechamentos()) {
            // Calls tipoTicket.equals, so a null ticket type throws. Every line matching both the
            // employee and the ticket type is updated.
            if (f.getColaborador().equals(colaborador) && tipoTicket.equals(f.getTipoTicket())) {
                // Computes into a scratch line so that the stored values stay as they are for
                // comparison.
                FechamentoVAColaborador novo = new FechamentoVAColaborador();
                calcular(novo, c, dias);
                f.setDiasCompetenciaRecalc(novo.getDiasCompetencia());
                f.setValorValeRecalc(novo.getValorVale());
                f.setValorCestaRecalc(novo.getValorCesta());
                f.setValorDescontoVARecalc(novo.getValorDescontoVA());
                f.setValorTotalRecalc(novo.getValorTotal());
                // For example, a new total of 560 against a stored 540 gives a difference of 20,
                // and the flag below becomes 1.
                f.setValorDiferencaRecalc(UtilDiasUteis.num(novo.getValorTotal()) - UtilDiasUteis.num(f.getValorTotal()));
                f.setDetecDifRecalc(UtilDiasUteis.num(f.getValorDiferencaRecalc()) != 0 ? (short) 1 : (short) 0);
            }
        }
        ret.setResult(fechamento);
        return ret;
    }

    /**
     * With vale 20, 22 days, basket 100 received and a 6% discount, the vouchers come to 440. The
     * discount is then 26.4 and the total is 540, since the discount is not taken off the total. A
     * positive fixed value, such as 300, replaces vale times days, and the voucher quantity
     * becomes 0.
     */
    private void calcular(FechamentoVAColaborador f, CadastroBeneficioRefeicaoCesta c, int dias) {
        double vale = UtilDiasUteis.num(c.getValorVale());
        double cesta = UtilDiasUteis.num(c.getRecebeCestaBasica()) == 1 ? UtilDiasUteis.num(c.getValorCestaBasica()) : 0.0;
        double fixo = UtilDiasUteis.num(c.getValorTotalFixo());
        double valorVales = fixo > 0 ? fixo : vale * dias;
        double perc = UtilDiasUteis.num(c.getPercDescontoVA());
        f.setColaborador(c.getColaborador());
        f.setInformarValoresManuais((short) 0);
        f.setDetecDifRecalc((short) 0);
        f.setTipoTicket(c.getTipoTicket());
        f.setFornecedorTicket(c.getFornecedor());
        f.setDescontarFolha(c.getDescontarFolha());
        f.setDiasCompetencia((double) dias);
        f.setQuantidadeValesPeriodo(fixo > 0 ? 0.0 : dias);
        f.setValorVale(vale);
        f.setValorCesta(cesta);
        f.setValorSomarArquivo(c.getValorSomadoArquivo());
        f.setPercDescontoVA(perc);
        f.setValorDescontoVA(valorVales * perc / 100);
        f.setValorTotal(valorVales + cesta);
    }
}
