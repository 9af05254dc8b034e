/*
 * Checks, month by month, whether an AberturaPeriodo with a posting batch starts in the month of a
 * date, over the generic service for ProvisaoFerias.
 */
package com.touchcomp.basementorservice.service.impl.provisaoferias;

import com.touchcomp.basementor.model.vo.ProvisaoFerias;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.Calendar;
import java.util.Date;
import org.springframework.stereotype.Service;

@Service
public class ServiceProvisaoFeriasImpl extends ServiceGenericEntityImpl<ProvisaoFerias> {

    public ServiceProvisaoFeriasImpl() {
        super(ProvisaoFerias.class);
    }

    /** True when the payroll of the month of the date was already posted to accounting. */
    public boolean verificarFolhaPagamentoContabilizada(Date data) {
        // The bounds span the whole month of the date in the default time zone, whatever the
        // month's length. The 15th at 10:30 gives that month's 1st at 00:00:00.000 through its
        // last day at 23:59:59.999.
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        Date inicio = c.getTime();
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        Long n = first("select count(a) from AberturaPeriodo a where a.dataInicio between :inicio and :fim and a.loteContabil is not null",
                "inicio", inicio, "fim", c.getTime());
        // One or more matching openings give true; a null count is read as none.
        return n != null && n > 0;
    }
}
