/*
 * Closes the transport voucher of a payroll period. For each employee record it keeps only the
 * active lines in force during the VT dates, values each as daily trips times fare times working
 * days, and adds up one employee entry. Previous entries are replaced. The closing is returned
 * unsaved, for the caller to persist.
 */
package com.touchcomp.basementorservice.service.impl.fechamentobeneficiovt;

import com.touchcomp.basementor.model.vo.FechamentoBeneficioVT;
import com.touchcomp.basementor.model.vo.FechamentoColaboradorVT;
import com.touchcomp.basementor.model.vo.ItemLinhaTransporteColaborador;
import com.touchcomp.basementor.model.vo.LinhaTransporteColaborador;
import com.touchcomp.basementor.model.vo.LinhaTransporteFechamento;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.UtilDiasUteis;
import com.touchcomp.basementorservice.service.interfaces.ServiceFechamentoBeneficioVT;
import com.touchcomp.touchvomodel.VOProcessResult;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Service;

/**
 * Closing of the transport voucher: for each employee's transport lines in force, the daily
 * trips times the fare, over the working days of the period's VT dates.
 */
@Service
public class ServiceFechamentoBeneficioVTImpl extends ServiceGenericEntityImpl<FechamentoBeneficioVT> implements ServiceFechamentoBeneficioVT {

    public ServiceFechamentoBeneficioVTImpl() {
        super(FechamentoBeneficioVT.class);
    }

    @Override
    public FechamentoBeneficioVT findByPeriodoFolhaPagamento(PeriodoFolhaPagamento periodo) {
        // Finds the closing of a payroll period.
        return first("from FechamentoBeneficioVT f where f.periodoFolhaPagamento = :periodo", "periodo", periodo);
    }

    /** Every employee transport record of the company. */
    @Override
    public VOProcessResult<FechamentoBeneficioVT> processarPagamentoBeneficioVT(FechamentoBeneficioVT fechamento) {
        // Selects the records through the employee's company, not through a company field on the
        // record.
        List<LinhaTransporteColaborador> colaboradores = list("from LinhaTransporteColaborador l where l.colaborador.empresa = :empresa",
                "empresa", fechamento.getEmpresa());
        return processarPagamentoBeneficioVT(fechamento, colaboradores);
    }

    @Override
    public VOProcessResult<FechamentoBeneficioVT> processarPagamentoBeneficioVT(FechamentoBeneficioVT fechamento,
            List<LinhaTransporteColaborador> colaboradores) {
        VOProcessResult<FechamentoBeneficioVT> ret = new VOProcessResult<>();
        PeriodoFolhaPagamento periodo = fechamento.getPeriodoFolhaPagamento();
        // Returns the error before clearing, so an existing closing keeps its entries.
        if (periodo == null || periodo.getDataInicialVT() == null || periodo.getDataFinalVT() == null) {
            ret.addError("Informe um periodo de folha com as datas de apuracao do vale transporte.");
            return ret;
        }
        Date inicio = periodo.getDataInicialVT();
        Date fim = periodo.getDataFinalVT();
        // The working days are counted once and shared by every line of every employee.
        int dias = UtilDiasUteis.contar(inicio, fim);
        // Clears the entries, so each run rebuilds them from scratch.
        fechamento.getFechamentos().clear();
        for (LinhaTransporteColaborador lc : colaboradores) {
            FechamentoColaboradorVT f = new FechamentoColaboradorVT();
            f.setFechamentoBeneficioVT(fechamento);
            f.setColaborador(lc.getColaborador());
            f.setDescontar(lc.getDescontar());
            // a new entry has no difference from a recalculation (the screen's list colours by it)
            f.setDetecDifRecalc((short) 0);
            List<LinhaTransporteFechamento> linhas = new ArrayList<>();
            double porDia = 0.0;
            int viagens = 0;
            for (ItemLinhaTransporteColaborador item : lc.getLinhasTransporte()) {
                // Skips a line that is not active or whose validity does not overlap the VT dates.
                if (UtilDiasUteis.num(item.getAtiva()) != 1 || !vigente(item, inicio, fim)) {
                    continue;
                }
                // A null daily quantity counts as zero trips, so the line is still listed with a
                // value of 0.
                int qtd = item.getQtdadeDiaria() == null ? 0 : item.getQtdadeDiaria();
                // For example, 2 trips a day at a fare of 4.50 give 9.00 a day, and 21 days give
                // 189.00 for the line.
                double diario = qtd * UtilDiasUteis.num(item.getLinhaTransporte().getTarifa());
                LinhaTransporteFechamento l = new LinhaTransporteFechamento();
                l.setItemLinha(item);
                l.setQuantidade((double) qtd);
                l.setValorDiario(diario);
                l.setDiasApuracao((double) dias);
                l.setValorTotal(diario * dias);
                linhas.add(l);
                porDia += diario;
                viagens += qtd;
            }
            // An employee with no line in force gets no entry at all.
            if (linhas.isEmpty()) {
                continue;
            }
            f.setLinhas(linhas);
            f.setQuantidadeDias((double) dias);
            f.setDiasCompetencia((double) dias);
            f.setQuantidadeDiaria((double) viagens);
            f.setValorPorDia(porDia);
            f.setValorTotal(porDia * dias);
            // The total credit always equals the total value.
            f.setTotalCredito(porDia * dias);
            fechamento.getFechamentos().add(f);
        }
        // The closing is returned unsaved.
        ret.setResult(fechamento);
        return ret;
    }

    private boolean vigente(ItemLinhaTransporteColaborador item, Date inicio, Date fim) {
        Date de = item.getDataInicio();
        Date ate = item.getDataFinal();
        // Treats the ranges as overlapping unless the line starts after the period ends or ends
        // before it starts, and a null bound is open. For example, a line starting mid-period
        // counts, while one ended the day before the period does not.
        return (de == null || !de.after(fim)) && (ate == null || !ate.before(inicio));
    }
}
