package mentor.service;

import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.NFCeOpcoes;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesContTransp;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesCupomFiscal;
import com.touchcomp.basementor.model.vo.OpcoesESocial;
import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesGerenciais;
import com.touchcomp.basementor.model.vo.OpcoesImpostos;
import com.touchcomp.basementor.model.vo.OpcoesIntegracaoPonto;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercio;
import com.touchcomp.basementor.model.vo.OpcoesPesquisa;
import com.touchcomp.basementor.model.vo.OpcoesRelacionamento;
import com.touchcomp.basementor.model.vo.OpcoesTicketFiscal;
import com.touchcomp.basementor.model.vo.OpcoesVendas;
import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.WmsOpcoes;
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

    /**
     * How an option record is got: NOTHING reads it as the others are read.
     */
    public enum OpcaoGetOpcoes {
        NOTHING
    }

    public static Empresa getLogedEmpresa() {
        return logedEmpresa;
    }

    /**
     * Logging into another company drops the option records of the one before.
     */
    public static synchronized void setLogedEmpresa(Empresa empresa) {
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

    public static EmpresaRh getEmpresaRh() {
        return getOpcoes(EmpresaRh.class, false);
    }

    public static OpcoesFaturamento getOpcoesFaturamento() {
        return getOpcoes(OpcoesFaturamento.class, false);
    }

    public static OpcoesFaturamentoTransp getOpcoesFaturamentoTransp() {
        return getOpcoes(OpcoesFaturamentoTransp.class, false);
    }

    public static ConfiguracaoCertificado getConfiguracoesCertificado() {
        return getOpcoes(ConfiguracaoCertificado.class, false);
    }

    public static OpcoesLocacao getOpcoesLocacao() {
        return getOpcoes(OpcoesLocacao.class, false);
    }

    public static OpcoesCupomFiscal getOpcoesCupomFiscal() {
        return getOpcoes(OpcoesCupomFiscal.class, false);
    }

    public static OpcoesFaturamentoNFSe getOpcoesFaturamentoNFSE() {
        return getOpcoes(OpcoesFaturamentoNFSe.class, false);
    }

    public static OpcoesManutencEquip getOpcoesManutencEquip() {
        return getOpcoes(OpcoesManutencEquip.class, false);
    }

    public static OpcoesCompraSuprimentos getOpcoesCompraSuprimentos() {
        return getOpcoes(OpcoesCompraSuprimentos.class, false);
    }

    public static OpcoesPedidoComercio getOpcoesPedidoComercio() {
        return getOpcoes(OpcoesPedidoComercio.class, false);
    }

    public static OpcoesTicketFiscal getOpcoesTicketFiscal() {
        return getOpcoes(OpcoesTicketFiscal.class, false);
    }

    public static OpcoesFaturamentoManifestoCte getOpcoesFaturamentoManifestoCte() {
        return getOpcoes(OpcoesFaturamentoManifestoCte.class, false);
    }

    public static R1000 getReinfR1000() {
        return getOpcoes(R1000.class, false);
    }

    public static OpcoesIntegracaoPonto getOpcoesIntegracaoPonto() {
        return getOpcoes(OpcoesIntegracaoPonto.class, false);
    }

    public static OpcoesRelacionamento getOpcoesRelacionamento() {
        return getOpcoes(OpcoesRelacionamento.class, false);
    }

    public static OpcoesVendas getOpcoesVendas() {
        return getOpcoes(OpcoesVendas.class, false);
    }

    public static WmsOpcoes getWmsOpcoes() {
        return getOpcoes(WmsOpcoes.class, false);
    }

    public static OpcoesPesquisa getOpcoesPesquisa() {
        return getOpcoes(OpcoesPesquisa.class, false);
    }

    /**
     * The eSocial options hang on the company's payroll data (EmpresaRh), not on the company.
     */
    public static OpcoesESocial getOpcoesESocial() {
        return getOpcoes(OpcoesESocial.class, "empresaRh.empresa", false);
    }

    public static OpcoesImpostos getOpcoesImpostos() {
        return getOpcoesGrupoEmpresa(OpcoesImpostos.class);
    }

    public static OpcoesContTransp getOpcoesContTransp() {
        return getOpcoesGrupoEmpresa(OpcoesContTransp.class);
    }

    public static EmpresaFinanceiro getEmpresaFinanceiro() {
        return getOpcoes(EmpresaFinanceiro.class, false);
    }

    public static OpcoesLocacao getOpcoesLocacao(OpcaoGetOpcoes opcao) {
        return getOpcoes(OpcoesLocacao.class, false);
    }

    /**
     * With reload true the record is read again from the database.
     */
    public static OpcoesEstoque getOpcoesEstoque(boolean reload) {
        return getOpcoes(OpcoesEstoque.class, reload);
    }

    /**
     * Reads the search options again, after they were saved.
     */
    public static void reloadOpcoesPesquisa() {
        getOpcoes(OpcoesPesquisa.class, true);
    }

    /**
     * The token of the user on the web system; a desktop session signs in to no web system, so
     * it has none and the web addresses go without it.
     */
    public static String getWebUserToken() {
        return null;
    }

    /**
     * The values of the session (company, user, group and the fixed restrictions) with the
     * record a report or business intelligence is built over, under its class name
     * (pedidoComercio, rps, ...).
     */
    public static Map<String, Object> getRepoObjects(Object object) {
        Map<String, Object> values = new HashMap<>(repoObjects);
        values.put("empresa", logedEmpresa);
        values.put("usuario", usuario);
        values.put("grupoUsuario", grupoUsuario);
        if (object != null) {
            String name = object.getClass().getSimpleName();
            values.put(Character.toLowerCase(name.charAt(0)) + name.substring(1), object);
        }
        return values;
    }

    /**
     * The option record of the logged company, or null when it has none.
     */
    private static <T> T getOpcoes(Class<T> clazz, boolean reload) {
        return getOpcoes(clazz, "empresa", reload);
    }

    /**
     * The option record whose property (a path) names the logged company.
     */
    private static synchronized <T> T getOpcoes(Class<T> clazz, String empresa, boolean reload) {
        if (logedEmpresa == null) {
            return null;
        }
        if (reload || !opcoes.containsKey(clazz)) {
            try {
                List<BaseFilter> filters = Arrays.asList(new BaseFilter(empresa, EnumConstantsCriteria.EQUAL, logedEmpresa));
                List found = CoreService.simpleFindByFilters(CoreDAOFactory.getInstance().getDAO(clazz), filters);
                opcoes.put(clazz, found.isEmpty() ? null : found.get(0));
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                return null;
            }
        }
        return (T) opcoes.get(clazz);
    }

    /**
     * The option record of the company group of the logged company, or null when it has none.
     */
    private static synchronized <T> T getOpcoesGrupoEmpresa(Class<T> clazz) {
        if (logedEmpresa == null || logedEmpresa.getEmpresaDados() == null) {
            return null;
        }
        if (!opcoes.containsKey(clazz)) {
            try {
                List<BaseFilter> filters = Arrays.asList(new BaseFilter("grupoEmpresa", EnumConstantsCriteria.EQUAL, logedEmpresa.getEmpresaDados().getGrupoEmpresa()));
                List found = CoreService.simpleFindByFilters(CoreDAOFactory.getInstance().getDAO(clazz), filters);
                opcoes.put(clazz, found.isEmpty() ? null : found.get(0));
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                return null;
            }
        }
        return (T) opcoes.get(clazz);
    }

    /**
     * A saved record that is one of the option records kept here is read again when next asked
     * for, so the screens read the options as saved.
     */
    public static synchronized void saved(Object record) {
        if (record != null) {
            opcoes.remove(record.getClass());
        }
    }

    /**
     * Reads the freight invoicing options again, after they were saved.
     */
    public static void reloadOpcoesFaturamentoTransp() {
        getOpcoes(OpcoesFaturamentoTransp.class, true);
    }

    /**
     * Reads the PCP options again, after they were saved.
     */
    public static void reloadOpcoesPCP() {
        getOpcoes(OpcoesPCP.class, true);
    }
}
