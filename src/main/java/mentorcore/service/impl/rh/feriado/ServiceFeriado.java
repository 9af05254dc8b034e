/*
 * Walks an inclusive date range one day at a time and keeps each day that the holiday service
 * reports as a holiday for the company. The company is looked up by id only when an id is given,
 * and is otherwise passed on as null.
 */
package mentorcore.service.impl.rh.feriado;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorservice.service.impl.feriado.ServiceFeriadoImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Holidays of a period.
 */
public class ServiceFeriado extends CoreService {

    /**
     * The holidays from "periodoInicial" to "periodoFinal" (days) of the company whose id is
     * "idEmpresa".
     */
    public List<Date> findFeriadoPorPeriodo(CoreRequestContext request) throws ExceptionService {
        Date inicio = request.getAttribute("periodoInicial");
        Date fim = request.getAttribute("periodoFinal");
        Long idEmpresa = request.getAttribute("idEmpresa");
        Empresa empresa = idEmpresa != null ? CoreBdUtil.getInstance().getSession().get(Empresa.class, idEmpresa) : null;
        ServiceFeriadoImpl feriados = getBean(ServiceFeriadoImpl.class);
        List<Date> dias = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTime(inicio);
        // The loop stops only once the day is after fim, so equal dates check exactly one day. The
        // calendar keeps the time of day of inicio, so an fim earlier in its day than inicio
        // leaves that last day out.
        while (!c.getTime().after(fim)) {
            if (feriados.isFeriado(c.getTime(), empresa)) {
                dias.add(c.getTime());
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dias;
    }
}
