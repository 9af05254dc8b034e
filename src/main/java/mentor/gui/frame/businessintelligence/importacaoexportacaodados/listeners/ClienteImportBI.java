/*
 * Imports a batch of Cliente records in a fixed order: onSave checks the list type, reads the
 * plan-generation parameter, loads the company's accounting options, and then normalizes,
 * validates and saves every record. Normalization fills defaults, cuts or pads fields, swaps in a
 * stored Pessoa or Cliente with the same CNPJ, and sets the city from a CEP lookup. Validation
 * gathers messages per client and rejects the whole batch if any client fails. Saving adds a
 * default billing unit, generates an account plan when the parameter is 1 and the client has none,
 * then persists and flushes each client. Validation depends on the normalized data, so
 * normalization must run first.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.impl.ImplLogradouro;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.ClienteFichaFinanceira;
import com.touchcomp.basementor.model.vo.ClienteFinanceiro;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorservice.components.cliente.CompCliente;
import com.touchcomp.basementorservice.service.interfaces.ServiceCliente;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidationImportacaoBI;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.CoreTextValidation;

/**
 * Import listener for clients; the inherited helpers getParametroImportacao and getBean are used
 * here but defined in the parent listener.
 */
public class ClienteImportBI extends ImportacaoBIListener {

    /**
     * Client service from the Spring context, used in normalizarCliente to find a stored client by
     * CPF/CNPJ.
     */
    private final ServiceCliente serviceCliente = Context.get(ServiceCliente.class);
    /**
     * Key shared by the parameter declared in getParametrosImportacao and the lookup in onSave;
     * both places must use the same key.
     */
    private final String KEY_GERAR_PC = "keyGerarPC";

    public void beforeSave(List<Object> entity, Empresa empresa) {

    }

    /**
     * Declares a single mandatory parameter of type Short with a default value of "1". onSave
     * parses its value with new Short(...). A value that isn't numeric raises
     * NumberFormatException, which onSave wraps in ExceptionImportacaoBI.
     */
    public List<ParametroImportacao> getParametrosImportacao() {
        List l = new LinkedList();
        ParametroImportacao p = new ParametroImportacao();
        p.setDescricao("Gerar Plano de contas");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(Short.class);
        p.setKey(KEY_GERAR_PC);
        p.setValor(String.valueOf(1));
        l.add(p);
        return l;
    }

    public String toString() {
        return "Importação Clientes";
    }

    /**
     * Only the first element's type is checked, so a list that is empty or null skips this check.
     * Every later step casts each element to Cliente. Any exception from the steps, including
     * validation failures, is wrapped in one ExceptionImportacaoBI whose text includes the cause's
     * message.
     */
    public void onSave(List<Object> entity, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        if ((entity != null) && (entity.size() > 0)) {
            Object o = entity.get(0);
            if (!(o instanceof Cliente)) {
                throw new ExceptionImportacaoBI("Os dados a serem importados nao correspondem ao listener selecionado.");
            }
        }
        try {
            ParametroImportacao gerarPlanoConta = getParametroImportacao(parametros, KEY_GERAR_PC);
            OpcoesContabeis opcoesContabeis = getOpcoesContabeis(empresa);
            // Normalization replaces the list because normalizarCliente can return a stored
            // Cliente instead of the imported one. It also creates the faturamento and financeiro
            // objects that validarCliente dereferences, so it must run before validation.
            entity = normalizarDados(entity, empresa);
            // The parameter text is parsed twice, once for validation and once for saving. Both
            // calls get the same number, so the checks and the saving follow the same rule.
            validarDados(entity, new Short(gerarPlanoConta.getValor().toString()), opcoesContabeis);
            salvarDados(entity, new Short(gerarPlanoConta.getValor().toString()), opcoesContabeis);
        } catch (Exception ex) {
            throw new ExceptionImportacaoBI("Erro ao salvar os dados relativos ao clientees:\n" + ex.getMessage(), ex);
        }
    }

    /**
     * When generation is on (value 1), the accounting options and their client parent account are
     * required up front, before any client is checked. Each client is then validated on its own,
     * and the messages are gathered so that one exception lists every failing client.
     */
    private void validarDados(List<Object> entity, Short gerarPlanoConta, OpcoesContabeis opcoesContabeis) throws ExceptionImportacaoBI, ExceptionValidationImportacaoBI {
        if (gerarPlanoConta != null && gerarPlanoConta == 1) {
            if (opcoesContabeis == null) {
                throw new ExceptionValidationImportacaoBI("Primeiro, cadastre as Opçoes Contabeis para a empresa logada.");
            }
            if (opcoesContabeis.getOpcoesContabeisGerContaPessoa().getPlanoContaCliente() == null) {
                throw new ExceptionValidationImportacaoBI("Primeiro, cadastre o plano de contas para gerar os planos de conta para os clientes no cadastro de opçoes contabeis.");
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : entity) {
            Cliente vo = (Cliente) o;
            try {
                validaCliente(vo, gerarPlanoConta);
            } catch (ExceptionValidationImportacaoBI ex) {
                sb.append(ex.getMessage()).append("\n");
            }
        }
        // If at least one client failed, the batch is rejected as a whole and nothing is saved.
        if (sb.toString().length() > 0) {
            throw new ExceptionValidationImportacaoBI("Foram encontrados problemas ao importar os dados:\n\n" + sb.toString());
        }
    }

    /**
     * The order matters. validarPessoa throws when the Pessoa, its address or its complement is
     * missing, which stops this chain before validarEndereco and validarComplemento dereference
     * them. Each validator throws at its end, so a client reports messages from its first failing
     * group only. The result is always true.
     */
    private boolean validaCliente(Cliente vo, Short gerarPlanoConta)
            throws ExceptionValidationImportacaoBI, ExceptionImportacaoBI {
        validarPessoa(vo);
        validarEndereco(vo);
        validarComplemento(vo);
        validarCliente(vo, gerarPlanoConta);
        return true;
    }

    /**
     * Runs only for clients with no billing units. The component builds one unit, which is flagged
     * as the default and linked back to the client. The list is reused when present, and the clear
     * on it only runs on a list already found empty.
     */
    private void gerarUnidadeFaturamentoPadrao(Cliente f) {
        if (f.getUnidadeFatClientes().size() > 0) {
            return;
        }
        UnidadeFatCliente vo = getBean(CompCliente.class).criarUnidadeFatPadrao(f);
        vo.setUnidadeFatPadrao((short) 1);
        List aux = f.getUnidadeFatClientes();
        if (aux == null) {
            aux = new ArrayList();
        } else {
            aux.clear();
        }
        aux.add(vo);
        vo.setCliente(f);
        f.setUnidadeFatClientes(aux);
    }

    /**
     * A missing Pessoa is thrown at once as ExceptionImportacaoBI, because every later check reads
     * its fields. The other missing fields are gathered and thrown together as a validation
     * exception.
     */
    private void validarPessoa(Cliente vo) throws ExceptionValidationImportacaoBI, ExceptionImportacaoBI {
        StringBuilder sb = new StringBuilder();
        boolean flag = false;
        boolean retValue = CoreTextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            sb.append("Pessoa é obrigatório para cliente.");
            sb.append("\n");
            flag = true;
            throw new ExceptionImportacaoBI(sb.toString());
        }

        retValue = CoreTextValidation.validateRequired(vo.getPessoa().getNome());
        if (!retValue) {
            // The name is appended even when it is the missing value, so this message can end with
            // an empty or null name.
            sb.append("Nome Pessoa é obrigatório para cliente ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = CoreTextValidation.validateRequired(vo.getPessoa().getEndereco());
        if (!retValue) {
            sb.append("Endereço é obrigatório para cliente ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = CoreTextValidation.validateRequired(vo.getPessoa().getComplemento());
        if (!retValue) {
            sb.append("Complemento é obrigatório para cliente ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        if (flag) {
            throw new ExceptionValidationImportacaoBI(sb.toString());
        }
    }

    /**
     * An account plan is required per client only when the parameter is 0. With 1 it is generated
     * in salvarDados. Any other value neither requires nor generates one, since both of the other
     * checks test for 1 exactly.
     */
    private void validarCliente(Cliente vo, Short gerarPlanoConta) throws ExceptionValidationImportacaoBI {
        StringBuilder sb = new StringBuilder();
        boolean flag = false;
        boolean retValue;
        if (gerarPlanoConta == 0) {
            retValue = CoreTextValidation.validateRequired(vo.getPlanoConta());
            if (!retValue) {
                sb.append("Plano conta é obrigatório para cliente ").append(vo.getPessoa().getNome());
                sb.append("\n");
                flag = true;
            }
        }
        retValue = CoreTextValidation.validateRequired(vo.getRegiao());
        if (!retValue) {
            sb.append("Região é obrigatório para cliente ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = CoreTextValidation.validateRequired(vo.getFaturamento());
        if (!retValue) {
            sb.append("Cliente faturamento é obrigatório para cliente ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = CoreTextValidation.validateRequired(vo.getFinanceiro());
        if (!retValue) {
            sb.append("Cliente financeiro é obrigatório para cliente ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        // The faturamento sub-fields can be read without a null guard because normalizarCliente
        // creates faturamento on imported clients that lack it.
        retValue = CoreTextValidation.validateRequired(vo.getFaturamento().getCategoriaPessoa());
        if (!retValue) {
            sb.append("Categoria de pessoa é obrigatório para cliente ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = CoreTextValidation.validateRequired(vo.getFaturamento().getCondicaoPagamento());
        if (!retValue) {
            sb.append("Condições pagamento é obrigatório para o cliente ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = CoreTextValidation.validateRequired(vo.getFaturamento().getRamoAtividade());
        if (!retValue) {
            sb.append("Ramo Atividade é obrigatório para o cliente ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = CoreTextValidation.validateRequired(vo.getFaturamento().getRepresentante());
        if (!retValue) {
            sb.append("Representante é obrigatório para o cliente ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = CoreTextValidation.validateRequired(vo.getFaturamento().getTipoFrete());
        if (!retValue) {
            sb.append("Tipo Frete é obrigatório para o cliente ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        if (flag) {
            throw new ExceptionValidationImportacaoBI(sb.toString());
        }
    }

    /**
     * Checks the address after normalizarEndereco has padded the CEP and loaded the city. A null
     * CEP adds two messages, the required one and the length one.
     */
    private void validarEndereco(Cliente f) throws ExceptionImportacaoBI, ExceptionValidationImportacaoBI {
        StringBuilder sb = new StringBuilder();
        boolean flag = false;
        Endereco vo = f.getPessoa().getEndereco();
        boolean retValue = CoreTextValidation.validateRequired(vo.getCep());
        if (!retValue) {
            sb.append("CEP é obrigatório para cliente ").append(f.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        // Requires exactly 8 characters. For example, a CEP of "1234567" is padded during
        // normalization, while one of 9 characters makes normalizarEndereco throw before this
        // point.
        retValue = (vo.getCep() != null) && (vo.getCep().length() == 8);
        if (!retValue) {
            sb.append("Tamanho do CEP(maximo 8 caracteres) invalido para cliente ").append(f.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = CoreTextValidation.validateRequired(vo.getLogradouro());
        if (!retValue) {
            sb.append("Logradouro é obrigatório para cliente ").append(f.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        // These lengths are measured on the raw value. normalizarEndereco decides whether to cut
        // based on the trimmed length, so a 65-character logradouro with 10 trailing spaces is
        // left uncut there and fails here.
        retValue = (vo.getLogradouro() != null) && (vo.getLogradouro().length() <= 60);
        if (!retValue) {
            sb.append("Tamanho do Logradouro(maximo 60 caracteres) invalido para cliente ").append(f.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = CoreTextValidation.validateRequired(vo.getNumero());
        if (!retValue) {
            sb.append("Numero é obrigatório para cliente ").append(f.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = (vo.getNumero() != null) && (vo.getNumero().length() <= 10);
        if (!retValue) {
            sb.append("Tamanho do numero(maximo 10 caracteres) invalido para cliente ").append(f.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = CoreTextValidation.validateRequired(vo.getBairro());
        if (!retValue) {
            sb.append("Bairro é obrigatório para cliente ").append(f.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = (vo.getBairro() != null) && (vo.getBairro().length() <= 60);
        if (!retValue) {
            sb.append("Tamanho do Bairro(maximo 60 caracteres) invalido para cliente ").append(f.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        // The city comes from the CEP lookup in carregarDadosEndereco, so the message points to
        // the CEP as the likely cause.
        retValue = CoreTextValidation.validateRequired(vo.getCidade());
        if (!retValue) {
            sb.append("Cidade é obrigatório para cliente ").append(f.getPessoa().getNome());
            sb.append(". Verifique o CEP ").append(f.getPessoa().getEndereco().getCep());
            sb.append("\n");
            flag = true;
        }
        if (vo.getCidade() != null) {
            retValue = CoreTextValidation.validateRequired(vo.getCidade().getCodIbge());
            if (!retValue) {
                sb.append("Codigo IBGE da Cidade é obrigatório para cliente ").append(f.getPessoa().getNome() + ". Cidade: " + vo.getCidade().getIdentificador() + "-" + vo.getCidade().getDescricao());
                sb.append("\n");
                flag = true;
            }
            retValue = CoreTextValidation.validateRequired(vo.getCidade().getUf());
            if (!retValue) {
                sb.append("UF da Cidade é obrigatório para cliente ").append(f.getPessoa().getNome());
                sb.append("\n");
                flag = true;
            }
            // The country is checked only when the UF is present; a missing UF is reported above.
            retValue = (vo.getCidade().getUf() == null) || CoreTextValidation.validateRequired(vo.getCidade().getUf().getPais());
            if (!retValue) {
                sb.append("Pais é obrigatório para cliente ").append(f.getPessoa().getNome());
                sb.append("\n");
                flag = true;
            }
        }
        if (flag) {
            throw new ExceptionValidationImportacaoBI(sb.toString());
        }
    }

    /**
     * The CNPJ field holds either a CPF or a CNPJ after normalizarComplemento pads it to 11 or 14
     * characters, and ValidadeCPFCNPJ checks it in either form.
     */
    private void validarComplemento(Cliente vo) throws ExceptionValidationImportacaoBI {
        StringBuilder sb = new StringBuilder();
        boolean flag = false;
        boolean retValue = CoreTextValidation.validateRequired(vo.getPessoa().getComplemento().getCnpj());
        if (!retValue) {
            sb.append("CNPJ é obrigatório para cliente ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = ValidadeCPFCNPJ.isValid(vo.getPessoa().getComplemento().getCnpj());
        if (!retValue) {
            sb.append("CNPJ invalido para cliente ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }
        // normalizarEmails applies the same email check during normalization and removes entries
        // that fail it, so this loop rechecks the list that remains.
        if (vo.getPessoa().getComplemento().getEmails() != null) {
            for (EmailPessoa em : vo.getPessoa().getComplemento().getEmails()) {
                retValue = CoreTextValidation.validateRequiredEmail(em.getEmail());
                if (!retValue) {
                    sb.append("Email invalido para o cliente ").append(vo.getPessoa().getNome());
                    sb.append("\n");
                    flag = true;
                }
            }
        }
        if (flag) {
            throw new ExceptionValidationImportacaoBI(sb.toString());
        }
    }

    /**
     * Looks up the CEP through the address service with the logged-in company from StaticObjects,
     * not the empresa passed to onSave. A hit sets the city. A miss only prints and leaves the
     * city unchanged, and validarEndereco then reports it. Any failure of the service is wrapped.
     */
    private void carregarDadosEndereco(Cliente vo) throws ExceptionImportacaoBI {
        try {
            if ((vo.getPessoa() != null) && (vo.getPessoa().getEndereco() != null)) {
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("cep", vo.getPessoa().getEndereco().getCep());
                cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                ImplLogradouro l = (ImplLogradouro) CoreServiceFactory.getServiceEndereco().execute(cq, "findEnderecoModoAnterior");
                if (l != null) {
                    vo.getPessoa().getEndereco().setCidade(l.getCidade());
                } else {
                    System.out.println("CEP nao encontrado:" + vo.getPessoa().getEndereco().getCep() + " Pessoa: " + vo.getPessoa().getNome());
                }
            }
        } catch (Exception ex) {
            throw new ExceptionImportacaoBI("Erro ao carregar os dados relativos ao endereco.", ex);
        }
    }

    /**
     * Asks the plan-of-accounts service to create an account under the client parent account,
     * described by the person's name and keyed by the CPF/CNPJ. The accounting options passed are
     * the ones from StaticObjects, not those loaded in onSave. The result becomes the client's
     * account plan.
     */
    private void gerarPlanoConta(Cliente f, PlanoConta pcCliente) throws ExceptionService {
        CoreRequestContext rc = new CoreRequestContext();
        rc.setAttribute("descricao", f.getPessoa().getNome());
        rc.setAttribute("planoConta", pcCliente);
        rc.setAttribute("cnpj", f.getPessoa().getComplemento().getCnpj());
        rc.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        f.setPlanoConta((PlanoConta) ServiceFactory.getServicePlanoConta().execute(rc, "gerarNovoPlanoConta"));
    }

    /**
     * Saves the clients one by one. Clients that already have an account plan keep it even when
     * generation is on.
     */
    private void salvarDados(List<Object> entity, Short gerarPlanoConta, OpcoesContabeis opcoesContabeis) throws ExceptionImportacaoBI, ExceptionService, ExceptionDatabase {
        for (Object o : entity) {
            Cliente vo = (Cliente) o;
            gerarUnidadeFaturamentoPadrao(vo);
            if ((gerarPlanoConta == 1) && (vo.getPlanoConta() == null)) {
                // Repeats the check from validarDados, so this method still fails clearly when it
                // is reached without that validation.
                if (opcoesContabeis.getOpcoesContabeisGerContaPessoa().getPlanoContaCliente() == null) {
                    throw new ExceptionImportacaoBI("Primeiro informe a Conta Contabil de Cliente no cadastro das Opções Contabeis!");
                }
                gerarPlanoConta(vo, opcoesContabeis.getOpcoesContabeisGerContaPessoa().getPlanoContaCliente());
            }
            System.out.println(vo.getPessoa().getNome() + " - " + vo.getPessoa().getComplemento().getCnpj());
            // The flush right after each saveOrUpdate sends this client's statements to the
            // database before the next client is handled. A constraint error therefore shows up at
            // the client that caused it.
            CoreDAOFactory.getInstance().getDAOCliente().saveOrUpdate(vo);
            CoreBdUtil.getInstance().getSession().flush();
        }
    }

    /**
     * Builds a new list because normalizarCliente may return a different Cliente instance. It runs
     * first so that the pessoa, complemento and endereco steps act on the Pessoa that will
     * actually be saved.
     */
    private List normalizarDados(List<Object> entity, Empresa emp) throws ExceptionImportacaoBI, ExceptionService {
        List clientes = new LinkedList();
        for (Object o : entity) {
            Cliente f = (Cliente) o;
            f = normalizarCliente(f, emp);
            normalizarPessoa(f);
            normalizarComplemento(f);
            normalizarEndereco(f);
            clientes.add(f);
        }
        return clientes;
    }

    /**
     * Defaults and back-references are set on the imported instance. The two lookups use the CNPJ
     * as imported, because refinement and zero padding happen later in normalizarComplemento.
     */
    private Cliente normalizarCliente(Cliente f, Empresa emp) {
        if (f.getDataCadastro() == null) {
            f.setDataCadastro(new Date());
        }
        if (f.getFaturamento() == null) {
            f.setFaturamento(new ClienteFaturamento());
        }
        if (f.getFichaFinanceira() == null) {
            f.setFichaFinanceira(new ClienteFichaFinanceira());
        }
        if (f.getFinanceiro() == null) {
            f.setFinanceiro(new ClienteFinanceiro());
        }
        f.getFaturamento().setCliente(f);
        f.getFichaFinanceira().setCliente(f);
        f.getFinanceiro().setCliente(f);
        f.setEmpresa(emp);
        if ((f.getPessoa() != null) && (f.getPessoa().getComplemento() != null)) {
            // A stored Pessoa with the same CPF/CNPJ replaces the imported one, so the imported
            // person's data is dropped for that record.
            Pessoa pes = getPessoa(f.getPessoa().getComplemento().getCnpj());
            if (pes != null) {
                f.setPessoa(pes);
            }
        }
        if ((f.getPessoa() != null) && (f.getPessoa().getComplemento() != null)) {
            // A stored Cliente found by the CNPJ of the current Pessoa replaces the whole imported
            // client. The defaults and empresa set above are then not applied to it.
            Cliente aux = serviceCliente.getClienteCpfCpnj(f.getPessoa().getComplemento().getCnpj());
            if (aux != null) {
                f = aux;
            }
        }
        return f;
    }

    /**
     * Fills defaults on the Pessoa: inactive (0) when the status is missing, and the current date
     * for the registration and relationship-start dates.
     */
    private void normalizarPessoa(Cliente f) {
        if (f.getPessoa() != null) {
            Pessoa p = f.getPessoa();
            if (p.getAtivo() == null) {
                p.setAtivo((short) 0);
            }
            if (p.getDataCadastro() == null) {
                p.setDataCadastro(new Date());
            }
            if (p.getDataInicioRelacionamento() == null) {
                p.setDataInicioRelacionamento(new Date());
            }
            // Name fields are cut to 60 characters. The length test and the cut both use the raw
            // value.
            if ((p.getNome() != null) && (p.getNome().length() > 60)) {
                p.setNome(p.getNome().substring(0, 60));
            }
            if ((p.getNomeFantasia() != null) && (p.getNomeFantasia().length() > 60)) {
                p.setNomeFantasia(p.getNomeFantasia().substring(0, 60));
            }
            if ((p.getPessoaContato() != null) && (p.getPessoaContato().length() > 60)) {
                p.setPessoaContato(p.getPessoaContato().substring(0, 60));
            }
        }
    }

    /**
     * The complement takes the person's active status. Flags default to 0, and the CPF/CNPJ, state
     * registration and phone numbers are refined by ClearUtil.
     */
    private void normalizarComplemento(Cliente f) {
        if ((f.getPessoa() != null) && (f.getPessoa().getComplemento() != null)) {
            Complemento c = f.getPessoa().getComplemento();
            c.setAtivo(f.getPessoa().getAtivo());
            if (c.getContribuinteEstado() == null) {
                c.setContribuinteEstado((short) 0);
            }
            if (c.getHabilitarSuframa() == null) {
                c.setHabilitarSuframa((short) 0);
            }
            c.setCnpj(ClearUtil.refina(c.getCnpj()));
            // Values longer than 11 characters are padded to the 14 of a CNPJ, the rest to the 11
            // of a CPF. For example, 12 characters become 14 and 9 become 11.
            if (c.getCnpj() != null) {
                if (c.getCnpj().length() > 11) {
                    c.setCnpj(ToolString.completaZeros(c.getCnpj(), 14, true));
                } else {
                    c.setCnpj(ToolString.completaZeros(c.getCnpj(), 11, true));
                }
            }
            // The person type is derived from the padded length, so the padding above decides
            // between JURIDICA and FISICA.
            c.setTipoPessoa(getPessoaFisicaJuridica(c.getCnpj()));
            c.setInscEst(ClearUtil.refina(c.getInscEst()));
            if (ToolMethods.isStrWithData(c.getFax1())) {
                c.setFax1(ClearUtil.refina(c.getFax1().trim()));
            }
            if (ToolMethods.isStrWithData(c.getFax2())) {
                c.setFax2(ClearUtil.refina(c.getFax2().trim()));
            }
            if (ToolMethods.isStrWithData(c.getFone1())) {
                c.setFone1(ClearUtil.refina(c.getFone1().trim()));
            }
            if (ToolMethods.isStrWithData(c.getFone2())) {
                c.setFone2(ClearUtil.refina(c.getFone2().trim()));
            }
            if (ToolMethods.isStrWithData(c.getCel1())) {
                c.setCel1(ClearUtil.refina(c.getCel1().trim()));
            }
            if (ToolMethods.isStrWithData(c.getCel2())) {
                c.setCel2(ClearUtil.refina(c.getCel2().trim()));
            }
            // The phone, fax and mobile fields are cut to 14 characters after refinement, so the
            // limit applies to the refined value.
            if ((c.getFax1() != null) && (c.getFax1().length() > 14)) {
                c.setFax1(c.getFax1().substring(0, 14));
            }
            if ((c.getFax2() != null) && (c.getFax2().length() > 14)) {
                c.setFax2(c.getFax2().substring(0, 14));
            }
            if ((c.getFone1() != null) && (c.getFone1().length() > 14)) {
                c.setFone1(c.getFone1().substring(0, 14));
            }
            if ((c.getFone2() != null) && (c.getFone2().length() > 14)) {
                c.setFone2(c.getFone2().substring(0, 14));
            }
            if ((c.getCel1() != null) && (c.getCel1().length() > 14)) {
                c.setCel1(c.getCel1().substring(0, 14));
            }
            if ((c.getCel2() != null) && (c.getCel2().length() > 14)) {
                c.setCel2(c.getCel2().substring(0, 14));
            }
            normalizarEmails(f);
        }
    }

    /**
     * Pads the CEP to 8 and rejects any longer value, then cuts the other fields. The city lookup
     * runs last so that it uses the padded CEP.
     */
    private void normalizarEndereco(Cliente f) throws ExceptionImportacaoBI {
        if ((f.getPessoa() != null) && (f.getPessoa().getEndereco() != null)) {
            Endereco c = f.getPessoa().getEndereco();
            c.setCep(ToolString.completaZeros(c.getCep(), 8, true));
            // A CEP longer than 8 after padding stops the whole import here, before validation.
            // The message points to spaces as a likely cause.
            if (c.getCep().length() > 8) {
                throw new ExceptionImportacaoBI("CEP incorreto " + c.getCep() + ". Verifique por espaços.");
            }
            if ((c.getLogradouro() != null) && (c.getLogradouro().trim().length() > 60)) {
                c.setLogradouro(c.getLogradouro().substring(0, 60));
            }
            if ((c.getCep() != null) && (c.getCep().trim().length() > 8)) {
                c.setCep(c.getCep().substring(0, 8));
            }
            if ((c.getNumero() != null) && (c.getNumero().trim().length() > 10)) {
                c.setNumero(c.getNumero().substring(0, 10));
            }
            if ((c.getComplemento() != null) && (c.getComplemento().trim().length() > 60)) {
                c.setComplemento(c.getComplemento().substring(0, 60));
            }
            if ((c.getBairro() != null) && (c.getBairro().trim().length() > 60)) {
                c.setBairro(c.getBairro().substring(0, 60));
            }
            carregarDadosEndereco(f);
        }
    }

    /**
     * Keeps only the emails that pass validateRequiredEmail. Each kept email is linked to the
     * complement, gets its description copied from the address (cut to 100 characters) and its
     * address cut to 300, has its missing send flags set to 0, and takes the person's active
     * status.
     */
    private void normalizarEmails(Cliente f) {
        Complemento c = f.getPessoa().getComplemento();
        if (c.getEmails() == null) {
            return;
        }
        for (int i = 0; i < c.getEmails().size(); ++i) {
            EmailPessoa em = c.getEmails().get(i);
            if (CoreTextValidation.validateRequiredEmail(em.getEmail())) {
                em.setComplemento(c);
                em.setDescricao(em.getEmail());
                em.setDescricao(em.getEmail());
                if ((em.getDescricao() != null) && (em.getDescricao().length() > 100)) {
                    em.setDescricao(em.getDescricao().substring(0, 100));
                }
                if ((em.getEmail() != null) && (em.getEmail().length() > 300)) {
                    em.setEmail(em.getEmail().substring(0, 300));
                }
                if (em.getEnviarDadosCotacao() == null) {
                    em.setEnviarDadosCotacao((short) 0);
                }
                if (em.getEnviarDadosCte() == null) {
                    em.setEnviarDadosCte((short) 0);
                }
                if (em.getEnviarDadosNfe() == null) {
                    em.setEnviarDadosNfe((short) 0);
                }
                if (em.getEnviarDadosRelacionamento() == null) {
                    em.setEnviarDadosRelacionamento((short) 0);
                }
                em.setAtivo(f.getPessoa().getAtivo());
            } else {
                // the next item shifts into index i after removal
                c.getEmails().remove(i);
                i--;
            }
        }
    }

    /**
     * Finds a stored Pessoa by the CPF/CNPJ text as given. normalizarCliente treats a null result
     * as no match.
     */
    private Pessoa getPessoa(String cnpj) {
        return CoreDAOFactory.getInstance().getDAOPessoa().pesquisarPessoaCpfCnpj(cnpj);
    }

    /**
     * Trims the value before counting, so 14 characters mean a legal person (JURIDICA). Every
     * other length, and null, means an individual (FISICA).
     */
    private Short getPessoaFisicaJuridica(String cnpj) {
        if ((cnpj != null) && (cnpj.trim().length() == 14)) {
            return EnumConstTipoPessoaComplementar.JURIDICA.getEnumId();
        }
        return EnumConstTipoPessoaComplementar.FISICA.getEnumId();
    }

    /**
     * Loads the accounting options for the given company by its empresa field. validarDados
     * handles a null result when generation is on.
     */
    private OpcoesContabeis getOpcoesContabeis(Empresa empresa) throws ExceptionService {
        return (OpcoesContabeis) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOOpcoesContabeis(), "empresa", empresa, 0);
    }
}
