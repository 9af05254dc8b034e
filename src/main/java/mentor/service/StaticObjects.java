package mentor.service;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.NFCeOpcoes;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesGerenciais;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreService;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

/**
 * What the logged session holds: company, user, group, and the option records of the company,
 * each read from the database on first use.
 */
public class StaticObjects {

    private static final TLogger logger = TLogger.get(StaticObjects.class);

    private static Empresa logedEmpresa;
    private static Usuario usuario;
    private static Grupo grupoUsuario;
    private static final Map<String, Object> repoObjects = new HashMap<>();
    private static final Map<Class, Object> opcoes = new HashMap<>();

    public static Empresa getLogedEmpresa() {
        return logedEmpresa;
    }

    /**
     * Logging into another company drops the option records of the one before.
     */
    public static void setLogedEmpresa(Empresa empresa) {
        logedEmpresa = empresa;
        opcoes.clear();
        repoObjects.put("empresa", empresa);
    }

    public static Usuario getUsuario() {
        return usuario;
    }

    public static void setUsuario(Usuario user) {
        usuario = user;
    }

    public static Grupo getGrupoUsuario() {
        return grupoUsuario;
    }

    public static void setGrupoUsuario(Grupo grupo) {
        grupoUsuario = grupo;
    }

    /**
     * Values that restrict what the screens find, by property name.
     */
    public static Map<String, Object> getRepoObjects() {
        return repoObjects;
    }

    public static NFCeOpcoes getOpcoesNFCe() {
        return getOpcoes(NFCeOpcoes.class, false);
    }

    public static OpcoesContabeis getOpcoesContabeis() {
        return getOpcoes(OpcoesContabeis.class, false);
    }

    public static OpcoesGerenciais getOpcoesGerenciais() {
        return getOpcoes(OpcoesGerenciais.class, false);
    }

    public static EmpresaContabilidade getEmpresaContabil() {
        return getOpcoes(EmpresaContabilidade.class, false);
    }

    public static OpcoesFinanceiras getOpcaoFinanceira() {
        return getOpcoes(OpcoesFinanceiras.class, false);
    }

    /**
     * With reload true the record is read again from the database.
     */
    public static OpcoesFinanceiras getOpcaoFinanceira(Boolean reload) {
        return getOpcoes(OpcoesFinanceiras.class, Boolean.TRUE.equals(reload));
    }

    public static OpcoesPCP getOpcoesPCP() {
        return getOpcoes(OpcoesPCP.class, false);
    }

    /**
     * The option record of the logged company, or null when it has none.
     */
    private static synchronized <T> T getOpcoes(Class<T> clazz, boolean reload) {
        if (logedEmpresa == null) {
            return null;
        }
        if (reload || !opcoes.containsKey(clazz)) {
            try {
                List<BaseFilter> filters = Arrays.asList(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, logedEmpresa));
                List found = CoreService.simpleFindByFilters(CoreDAOFactory.getInstance().getDAO(clazz), filters);
                opcoes.put(clazz, found.isEmpty() ? null : found.get(0));
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                return null;
            }
        }
        return (T) opcoes.get(clazz);
    }
}
