/*
 * Imports supplier records as part of the BI data import: onSave checks the parameters, then
 * normalizes each Fornecedor, validates it, sets its person's active flag and persists it, in that
 * order. Normalization can swap an imported record for the Pessoa or Fornecedor already stored
 * under the same document, so later steps work on the returned list. Plan accounts can be
 * generated from the company's OpcoesContabeis, and each save is flushed at once. Validation
 * gathers messages from every supplier and fails the whole import with one combined message.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.impl.ImplLogradouro;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorservice.components.fornecedor.CompFornecedor;
import com.touchcomp.basementorservice.service.interfaces.ServiceFornecedor;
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
 * Listener for the supplier import. It exposes one user parameter and does all its work in onSave.
 */
public class FornecedorImportBI extends ImportacaoBIListener {

    /**
     * Keys used to find the user's choices in the parameter list passed to onSave. Only
     * KEY_GERAR_PC is offered by getParametrosImportacao, so KEY_VALIDAR_DADOS is read only when
     * the caller supplies it.
     */
    private final String KEY_GERAR_PC = "keyGerarPC";
    private final String KEY_VALIDAR_DADOS = "keyValidarDados";
    /**
     * Fetched from the Spring context when the listener is built, and used only to look up
     * existing suppliers by CPF/CNPJ.
     */
    private final ServiceFornecedor serviceFornecedor = Context.get(ServiceFornecedor.class);

    /**
     * Nothing is prepared before saving. Normalization, validation and persistence all happen
     * inside onSave.
     */
    @Override
    public void beforeSave(List<Object> entity, Empresa empresa) {
    }

    /**
     * Offers a single required Short parameter that decides whether plan accounts are generated.
     * It defaults to "0", so no accounts are generated unless the user changes it.
     */
    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        List l = new LinkedList<ParametroImportacao>();
        ParametroImportacao p = new ParametroImportacao();
        p.setDescricao("Gerar Plano de contas");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(Short.class);
        p.setKey(KEY_GERAR_PC);
        p.setValor(String.valueOf(0));
        l.add(p);
        return l;
    }

    @Override
    public String toString() {
        return "Importação Fornecedores";
    }

    /**
     * The order matters. Normalization must run before validation so that padded CEPs, cut lengths
     * and cities looked up by CEP are what gets checked. The active flag is set after validation,
     * and saving comes last.
     */
    @Override
    public void onSave(List<Object> entity, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        // Only the first element's type is checked. An empty or null list skips the check.
        if (entity != null && entity.size() > 0) {
            Object o = entity.get(0);
            if (!(o instanceof Fornecedor)) {
                throw new ExceptionImportacaoBI("Os dados a serem importados nao correspondem ao listener selecionado.");
            }
        }

        // Every failure inside the try, including ExceptionService and the validation exceptions,
        // is rethrown as ExceptionImportacaoBI, with the original message after the fixed prefix.
        try {
            ParametroImportacao gerarPlanoConta = getParametroImportacao(parametros, KEY_GERAR_PC);
            ParametroImportacao validarDados = getParametroImportacao(parametros, KEY_VALIDAR_DADOS);

            // The parameter value is parsed through its string form. A non-numeric value, or a
            // missing plan-account parameter, fails here and is wrapped by the catch below.
            Short gerarPC = new Short(gerarPlanoConta.getValor().toString());
            // Validation defaults to on (1) when the caller passes no validate-data parameter.
            Short validaDa = (short) 1;

            if (validarDados != null) {
                validaDa = new Short(validarDados.getValor().toString());
            }


            // Both options are flags and must be 0 or 1. For example, a value of 2 is rejected
            // here before any supplier is touched.
            if (gerarPC < 0 || gerarPC > 1) {
                throw new ExceptionService("O valor para a opção gerar plano de conta deve ser 0 ou 1.");
            }

            if (validaDa < 0 || validaDa > 1) {
                throw new ExceptionService("O valor para a opção validar dados deve ser 0 ou 1.");
            }

            // Looked up for the current company. It may be null, which validarDados rejects only
            // when plan accounts must be generated.
            OpcoesContabeis opcoesContabeis = getOpcoesContabeis(empresa);
            // The returned list can hold different objects from the input, because existing
            // suppliers replace imported ones.
            entity = normalizarDados(entity, empresa);
            validarDados(entity, gerarPC, opcoesContabeis, validaDa);
            // The person's active flag is set to the validate-data value: 1 when validation is on
            // or absent, and 0 when it is skipped.
            desativarAtivar(entity, validaDa);
            // The plan-account option is parsed again from the same parameter, so it equals
            // gerarPC.
            salvarDados(entity, new Short(gerarPlanoConta.getValor().toString()), opcoesContabeis);
        } catch (Exception ex) {
            throw new ExceptionImportacaoBI("Erro ao salvar os dados relativos ao fornecedores:\n" + ex.getMessage(), ex);
        }
    }

    /**
     * First checks that accounting options exist when plan accounts must be generated, even when
     * data validation is off. Then, unless validation is off, it runs validaFornecedor on each
     * supplier and joins their messages.
     */
    private void validarDados(List<Object> entity, Short gerarPlanoConta, OpcoesContabeis opContabil, Short validarDados) throws ExceptionImportacaoBI, ExceptionValidationImportacaoBI {

        // When accounts are generated, both the OpcoesContabeis and its supplier parent account
        // must exist. This guarantees salvarDados never sees a null opContabil in that mode.
        if ((gerarPlanoConta != null) && (gerarPlanoConta == 1)) {

            if (opContabil == null) {
                throw new ExceptionValidationImportacaoBI("Primeiro, cadastre as Opçoes Contabeis para a empresa logada.");
            }

            if (opContabil.getOpcoesContabeisGerContaPessoa().getPlanoContaFornecedor() == null) {
                throw new ExceptionValidationImportacaoBI("Primeiro, cadastre o plano de contas para gerar os planos de conta para os fornecedores no cadastro de Opções Contabeis.");
            }
        }

        // With validation off (0), only the accounting check above applies.
        if (validarDados == 0) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (Object o : entity) {
            Fornecedor vo = (Fornecedor) o;
            // Only validation exceptions are collected. An ExceptionImportacaoBI, raised when a
            // supplier has no Pessoa, escapes at once and stops the loop.
            try {
                validaFornecedor(vo, gerarPlanoConta);
            } catch (ExceptionValidationImportacaoBI ex) {
                sb.append(ex.getMessage()).append("\n");
            }
        }

        // Any collected message fails the whole batch, so nothing is saved if even one supplier is
        // invalid.
        if (sb.toString().length() > 0) {
            throw new ExceptionValidationImportacaoBI("Foram encontrados problemas ao importar os dados:\n\n" + sb.toString());
        }

    }

    /**
     * The groups run in a fixed order and each throws on its first problems, so a supplier reports
     * messages from only the first failing group. validarPessoa comes first because the later
     * checks dereference the Pessoa, its address and its complement.
     */
    private boolean validaFornecedor(Fornecedor vo, Short gerarPlanoConta) throws ExceptionValidationImportacaoBI, ExceptionImportacaoBI {
        validarPessoa(vo);
        validarEndereco(vo);
        validarComplemento(vo);
        validarFornecedor(vo, gerarPlanoConta);
        return true;
    }

    /**
     * Creates a default billing unit only when the supplier has none, and marks it as the default
     * (1). It links the unit to the supplier in both directions so that saving the supplier
     * includes it.
     */
    private void gerarUnidadeFaturamentoPadrao(Fornecedor f) {
        List aux = f.getUnidadesFatForn();
        if (aux == null || aux.isEmpty()) {
            UnidadeFatFornecedor vo = getBean(CompFornecedor.class).criarUnidadeFatPadrao(f);
            vo.setUnidadeFatPadrao((short) 1);
            aux = new ArrayList();
            aux.add(vo);
            vo.setFornecedor(f);
            f.setUnidadesFatForn(aux);
        }
    }

    /**
     * Valida a pessoa do fornecedor, com nome, endereço e complemento
     *
     * @param vo
     * @throws ExceptionValidationImportacaoBI
     * @throws ExceptionImportacaoBI
     */
    private void validarPessoa(Fornecedor vo) throws ExceptionValidationImportacaoBI, ExceptionImportacaoBI {

        StringBuilder sb = new StringBuilder();
        boolean flag = false;

        // A missing Pessoa is fatal. It throws ExceptionImportacaoBI rather than a validation
        // exception, so validarDados aborts instead of collecting the message.
        boolean retValue = CoreTextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            sb.append("Pessoa é obrigatório para fornecedor.");
            sb.append("\n");
            flag = true;

            //Pessoa é obrigatorio sego isso realmente é fatal
            throw new ExceptionImportacaoBI(sb.toString());
        }

        retValue = CoreTextValidation.validateRequired(vo.getPessoa().getNome());
        if (!retValue) {
            sb.append("Nome Pessoa é obrigatório para fornecedor ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }

        // Missing address or complement stops validaFornecedor here, which keeps validarEndereco
        // and validarComplemento from dereferencing null.
        retValue = CoreTextValidation.validateRequired(vo.getPessoa().getEndereco());
        if (!retValue) {
            sb.append("Endereço é obrigatório para fornecedor ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = CoreTextValidation.validateRequired(vo.getPessoa().getComplemento());
        if (!retValue) {
            sb.append("Complemento é obrigatório para fornecedor ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }

        if (flag) {
            throw new ExceptionValidationImportacaoBI(sb.toString());
        }
    }

    /**
     * Checks supplier-level fields. The plan account is required only when accounts are not
     * generated (0), because otherwise salvarDados creates one.
     */
    private void validarFornecedor(Fornecedor vo, Short gerarPlanoConta) throws ExceptionValidationImportacaoBI {
        StringBuilder sb = new StringBuilder();
        boolean flag = false;

        if (gerarPlanoConta == 0) {
            boolean retValue = CoreTextValidation.validateRequired(vo.getPlanoConta());
            if (!retValue) {
                sb.append("Plano conta é obrigatório para fornecedor ").append(vo.getPessoa().getNome());
                sb.append("\n");
                flag = true;
            }
        }

        // The type is always set by normalizarFornecedor (default 0) for new records, so this
        // check mainly concerns existing suppliers that replaced the imported ones.
        boolean retValue = CoreTextValidation.validateRequired(vo.getTipo());
        if (!retValue) {
            sb.append("Tipo de Fornecedor é obrigatório para fornecedor ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = CoreTextValidation.validateRequired(vo.getCategoriaPessoa());
        if (!retValue) {
            sb.append("Categoria de Pessoa é obrigatório para fornecedor ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = CoreTextValidation.validateRequired(vo.getCategoriaPessoa());
        if (!retValue) {
            sb.append("Categoria de Pessoa é obrigatório para fornecedor ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }

        if (flag) {
            throw new ExceptionValidationImportacaoBI(sb.toString());
        }
    }

    /**
     * Collects every address problem for one supplier before throwing, so a single record can
     * report several messages.
     */
    private void validarEndereco(Fornecedor f) throws ExceptionImportacaoBI, ExceptionValidationImportacaoBI {
        StringBuilder sb = new StringBuilder();
        boolean flag = false;

        // Non-null here, because validarPessoa already required the address.
        Endereco vo = f.getPessoa().getEndereco();

        boolean retValue = CoreTextValidation.validateRequired(vo.getCep());
        if (!retValue) {
            sb.append("CEP é obrigatório para fornecedor ").append(f.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }

        // The CEP must be exactly 8 characters. A 7-character CEP passes the required check but
        // adds this message.
        retValue = vo.getCep() != null && vo.getCep().length() == 8;
        if (!retValue) {
            sb.append("Tamanho do CEP(maximo 8 caracteres) invalido para fornecedor ").append(f.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = CoreTextValidation.validateRequired(vo.getLogradouro());
        if (!retValue) {
            sb.append("Logradouro é obrigatório para fornecedor ").append(f.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = vo.getLogradouro() != null && vo.getLogradouro().length() <= 60;
        if (!retValue) {
            sb.append("Tamanho do Logradouro(maximo 60 caracteres) invalido para fornecedor ").append(f.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }

        // A null number produces both this message and the length message below.
        if (vo.getNumero() == null) {
            sb.append("Numero é obrigatório para fornecedor ").append(f.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = vo.getNumero() != null && vo.getNumero().length() <= 10;
        if (!retValue) {
            sb.append("Tamanho do numero(maximo 10 caracteres) invalido para fornecedor ").append(f.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = CoreTextValidation.validateRequired(vo.getBairro());
        if (!retValue) {
            sb.append("Bairro é obrigatório para fornecedor ").append(f.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = vo.getBairro() != null && vo.getBairro().length() <= 60;
        if (!retValue) {
            sb.append("Tamanho do Bairro(maximo 60 caracteres) invalido para fornecedor ").append(f.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }

        // The city is filled from the CEP lookup during normalization, which is why the message
        // points to the CEP.
        retValue = CoreTextValidation.validateRequired(vo.getCidade());
        if (!retValue) {
            sb.append("Cidade é obrigatório para fornecedor ").append(f.getPessoa().getNome());
            sb.append(". Verifique o CEP ").append(f.getPessoa().getEndereco().getCep());
            sb.append("\n");
            flag = true;
        }


        // IBGE code, UF and country are checked only when a city exists, so a missing city yields
        // one message, not four.
        if (vo.getCidade() != null) {

            retValue = CoreTextValidation.validateRequired(vo.getCidade().getCodIbge());
            if (!retValue) {
                sb.append("Codigo IBGE da Cidade é obrigatório para fornecedor ").append(f.getPessoa().getNome());
                sb.append("\n");
                flag = true;
            }

            retValue = CoreTextValidation.validateRequired(vo.getCidade().getUf());
            if (!retValue) {
                sb.append("UF da Cidade é obrigatório para fornecedor ").append(f.getPessoa().getNome());
                sb.append("\n");
                flag = true;
            }

            // The UF null guard avoids dereferencing it when the UF message above was already
            // added.
            retValue = vo.getCidade().getUf() != null && CoreTextValidation.validateRequired(vo.getCidade().getUf().getPais());
            if (!retValue) {
                sb.append("Pais é obrigatório para fornecedor ").append(f.getPessoa().getNome());
                sb.append("\n");
                flag = true;
            }
        }


        if (flag) {
            throw new ExceptionValidationImportacaoBI(sb.toString());
        }
    }

    /**
     * Checks the document, state registration, emails and phone numbers of the complement, which
     * validarPessoa already required to be non-null.
     */
    private void validarComplemento(Fornecedor vo) throws ExceptionValidationImportacaoBI {
        StringBuilder sb = new StringBuilder();
        boolean flag = false;

        // The document is checked as a CPF or CNPJ, so normalized 11-character CPFs pass as well
        // as 14-character CNPJs.
        boolean retValue = CoreTextValidation.validateRequired(vo.getPessoa().getComplemento().getCnpj());
        if (!retValue) {
            sb.append("CNPJ é obrigatório para fornecedor ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = ValidadeCPFCNPJ.isValid(vo.getPessoa().getComplemento().getCnpj());
        if (!retValue) {
            sb.append("CNPJ invalido para fornecedor ").append(vo.getPessoa().getNome());
            sb.append(". CNPJ  ").append(vo.getPessoa().getComplemento().getCnpj());
            sb.append("\n");
            flag = true;
        }

        retValue = CoreTextValidation.validateRequired(vo.getPessoa().getComplemento().getInscEst());
        if (!retValue) {
            sb.append("Inscricao Estadual é obrigatório para fornecedor ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }

        // Emails failing the format check were already removed by normalizarEmails, so this mainly
        // catches emails on suppliers taken from the database.
        if (vo.getPessoa().getComplemento().getEmails() != null) {
            for (EmailPessoa em : vo.getPessoa().getComplemento().getEmails()) {
                retValue = CoreTextValidation.validateRequiredEmail(em.getEmail());
                if (!retValue) {
                    sb.append("Email invalido para o fornecedor ").append(vo.getPessoa().getNome());
                    sb.append("\n");
                    flag = true;
                }
            }
        }

        // Phone fields are optional. They are checked only when they have data, and then they must
        // be integer strings.
        if (ToolMethods.isStrWithData(vo.getPessoa().getComplemento().getFax1())) {
            retValue = ToolString.stringIsANumberInteger(vo.getPessoa().getComplemento().getFax1());
            if (!retValue) {
                sb.append("FAX invalido para o fornecedor, deve conter apenas numeros ").append(vo.getPessoa().getNome());
                sb.append("\n");
                flag = true;
            }
        }

        if (ToolMethods.isStrWithData(vo.getPessoa().getComplemento().getFone1())) {
            retValue = ToolString.stringIsANumberInteger(vo.getPessoa().getComplemento().getFone1());
            if (!retValue) {
                sb.append("Telefone invalido para o fornecedor, deve conter apenas numeros ").append(vo.getPessoa().getNome());
                sb.append("\n");
                flag = true;
            }
        }

        if (ToolMethods.isStrWithData(vo.getPessoa().getComplemento().getCel1())) {
            retValue = ToolString.stringIsANumberInteger(vo.getPessoa().getComplemento().getCel1());
            if (!retValue) {
                sb.append("Celular invalido para o fornecedor, deve conter apenas numeros ").append(vo.getPessoa().getNome());
                sb.append("\n");
                flag = true;
            }
        }

        if (flag) {
            throw new ExceptionValidationImportacaoBI(sb.toString());
        }
    }

    /**
     * Sets the address's city from the CEP lookup. When nothing is found, the existing city is
     * kept and validation later reports it if missing.
     */
    private void carregarDadosEndereco(Fornecedor vo) throws ExceptionImportacaoBI {
        try {
            if (vo.getPessoa() != null && vo.getPessoa().getEndereco() != null) {
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("cep", vo.getPessoa().getEndereco().getCep());
                // The lookup uses the logged-in company from StaticObjects, not the company passed
                // to onSave.
                cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());

                // Any failure in the lookup service is wrapped as ExceptionImportacaoBI, which
                // aborts the whole normalization pass.
                ImplLogradouro l = (ImplLogradouro) CoreServiceFactory.getServiceEndereco().execute(cq, "findEnderecoModoAnterior");
                if (l != null) {
                    vo.getPessoa().getEndereco().setCidade(l.getCidade());
                }
            }
        } catch (Exception ex) {
            throw new ExceptionImportacaoBI("Erro ao carregar os dados relativos ao endereco.", ex);
        }
    }

    /**
     * Asks the plan-account service to create a child of the supplier parent account, described by
     * the person's name and tied to the document. The supplier's plan account is replaced with the
     * result.
     */
    private void gerarPlanoConta(Fornecedor f, PlanoConta pcFornecedor) throws ExceptionService {
        CoreRequestContext rc = new CoreRequestContext();
        rc.setAttribute("descricao", f.getPessoa().getNome());
        rc.setAttribute("planoConta", pcFornecedor);
        rc.setAttribute("cnpj", f.getPessoa().getComplemento().getCnpj());
        // The accounting options sent here come from StaticObjects, not from the company-specific
        // OpcoesContabeis passed to salvarDados.
        rc.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        f.setPlanoConta((PlanoConta) ServiceFactory.getServicePlanoConta().execute(rc, "gerarNovoPlanoConta"));
    }

    /**
     * Saves the suppliers one at a time after giving each a default billing unit. A plan account
     * is generated only in generate mode (1) and only when the supplier has none, so existing
     * accounts are kept.
     */
    private void salvarDados(List<Object> entity, Short gerarPlanoConta, OpcoesContabeis opContabil) throws ExceptionImportacaoBI, ExceptionService, ExceptionDatabase {
        for (Object o : entity) {
            Fornecedor vo = (Fornecedor) o;
            gerarUnidadeFaturamentoPadrao(vo);

            // opContabil is non-null here in generate mode, because validarDados already threw
            // otherwise.
            if ((gerarPlanoConta == 1) && (vo.getPlanoConta() == null)) {
                if (opContabil.getOpcoesContabeisGerContaPessoa().getPlanoContaFornecedor() == null) {
                    throw new ExceptionImportacaoBI("Primeiro informe a Conta Contabil de Fornecedor no cadastro das Opções Contabeis!");
                } else {
                    gerarPlanoConta(vo, opContabil.getOpcoesContabeisGerContaPessoa().getPlanoContaFornecedor());
                }
            }

            // The flush after each save sends pending changes before the next supplier, so earlier
            // suppliers may already be written when a later one fails.
            CoreDAOFactory.getInstance().getDAOFornecedor().saveOrUpdate(vo);
            CoreBdUtil.getInstance().getSession().flush();
        }
    }

    /**
     * Builds a new list, because normalizarFornecedor may return a different Fornecedor than the
     * one imported. Each step assumes the previous ones ran: pessoa, then complement, then
     * address.
     */
    private List normalizarDados(List<Object> entity, Empresa emp) throws ExceptionImportacaoBI, ExceptionService {

        List forne = new LinkedList();
        for (Object o : entity) {
            Fornecedor f = (Fornecedor) o;
            // The returned object must be used. Normalizing the original would lose the swap to an
            // existing supplier.
            f = normalizarFornecedor(f, emp);
            normalizarPessoa(f);
            normalizarComplemento(f);
            normalizarEndereco(f);
            forne.add(f);
        }
        return forne;
    }

    /**
     * Fills defaults (current date, type 0, EPP type 0) and the company on the imported record. It
     * then replaces its Pessoa and finally the whole Fornecedor with stored records that match the
     * document.
     */
    private Fornecedor normalizarFornecedor(Fornecedor f, Empresa emp) {
        if (f.getDataCadastro() == null) {
            f.setDataCadastro(new Date());
        }
        if (f.getTipo() == null) {
            f.setTipo((short) 0);
        }
        if (f.getTipoEpp() == null) {
            f.setTipoEpp((short) 0);
        }

        // The company is set only on the imported object. If an existing supplier replaces it
        // below, that supplier keeps its own company.
        f.setEmpresa(emp);

        if (f.getPessoa() != null && f.getPessoa().getComplemento() != null) {
            // This lookup and the supplier lookup below clean and pad the CNPJ the same way
            // normalizarComplemento does, so it matches the stored value.
            Pessoa pes = getPessoa(getDocumentoNormalizado(f.getPessoa().getComplemento().getCnpj()));
            if (pes != null) {
                f.setPessoa(pes);
            }
        }

        // Uses the document of the Pessoa just assigned, which may be the stored one, to look for
        // an existing supplier.
        if (f.getPessoa() != null && f.getPessoa().getComplemento() != null) {
            Fornecedor aux = getFornecedor(getDocumentoNormalizado(f.getPessoa().getComplemento().getCnpj()));
            // When found, the stored supplier is returned in place of the imported data, so
            // imported field values on it are not applied.
            if (aux != null) {
                f = aux;
            }
        }

        return f;

    }

    /**
     * Fills defaults for the person: inactive (0) and the current date for registration and
     * relationship start. The active flag is later overwritten by desativarAtivar.
     */
    private void normalizarPessoa(Fornecedor f) {
        if (f.getPessoa() != null) {
            Pessoa p = f.getPessoa();

            // For example, a 75-character name is cut to its first 60 characters by the rule
            // below.
            if (p.getAtivo() == null) {
                p.setAtivo((short) 0);
            }
            if (p.getDataCadastro() == null) {
                p.setDataCadastro(new Date());
            }

            if (p.getDataInicioRelacionamento() == null) {
                p.setDataInicioRelacionamento(new Date());
            }

            // Names, fantasy names and contacts are limited to 60 characters. The test and the cut
            // both use the untrimmed value.
            if (p.getNome() != null && p.getNome().length() > 60) {
                p.setNome(p.getNome().substring(0, 60));
            }

            if (p.getNomeFantasia() != null && p.getNomeFantasia().length() > 60) {
                p.setNomeFantasia(p.getNomeFantasia().substring(0, 60));
            }

            if (p.getPessoaContato() != null && p.getPessoaContato().length() > 60) {
                p.setPessoaContato(p.getPessoaContato().substring(0, 60));
            }
        }
    }

    /**
     * Normalizes the complement and then its emails. The document is normalized before the person
     * type is derived from it, so the type reflects the padded length.
     */
    private void normalizarComplemento(Fornecedor f) {
        if (f.getPessoa() != null && f.getPessoa().getComplemento() != null) {
            Complemento c = f.getPessoa().getComplemento();
            // Copies the person's active flag as it is during normalization. desativarAtivar later
            // changes only the Pessoa flag, not this one or the emails'.
            c.setAtivo(f.getPessoa().getAtivo());
            if (c.getContribuinteEstado() == null) {
                c.setContribuinteEstado((short) 0);
            }
            if (c.getHabilitarSuframa() == null) {
                c.setHabilitarSuframa((short) 0);
            }

            // Cleaned documents longer than 11 characters are padded to 14 (CNPJ), and all
            // others to 11 (CPF).
            c.setCnpj(getDocumentoNormalizado(c.getCnpj()));

            // For example, a document normalized to 14 characters becomes legal person, and one of
            // 11 becomes natural person.
            c.setTipoPessoa(getPessoaFisicaJuridica(c.getCnpj()));

            // Each phone is trimmed and passed through ClearUtil.refina first, and only then cut
            // to 14 characters below. This way the limit applies to the cleaned value.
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
            // For example, a cleaned 16-character phone keeps its first 14 characters.
            if (ToolMethods.isStrWithData(c.getFax1()) && c.getFax1().length() > 14) {
                c.setFax1(c.getFax1().substring(0, 14));
            }
            if (ToolMethods.isStrWithData(c.getFax2()) && c.getFax2().length() > 14) {
                c.setFax2(c.getFax2().substring(0, 14));
            }
            if (ToolMethods.isStrWithData(c.getFone1()) && c.getFone1().length() > 14) {
                c.setFone1(c.getFone1().substring(0, 14));
            }
            if (ToolMethods.isStrWithData(c.getFone2()) && c.getFone2().length() > 14) {
                c.setFone2(c.getFone2().substring(0, 14));
            }
            if (ToolMethods.isStrWithData(c.getCel1()) && c.getCel1().length() > 14) {
                c.setCel1(c.getCel1().substring(0, 14));
            }
            if (ToolMethods.isStrWithData(c.getCel2()) && c.getCel2().length() > 14) {
                c.setCel2(c.getCel2().substring(0, 14));
            }

            // Unlike the phones, the state registration is refined without a data check or length
            // limit.
            c.setInscEst(ClearUtil.refina(c.getInscEst()));

            normalizarEmails(f);
        }
    }

    /**
     * Pads and cuts the address fields, then loads the city from the CEP. The lookup comes last,
     * so it uses the final 8-character CEP.
     */
    private void normalizarEndereco(Fornecedor f) throws ExceptionImportacaoBI {
        if (f.getPessoa() != null && f.getPessoa().getEndereco() != null) {
            Endereco c = f.getPessoa().getEndereco();

            // Pads the CEP with zeros to 8 characters, then cuts any longer value below, so
            // validarEndereco's exact-length check sees the adjusted value.
            c.setCep(ToolString.completaZeros(c.getCep(), 8, true));

            // Lengths are tested on the trimmed value, but the cut keeps the first characters of
            // the untrimmed one. For example, a 70-character street keeps its first 60.
            if (c.getLogradouro() != null && c.getLogradouro().trim().length() > 60) {
                c.setLogradouro(c.getLogradouro().substring(0, 60));
            }

            // For example, a 9-character CEP such as "123456789" becomes "12345678".
            if (c.getCep() != null && c.getCep().trim().length() > 8) {
                c.setCep(c.getCep().substring(0, 8));
            }

            if (c.getNumero() != null && c.getNumero().trim().length() > 10) {
                c.setNumero(c.getNumero().substring(0, 10));
            }

            if (c.getComplemento() != null && c.getComplemento().trim().length() > 60) {
                c.setComplemento(c.getComplemento().substring(0, 60));
            }

            if (c.getBairro() != null && c.getBairro().trim().length() > 60) {
                c.setBairro(c.getBairro().substring(0, 60));
            }

            // Throws ExceptionImportacaoBI on lookup failure, which propagates out of
            // normalizarDados.
            carregarDadosEndereco(f);
        }
    }

    /**
     * Keeps only emails that pass the format check. It links each one to its complement, copies
     * the address into a description cut to 100 characters, cuts the address to 300 characters and
     * defaults every sending flag to 0.
     */
    private void normalizarEmails(Fornecedor f) {
        Complemento c = f.getPessoa().getComplemento();

        if (c.getEmails() == null) {
            return;
        }

        // Removing while iterating by index needs the i-- below so that the element shifted into
        // slot i is still checked.
        for (int i = 0; i < c.getEmails().size(); i++) {
            EmailPessoa em = c.getEmails().get(i);
            if (CoreTextValidation.validateRequiredEmail(em.getEmail())) {
                em.setComplemento(c);
                em.setDescricao(em.getEmail());

                if (em.getDescricao() != null && em.getDescricao().length() > 100) {
                    em.setDescricao(em.getDescricao().substring(0, 100));
                }

                if (em.getEmail() != null && em.getEmail().length() > 300) {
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
                // For example, with [bad, good] the bad entry at 0 is removed, i becomes -1 and
                // then 0 again, so the good entry is checked.
                c.getEmails().remove(i);
                i--;
            }
        }
    }

    /**
     * Sets each supplier's person to active (1) or inactive (0) according to the validate-data
     * flag. The null check in validarPessoa does not run when validation is 0, so this relies on
     * each supplier having a Pessoa.
     */
    private void desativarAtivar(List<Object> entity, Short validarDados) {
        for (Object ob : entity) {
            Fornecedor f = (Fornecedor) ob;
            f.getPessoa().setAtivo(validarDados);
        }
    }

    /**
     * Used with the normalized document, so it matches how documents are stored after
     * normalizarComplemento.
     */
    private Pessoa getPessoa(String cnpj) {
        return CoreDAOFactory.getInstance().getDAOPessoa().pesquisarPessoaCpfCnpj(cnpj);
    }

    /**
     * Returns only the first match when several suppliers share the document, and null when there
     * is none.
     */
    private Fornecedor getFornecedor(String cnpj) {
        List aux = serviceFornecedor.getByCNPJCPF(cnpj);

        if (aux.size() > 0) {
            return (Fornecedor) aux.get(0);
        }
        return null;
    }

    /**
     * Only a trimmed length of 14 counts as legal person. Null and every other length, including
     * 11, count as natural person.
     */
    private Short getPessoaFisicaJuridica(String cnpj) {
        if (cnpj != null && cnpj.trim().length() == 14) {
            return EnumConstTipoPessoaComplementar.JURIDICA.getEnumId();
        }
        return EnumConstTipoPessoaComplementar.FISICA.getEnumId();
    }

    /**
     * Finds the single OpcoesContabeis whose "empresa" property equals the given company. The
     * result may be null when none is registered.
     */
    private OpcoesContabeis getOpcoesContabeis(Empresa empresa) throws ExceptionService {
        return (OpcoesContabeis) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOOpcoesContabeis(), "empresa", empresa, 0);
    }
}
