/*
 * Looks up Pessoa records for the desktop client, opening a finder window when no key is given or
 * loading by primary key through a DAO, and checks the result for existence and the active flag.
 * The typed lookups first show a TipoPessoaFrame to pick a kind of party and use the DAO that
 * choice carries. They then map the found object (Cliente, Empresa, Fornecedor and so on) to its
 * Pessoa through getPessoa. The validation helpers check a CNPJ/CPF string or a primary Pessoa,
 * show an error dialog on failure and return false. The instance holds @-delimited placeholder
 * tokens, reached through getInstance.
 */
package mentor.utilities.pessoa;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoa;
import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.OutroCredor;
import com.touchcomp.basementor.model.vo.OutroDevedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;
import java.util.Objects;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.titulo.TipoPessoaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.pessoa.UtilityPessoa;

/**
 * Métodos que auxiliam processos de diálogos, interfaces e pesquisas de Pessoas.
 *
 */
public class PessoaUtilities {

    /**
     * These tokens are instance fields, so callers must use getInstance, which returns a new
     * object on every call, to read them.
     */
    public final String NOME_PESSOA = "@nome pessoa@";
    public final String NOME_FANTASIA_PESSOA = "@nome fantasia pessoa@";
    public final String CNPJ_PESSOA = "@cnpj pessoa@";
    public final String INSCRICAO_ESTADUAL_PESSOA = "@inscEstadual pessoa@";
    public final String EMAIL_PESSOA = "@email pessoa@";
    public final String SITE_PESSOA = "@site pessoa@";
    public final String CEP_PESSOA = "@cep pessoa@";
    public final String LOGRADOURO_PESSOA = "@logradouro pessoa@";
    public final String BAIRRO_PESSOA = "@bairro pessoa@";
    public final String NUMERO_PESSOA = "@numero pessoa@";
    public final String UF_PESSOA = "@uf pessoa@";
    public final String CIDADE_PESSOA = "@cidade pessoa@";
    public final String COMPLEMENTO_PESSOA = "@complemento pessoa@";

    public static PessoaUtilities getInstance() {
        return new PessoaUtilities();
    }
    private static final TLogger logger = TLogger.get(PessoaUtilities.class);

    /**
     * Método para buscar uma Pessoa. Caso este parâmetro seja nulo é aberta um finder para o usuário, senão é buscado apenas pelo identificador.
     *
     * @param identificador identificador referente a uma Pessoa.
     * @return Pessoa encontrada. O método retorna nulo se durante o processo "finder" o usuário não selecionar um registro.
     * @throws mentorcore.exceptions.ExceptionService
     */
    public static Pessoa findPessoa(Long identificador) throws ExceptionService, ExceptionNotFound, ExceptionNotActive {
//            Não é permitido selecionar uma pessoa que não exista ou esteja desativada,
//            porém é permitido ao usuário não selecionar nada no finder
        Pessoa pessoa = findPessoaSemValidar(identificador);
        // Order matters: the not-found test needs a non-null key, so a finder cancelled with a
        // null key falls through to the last branch and returns null. Only a non-null record
        // reaches the ativo check, where 0 means inactive.
        if (pessoa == null && identificador != null) {
//            usuario selecionou uma pessoa inexistente
            throw new ExceptionNotFound("Pessoa Inexistente!");
        } else if (pessoa != null && pessoa.getAtivo().equals((short) 0)) {
//            usuario selecionou uma pessoa inativa
            throw new ExceptionNotActive("Pessoa Inativa!");
        } else {
//            apenas quando o usuario selecionou uma pessoa válida ou não selecionou nada
            return pessoa;
        }
    }

    /**
     * Does no existence or active check: a null key opens the finder and any other key loads by
     * primary key. ExceptionService is logged, then rethrown unchanged.
     */
    public static Pessoa findPessoaSemValidar(Long identificador) throws ExceptionService {
        Pessoa pessoa = null;
        try {
            if (identificador == null) {
                pessoa = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getPessoaDAO());
            } else {
                pessoa = (Pessoa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPessoaDAO(), identificador);
            }
            return pessoa;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        }
    }

    /**
     * Checks only that the string passes TextValidation.validateRequired and makes no CNPJ/CPF
     * digit check; on failure it shows an error dialog before returning false.
     */
    public static boolean validarCNPJ(String cnpj) {
        boolean retValue = false;
        retValue = TextValidation.validateRequired(cnpj);
        if (!retValue) {
            DialogsHelper.showError("Pessoa sem CNPJ/CPF informado.");
            return false;
        }
        return retValue;


    }

    /**
     * Applies the same required check and error dialog to cnpj as validarCNPJ.
     */
    public static boolean validarCNPJInscEst(String cnpj, String inscEst) {
        boolean retValue = false;
        retValue = TextValidation.validateRequired(cnpj);
        if (!retValue) {
            DialogsHelper.showError("Pessoa sem CNPJ/CPF informado.");
            return false;
        }
        return retValue;


    }

    /**
     * Returns false for null. A party whose address state sigla is EX, compared ignoring case,
     * passes with no further check; otherwise it must be a primary type and have a CNPJ/CPF in its
     * complement. The address, city, state and complement must be non-null, since the chain
     * dereferences them.
     */
    public static boolean validarCNPJPessoaPrinc(Pessoa p) {
        boolean retValue = false;
        if (p == null) {
            return false;
        }
        if (p.getEndereco().getCidade().getUf().getSigla().equalsIgnoreCase("EX")) {
            return true;
        }
        // Objects.equals compares the Short tipoPessoa with the enum value boxed as Short, so a
        // null tipoPessoa counts as not primary.
        if (!Objects.equals(p.getTipoPessoa(), Short.valueOf(EnumConstTipoPessoa.PESSOA_PRIMARIA.value))) {
            DialogsHelper.showError("Esta operação não é permitida para pessoas secundárias.");
            return false;
        }
        retValue = TextValidation.validateRequired(p.getComplemento().getCnpj());
        if (!retValue) {
            DialogsHelper.showError("Pessoa sem CNPJ/CPF informado.");
            return false;
        }
        return retValue;


    }

    /**
     * Maps a found entity to its Pessoa by the type code, and each branch casts ob to the matching
     * class, so a code that disagrees with ob's class throws ClassCastException. The PESSOA code
     * returns ob itself, and an unmatched code returns null.
     */
    private static Pessoa getPessoa(Object ob, short tipoPessoa) {
        if (ob == null) {
            return null;
        }
        if (tipoPessoa == EnumConstPessoa.CLIENTE.getEnumId().shortValue()) {
            return ((Cliente) ob).getPessoa();
        }
        if (tipoPessoa == EnumConstPessoa.EMPRESA.getEnumId().shortValue()) {
            return ((Empresa) ob).getPessoa();
        }
        if (tipoPessoa == EnumConstPessoa.FORNECEDOR.getEnumId().shortValue()) {
            return ((Fornecedor) ob).getPessoa();
        }
        if (tipoPessoa == EnumConstPessoa.AGENCIA_VALOR.getEnumId().shortValue()) {
            return ((AgenciaValores) ob).getPessoa();
        }
        if (tipoPessoa == EnumConstPessoa.OUTRO_CREDOR.getEnumId().shortValue()) {
            return ((OutroCredor) ob).getPessoa();
        }
        if (tipoPessoa == EnumConstPessoa.OUTRO_DEVEDOR.getEnumId().shortValue()) {
            return ((OutroDevedor) ob).getPessoa();
        }
        if (tipoPessoa == EnumConstPessoa.REPRESENTANTE.getEnumId().shortValue()) {
            return ((Representante) ob).getPessoa();
        }
        if (tipoPessoa == EnumConstPessoa.TRANSPORTADOR.getEnumId().shortValue()) {
            return ((Transportador) ob).getPessoa();
        }
        if (tipoPessoa == EnumConstPessoa.PESSOA.getEnumId().shortValue()) {
            return ((Pessoa) ob);
        }
        if (tipoPessoa == EnumConstPessoa.COLABORADOR.getEnumId().shortValue()) {
            return ((Colaborador) ob).getPessoa();
        }
        return null;
    }

    /**
     * Shows the type chooser centred on screen and reads getResult as soon as setVisible(true)
     * returns, so the frame's choice must be set by then.
     */
    private static UtilityPessoa.TipoPessoa getTipoPessoa() {
        TipoPessoaFrame t = new TipoPessoaFrame(MainFrame.getInstance(), true);
        t.setLocationRelativeTo(null);
        t.setVisible(true);
        return t.getResult();
    }

    /**
     * Same chooser, limited to the given list of party types.
     */
    private static UtilityPessoa.TipoPessoa getTipoPessoa(List tiposPessoas) {
        TipoPessoaFrame t = new TipoPessoaFrame(MainFrame.getInstance(), true, tiposPessoas);
        t.setLocationRelativeTo(null);
        t.setVisible(true);
        return t.getResult();
    }

    /**
     * Returns null when no type is chosen. A null, zero or negative id, or a type with no DAO,
     * opens the finder, and an empty selection there returns null. A positive id loads by key, so
     * for example id 0 opens the finder while id 15 is looked up directly.
     */
    public static Pessoa findPessoaByTipoPessoa(Long id) throws ExceptionService, ExceptionNotFound, ExceptionNotActive {
        UtilityPessoa.TipoPessoa p = getTipoPessoa();
        boolean showMessage = false;
        if (p != null) {
            Object ob;
            if ((id == null) || (id <= 0L) || (p.getDao() == null)) {
                ob = FinderFrame.findOne(p.getDao());
            } else {
                // showMessage records that a key was given, so an empty lookup becomes
                // ExceptionNotFound instead of a silent null.
                showMessage = true;
                ob = Service.simpleFindByPrimaryKey(p.getDao(), id);
            }
            if (ob == null) {
                if (showMessage) {
                    throw new ExceptionNotFound("Pessoa inexistente.");
                } else {
                    return null;
                }
            } else {
                Pessoa pessoa = getPessoa(ob, p.getTipoPessoa());
                // Inactive parties (ativo 0) are rejected even when picked in the finder.
                if (pessoa.getAtivo().equals((short) 0)) {
                    throw new ExceptionNotActive("Pessoa Inativa!");
                }
                return pessoa;
            }
        }
        return null;
    }

    /**
     * Same flow as the no-list overload, but the chooser is limited to tiposPessoas, and a
     * cancelled chooser returns null before any lookup.
     */
    public static Pessoa findPessoaByTipoPessoa(Long id, List tiposPessoas) throws ExceptionService, ExceptionNotFound, ExceptionNotActive {
        UtilityPessoa.TipoPessoa p = getTipoPessoa(tiposPessoas);
        if (p == null) {
            return null;
        }
        Object ob;
        boolean showMessage = false;
        if ((id == null) || (id <= 0L) || (p.getDao() == null)) {
            ob = FinderFrame.findOne(p.getDao());
        } else {
            showMessage = true;
            ob = Service.simpleFindByPrimaryKey(p.getDao(), id);
        }
        if (ob == null) {
            if (showMessage) {
                throw new ExceptionNotFound("Pessoa inexistente.");
            } else {
                return null;
            }
        } else {
            Pessoa pessoa = getPessoa(ob, p.getTipoPessoa());
            if (pessoa.getAtivo().equals((short) 0)) {
                throw new ExceptionNotActive("Pessoa Inativa!");
            }
            return pessoa;
        }
    }

    /**
     * A null string returns null without a query. Otherwise the result of findPessoaPorCnpjAtivo
     * is checked: no match throws ExceptionNotFound and ativo 0 throws ExceptionNotActive.
     */
    public static Pessoa findPessoaCNPJ(String st) throws ExceptionService, ExceptionNotActive, ExceptionNotFound {
        Pessoa pessoa = null;
        if (st != null) {
            pessoa = (Pessoa) ServiceFactory.getPessoaService().execute(CoreRequestContext.newInstance().setAttribute("cnpj", st), "findPessoaPorCnpjAtivo");
            if (pessoa == null) {
                throw new ExceptionNotFound("Pessoa nao encontrada.");
            } else if (pessoa.getAtivo().equals((short) 0)) {
                throw new ExceptionNotActive("Pessoa Inativa!");
            }
        }
        return pessoa;
    }
}
