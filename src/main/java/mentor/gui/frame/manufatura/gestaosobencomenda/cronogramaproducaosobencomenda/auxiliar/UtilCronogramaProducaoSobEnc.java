/*
 * Plans automatic production scheduling by handing out the free working hours of each active
 * productive cell to order subdivisions. montarDadosCelulas loads, once per run, every active cell
 * of the logged company with its planned working days and hour slots for the period.
 * processarEscalonamentoAutomatico then walks the orders and their subdivisions, and
 * distribuirOcupacao consumes slots from that shared plan, recording each used span as an
 * occupancy of the subdivision. Slots used by one subdivision are shrunk or removed from the plan,
 * so earlier orders in the list get earlier hours.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCP;
import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCPHor;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementorservice.service.impl.celulaprodutiva.ServiceCelulaProdutivaImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

public class UtilCronogramaProducaoSobEnc {

    /**
     * Asks the working-time service ("findDiasPlanejamento") for the cell's planned days in the
     * range and wraps each day with its hour slots and available hour count, in the order the
     * service returns them.
     */
    private List<DiaTrabalhoCelPlanejProdSobEnc> montarDiasTrabalhoPeriodo(CelulaProdutivaPlanejProdSobEnc celulaProdutiva, Date dataInicial, Date dataFinal) throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("celulaProdutiva", celulaProdutiva.getCelulaProdutiva());
        c.setAttribute("dataInicial", dataInicial);
        c.setAttribute("dataFinal", dataFinal);
        List<DiaPlanejTempoTrabalhoPCP> dias = (List) ServiceFactory.getPlanejTempoTrabalhoService().execute(c, "findDiasPlanejamento");
        List ret = new LinkedList();
        for (DiaPlanejTempoTrabalhoPCP d : dias) {
            DiaTrabalhoCelPlanejProdSobEnc a = new DiaTrabalhoCelPlanejProdSobEnc();
            a.setCelProdPlanejProd(celulaProdutiva);
            a.setDiaPlanejamento(d.getDia());
            a.setHorariosDisponiveis(d.getDiaPlanejHorarios());
            a.setNumeroHorasDisponiveis(d.getNumeroHorasTrab());
            ret.add(a);
        }
        return ret;
    }

    /**
     * Monta, para cada célula produtiva ativa da empresa, os dias de trabalho planejados no período.
     */
    public List montarDadosCelulas(Date dataInicial, Date dataFinal) throws ExceptionService {
        List celulas = Context.get(ServiceCelulaProdutivaImpl.class).getCelulasAtivas(StaticObjects.getLogedEmpresa());

        List temp = new LinkedList();

        for (Object o : celulas) {
            CelulaProdutivaPlanejProdSobEnc aux = new CelulaProdutivaPlanejProdSobEnc();
            aux.setCelulaProdutiva((CelulaProdutiva) o);
            aux.setDiasTrabalho(montarDiasTrabalhoPeriodo(aux, dataInicial, dataFinal));
            temp.add(aux);
        }
        return temp;
    }

    public void processarEscalonamentoAutomatico(List ordens, Date dataInicial, Date dataFinal) throws ExceptionService {
        // Built once for the whole run so that every subdivision draws from, and shrinks, the same
        // pool of free slots.
        List celulasPorTempo = montarDadosCelulas(dataInicial, dataFinal);
        //distribuir subdivisoes
        for (Object o : ordens) {
            OrdemServicoProdSobEnc os = (OrdemServicoProdSobEnc) o;
            for (SubdivisaoOSProdSobEnc s : os.getSubDivisoesOS()) {
                double tot = 0;
                // Clearing first means a rerun replaces earlier occupancies instead of adding to
                // them.
                s.getPrevOcupCelProdutiva().clear();
                // Hours needed are the order's planned quantity divided by the phase's quantity
                // per hour, rounded to two decimals; for example 150 units at 40 per hour gives
                // 3.75 hours.
                double use = ContatoFormatUtil.arrredondarNumero(s.getOrdemServicoProdSobEnc().getQuantidadePrevProd() / s.getFaseProdutiva().getQtdePorHora(), 2);
                tot += use;
                // The subdivision is placed on the cell of its productive phase; the hours stored
                // afterwards are the full demand even if the plan could not hold all of it.
                distribuirOcupacao(s.getFaseProdutiva().getCelulaProdutiva(), use, s, celulasPorTempo);
                s.setHorasPrevistas(tot);
            }
        }
    }

    /**
     * Finds the planning entry by equals on the cell; a cell that is not among the active cells of
     * the logged company stops the whole run with the exception.
     */
    private CelulaProdutivaPlanejProdSobEnc getCelulaProdPlanejamento(CelulaProdutiva celula, List celDiaTrab) throws ExceptionService {
        for (Object o : celDiaTrab) {
            CelulaProdutivaPlanejProdSobEnc c = (CelulaProdutivaPlanejProdSobEnc) o;
            if (c.getCelulaProdutiva().equals(celula)) {
                return c;
            }
        }
        throw new ExceptionService("Célula Produtiva presente nas ordens de produção não possui planejamento de horas de trabalho: " + celula);
    }

    /**
     * Fills slots day by day in plan order until the demand reaches zero, mutating the shared plan
     * as it goes.
     */
    private void distribuirOcupacao(CelulaProdutiva cel, Double tempo, SubdivisaoOSProdSobEnc sub, List celDiaTrab) throws ExceptionService {
        CelulaProdutivaPlanejProdSobEnc celPlan = getCelulaProdPlanejamento(cel, celDiaTrab);

        int j = 0;
        // Neither index advances when an element is removed, because removal shifts the next
        // element into the same position.
        while (tempo > 0 && j < celPlan.getDiasTrabalho().size()) {

            DiaTrabalhoCelPlanejProdSobEnc d = celPlan.getDiasTrabalho().get(j);

            int i = 0;
            while (tempo > 0 && i < d.getHorariosDisponiveis().size()) {

                DiaPlanejTempoTrabalhoPCPHor hor = d.getHorariosDisponiveis().get(i);

                // Only slots of type 1 that start at or after the order's planned start date are
                // used; every other slot is skipped and kept in the plan.
                if (hor.getTipoTempo().shortValue() == 1
                        && (
                                hor.getDataInicio().after(sub.getOrdemServicoProdSobEnc().getDataPrevInicio()) ||
                                hor.getDataInicio().equals(sub.getOrdemServicoProdSobEnc().getDataPrevInicio()))
                        ) {
                    Date begin = hor.getDataInicio();
                    // Example: with 3.75 hours left and a slot from 08:00 to 12:00, end is 11:45,
                    // which fits; with 5 hours, end would pass 12:00 and is clipped.
                    Date end = somaHora(begin, tempo);
                    if (end.after(hor.getDataTermino())) {
                        end = hor.getDataTermino();
                        // In the clipped case the slot's full length is taken off the demand, e.g.
                        // 5 minus 4 leaves 1 hour for the next slot.
                        tempo -= difHora(begin, end);
                        d.getHorariosDisponiveis().remove(i);
                    } else {
                        // When the time fits, the slot keeps its unused part by moving its start
                        // to the end of this allocation; a slot filled to its end is removed.
                        hor.setDataInicio(end);
                        tempo = 0d;
                        if (!end.before(hor.getDataTermino())) {
                            d.getHorariosDisponiveis().remove(i);
                        }
                    }
                    // One occupancy is recorded per slot used, with both hour fields equal to the
                    // span actually placed.
                    PrevOcupCelulaProdutiva p = new PrevOcupCelulaProdutiva();
                    p.setCelulaProdutiva(celPlan.getCelulaProdutiva());
                    p.setDataFinal(end);
                    p.setDataInicial(begin);
                    p.setNumeroHoras(difHora(begin, end));
                    p.setNumeroHorasEficEsperada(difHora(begin, end));
                    p.setPeriodoProducao(sub.getOrdemServicoProdSobEnc().getPeriodoProducao());
                    p.setSubdivisaoOsSobEnc(sub);
                    sub.getPrevOcupCelProdutiva().add(p);
                } else {
                    i++;
                }
            }
            // A day is dropped only once all of its slots are used, so a partly used day stays
            // available for the next subdivision.
            if (d.getHorariosDisponiveis().isEmpty()) {
                celPlan.getDiasTrabalho().remove(j);
            } else {
                j++;
            }
        }
        // Demand left after the plan runs out is appended to the last occupancy, extending its
        // hours and end past the slot; with no occupancy at all, the leftover is not recorded
        // anywhere.
        if (tempo > 0 && !sub.getPrevOcupCelProdutiva().isEmpty()) {
            PrevOcupCelulaProdutiva p = sub.getPrevOcupCelProdutiva().get(sub.getPrevOcupCelProdutiva().size() - 1);
            p.setNumeroHoras(ContatoFormatUtil.arrredondarNumero(p.getNumeroHoras() + tempo, 2));
            p.setNumeroHorasEficEsperada(ContatoFormatUtil.arrredondarNumero(p.getNumeroHorasEficEsperada() + tempo, 2));
            p.setDataFinal(somaHora(p.getDataFinal(), tempo));
        }
    }

    /**
     * Converts hours to milliseconds with rounding, so 3.75 hours adds 13,500,000 ms.
     */
    private Date somaHora(Date base, double tempo) {
        return new Date(base.getTime() + Math.round(tempo * 60 * 60 * 1000));
    }

    private double difHora(Date base, Date end) {
        return DateUtil.calcularDifHoras(base, end);
    }
}
