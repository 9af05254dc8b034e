/*
 * Builds a vacation forecast map for one collaborator. gerarPrevisaoColaborador asks the
 * vacation-forecast service for the current acquisition data. What the answer holds decides how
 * the map is filled: an acquisition period, a ready-made map, a ColaboradorDadosFerias record or
 * the collaborator itself. The keys inicioFerias, fimFerias, inicioPeriodo, fimPeriodo,
 * vencimentoFerias, pagamentoFerias and aVencer are filled through the private date helpers, and
 * due dates can be pushed forward by leave days reported by the termination service. The finished
 * map always goes through a second service call, verificarAfastamentoMapa, and that call's result
 * is what callers receive.
 */
package mentor.utilities.provisaoprevisao;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.LicencaRemuneradaColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class PrevisaoFeriasUtilities {

    /**
     * The map returned by the service is reused, so keys it already holds, such as resul and
     * diasGozados, stay in the result beside the forecast keys.
     */
    public static HashMap gerarPrevisaoColaborador(Colaborador c, Date dataInicio, Date dataFim) throws ExceptionService {
        HashMap h = new HashMap();
        if (c.getNumeroRegistro().equals("6303")) {
            System.out.println("");
        }
        h = (HashMap) ServiceFactory.getServicePrevisaoFerias().execute(CoreRequestContext.newInstance()
                .setAttribute("colaborador", c).setAttribute("periodo", dataFim), "findDatasPrevisaoFerias");
        Object obj = h.get("resul");
        Integer diasGozados = (Integer) h.get("diasGozados");
        // An acquisition period was found: the vacation dates come from the FeriasColaborador
        // linked to it or, when none exists, from the paid leave linked to it.
        if (obj instanceof PeriodoAqFeriasColab) {
            PeriodoAqFeriasColab p = (PeriodoAqFeriasColab) obj;
            FeriasColaborador ff = (FeriasColaborador) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getFeriasColaboradorDAO(), "periodoAqFeriasColab", p, 0);
            if (ff != null) {
                h.put("inicioFerias", ff.getDataGozoInicial());
                h.put("fimFerias", ff.getDataGozoFinal());

                h.put("inicioPeriodo", p.getDataInicial());
                h.put("fimPeriodo", p.getDataFinal());
                // A diasGozados value of 30 makes the due date the period end moved by
                // getVencimentoFerias (leave days, then one year); otherwise the period end itself
                // is the due date.
                h.put("vencimentoFerias", diasGozados == 30 ? getVencimentoFerias(p.getDataFinal(), c) : p.getDataFinal());
                // With 30 days taken, payment is the due date plus one year minus one month, e.g.
                // due 2024-05-31 gives 2025-04-30; otherwise it is the period start plus two years
                // minus one month.
                h.put("pagamentoFerias", diasGozados == 30 ? getPagamentoFeriasFerias((Date) h.get("vencimentoFerias")) : getPagamentoFerias(p.getDataInicial()));
                h.put("aVencer", diasGozados == 30 ? getAVencer(getVencimentoFerias(p.getDataFinal(), c), dataFim) : getAVencer(p.getDataFinal(), dataFim));
            } else {
                LicencaRemuneradaColaborador l = (LicencaRemuneradaColaborador) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOLicencaRemuneradaColaborador(), "periodoAquisitivo", p, 0);
                h.put("inicioFerias", l.getDataInicial());
                h.put("fimFerias", l.getDataFinal());
                h.put("inicioPeriodo", p.getDataInicial());
                h.put("fimPeriodo", p.getDataFinal());
                h.put("vencimentoFerias", diasGozados == 30 ? getVencimentoFerias(p.getDataFinal(), c) : p.getDataFinal());
                // Here 30 days taken makes payment the period end plus two years minus one month,
                // rather than the due date plus one year as in the branch above.
                h.put("pagamentoFerias", diasGozados == 30 ? getPagamentoFerias(p.getDataFinal()) : getPagamentoFerias(p.getDataInicial()));
                h.put("aVencer", diasGozados == 30 ? getAVencer(getVencimentoFerias(p.getDataFinal(), c), dataFim) : getAVencer(p.getDataFinal(), dataFim));
            }
        } else if (obj instanceof HashMap) {
            // The service already built the forecast map, so it replaces h and only aVencer is
            // computed here, from its vencimentoFerias.
            h = (HashMap) obj;
            h.put("aVencer", getAVencer((Date) h.get("vencimentoFerias"), dataFim));
        } else if (obj instanceof ColaboradorDadosFerias) {
            ColaboradorDadosFerias co = (ColaboradorDadosFerias) obj;
            h.put("inicioFerias", (co.getInicioGozoFerias()));
            h.put("fimFerias", (co.getFimGozoFerias()));
            h.put("inicioPeriodo", (co.getDataInicioPeriodo()));
            h.put("fimPeriodo", (co.getDataFimPeriodo()));
            // The open case (fewer than 30 days taken and fechado not 1) keeps the period end as
            // the due date and the period start as the payment base; otherwise the due date is
            // shifted by getVencimentoFerias.
            h.put("vencimentoFerias", diasGozados != 30 && !co.getFechado().equals((short) 1) ? (co.getDataFimPeriodo()) : getVencimentoFerias(co.getDataFimPeriodo(), c));
            h.put("pagamentoFerias", diasGozados != 30 && !co.getFechado().equals((short) 1) ? getPagamentoFerias(co.getDataInicioPeriodo()) : getPagamentoFerias(co.getDataFimPeriodo()));
            // In the open case aVencer compares the period start, not the due date, with dataFim.
            h.put("aVencer", diasGozados != 30 && !co.getFechado().equals((short) 1) ? getAVencer(co.getDataInicioPeriodo(), dataFim) : getAVencer(getVencimentoFerias(co.getDataFimPeriodo(), c), dataFim));
            // diasGozados is reset to 0 when the period counts as closed or fully taken.
            h.put("diasGozados", diasGozados != 30 && !co.getFechado().equals((short) 1) ? diasGozados : 0);
        } else if (obj instanceof Colaborador) {
            // With no period record, the first acquisition period is taken to run from admission
            // to 364 days later, and that end also serves as the due date.
            Date fimPeriodo = getFimPeriodo(c.getDataAdmissao());
            h.put("inicioFerias", null);
            h.put("fimFerias", null);
            h.put("inicioPeriodo", c.getDataAdmissao());
            h.put("fimPeriodo", fimPeriodo);
            h.put("vencimentoFerias", fimPeriodo);
            h.put("pagamentoFerias", getPagamentoFerias(c.getDataAdmissao()));
            h.put("aVencer", getAVencer(fimPeriodo, dataFim));
        }

        return verificarLicencaRemunerada(h, c, dataFim);
    }

    private static HashMap verificarLicencaRemunerada(HashMap h, Colaborador c, Date dataFim) throws ExceptionService {
        return (HashMap) ServiceFactory.getServicePrevisaoFerias().execute(CoreRequestContext.newInstance().setAttribute("colaborador", c).setAttribute("h", h).setAttribute("dataFim", dataFim), "verificarAfastamentoMapa");
    }

    /**
     * Returns 1 when the due date falls strictly before the reference date, and 0 when it is equal
     * or later.
     */
    private static Short getAVencer(Date dataVencimentoFerias, Date periodo) {
        if (dataVencimentoFerias.before(periodo)) {
            return (short) 1;
        } else {
            return (short) 0;
        }
    }

    /**
     * Adds two years, then subtracts one month: 2020-03-10 becomes 2022-02-10.
     */
    private static Object getPagamentoFerias(Date dataFimPeriodo) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataFimPeriodo);
        g.add(Calendar.YEAR, 2);
        g.add(Calendar.MONTH, -1);
        return g.getTime();
    }

    /**
     * Same as getPagamentoFerias but with one year: 2023-07-31 becomes 2024-07-31, then
     * 2024-06-30.
     */
    private static Object getPagamentoFeriasFerias(Date dataFimPeriodo) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataFimPeriodo);
        g.add(Calendar.YEAR, 1);
        g.add(Calendar.MONTH, -1);
        return g.getTime();
    }

    /**
     * The period end is first moved forward by the leave days from getDataAfastamentoMP936, and
     * only then is one year added.
     */
    private static Date getVencimentoFerias(Date dataFim, Colaborador colaborador) throws ExceptionService {

        dataFim = getDataAfastamentoMP936(dataFim, colaborador);
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataFim);
        g.add(Calendar.YEAR, 1);
        return g.getTime();
    }

    /**
     * Adding 364 days closes a one-year period inclusively: admission 2021-01-01 gives 2021-12-31.
     */
    private static Date getFimPeriodo(Date dataAdmissao) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataAdmissao);
        g.add(Calendar.DAY_OF_YEAR, 364);
        return g.getTime();
    }

    /**
     * Asks the termination service for leave days between dataFim and one year later; a positive
     * count shifts dataFim by that many days, and zero or less leaves it unchanged.
     */
    private static Date getDataAfastamentoMP936(Date dataFim, Colaborador colaborador) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        request.setAttribute("dataInicio", dataFim);
        request.setAttribute("dataFinal", ToolDate.nextYear(dataFim, 1));
        Integer diasAfastamento = (Integer) ServiceFactory.getServiceRecisaoNova().execute(request, "afastamentoMedidaProvisoria");

        if (diasAfastamento > 0) {

            return ToolDate.nextDays(dataFim, diasAfastamento);
        }

        return dataFim;
    }

}
