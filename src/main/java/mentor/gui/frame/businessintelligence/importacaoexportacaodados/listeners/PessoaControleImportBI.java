/*
 * Imports people for access control from rows given as key/value maps. Each row becomes a Pessoa
 * with its Complemento, Endereco and email, wrapped in a PessoaContAcesso that carries
 * identification codes for client number, account number and CPF/CNPJ. onSave first parses the
 * five import parameters into instance fields, then runs normalizarDados, validarDados and
 * salvarDados in that order. Normalization reads those fields, so they must be set first. Rows
 * that share a document are merged through the list built during normalization, and stored records
 * are looked up before new ones are created.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.impl.ImplLogradouro;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaContAcesso;
import com.touchcomp.basementor.model.vo.PessoaIndentContAcesso;
import com.touchcomp.basementor.model.vo.TipoIdentContAcesso;
import com.touchcomp.basementor.model.vo.TipoPessoaContAcesso;
import com.touchcomp.basementorservice.service.interfaces.ServicePessoaContAcesso;
import com.touchcomp.basementorservice.service.interfaces.ServiceTipoIdentificacao;
import com.touchcomp.basementorservice.service.interfaces.ServiceTipoPessoaContAcesso;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidationImportacaoBI;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.CoreTextValidation;
import mentorcore.tools.DateUtil;

/**
 * Extends ImportacaoBIListener, the source of the unqualified getParametroImportacao, tryToConvert
 * and getDocumentoNormalizado calls used below.
 */
public class PessoaControleImportBI extends ImportacaoBIListener {

    private final String KEY_ID_TP_IDENT_CONTA = "keyIdTpIdentConta";
    private final String KEY_ID_TP_IDENT_CPF = "keyIdTpIdentCPF";
    private final String KEY_ID_TP_IDENT_CNPJ = "keyIdTpIdentCnpj";
    private final String KEY_ID_TP_IDENT_NR_CLIENTE = "keyIdTpIdentNrCliente";
    private final String KEY_ENDERECO_SEPARADO = "keyEnderecoSeparado";
    /**
     * Set from the parameters in onSave. idTpIdentificacaoNrCliente stays null when its optional
     * parameter is blank, which turns off client-number identifications in
     * normalizeIdentificacoes.
     */
    private Long idTpIdentificacaoConta = null;
    private Long idTpIdentificacaoCpf = null;
    private Long idTpIdentificacaoCnpj = null;
    private Long idTpIdentificacaoNrCliente = null;
    /**
     * Only the value 1 selects separate CEP, LOGRADOURO, BAIRRO and NUMERO columns. Any other
     * value, such as 0 or 2, selects the ENDERECO_COMPLETO mode.
     */
    private Short enderecoSeparado = null;
    /**
     * Company passed to onSave. In combined-address mode its Pessoa address supplies bairro,
     * numero, cidade and CEP for every imported person.
     */
    private Empresa empresa = null;
    /**
     * Service beans are taken from the Spring context when the listener is constructed, not on
     * each call.
     */
    private final ServicePessoaContAcesso servicePessoaCont = ConfApplicationContext.getBean(ServicePessoaContAcesso.class);
    private final ServiceTipoIdentificacao serviceTipoIdentificacao = ConfApplicationContext.getBean(ServiceTipoIdentificacao.class);
    private final ServiceTipoPessoaContAcesso serviceTipoPessoaContAcesso = ConfApplicationContext.getBean(ServiceTipoPessoaContAcesso.class);

    @Override
    public void beforeSave(List<Object> entity, Empresa empresa) {
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        // Returns five parameters in a fixed order. Each is typed String and holds numeric text
        // that onSave parses, and only the client-number ID is optional.
        List l = new LinkedList();
        ParametroImportacao p = new ParametroImportacao();
        p.setDescricao("Endereco informado separadamente?(Sim - 1, Nao - 0)");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(String.class);
        p.setKey(KEY_ENDERECO_SEPARADO);
        p.setValor("0");
        l.add(p);

        p = new ParametroImportacao();
        p.setDescricao("ID Tipo Identificacao Conta");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(String.class);
        p.setKey(KEY_ID_TP_IDENT_CONTA);
        p.setValor("1");
        l.add(p);

        p = new ParametroImportacao();
        p.setDescricao("ID Tipo Identificacao CPF");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(String.class);
        p.setKey(KEY_ID_TP_IDENT_CPF);
        p.setValor("1");
        l.add(p);

        p = new ParametroImportacao();
        p.setDescricao("ID Tipo Identificacao CNPJ");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(String.class);
        p.setKey(KEY_ID_TP_IDENT_CNPJ);
        p.setValor("1");
        l.add(p);

        p = new ParametroImportacao();
        p.setDescricao("ID Tipo Identificacao Nr. Cliente");
        p.setObrigatorio(Boolean.FALSE);
        p.setType(String.class);
        p.setKey(KEY_ID_TP_IDENT_NR_CLIENTE);
        p.setValor("1");
        l.add(p);
        return l;
    }

    @Override
    public String toString() {
        return "Importação Pessoas Controle Acesso";
    }

    @Override
    public void onSave(List<Object> entity, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        // Only the first element is checked, and an empty or null list skips the check. A later
        // element that is not a Map fails with a ClassCastException inside normalizarDados, which
        // the second catch below wraps.
        if (entity != null && entity.size() > 0) {
            Object o = entity.get(0);
            if (!(o instanceof Map)) {
                throw new ExceptionImportacaoBI("Os dados a serem importados nao correspondem ao listener selecionado.");
            }
        }
        this.empresa = empresa;

        ParametroImportacao penderecoSeparado = getParametroImportacao(parametros, KEY_ENDERECO_SEPARADO);
        ParametroImportacao pecnpj = getParametroImportacao(parametros, KEY_ID_TP_IDENT_CNPJ);
        ParametroImportacao pcpf = getParametroImportacao(parametros, KEY_ID_TP_IDENT_CPF);
        ParametroImportacao pnrCliente = getParametroImportacao(parametros, KEY_ID_TP_IDENT_NR_CLIENTE);
        ParametroImportacao pIdentConta = getParametroImportacao(parametros, KEY_ID_TP_IDENT_CONTA);

        try {
            // Every parameter must parse as a number. NR_CLIENTE is marked optional in
            // getParametrosImportacao, so a blank value leaves it null.
            enderecoSeparado = Short.valueOf(penderecoSeparado.getValor());
            idTpIdentificacaoCnpj = Long.valueOf(pecnpj.getValor());
            idTpIdentificacaoCpf = Long.valueOf(pcpf.getValor());
            idTpIdentificacaoNrCliente = (pnrCliente != null && TextValidation.validateRequired(pnrCliente.getValor())) ? Long.valueOf(pnrCliente.getValor()) : null;
            idTpIdentificacaoConta = Long.valueOf(pIdentConta.getValor());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new ExceptionImportacaoBI("Erro ao ler os parametros", ex);
        }

        try {
            // Validation works on the PessoaContAcesso list produced by normalization, not on the
            // raw maps. Saving is reached only when validarDados throws nothing.
            entity = normalizarDados(entity, empresa);
            validarDados(entity);
            salvarDados(entity);
        } catch (Exception ex) {
            // Validation and lookup failures both end up here. The collected validation messages
            // are copied into the new message.
            throw new ExceptionImportacaoBI("Erro ao salvar os dados relativos as pessoas:\n" + ex.getMessage(), ex);
        }
    }

    /**
     * Runs validaDados on every entry and collects the messages instead of stopping at the first,
     * so errors for several people are reported together. Only ExceptionValidationImportacaoBI is
     * collected; an ExceptionImportacaoBI from one entry ends the loop at once.
     */
    private void validarDados(List<Object> entity) throws ExceptionImportacaoBI, ExceptionValidationImportacaoBI {
        StringBuilder sb = new StringBuilder();
        for (Object o : entity) {
            PessoaContAcesso vo = (PessoaContAcesso) o;
            try {
                validaDados(vo);
            } catch (ExceptionValidationImportacaoBI ex) {
                sb.append(ex.getMessage()).append("\n");
            }
        }
        if (sb.toString().length() > 0) {
            throw new ExceptionValidationImportacaoBI("Foram encontrados problemas ao importar os dados:\n\n" + sb.toString());
        }
    }

    /**
     * Checks run in the order person, address, complement, and the first one that throws skips the
     * rest for this entry. For example, an entry with no name and a bad CEP reports only the name.
     * The returned true is not used by validarDados.
     */
    private boolean validaDados(PessoaContAcesso v) throws ExceptionValidationImportacaoBI, ExceptionImportacaoBI {
        Pessoa vo = v.getPessoa();
        validarPessoa(v);
        validarEndereco(vo);
        validarComplemento(vo);
        return true;
    }

    /**
     * Requires a name and a TipoPessoaContAcesso. The type comes from the ID_TIPO_PESSOA lookup in
     * getPessoaContAcesso, so a null result from that lookup is reported here.
     */
    private void validarPessoa(PessoaContAcesso vo) throws ExceptionValidationImportacaoBI, ExceptionImportacaoBI {
        StringBuilder sb = new StringBuilder();
        boolean flag = false;
        boolean retValue = CoreTextValidation.validateRequired(vo.getPessoa().getNome());

        if (!retValue) {
            sb.append("Nome Pessoa é obrigatório para pessoa ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = CoreTextValidation.validateRequired(vo.getTipoPessoaContAcesso());

        if (!retValue) {
            sb.append("Tipo Pessoa é obrigatório para pessoa ").append(vo.getPessoa().getNome());
            sb.append("\n");
            flag = true;
        }

        if (flag) {
            throw new ExceptionValidationImportacaoBI(sb.toString());
        }
    }

    /**
     * Each field gets a presence check and a length check, and both can report on the same field.
     * For example, a null CEP adds both the required message and the length message.
     */
    private void validarEndereco(Pessoa f) throws ExceptionImportacaoBI, ExceptionValidationImportacaoBI {
        StringBuilder sb = new StringBuilder();
        boolean flag = false;
        Endereco vo = f.getEndereco();
        //CEP
        boolean retValue = CoreTextValidation.validateRequired(vo.getCep());
        if (!retValue) {
            sb.append("CEP é obrigatório para pessoa ").append(f.getNome());
            sb.append("\n");
            flag = true;
        }

        // The CEP must be exactly 8 characters long, so both "1234567" and "123456789" fail. In
        // combined mode the CEP is copied from the company's address.
        retValue = ((vo.getCep() != null) && (vo.getCep().length() == 8));
        if (!retValue) {
            sb.append("Tamanho do CEP(maximo 8 caracteres) invalido para pessoa ").append(f.getNome());
            sb.append("\n");
            flag = true;
        }

        //LOGRADOURO
        retValue = CoreTextValidation.validateRequired(vo.getLogradouro());
        if (!retValue) {
            sb.append("Logradouro é obrigatório para pessoa ").append(f.getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = vo.getLogradouro() != null && vo.getLogradouro().length() <= 60;
        if (!retValue) {
            sb.append("Tamanho do Logradouro(maximo 60 caracteres) invalido para pessoa ").append(f.getNome());
            sb.append("\n");
            flag = true;
        }

        //NUMERO
        retValue = CoreTextValidation.validateRequired(vo.getNumero());
        if (!retValue) {
            sb.append("Numero é obrigatório para pessoa ").append(f.getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = vo.getNumero() != null && vo.getNumero().length() <= 10;
        if (!retValue) {
            sb.append("Tamanho do numero(maximo 10 caracteres) invalido para pessoa ").append(f.getNome());
            sb.append("\n");
            flag = true;
        }

        //BAIRRO
        retValue = CoreTextValidation.validateRequired(vo.getBairro());
        if (!retValue) {
            sb.append("Bairro é obrigatório para pessoa ").append(f.getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = vo.getBairro() != null && vo.getBairro().length() <= 60;
        if (!retValue) {
            sb.append("Tamanho do Bairro(maximo 60 caracteres) invalido para pessoa ").append(f.getNome());
            sb.append("\n");
            flag = true;
        }

        //CIDADE
        retValue = CoreTextValidation.validateRequired(vo.getCidade());
        if (!retValue) {
            sb.append("Cidade é obrigatório para pessoa ").append(f.getNome()).append(". Verifique o CEP ").append(f.getEndereco().getCep());
            sb.append("\n");
            flag = true;
        }

        // The city sub-checks run only when a city is set. A city that is missing because the CEP
        // was not found is reported once above, together with the CEP.
        if (vo.getCidade() != null) {
            retValue = CoreTextValidation.validateRequired(vo.getCidade().getCodIbge());
            if (!retValue) {
                sb.append("Codigo IBGE da Cidade é obrigatório para pessoa ").append(f.getNome() + ". Cidade: " + vo.getCidade().getIdentificador() + "-" + vo.getCidade().getDescricao());
                sb.append("\n");
                flag = true;
            }

            retValue = CoreTextValidation.validateRequired(vo.getCidade().getUf());
            if (!retValue) {
                sb.append("UF da Cidade é obrigatório para pessoa ").append(f.getNome());
                sb.append("\n");
                flag = true;
            }

            // The country is only checked when the UF is present.
            retValue = vo.getCidade().getUf() == null || CoreTextValidation.validateRequired(vo.getCidade().getUf().getPais());
            if (!retValue) {
                sb.append("Pais é obrigatório para pessoa ").append(f.getNome());
                sb.append("\n");
                flag = true;
            }
        }

        if (flag) {
            throw new ExceptionValidationImportacaoBI(sb.toString());
        }
    }

    /**
     * The CNPJ field holds the normalized CPF or CNPJ written by normalizarComplemento. It must be
     * present and must pass ValidadeCPFCNPJ.isValid.
     */
    private void validarComplemento(Pessoa vo) throws ExceptionValidationImportacaoBI {
        StringBuilder sb = new StringBuilder();
        boolean flag = false;
        boolean retValue = CoreTextValidation.validateRequired(vo.getComplemento().getCnpj());

        if (!retValue) {
            sb.append("CNPJ é obrigatório para pessoa ").append(vo.getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = ValidadeCPFCNPJ.isValid(vo.getComplemento().getCnpj());
        if (!retValue) {
            sb.append("CNPJ invalido para pessoa ").append(vo.getNome());
            sb.append("\n");
            flag = true;
        }

        if (flag) {
            throw new ExceptionValidationImportacaoBI(sb.toString());
        }
    }

    /**
     * Looks up the CEP through the address service and copies only the city onto the address; the
     * row's logradouro, bairro and numero are kept. The lookup uses
     * StaticObjects.getLogedEmpresa() rather than the empresa field. When nothing is found, the
     * city keeps its previous value (null for a new Pessoa), and validarEndereco then reports it.
     */
    private void carregarDadosEndereco(Pessoa vo) throws ExceptionImportacaoBI {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("cep", vo.getEndereco().getCep());
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            ImplLogradouro l = (ImplLogradouro) CoreServiceFactory.getServiceEndereco().execute(
                    cq, "findEnderecoModoAnterior");
            if (l != null) {
                vo.getEndereco().setCidade(l.getCidade());
            } else {
                System.out.println("CEP nao encontrado:" + vo.getEndereco().getCep() + " Pessoa: " + vo.getNome());
            }
        } catch (Exception ex) {
            throw new ExceptionImportacaoBI("Erro ao carregar os dados relativos ao endereco.", ex);
        }
    }

    /**
     * Saves each PessoaContAcesso through the client DAO's saveOrUpdate and flushes the session
     * after every row. A database error therefore surfaces while that row's statements are
     * written, and the printed name and document show which row it was.
     */
    private void salvarDados(List<Object> entity) throws ExceptionImportacaoBI, ExceptionService, ExceptionDatabase {
        for (Object o : entity) {
            PessoaContAcesso vo = (PessoaContAcesso) o;
            System.out.println(vo.getPessoa().getNome() + " - " + vo.getPessoa().getComplemento().getCnpj());
            CoreDAOFactory.getInstance().getDAOCliente().saveOrUpdate(vo);
            CoreBdUtil.getInstance().getSession().flush();
        }
    }

    /**
     * Builds one PessoaContAcesso per distinct person. The same list is passed to getPessoa and
     * getPessoaContAcesso, so rows already processed are found and updated instead of duplicated.
     * For example, three rows sharing one CPF but with different NR_CONTA give one entry holding
     * all three account identifications.
     */
    private List normalizarDados(List<Object> entity, Empresa emp) throws ExceptionImportacaoBI, ExceptionService {
        List<PessoaContAcesso> pessoas = new LinkedList<>();
        for (Object o : entity) {
            Map map = (Map) o;
            Pessoa p = getPessoa(map, pessoas);
            getPessoaContAcesso(p, map, pessoas);

        }
        return pessoas;
    }

    /**
     * Resolves the Pessoa in three steps. It first looks for one already built in this import with
     * the same normalized document, then for a stored Pessoa with that CPF/CNPJ, and otherwise
     * creates a new Pessoa. The row's names always overwrite the found Pessoa's, even with null,
     * so among duplicate rows the last one wins.
     */
    private Pessoa getPessoa(Map map, List<PessoaContAcesso> pessoas) throws ExceptionService, ExceptionImportacaoBI {
        String nome = tryToConvert(map.get("NOME"), String.class, "Erro ao recuperar o nome");
        String nomeFantasia = tryToConvert(map.get("NOME_FANTASIA"), String.class, "Erro ao recuperar o nome");
        String contato = tryToConvert(map.get("PESSOA_CONTATO"), String.class, "Erro ao recuperar o nome");
        String cpfCnpj = tryToConvert(map.get("CPF_CNPJ"), String.class, "Erro ao recuperar o CPF/CNPJ");

        String documento = getDocumentoNormalizado(cpfCnpj);
        Pessoa p = findPessoa(documento, pessoas);
        if (p == null) {
            p = getPessoa(documento);
        }
        if (p == null) {
            p = new Pessoa();
            // Active flag, registration dates and empty Endereco and Complemento are set only for
            // a person not found anywhere. Stored people keep their own dates.
            p.setAtivo((short) 1);
            p.setDataCadastro(new Date());
            p.setDataInicioRelacionamento(new Date());
            p.setEndereco(new Endereco());
            p.setComplemento(new Complemento());
        }

        p.setNome(nome);
        p.setNomeFantasia(nomeFantasia);
        p.setPessoaContato(contato);
        // Names are cut to 60 characters. The comparison and substring both use the raw string.
        if (p.getNome() != null && p.getNome().length() > 60) {
            p.setNome(p.getNome().substring(0, 60));
        }
        if (p.getNomeFantasia() != null && p.getNomeFantasia().length() > 60) {
            p.setNomeFantasia(p.getNomeFantasia().substring(0, 60));
        }
        if (p.getPessoaContato() != null && p.getPessoaContato().length() > 60) {
            p.setPessoaContato(p.getPessoaContato().substring(0, 60));
        }

        normalizarComplemento(p, map);
        normalizarEndereco(p, map);
        return p;
    }

    /**
     * Re-reads CPF_CNPJ from the row so that the Complemento's CNPJ, and with it the tipo pessoa,
     * is refreshed on every row for this person.
     */
    private void normalizarComplemento(Pessoa p, Map dados) throws ExceptionService {
        String cpfCnpj = tryToConvert(dados.get("CPF_CNPJ"), String.class, "Erro ao recuperar o CPF/CNPJ");
        String inscEst = tryToConvert(dados.get("INSC_ESTADUAL"), String.class, "Erro ao recuperar a inscricao Estadual");
        String fone1 = tryToConvert(dados.get("FONE_1"), String.class, "Erro ao recuperar o fone 1");
        String fone2 = tryToConvert(dados.get("FONE_2"), String.class, "Erro ao recuperar o fone 2");
        String cel1 = tryToConvert(dados.get("CEL_1"), String.class, "Erro ao recuperar o celular 1");
        String cel2 = tryToConvert(dados.get("CEL_2"), String.class, "Erro ao recuperar o celular 2");
        String dataNascimento = tryToConvert(dados.get("DATA_NASCIMENTO"), String.class, "Erro ao recuperar a Data de Nasciemnto");
        // tratando os dados
        Complemento c = p.getComplemento();
        c.setAtivo(p.getAtivo());
        // A birth date is parsed only when the text is longer than 5 characters. An empty or
        // shorter value keeps the current date.
        if (dataNascimento != null && dataNascimento.length() > 5) {
            c.setDataNascimento(DateUtil.strToDate(dataNascimento));
        }
        // These defaults apply only when the value is null, so flags already set on a stored
        // Pessoa are kept.
        if (c.getContribuinteEstado() == null) {
            c.setContribuinteEstado((short) 0);
        }
        if (c.getHabilitarSuframa() == null) {
            c.setHabilitarSuframa((short) 0);
        }
        // Pads on length: more than 11 digits is treated as a CNPJ and padded to 14, otherwise
        // as a CPF padded to 11.
        c.setCnpj(getDocumentoNormalizado(cpfCnpj));
        c.setTipoPessoa(getPessoaFisicaJuridica(c.getCnpj()));
        // Unlike the phones below, the state registration is set even when its cell is null, which
        // overwrites any stored value.
        c.setInscEst(ClearUtil.refina(inscEst));
        // Each phone is trimmed and passed through ClearUtil.refina, then cut to 14 characters. A
        // null cell leaves the stored phone unchanged.
        if (fone1 != null) {
            c.setFone1(ClearUtil.refina(fone1.trim()));
        }
        if (fone2 != null) {
            c.setFone2(ClearUtil.refina(fone2.trim()));
        }
        if (cel1 != null) {
            c.setCel1(ClearUtil.refina(cel1.trim()));
        }
        if (cel2 != null) {
            c.setCel2(ClearUtil.refina(cel2.trim()));
        }
        if (c.getFone1() != null && c.getFone1().length() > 14) {
            c.setFone1(c.getFone1().substring(0, 14));
        }
        if (c.getFone2() != null && c.getFone2().length() > 14) {
            c.setFone2(c.getFone2().substring(0, 14));
        }
        if (c.getCel1() != null && c.getCel1().length() > 14) {
            c.setCel1(c.getCel1().substring(0, 14));
        }
        if (c.getCel2() != null && c.getCel2().length() > 14) {
            c.setCel2(c.getCel2().substring(0, 14));
        }
        normalizarEmails(c, dados);
    }

    /**
     * Reads the address columns from the row. Which of them are used depends on enderecoSeparado,
     * and the CEP lookup at the end depends on it too.
     */
    private void normalizarEndereco(Pessoa p, Map map) throws ExceptionService, ExceptionImportacaoBI {
        Endereco c = p.getEndereco();
        // lendo os dados do endereco
        String cep = tryToConvert(map.get("CEP"), String.class, "Erro ao recuperar o CEP");
        String logradouro = tryToConvert(map.get("LOGRADOURO"), String.class, "Erro ao recuperar o logradouro");
        String bairro = tryToConvert(map.get("BAIRRO"), String.class, "Erro ao recuperar o bairro");
        String numero = tryToConvert(map.get("NUMERO"), String.class, "Erro ao recuperar o numero");
        String enderecoCompleto = tryToConvert(map.get("ENDERECO_COMPLETO"), String.class, "Erro ao recuperar o endereco");

        // In separated mode, a CEP longer than 8 characters aborts the whole import with an exception, not a per-row
        // validation message. Spaces count toward the length, which is what the message hints at.
        if (!((enderecoSeparado != null) && (enderecoSeparado == 1)) || ((cep != null) && (cep.length() <= 8))) {
            // With enderecoSeparado 0, the outer test passes for any CEP, even null. With 1 and
            // "01310100" it passes and enters this branch. With 1 and a 9-character value such as
            // "01310-100" it goes to the throw below.
            if ((enderecoSeparado != null) && (enderecoSeparado == 1)) {
                c.setCep(ToolString.completaZeros(cep, 8, true));
                c.setLogradouro(logradouro);
                c.setBairro(bairro);
                c.setNumero(numero);
            } else {
                c.setLogradouro(enderecoCompleto);
                c.setBairro(empresa.getPessoa().getEndereco().getBairro());
                c.setNumero(empresa.getPessoa().getEndereco().getNumero());
                c.setCidade(empresa.getPessoa().getEndereco().getCidade());
                c.setCep(empresa.getPessoa().getEndereco().getCep());
            }

            // Limits are checked on the trimmed text but cut from the raw text; for example, a
            // 62-character logradouro keeps its first 60 characters. The address complemento is
            // never read from the row, so only a stored value can be cut.
            if (c.getLogradouro() != null && c.getLogradouro().trim().length() > 60) {
                c.setLogradouro(c.getLogradouro().substring(0, 60));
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
            // The CEP lookup runs only in separated mode and after the fields are set. In combined
            // mode the city already comes from the company.
            if ((enderecoSeparado != null) && (enderecoSeparado == 1)) {
                carregarDadosEndereco(p);
            }
        } else {
            throw new ExceptionImportacaoBI("CEP incorreto " + cep + ". Verifique por espaços.");
        }
    }

    /**
     * Does nothing unless the EMAIL cell passes validateRequiredEmail. A blank or rejected address
     * leaves the stored emails and emailPrincipal untouched.
     */
    private void normalizarEmails(Complemento c, Map dados) throws ExceptionService {
        String email = tryToConvert(dados.get("EMAIL"), String.class, "Erro ao recuperar o email");
        if (CoreTextValidation.validateRequiredEmail(email)) {
            EmailPessoa em = null;
            // Only the first stored email is reused and overwritten. A newly built EmailPessoa is
            // added to the email list, and emailPrincipal is set on Complemento.
            if (c.getEmails().size() > 0) {
                em = c.getEmails().get(0);
            }
            if (em == null) {
                em = new EmailPessoa();
                em.setEnviarDadosCotacao((short) 0);
                em.setEnviarDadosCte((short) 0);
                em.setEnviarDadosNfe((short) 0);
                em.setEnviarDadosRelacionamento((short) 0);
                em.setAtivo(c.getAtivo());
                em.setComplemento(c);
                c.getEmails().add(em);
            }
            // Descricao is cut to 100 characters and email to 300, but emailPrincipal receives the
            // uncut text.
            em.setDescricao(email);
            em.setEmail(email);
            if (em.getDescricao() != null && em.getDescricao().length() > 100) {
                em.setDescricao(em.getDescricao().substring(0, 100));
            }
            if (em.getEmail() != null && em.getEmail().length() > 300) {
                em.setEmail(em.getEmail().substring(0, 300));
            }
            c.setEmailPrincipal(email);
        }
    }

    /**
     * Database lookup by the normalized document. getPessoa(Map, List) treats a null result as no
     * stored person and creates one.
     */
    private Pessoa getPessoa(String cnpj) {
        return CoreDAOFactory.getInstance().getDAOPessoa().pesquisarPessoaCpfCnpj(cnpj);
    }

    /**
     * Looks for this import's entry for the person first. If none exists and the Pessoa has a
     * positive identificador, it asks servicePessoaCont; otherwise it creates a new entry. The
     * type and identifications are refreshed from the current row, and the entry is added to the
     * list only once.
     */
    private PessoaContAcesso getPessoaContAcesso(Pessoa p, Map map, List<PessoaContAcesso> pessoas) throws ExceptionService {
        PessoaContAcesso pes = null;
        pes = findPessoaContAcesso(p, pessoas);
        if ((pes == null) && (p.getIdentificador() != null) && (p.getIdentificador() > 0)) {
            pes = servicePessoaCont.get(p);
        }
        if (pes == null) {
            pes = new PessoaContAcesso();
        }
        System.out.println("");
        pes.setPessoa(p);
        // ID_TIPO_PESSOA is looked up on every row, so for a person on several rows the last row
        // sets the type.
        Long idTipoPessoa = tryToConvert(map.get("ID_TIPO_PESSOA"), Long.class, "Erro ao pesquisar o tipo de pessoa.");
        pes.setTipoPessoaContAcesso(
                serviceTipoPessoaContAcesso.get(
                        idTipoPessoa));
        normalizeIdentificacoes(pes, map);
        if (!pessoas.contains(pes)) {
            pessoas.add(pes);
        }
        return pes;
    }

    /**
     * Adds or updates up to three identifications: client number, account number and document.
     * Each is skipped when its cell is blank after ToolString.refina. Client and account also need
     * their type-ID parameter, and a type lookup that returns null skips that identification.
     */
    private void normalizeIdentificacoes(PessoaContAcesso pes, Map map) throws ExceptionService {
        String cpfCnpj = tryToConvert(map.get("CPF_CNPJ"), String.class, "Erro ao recuperar o CPF/CNPJ");
        String nrConta = tryToConvert(map.get("NR_CONTA"), String.class, "Erro ao recuperar o CPF/CNPJ");
        String nrCliente = tryToConvert(map.get("NR_CLIENTE"), String.class, "Erro ao recuperar o CPF/CNPJ");
        nrConta = ToolString.refina(nrConta);
        nrCliente = ToolString.refina(nrCliente);
        cpfCnpj = ToolString.refina(cpfCnpj);
        TipoIdentContAcesso tp = null;
        PessoaIndentContAcesso pesIden;
        // caso tenha um NR de cliente
        if (TextValidation.validateRequired(nrCliente) && (idTpIdentificacaoNrCliente != null)) {
            // pegando o tipo de identificacao
            tp = serviceTipoIdentificacao.get(idTpIdentificacaoNrCliente);
            if (tp != null) {
                pesIden = getIfExists(pes, tp, nrCliente);
                if (pesIden == null) {
                    pesIden = new PessoaIndentContAcesso();
                    // A fresh entry is added only when getIfExists finds no match, so repeated
                    // rows or stored identifications are updated rather than duplicated.
                    pes.getIdentificacoes().add(pesIden);
                }
                pesIden.setCodigoIdentificacao(nrCliente);
                pesIden.setPessoa(pes);
                pesIden.setTipoIdentificacao(tp);
            }
        }
        // caso tenha um NR de conta
        if (TextValidation.validateRequired(nrConta) && (idTpIdentificacaoConta != null)) {
            // pegando o tipo de identificacao
            tp = serviceTipoIdentificacao.get(idTpIdentificacaoConta);
            if (tp != null) {
                pesIden = getIfExists(pes, tp, nrConta);
                if (pesIden == null) {
                    pesIden = new PessoaIndentContAcesso();
                    pes.getIdentificacoes().add(pesIden);
                }
                pesIden.setCodigoIdentificacao(nrConta);
                pesIden.setPessoa(pes);
                pesIden.setTipoIdentificacao(tp);
            }
        }
        // caso tenha um documento
        if (TextValidation.validateRequired(cpfCnpj)) {
            // A trimmed length over 11 picks the CNPJ type, as with "12345678000199" (14
            // characters); 11 or fewer picks the CPF type, as with "12345678901". The code stored
            // is the refined text, not the form returned by getDocumentoNormalizado.
            if (cpfCnpj.trim().length() > 11) {
                tp = serviceTipoIdentificacao.get(idTpIdentificacaoCnpj);
            } else if (cpfCnpj.length() > 0) {
                tp = serviceTipoIdentificacao.get(idTpIdentificacaoCpf);
            }
            if (tp != null) {
                pesIden = getIfExists(pes, tp, cpfCnpj);
                if (pesIden == null) {
                    pesIden = new PessoaIndentContAcesso();
                    pes.getIdentificacoes().add(pesIden);
                }
                pesIden.setCodigoIdentificacao(cpfCnpj);
                pesIden.setPessoa(pes);
                pesIden.setTipoIdentificacao(tp);
            }
        }
    }

    /**
     * Matches an entry with the same type, compared by equals, and the same code, compared
     * ignoring case. Entries with a null code never match.
     */
    private PessoaIndentContAcesso getIfExists(PessoaContAcesso pes, TipoIdentContAcesso tp, String codigo) {
        for (PessoaIndentContAcesso iden : pes.getIdentificacoes()) {
            if ((iden.getCodigoIdentificacao() != null) && (iden.getTipoIdentificacao().equals(tp)) && (iden.getCodigoIdentificacao().equalsIgnoreCase(codigo))) {
                return iden;
            }
        }
        return null;
    }

    /**
     * Returns the first entry whose Pessoa has the same CNPJ field or is equal to p.
     * Objects.equals treats two null CNPJs as equal, so a Pessoa with no document matches the
     * first entry that also has none.
     */
    private PessoaContAcesso findPessoaContAcesso(Pessoa p, List<PessoaContAcesso> pessoas) {
        Optional<PessoaContAcesso> found = pessoas.stream().filter(
                i -> Objects.equals(i.getPessoa().getComplemento().getCnpj(), p.getComplemento().getCnpj())
                || Objects.equals(i.getPessoa(), p)
        ).findFirst();
        return found.isPresent() ? found.get() : null;
    }

    /**
     * Compares against the CNPJ field written by normalizarComplemento, which holds the same
     * getDocumentoNormalizado form as the value being searched.
     */
    private Pessoa findPessoa(String cpfCNPJ, List<PessoaContAcesso> pessoas) {
        Optional<PessoaContAcesso> found = pessoas.stream().filter(
                i -> Objects.equals(i.getPessoa().getComplemento().getCnpj(), cpfCNPJ)
        ).findFirst();
        return found.isPresent() ? found.get().getPessoa() : null;
    }

    /**
     * Only a trimmed length of exactly 14 gives JURIDICA. Null, 11 or any other length gives
     * FISICA.
     */
    private Short getPessoaFisicaJuridica(final String cnpj) {
        if ((cnpj != null) && (cnpj.trim().length() == 14)) {
            return EnumConstTipoPessoaComplementar.JURIDICA.getEnumId();
        } else {
            return EnumConstTipoPessoaComplementar.FISICA.getEnumId();
        }
    }

}
