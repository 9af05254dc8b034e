/*
 * Saves bank movements with their accounting lot link and rebuilds those links over a date period.
 * salvarMovimentoBancario saves the movement, finds or creates its integration record through
 * gerarLancamentos, then saves the movement again with the link set. reprocessarPeriodo builds new
 * accounting lots for one page of movements and returns the integration records without saving
 * them.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.IntegracaoMovBancarioMovimento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class MovimentoBancarioService extends Service {

    /**
     * Both constants match method names of this class.
     */
    public static final String REPROCESSAR_PERIODO = "reprocessarPeriodo";
    public static final String SALVAR_MOV_BANCARIO = "salvarMovimentoBancario";

    public Object salvarMovimentoBancario(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        MovimentoBancario vo = (MovimentoBancario) request.getAttribute("movimentoBancario");
        CentroResultadoContFin centroResultadoContFin = (CentroResultadoContFin) request.getAttribute("centroResultadoContFin");
        // The first save comes before the integration lookup so that the lookup and the new
        // integration refer to the stored movement.
        vo = (MovimentoBancario) DAOFactory.getInstance().getMovimentoBancarioDAO().saveOrUpdate(vo);
        IntegracaoMovBancarioMovimento integ;
        integ = (IntegracaoMovBancarioMovimento) DAOFactory.getInstance().getIntegracaoMovBancarioMovimentoDAO().getIntegracaoVincMovBancario(vo);
        integ = (IntegracaoMovBancarioMovimento) gerarLancamentos(vo, integ, centroResultadoContFin);
        vo.setIntegracaoMovBancarioMovimento(integ);
        // The second save persists the movement's reference to the integration record returned by
        // gerarLancamentos.
        vo = (MovimentoBancario) DAOFactory.getInstance().getMovimentoBancarioDAO().saveOrUpdate(vo);
        return vo;
    }

    private Object gerarLancamentos(MovimentoBancario vo, IntegracaoMovBancarioMovimento integ, CentroResultadoContFin centroResultadoContFin) throws ExceptionDatabase, ExceptionService {
        // A new accounting lot is always created here; an existing integration record is kept and
        // only its lot is replaced.
        LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarMovimentoBancario(vo, centroResultadoContFin);
        if (integ == null) {
            integ = new IntegracaoMovBancarioMovimento();
        }
        integ.setMovimentoBancario(vo);
        integ.setLoteContabil(lote);
        integ = (IntegracaoMovBancarioMovimento) DAOFactory.getInstance().getIntegracaoMovBancarioMovimentoDAO().saveOrUpdate(integ);
        return integ;
    }

    public Object reprocessarPeriodo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Date dataIn = (Date) request.getAttribute("dataIn");
        Date dataFim = (Date) request.getAttribute("dataFim");
        Integer first = (Integer) request.getAttribute("first");
        // The paginated query gets a fixed 10 along with the caller's first, so one call covers
        // one page of the period.
        List movimentos = (List) DAOFactory.getInstance().getMovimentoBancarioDAO().findMovimentoPeriodoPaginado(dataIn, dataFim, 10, first);
        List integRet = new ArrayList();
        for (Object o : movimentos) {
            MovimentoBancario vo = (MovimentoBancario) o;
            LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarMovimentoBancario(vo, vo.getCentroResultadoContFin());
            IntegracaoMovBancarioMovimento i = vo.getIntegracaoMovBancarioMovimento();
            // A missing integration record is created and tied to the movement; existing ones are
            // reused in place.
            if (i == null) {
                i = new IntegracaoMovBancarioMovimento();
                i.setMovimentoBancario(vo);
            }
            i.setLoteContabil(lote);
            integRet.add(i);
        }
        // Nothing is saved here; the caller receives the updated or new integration records.
        return integRet;
    }

}
