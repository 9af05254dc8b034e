/*
 * Builds and stores the accounting integration of bank movements. findMovimentoBancario reads the
 * period from the request, creates an accounting batch (LoteContabil) for each movement found, and
 * pairs each movement with its batch in an IntegracaoMovBancarioMovimento; nothing is saved at
 * this step. salvarIntegracao then takes an IntegracaoMovimentoBancario from the "integracao" key,
 * saves it, and links each movement back to its item. apagarRegistros deletes such a record.
 */
package mentor.service.impl.integracaomovimentobancario;

import com.touchcomp.basementor.model.vo.IntegracaoMovBancarioMovimento;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoBancario;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class ServiceIntegracaoMovimentoBancario extends Service {

    private TLogger logger = TLogger.get(this.getClass());

    public static final String APAGAR_REGISTROS = "apagarRegistros";
    public static final String SALVAR_INTEGRACAO = "salvarIntegracao";
    public static final String FIND_MOVIMENTO_BANCARIO = "findMovimentoBancario";

    public Object findMovimentoBancario(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        List returned = new ArrayList();
        // The whole request goes to the DAO, which reads the period criteria from it; an empty
        // result gives an empty list.
        List movimentos = DAOFactory.getInstance().getMovimentoBancarioDAO().findMovimentoPorPeriodo(request);
        for (Object o : movimentos) {
            MovimentoBancario vo = (MovimentoBancario) o;
            LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarMovimentoBancario(vo, vo.getCentroResultadoContFin());
            // The movement is evicted once its batch exists, so later changes made by the caller
            // are not tracked by the session until salvarIntegracao saves the movement explicitly.
            DAOFactory.getInstance().getMovimentoBancarioDAO().evict(vo);
            IntegracaoMovBancarioMovimento aux = new IntegracaoMovBancarioMovimento();
            aux.setMovimentoBancario(vo);
            aux.setLoteContabil(lote);
            returned.add(aux);
        }
        return returned;
    }

    public Object salvarIntegracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoMovimentoBancario vo = (IntegracaoMovimentoBancario) request.getAttribute("integracao");
        vo = (IntegracaoMovimentoBancario) DAOFactory.getInstance().getIntegracaoMovimentoBancarioDAO().saveOrUpdate(vo);
        // The loop runs over the instance returned by saveOrUpdate, so each movement is given the
        // saved item as its back-reference and is then saved itself.
        for (IntegracaoMovBancarioMovimento i : vo.getMovimentosBancarios()) {
            i.getMovimentoBancario().setIntegracaoMovBancarioMovimento(i);
            DAOFactory.getInstance().getMovimentoBancarioDAO().saveOrUpdate(i.getMovimentoBancario());
        }
        return vo;
    }

    /**
     * Only the integration record is deleted here; unlike the provision service, no LoteContabil
     * is removed explicitly.
     */
    public void apagarRegistros(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoMovimentoBancario vo = (IntegracaoMovimentoBancario) request.getAttribute("integracao");
        DAOFactory.getInstance().getIntegracaoMovimentoBancarioDAO().delete(vo);
    }

}
