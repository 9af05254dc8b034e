package mentorcore.dao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementor.model.vo.SerialSistema;
import com.touchcomp.basementor.model.vo.TipoCaracteristicaProduto;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the DAO of each entity; one instance per entity class.
 */
public class CoreDAOFactory {

    private static final CoreDAOFactory instance = new CoreDAOFactory();

    private final Map<Class, CoreBaseDAO> daos = new ConcurrentHashMap<>();

    public static CoreDAOFactory getInstance() {
        return instance;
    }

    /**
     * The DAO of any entity class.
     */
    public CoreBaseDAO getDAO(Class voClass) {
        return daos.computeIfAbsent(voClass, c -> new CoreBaseDAO() {
            @Override
            public Class getVOClass() {
                return c;
            }
        });
    }

    public CoreBaseDAO getDAOEmpresa() {
        return getDAO(Empresa.class);
    }

    public CoreBaseDAO getDAONodo() {
        return getDAO(Nodo.class);
    }

    public CoreBaseDAO getDAONodoGrupo() {
        return getDAO(NodoGrupo.class);
    }

    public CoreBaseDAO getDAOSerialSistema() {
        return getDAO(SerialSistema.class);
    }

    public CoreBaseDAO getDAOTipoCaracteristicaProduto() {
        return getDAO(TipoCaracteristicaProduto.class);
    }

    public CoreBaseDAO getDAOUsuario() {
        return getDAO(Usuario.class);
    }
}
