/*
 * Handles persistence for representatives. gravaRepresentante saves the person's address and
 * complement first, puts the returned instances back on the person, sets a registration date if
 * none exists, and then saves the representative through the core DAO. The other methods delegate
 * in one step, mostly with the "representante" attribute. Each constant's value is the name of one
 * method.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Representante;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class RepresentanteService extends Service {

    public static final String ACTION_GRAVA_REPRESENTANTE = "gravaRepresentante";
    public static final String ATUALIZAR_PLANO_CONTA = "atualizarPlanoContaRepresentante";
    public static final String SAVE_UPDATE_REPRESENTANTE = "saveUpdateRepresentante";
    public static final String INSERT_CLIENTE = "insertCliente";

    public Object gravaRepresentante(CoreRequestContext request) throws ExceptionDatabase {
        Representante vo = (Representante) request.getAttribute("representante");

        // The dependents are saved before the representative, and the instances saveOrUpdate
        // returns replace the ones held by the person. The representative therefore points to what
        // was actually stored.
        Endereco endereco = (Endereco) DAOFactory.getInstance().getEnderecoDAO().saveOrUpdate(vo.getPessoa().getEndereco());
        Complemento complemento = (Complemento) DAOFactory.getInstance().getComplementoDAO().saveOrUpdate(vo.getPessoa().getComplemento());
        vo.getPessoa().setEndereco(endereco);
        vo.getPessoa().setComplemento(complemento);

        // The date is set only when it is missing, so saving an existing representative keeps its
        // original registration date.
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }

        Object newObj = CoreDAOFactory.getInstance().getDAORepresentante().saveOrUpdate(vo);

        return newObj;
    }
    
    public Object atualizarPlanoContaRepresentante(CoreRequestContext request) throws ExceptionDatabase {
        // Hands the whole request to the DAO, which chooses which attributes it reads.
        return CoreDAOFactory.getInstance().getDAORepresentante().atualizarPlanoConta(request);
    }
    
    public Object saveUpdateRepresentante(CoreRequestContext request) throws ExceptionDatabase {
        Representante r = (Representante) request.getAttribute("representante");
        // Unlike gravaRepresentante, this calls update: the address and complement are not saved
        // and no registration date is set.
        return CoreDAOFactory.getInstance().getDAORepresentante().update(r);
    }

    public Object insertCliente(CoreRequestContext request) throws ExceptionDatabase{
        Representante r = (Representante) request.getAttribute("representante");
        // Calls saveOrUpdate on the representative alone, without saving the address, the
        // complement or the date first.
        return CoreDAOFactory.getInstance().getDAORepresentante().saveOrUpdate(r);
    }
    
    public static String FIND_REPRESENTANTES_PARA_EXPORTACAO = "findRepresentantesParaExportacao";

    public List findRepresentantesParaExportacao(CoreRequestContext r) throws ExceptionService {
        return CoreDAOFactory.getInstance().getDAORepresentante().findRepresentantesParaExportacao();
    }
}
