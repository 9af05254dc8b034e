/*
 * Schedules line-production orders over a production period by booking each subdivision's phase
 * hours into the working time slots of active production cells. processarEscalonamentoAutomatico
 * first builds one availability list of days and slots per active cell of the logged company,
 * through montarDadosCelulas and montarDiasTrabalhoPeriodo. It then walks orders, subdivisions and
 * active roteiro phases in list order, computes each phase's hours and hands them to
 * distribuirOcupacao. That method consumes slots from the front of the phase cell's availability
 * and records PrevOcupCelulaProdutiva entries on the subdivision. The availability is shared and
 * consumed across the whole call, so earlier orders and phases get earlier slots.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCP;
import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCPHor;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;
import com.touchcomp.basementorservice.service.impl.celulaprodutiva.ServiceCelulaProdutivaImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

public class UtilCronogramaProducao {

    /**
     * Asks the planning service for the cell's planned days between the period's start and end,
     * using the operation findDiasPlanejamento and the three context attributes set below. Each
     * day is wrapped with its slots and available hours for distribuirOcupacao, and the wrapper
     * points back to the given cell.
     */
    private List<DiaTrabalhoCelPlanejProd> montarDiasTrabalhoPeriodo(CelulaProdutivaPlanejProd celulaProdutiva, PeriodoProducao periodo) throws ExceptionService {
        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("celulaProdutiva", celulaProdutiva.getCelulaProdutiva());
        context.setAttribute("dataInicial", periodo.getDataInicial());
        context.setAttribute("dataFinal", periodo.getDataFinal());
        List<DiaPlanejTempoTrabalhoPCP> dias = (List<DiaPlanejTempoTrabalhoPCP>) ServiceFactory.getPlanejTempoTrabalhoService().execute(context, "findDiasPlanejamento");
        List<DiaTrabalhoCelPlanejProd> ret = new LinkedList<>();
        for (DiaPlanejTempoTrabalhoPCP dia : dias) {
            DiaTrabalhoCelPlanejProd diaTrabalho = new DiaTrabalhoCelPlanejProd();
            diaTrabalho.setCelProdPlanejProd(celulaProdutiva);
            diaTrabalho.setDiaPlanejamento(dia.getDia());
            diaTrabalho.setHorariosDisponiveis(dia.getDiaPlanejHorarios());
            diaTrabalho.setNumeroHorasDisponiveis(dia.getNumeroHorasTrab());
            ret.add(diaTrabalho);
        }
        return ret;
    }

    /**
     * Builds fresh availability for every active cell of the logged company, with one
     * planning-service query per cell. The returned raw list holds CelulaProdutivaPlanejProd
     * items.
     */
    public List montarDadosCelulas(PeriodoProducao periodo) throws ExceptionService {
        List celulas = Context.get(ServiceCelulaProdutivaImpl.class).getCelulasAtivas(StaticObjects.getLogedEmpresa());
        List temp = new LinkedList();
        for (Object celula : celulas) {
            CelulaProdutivaPlanejProd aux = new CelulaProdutivaPlanejProd();
            aux.setCelulaProdutiva((CelulaProdutiva) celula);
            aux.setDiasTrabalho(montarDiasTrabalhoPeriodo(aux, periodo));
            temp.add(aux);
        }
        return temp;
    }

    /**
     * Availability is rebuilt on each call, so a repeated call starts again from the full planned
     * slots. Each subdivision's horasPrevistas becomes the sum of its phase hours, including hours
     * that found no slot.
     */
    public void processarEscalonamentoAutomatico(List ordens, PeriodoProducao periodo) throws ExceptionService {
        List celulasPorTempo = montarDadosCelulas(periodo);
        for (Object ordemObj : ordens) {
            OrdemServicoProdLinhaProd ordem = (OrdemServicoProdLinhaProd) ordemObj;
            for (SubdivisaoOSProdLinhaProd subDivisao : ordem.getSubDivisoesOS()) {
                double total = 0;
                // Clearing first keeps occupations from an earlier run from being duplicated and
                // lets distribuirOcupacao count only what it adds.
                subDivisao.getOcupacoesCelulaProd().clear();
                for (FaseProdutiva fase : CompRoteiroProducao.getFasesAtivas(subDivisao.getRoteiroProducao())) {
                    // Hours for this phase, derived from the quantity and the roteiro. With two
                    // phases of 2.0 and 1.5 hours, the subdivision total becomes 3.5.
                    double use = OrdemServicoProdLinhaProdUtilities.setHorasPrevistas(subDivisao.getQuantidadeRefPrevProd(), subDivisao.getRoteiroProducao(), ordem.getPeriodoProducao(), subDivisao, ordem.getDataPrevisaoInicio(), ordem.getDataPrevisao(), fase, null);
                    total += use;
                    distribuirOcupacao(fase.getCelulaProdutiva(), use, subDivisao, celulasPorTempo);
                }
                subDivisao.setHorasPrevistas(total);
            }
        }
    }

    /**
     * Linear search by equals over the availability list. A phase cell that is not among the
     * active cells stops the whole run with an ExceptionService naming that cell.
     */
    private CelulaProdutivaPlanejProd getCelulaProdPlanejamento(CelulaProdutiva celula, List celDiaTrab) throws ExceptionService {
        for (Object obj : celDiaTrab) {
            CelulaProdutivaPlanejProd celPlanejamento = (CelulaProdutivaPlanejProd) obj;
            if (celPlanejamento.getCelulaProdutiva().equals(celula)) {
                return celPlanejamento;
            }
        }
        throw new ExceptionService("Célula Produtiva presente nas ordens de produção não possui planejamento de horas de trabalho: " + celula);
    }

    /**
     * Books tempo hours on the cell's earliest remaining slots, taken in start order; a slot whose
     * tipoTempo is not 1 is discarded without booking. Example with 3.0 hours and slots
     * 08:00-10:00 and 10:15-12:00: the first slot is used whole (2.0 h booked, slot removed, 1.0 h
     * left). Then 10:15-11:15 is booked and the second slot now starts at 11:15 for the next
     * phase.
     */
    private void distribuirOcupacao(CelulaProdutiva celula, Double tempo, SubdivisaoOSProdLinhaProd sub, List celDiaTrab) throws ExceptionService {
        CelulaProdutivaPlanejProd celPlan = getCelulaProdPlanejamento(celula, celDiaTrab);
        // Remembered so the leftover step below only extends an occupation made by this call,
        // never one from an earlier phase.
        int ocupacoesAntes = sub.getOcupacoesCelulaProd().size();
        while (tempo > 0.0 && !celPlan.getDiasTrabalho().isEmpty()) {
            DiaTrabalhoCelPlanejProd diaTrabalho = celPlan.getDiasTrabalho().get(0);
            // Sorted on each visit because booking only removes or shortens slots at the front, so
            // the earliest free time must sit at index 0.
            Collections.sort(diaTrabalho.getHorariosDisponiveis(), (DiaPlanejTempoTrabalhoPCPHor horario1, DiaPlanejTempoTrabalhoPCPHor horario2) -> horario1.getDataInicio().compareTo(horario2.getDataInicio()));
            while (tempo > 0 && !diaTrabalho.getHorariosDisponiveis().isEmpty()) {
                DiaPlanejTempoTrabalhoPCPHor hor = diaTrabalho.getHorariosDisponiveis().get(0);
                if (hor.getTipoTempo().shortValue() == 1) {
                    Date begin = hor.getDataInicio();
                    Date end = somaHora(begin, tempo);
                    // The slot is too short, so the booking runs to its end, the booked hours are
                    // deducted and the slot is dropped.
                    if (end.after(hor.getDataTermino())) {
                        end = hor.getDataTermino();
                        tempo = tempo - difHora(begin, end);
                        diaTrabalho.getHorariosDisponiveis().remove(0);
                    } else {
                        // The rest fits, so the slot keeps its unused tail by moving its start to
                        // the booked end; it is dropped only when nothing is left.
                        hor.setDataInicio(end);
                        tempo = 0.0;
                        if (!end.before(hor.getDataTermino())) {
                            diaTrabalho.getHorariosDisponiveis().remove(0);
                        }
                    }
                    PrevOcupCelulaProdutiva ocupacao = new PrevOcupCelulaProdutiva();
                    ocupacao.setCelulaProdutiva(celPlan.getCelulaProdutiva());
                    ocupacao.setDataFinal(end);
                    ocupacao.setDataInicial(begin);
                    // Both hour fields get the booked span, rounded to four decimals by difHora.
                    ocupacao.setNumeroHoras(difHora(begin, end));
                    ocupacao.setNumeroHorasEficEsperada(difHora(begin, end));
                    ocupacao.setSubdivisaoOsLinProd(sub);
                    ocupacao.setPeriodoProducao(sub.getOrdemServicoProdLinhaProd().getPeriodoProducao());
                    sub.getOcupacoesCelulaProd().add(ocupacao);
                } else {
                    diaTrabalho.getHorariosDisponiveis().remove(0);
                }
            }
            // A day is dropped only once all its slots are used, so the next pass of the outer
            // loop moves on to the following day.
            if (diaTrabalho.getHorariosDisponiveis().isEmpty()) {
                celPlan.getDiasTrabalho().remove(0);
            }
        }
        // time left over after the planned days is appended to the last occupation made for this cell here
        if (tempo > 0.0 && sub.getOcupacoesCelulaProd().size() > ocupacoesAntes) {
            PrevOcupCelulaProdutiva ocupacao = sub.getOcupacoesCelulaProd().get(sub.getOcupacoesCelulaProd().size() - 1);
            ocupacao.setNumeroHoras(ocupacao.getNumeroHoras() + tempo);
            ocupacao.setNumeroHorasEficEsperada(ocupacao.getNumeroHorasEficEsperada() + tempo);
            ocupacao.setDataFinal(somaHora(ocupacao.getDataFinal(), tempo));
        }
    }

    /**
     * Adds the hours to the date.
     */
    private Date somaHora(Date base, double tempo) {
        // Hours are turned into milliseconds and rounded to the nearest one, so 1.5 hours becomes
        // 5,400,000 ms.
        return new Date(base.getTime() + Math.round(tempo * 60 * 60 * 1000));
    }

    /**
     * Hours between the two dates, rounded to four decimals, which is the amount deducted from
     * tempo for each booked span.
     */
    private double difHora(Date base, Date end) {
        return ToolFormatter.arrredondarNumero(DateUtil.calcularDifHoras(base, end), 4);
    }

}
