/*
 * Estimates termination amounts for each collaborator that the termination-forecast service
 * returns for a dismissal date and cost center. buscarCalcularPrevisaoRescisao reads its
 * parameters from a map and fills one ItemPrevisaoRecisao per collaborator, field by field. The
 * fields are proportional 13th salary and vacation from month fractions, salary balance, FGTS
 * deposit, paid notice, estimated FGTS balance and fine, net value and grand total. Later fields
 * read earlier ones back from the item, so the order of the setters matters. A month fraction
 * counts when roughly 15 days of that month are covered, and amounts are rounded to two decimals
 * through ContatoFormatUtil.
 */
package mentor.utilities.provisaoprevisao;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemPrevisaoRecisao;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;
import mentor.utilities.recisao.RecisaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

public class PrevisaoRescisaoUtilities {

    /**
     * Expects the keys dataDesligamento (Date), centroCusto (Long), and tipoAviso and calculoFgts
     * (Short); the list comes back empty when no collaborator is found.
     */
    public static List buscarCalcularPrevisaoRescisao(HashMap h) throws ExceptionService {
        Date dataDesligamento = (Date) h.get("dataDesligamento");
        Long centroCusto = (Long) h.get("centroCusto");
        Short tipoAviso = (Short) h.get("tipoAviso");
        Short calculoFgts = (Short) h.get("calculoFgts");
        List list = new ArrayList();
        // The service receives the dismissal date as periodoPrevisao, and each collaborator it
        // returns gets one item.
        List<Colaborador> l = (List) ServiceFactory.getServicePrevisaoRescisao().execute(CoreRequestContext.newInstance().setAttribute("periodoPrevisao", dataDesligamento).setAttribute("centroCusto", centroCusto), "findColaboradorPrevisaoRescisao");
        if (!l.isEmpty()) {
            for (Colaborador c : l) {
                ItemPrevisaoRecisao item = new ItemPrevisaoRecisao();
                item.setColaborador(c);
                item.setVlrDec(getVlrDec(c, dataDesligamento, tipoAviso));
                item.setVlrFerias(getVlrFerias(c, dataDesligamento, tipoAviso));
                item.setSaldoSalario(getSaldoSalario(item, dataDesligamento));
                // vlrFgts reads saldoSalario and vlrDec from the item, so those setters must stay
                // above it.
                item.setVlrFgts(getVlrFgts(item));
                item.setVlrAvisoIndenizado(getValorAvisoIndenizado(item, tipoAviso,dataDesligamento));
                // INSS is fixed at zero before getLiquidoRescisao subtracts it.
                item.setVlrInss(0.0);
                // vlrTotalFgts holds the estimated FGTS balance from getMultaFgts, not a total of
                // this item.
                item.setVlrTotalFgts(getMultaFgts(item, calculoFgts, dataDesligamento));
                // The fine is half of deposit plus estimated balance: 200 plus 4000 gives 2100.
                item.setVlrMultaFgts(ContatoFormatUtil.arrredondarNumero(((item.getVlrFgts() + item.getVlrTotalFgts()) * 0.5), 2));
                item.setVlrLiquido(getLiquidoRescisao(item));
                // The grand total adds the fine and the FGTS deposit to the net value, which
                // itself excludes FGTS.
                item.setVlrTotalGeral(ContatoFormatUtil.arrredondarNumero(item.getVlrLiquido() + item.getVlrMultaFgts() + item.getVlrFgts(), 2));
                list.add(item);
            }

        }
        return list;
    }

    /**
     * Monthly salary over twelve, times the counted months: 3000 with 5 months gives 1250.
     */
    private static Double getVlrDec(Colaborador c, Date periodoPrevisao, Short tipoAviso) throws ExceptionService {
        Double avos = getAvos(c, periodoPrevisao);
        Double vlrSalario = new Double(CalculoEventoUtilities.getSalarioNominal(c, periodoPrevisao));
        return ContatoFormatUtil.arrredondarNumero(((vlrSalario / 12) * avos), 2);
    }

    /**
     * Counts months of the dismissal year. When admission and dismissal share a year,
     * getPrimeiroAvosDec settles the first month, each later month other than the dismissal month
     * adds one, and getUltimoAvosDec settles the dismissal month. Admitted 1 March and dismissed
     * 20 March gives 1: twenty days count the first month, and the last month equals the admission
     * month, so it adds 0.
     */
    private static Double getAvos(Colaborador c, Date periodoPrevisao) {
        boolean continuar = true;
        Integer avos = 0;
        GregorianCalendar dataAdmissao = new GregorianCalendar();
        GregorianCalendar dataDemissao = new GregorianCalendar();
        dataAdmissao.setTime(c.getDataAdmissao());
        dataDemissao.setTime(periodoPrevisao);
        if (dataAdmissao.get(Calendar.YEAR) == dataDemissao.get(Calendar.YEAR)) {
            avos = getPrimeiroAvosDec(dataAdmissao.getTime(), dataDemissao.getTime());
            dataAdmissao.add(Calendar.MONTH, 1);
            dataAdmissao.getTime();
            do {
                if ((dataAdmissao.before(dataDemissao) && (dataAdmissao.get(Calendar.MONTH) != dataDemissao.get(Calendar.MONTH)))) {
                    avos++;
                    continuar = true;
                } else {
                    avos = getUltimoAvosDec(dataAdmissao.getTime(), dataDemissao.getTime(), c.getDataAdmissao()) + avos;
                    continuar = false;
                }
                dataAdmissao.add(Calendar.MONTH, 1);
            } while (continuar);

        } else if (dataAdmissao.get(Calendar.YEAR) < dataDemissao.get(Calendar.YEAR)) {
            // Admitted in an earlier year: count January through the dismissal month, dropping the
            // dismissal month before day 15, so 10 May gives 4; an admission year after the
            // dismissal year leaves 0.
            avos = dataDemissao.get(Calendar.MONTH) + 1;
            if (dataDemissao.get(Calendar.DAY_OF_MONTH) < 15) {
                avos = avos - 1;
            }
        }

        return (avos.doubleValue());
    }

    /**
     * Returns 1 when the admission month has at least 15 days worked. Inside a single month that
     * is dismissal day minus admission day plus one; otherwise it runs from the admission day to
     * the value DateUtil.getLastDayOnMonth gives for that 1-based month.
     */
    private static Integer getPrimeiroAvosDec(Date dataAdmissao, Date dataDemissao) {
        GregorianCalendar dataAdm = new GregorianCalendar();
        dataAdm.setTime(dataAdmissao);
        GregorianCalendar dataDem = new GregorianCalendar();
        dataDem.setTime(dataDemissao);
        Integer aux;
        if (dataAdm.get(Calendar.MONTH) == dataDem.get(Calendar.MONTH)) {
            aux = dataDem.get(Calendar.DAY_OF_MONTH) - dataAdm.get(Calendar.DAY_OF_MONTH) + 1;
            if (aux >= 15) {
                return 1;
            }
        } else {
            aux = (DateUtil.getLastDayOnMonth(dataAdm.get(Calendar.YEAR), dataAdm.get(Calendar.MONTH) + 1) - dataAdm.get(Calendar.DAY_OF_MONTH)) + 1;
            if (aux >= 15) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Only the months of dismissal and admission are compared, not their years; a different month
     * counts when the dismissal day is 15 or later.
     */
    private static Integer getUltimoAvosDec(Date dataP, Date dataDemissao, Date dataAdmissao) {
        GregorianCalendar dataFinalFerias = new GregorianCalendar();
        dataFinalFerias.setTime(dataP);
        GregorianCalendar dataFinalDemissao = new GregorianCalendar();
        dataFinalDemissao.setTime(dataDemissao);
        GregorianCalendar dtAdmissao = new GregorianCalendar();
        dtAdmissao.setTime(dataAdmissao);
        Integer aux;
        if (dataFinalDemissao.get(Calendar.MONTH) == dtAdmissao.get(Calendar.MONTH)) {
            return 0;
        } else {
            aux = dataFinalDemissao.get(Calendar.DAY_OF_MONTH);
            if (aux >= 15) {
                return 1;
            }
        }
        return 0;
    }

    private static Integer getUltimoAvos(Date dataP) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataP);
        Integer aux = g.get(Calendar.DAY_OF_MONTH);
        if (aux >= 15) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Vacation fractions times salary over twelve, then one third added: 3000 with 6 months gives
     * 1500, then 2000.
     */
    private static Double getVlrFerias(Colaborador c, Date periodoPrevisao, Short tipoAviso) throws ExceptionService {
        Double avos = getAvosFerias(c, periodoPrevisao);
        Double vlrSalario = new Double(CalculoEventoUtilities.getSalarioNominal(c, periodoPrevisao));
        Double ferias = ContatoFormatUtil.arrredondarNumero(((vlrSalario / 12) * avos), 2);
        ferias = ContatoFormatUtil.arrredondarNumero(ferias + (ferias / 3), 2);
        return ferias;
    }

    /**
     * Starts at the last vacation end, counts the first partial month with getPrimeiroAvosFerias,
     * then steps one month at a time. Each step adds one while it is before dismissal and the day
     * count to dismissal plus one exceeds 15. The first step that fails adds getUltimoAvosFerias
     * and ends the loop.
     */
    private static Double getAvosFerias(Colaborador c, Date periodoPrevisao) throws ExceptionService {
        GregorianCalendar dataFinalFerias = new GregorianCalendar();
        GregorianCalendar dataDemissao = new GregorianCalendar();
        dataDemissao.setTime(periodoPrevisao);
        dataFinalFerias.setTime(getDatafinalFerias(c, dataDemissao.getTime()));
        Integer avos = 0;
        boolean continuar = true;
        avos = 0;
        continuar = true;
        avos = getPrimeiroAvosFerias(dataFinalFerias.getTime(), dataDemissao.getTime());
        dataFinalFerias.add(Calendar.MONTH, 1);
        dataFinalFerias.getTime();
        do {
            if (dataFinalFerias.before(dataDemissao) && 15 < (DateUtil.diferenceDayBetweenDates(dataFinalFerias.getTime(), dataDemissao.getTime()) + 1)) {
                avos++;
            } else {
                dataFinalFerias.getTime();
                avos = getUltimoAvosFerias(dataFinalFerias.getTime(), dataDemissao.getTime()) + avos;
                continuar = false;
            }
            dataFinalFerias.add(Calendar.MONTH, 1);
            dataFinalFerias.getTime();

        } while (continuar);

        return (avos.doubleValue());
    }

    /**
     * One more fraction when the day count between the two dates, plus one, reaches 15.
     */
    private static Integer getUltimoAvosFerias(Date dataFerias, Date dataDemissao) {
        GregorianCalendar dataFinalFerias = new GregorianCalendar();
        dataFinalFerias.setTime(dataFerias);
        GregorianCalendar dataFinalDemissao = new GregorianCalendar();
        dataFinalDemissao.setTime(dataDemissao);
        Integer aux = DateUtil.diferenceDayBetweenDates(dataFerias, dataDemissao) + 1;
        if (aux >= 15) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Within the same month and year, 15 or more days from vacation end to dismissal give 1;
     * otherwise the day count across the month after the vacation end, plus one, decides.
     */
    private static Integer getPrimeiroAvosFerias(Date dataFerias, Date dataDemissao) {
        GregorianCalendar dataFinalFerias = new GregorianCalendar();
        dataFinalFerias.setTime(dataFerias);
        GregorianCalendar dataFinalDemissao = new GregorianCalendar();
        dataFinalDemissao.setTime(dataDemissao);
        GregorianCalendar aux = new GregorianCalendar();
        aux.setTime(dataFerias);
        aux.add(Calendar.MONTH, 1);
        Integer aux1;
        if (dataFinalDemissao.get(Calendar.MONTH) == dataFinalFerias.get(Calendar.MONTH) && dataFinalDemissao.get(Calendar.YEAR) == dataFinalFerias.get(Calendar.YEAR)) {
            aux1 = (dataFinalDemissao.get(Calendar.DAY_OF_MONTH) - dataFinalFerias.get(Calendar.DAY_OF_MONTH)) + 1;
            if (aux1 >= 15) {
                return 1;
            }
        } else {
            aux1 = DateUtil.diferenceDayBetweenDates(dataFerias, aux.getTime()) + 1;
            if (aux1 >= 15) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Gives the vacation end date that RecisaoUtilities.getDataFinalFerias returns for the
     * collaborator.
     */
    private static Date getDatafinalFerias(Colaborador c, Date dataDemissao) throws ExceptionService {
        GregorianCalendar g = new GregorianCalendar();
        Date finalFerias = RecisaoUtilities.getDataFinalFerias(c);
        g.setTime(finalFerias);
        if (existeFeriasVencidas(dataDemissao, finalFerias)) {
        }
        return g.getTime();
    }

    private static boolean existeFeriasVencidas(Date dataDemissao, Date finalFerias) {
        Integer difDias = CalculoEventoUtilities.dataDiff(finalFerias, dataDemissao);
        if (difDias >= 365) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * The FGTS deposit is 8 percent of salary balance plus 13th: 1500 plus 1250 gives 220.
     */
    private static Double getVlrFgts(ItemPrevisaoRecisao item) {
        Double bcFgts = (item.getSaldoSalario() + (item.getVlrDec()));
        return ContatoFormatUtil.arrredondarNumero(bcFgts * 0.08, 2);
    }

    /**
     * With calculoFgts 0, estimates accumulated FGTS as salary times inclusive months since
     * admission times 8 percent, unrounded: 3000 over 24 months gives 5760; any other value gives
     * 0.
     */
    private static Double getMultaFgts(ItemPrevisaoRecisao item, Short calculoFgts, Date dataDesligamento) throws ExceptionService {
        if (calculoFgts.equals((short) 0)) {
            Integer numeroMeses = getDiferencaNumeroMes(item.getColaborador().getDataAdmissao(), dataDesligamento);
            Double vlrSalario = new Double(CalculoEventoUtilities.getSalarioNominal(item.getColaborador(), dataDesligamento));
            Double vlrFgtsCalculado = vlrSalario * (numeroMeses) * 0.08;
            return vlrFgtsCalculado;
        } else {
            return 0.0;
        }
    }

    /**
     * Inclusive count of calendar months with days ignored: January 2022 to March 2023 gives 14
     * plus 1, so 15.
     */
    public static int getDiferencaNumeroMes(Date date1, Date date2) {
        GregorianCalendar g = new GregorianCalendar();
        GregorianCalendar g1 = new GregorianCalendar();
        g.setTime(date1);
        g1.setTime(date2);
        int m1 = g.get(Calendar.YEAR) * 12 + g.get(Calendar.MONTH);
        int m2 = g1.get(Calendar.YEAR) * 12 + g1.get(Calendar.MONTH);
        return m2 - m1 + 1;
    }

    /**
     * Notice type 0 pays one salary, plus one twelfth for the 13th, plus one twelfth and a third
     * of it for vacation, each part rounded: 3000 gives 3000 + 250 + 250 + 83.33 = 3583.33. Other
     * types give 0.
     */
    private static Double getValorAvisoIndenizado(ItemPrevisaoRecisao item, Short tipoAviso, Date dataDesligamento) throws ExceptionService {
        if (tipoAviso.equals((short) 0)) {
            Double vlrAvisoIndenizado = 0.0;
            Double vlrFeriasIndenizadas = 0.0;
            Double vlrDecIndenizado = 0.0;
            Double vlrSalarioNominal = new Double(CalculoEventoUtilities.getSalarioNominal(item.getColaborador(), dataDesligamento));
            vlrAvisoIndenizado = vlrSalarioNominal;
            vlrDecIndenizado = ContatoFormatUtil.arrredondarNumero(vlrSalarioNominal / 12, 2);
            vlrFeriasIndenizadas = (ContatoFormatUtil.arrredondarNumero(vlrSalarioNominal / 12, 2)
                    + ContatoFormatUtil.arrredondarNumero((vlrSalarioNominal / 12) / 3, 2)
            );
            return ContatoFormatUtil.arrredondarNumero(vlrAvisoIndenizado + vlrDecIndenizado + vlrFeriasIndenizadas, 2);
        } else {
            return 0.0;
        }

    }

    /**
     * The net value leaves out the FGTS deposit and fine, which enter only the grand total.
     */
    private static Double getLiquidoRescisao(ItemPrevisaoRecisao i) {

        return ContatoFormatUtil.arrredondarNumero(i.getSaldoSalario()
                + i.getVlrAvisoIndenizado()
                + i.getVlrDec()
                + i.getVlrFerias()
                - i.getVlrInss(), 2);
    }

    /**
     * Takes the highest salary found for the period, divides it by a 30-day month and multiplies
     * by DateUtil.dayFromDate of the dismissal date; 3000 with a value of 15 gives 1500.
     */
    private static Double getSaldoSalario(ItemPrevisaoRecisao item, Date dataDesligamento) throws ExceptionService {
        Colaborador c = item.getColaborador();
        Double vlrSalario = CalculoEventoUtilities.findVrSalarioMaiorColaboradorSalarioNoPeriodo(c, dataDesligamento);
        Integer diasTrabalhados = DateUtil.dayFromDate(dataDesligamento);
        return ContatoFormatUtil.arrredondarNumero((vlrSalario / 30) * diasTrabalhados, 2);
    }
}
