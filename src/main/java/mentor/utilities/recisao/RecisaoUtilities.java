package mentor.utilities.recisao;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MediaRecisaoColaborador;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;

/**
 * Helpers of the rescission calculation and its reports.
 */
public class RecisaoUtilities {

    /**
     * The end of the collaborator's last acquisition period of vacation; the admission date when
     * there is none yet.
     */
    public static Date getDataFinalFerias(Colaborador colaborador) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "select max(p.dataFinal) from PeriodoAqFeriasColab p where p.colaborador = :colaborador");
        q.setEntity("colaborador", colaborador);
        Date dataFinal = (Date) q.uniqueResult();
        return dataFinal != null ? dataFinal : colaborador.getDataAdmissao();
    }

    /**
     * The averages of a rescission ordered by average type (vacation, 13th salary, rescission) and
     * then by event code; a null list gives an empty one.
     */
    public static List getListaOrdenadaMediaRescisao(List<MediaRecisaoColaborador> medias) throws ExceptionService {
        List<MediaRecisaoColaborador> ordenada = medias != null ? new ArrayList<>(medias) : new ArrayList<>();
        ordenada.sort(Comparator
                .comparing((MediaRecisaoColaborador m) -> m.getTipoMedia(), Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparing(m -> m.getTipoCalculoEvento() != null && m.getTipoCalculoEvento().getEvento() != null
                        ? m.getTipoCalculoEvento().getEvento().getCodigo() : null, Comparator.nullsLast(Comparator.naturalOrder())));
        return ordenada;
    }
}
