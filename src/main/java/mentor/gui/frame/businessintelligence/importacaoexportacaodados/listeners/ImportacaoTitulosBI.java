/*
 * Turns the rows of a business-intelligence import into Titulo records and saves them as one
 * batch. Each row is a Map keyed by column name. onSave calls importarTitulos, which converts each
 * column, looks up the referenced records by id or code, and appends a line to one shared
 * StringBuilder for every missing or invalid value. If that builder is not empty, the whole batch
 * is rejected with its text. Otherwise geraLancamentosContabeisTitulos attaches an extra
 * accounting batch to the titles whose document type requires one, and the list is saved in a
 * single call.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementorservice.components.lancamentocontabil.CompLancamentoBase;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.helpers.impl.lotecontabil.HelperLoteContabil;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Implements the import-listener hooks for title rows. It holds no fields, so each call works only
 * on its arguments and on the lookups it performs.
 */
public class ImportacaoTitulosBI extends ImportacaoBIListener {

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        // No row checks run here; all checks happen while onSave builds the titles.
        System.out.println("Validando...");
    }

    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            // One builder collects the messages for every row, so a single failure reports all
            // problems at once instead of only the first one.
            StringBuilder found = new StringBuilder();
            List<Titulo> titulos = importarTitulos(objects, empresa, found);
            // Any collected message aborts the import before the save, so no title from a faulty
            // batch is stored, even the rows that were valid.
            if (found.length() > 0) {
                throw new ExceptionImportacaoBI(found.toString());
            }
            // This has to run before the save so that each title already carries its accounting
            // batch when the collection is passed to the DAO.
            geraLancamentosContabeisTitulos(titulos);
            Service.simpleSaveCollection(DAOFactory.getInstance().getDAOTitulo(), titulos);
        } catch (ExceptionService ex) {
            // Service failures from lookups or the save are rethrown as the import exception,
            // keeping the original as the cause.
            throw new ExceptionImportacaoBI(ex.getMessage(), ex);
        }
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        // The import takes no parameters, and onSave never reads the parametros list it receives.
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        // Text form of the listener, returned as a fixed label.
        return "Importacao Titulos";
    }

    /**
     * Builds one Titulo per input row, in row order. Titles are added even when their row produced
     * messages; onSave decides whether to discard the batch.
     */
    private List<Titulo> importarTitulos(List<Object> objects, Empresa empresa, StringBuilder found) throws ExceptionService {
        List<Titulo> titulos = new LinkedList<>();
        for (Object obj : objects) {
            // Each element must be a Map; any other type fails here with a ClassCastException.
            Map m = (Map) obj;

            // All columns are converted before the entity is built. The third argument to
            // tryToConvert is the field label passed along with the value.
            Short antecipado = tryToConvert(m.get("ANTECIPADO"), Short.class, "Campo antecipado.");
            Long idCarteiraCob = tryToConvert(m.get("ID_CARTEIRA_COBRANCA"), Long.class, "Campo ID_CARTEIRA_COBRANCA.");
            Long idCarteiraCobDest = tryToConvert(m.get("ID_CARTEIRA_COB_DESTINO"), Long.class, "Campo ID_CARTEIRA_COB_DESTINO.");
            Date dataCadastro = tryToConvert(m.get("DATA_CADASTRO"), Date.class, "Campo DATA_CADASTRO.");
            Date dataCompetencia = tryToConvert(m.get("DATA_COMPETENCIA"), Date.class, "Campo DATA_COMPETENCIA.");
            Date dataEmissao = tryToConvert(m.get("DATA_EMISSAO"), Date.class, "Campo DATA_EMISSAO.");
            Date dataInicioJuros = tryToConvert(m.get("DATA_INICIO_JUROS"), Date.class, "Campo DATA_INICIO_JUROS.");
            Date dataVencimento = tryToConvert(m.get("DATA_VENCIMENTO"), Date.class, "Campo DATA_VENCIMENTO.");
            Date dataVencBase = tryToConvert(m.get("DATA_VENC_BASE"), Date.class, "Campo DATA_VENC_BASE.");
            Double valorJurosDia = tryToConvert(m.get("VALOR_JUROS_DIA"), Double.class, "Campo VALOR_JUROS_DIA.");
            Double valorJurosEmb = tryToConvert(m.get("VALOR_JUROS_EMB"), Double.class, "Campo VALOR_JUROS_EMB.");
            String codigoCentroCusto = tryToConvert(m.get("COD_CENTRO_CUSTO"), String.class, "Campo COD_CENTRO_CUSTO.");
            String codigoContaGer = tryToConvert(m.get("COD_CONTA_GER"), String.class, "Campo COD_CONTA_GER.");
            Short naoCompoeFluxo = tryToConvert(m.get("NAO_COMPOE_FLUXO"), Short.class, "Campo NAO_COMPOE_FLUXO.");
            Short numeroParcela = tryToConvert(m.get("NUMERO_PARC_TITULO"), Short.class, "Campo NUMERO_PARC_TITULO.");
            Short numeroParcelas = tryToConvert(m.get("NUMERO_PARCELAS"), Short.class, "Campo NUMERO_PARCELAS.");
            String observacao = tryToConvert(m.get("OBSERVACAO"), String.class, "Campo OBSERVACAO.");
            Short pagRec = tryToConvert(m.get("PAG_REC"), Short.class, "Campo PAG_REC.");
            Double percDescMes = tryToConvert(m.get("PERC_DESC_MES"), Double.class, "Campo PERC_DESC_MES.");
            Double percJurosMes = tryToConvert(m.get("PERC_JUROS_MES"), Double.class, "Campo PERC_JUROS_MES.");
            Short provReal = tryToConvert(m.get("PROV_REAL"), Short.class, "Campo PROV_REAL.");
            Long idTipoDoc = tryToConvert(m.get("ID_TIPO_DOC_FINANCEIRO"), Long.class, "Campo ID_TIPO_DOC_FINANCEIRO.");
            Double valor = tryToConvert(m.get("VALOR"), Double.class, "Campo VALOR.");
            Double valorMultaEmb = tryToConvert(m.get("VALOR_MULTA_EMB"), Double.class, "Campo VALOR_MULTA_EMB.");
            Long idEmpresa = tryToConvert(m.get("ID_EMPRESA"), Long.class, "Campo ID_EMPRESA.");
            String cpfCnpj = tryToConvert(m.get("CPF_CNPJ"), String.class, "Campo CPF_CNPJ.");
            String codigoPCContabil = tryToConvert(m.get("CODIGO_PLANO_CONTA"), String.class, "Campo CODIGO_PLANO_CONTA.");
            Long idRepresentante = tryToConvert(m.get("ID_REPRESENTANTE"), Long.class, "Campo ID_REPRESENTANTE.");
            Double bcComissao = tryToConvert(m.get("BASE_CALC_COMISSAO"), Double.class, "Campo BASE_CALC_COMISSAO.");
            Double percComissao = tryToConvert(m.get("PERC_COMISSAO"), Double.class, "Campo PERC_COMISSAO.");
            Long idLancAdicDocFin = tryToConvert(m.get("ID_LANCAMENTO_ADICIONAL_DOC_FIN"), Long.class, "Campo ID_LANCAMENTO_ADICIONAL_DOC_FIN.");
            String codBarras = tryToConvert(m.get("CODIGO_BARRAS"), String.class, "Campo CODIGO_BARRAS.");
            String linhaDigitavel = tryToConvert(m.get("LINHA_DIGITAVEL"), String.class, "Campo LINHA_DIGITAVEL.");
            Long idMeioPag = tryToConvert(m.get("ID_MEIO_PAGAMENTO"), Long.class, "Campo Meio Pagamento.");
            Long idClassifPessoa = tryToConvert(m.get("ID_CLASSIFICACAO_PESSOA"), Long.class, "Campo Classif.Pessoa");

            Titulo t = new Titulo();
            t.setAntecipado(antecipado);
            // find returns null for a null id, so an absent id and an unknown id both lead to the
            // same missing-wallet message. A missing payment method gets no message.
            t.setCarteiraCobranca((CarteiraCobranca) find(DAOFactory.getInstance().getDAOCarteiraCobranca(), idCarteiraCob));
            t.setMeioPagamento((MeioPagamento) find(DAOFactory.getInstance().getDAOMeioPagamento(), idMeioPag));
            if (t.getCarteiraCobranca() == null) {
                found.append("Carteira de Cobranca nao encontrada ").append(idCarteiraCob).append("\n");
            }
            // The destination wallet and the additional-entry link are optional, so a null result
            // here is not reported.
            t.setCartCobrancaDestino((CarteiraCobranca) find(DAOFactory.getInstance().getDAOCarteiraCobranca(), idCarteiraCobDest));
            t.setLancContAdicDocFinanc((LancContAdicDocFinanceiro) find(CoreDAOFactory.getInstance().getDAOLancContAdicDocFinanceiro(), idLancAdicDocFin));
            t.setDataCadastro(dataCadastro);
            t.setDataCompetencia(dataCompetencia);
            if (dataCompetencia == null) {
                found.append("Data Competencia nao informada.").append("\n");
            }
            // The entry/exit date always copies the competence date, so it is null whenever
            // competence is missing.
            t.setDataEntradaSaida(t.getDataCompetencia());
            t.setDataEmissao(dataEmissao);
            if (dataEmissao == null) {
                found.append("Data emissao nao informada.").append("\n");
            }
            t.setDataInicioJuros(dataInicioJuros);
            t.setDataVencimento(dataVencimento);
            if (dataVencimento == null) {
                found.append("Data vencimento nao informada.").append("\n");
            }
            t.setDataVencimentoBase(dataVencBase);
            if (dataVencBase == null) {
                found.append("Data vencimento base nao informada.").append("\n");
            }
            // Both company checks below rely on this lookup.
            t.setEmpresa((Empresa) find(DAOFactory.getInstance().getDAOEmpresa(), idEmpresa));
            if (t.getEmpresa() == null) {
                found.append("Empresa nao encontrada ").append(idEmpresa).append("\n");
            }
            t.setNaoCompoeFluxo(naoCompoeFluxo);
            t.setNumeroParcelas(numeroParcelas);
            if (numeroParcelas == null) {
                found.append("Numero Parcelas nao informado").append("\n");
            }
            t.setNumParcTituloEstnota(numeroParcela);
            if (numeroParcela == null) {
                found.append("Numero Parcela nao informado ").append("\n");
            }
            t.setObservacao(observacao);
            t.setPagRec(pagRec);
            if (t.getEmpresa() == null) {
                found.append("Empresa nao encontrada ").append(idEmpresa).append("\n");
            }
            t.setPercDescontoMes(percDescMes);
            t.setPercJurosMes(percJurosMes);
            // The value read from the PROV_REAL column is stored as the provision flag and is
            // later passed to the managerial entry.
            t.setProvisao(provReal);
            if (t.getProvisao() == null) {
                found.append("Provisionado/Realizado não informado").append("\n");
            }
            t.setValor(valor);
            // The value must be positive. For example, 0.0 and -5.0 both produce the "Valor Nao
            // informado" message, the same as a null value.
            if ((t.getValor() == null) || (t.getValor() <= 0)) {
                found.append("Valor Nao informado ").append("\n");
            }
            t.setValorMultaEmbutida(valorMultaEmb);
            t.setValorJurosEmbutido(valorJurosEmb);
            t.setVrJurosDia(valorJurosDia);
            t.setTipoDoc((TipoDoc) find(DAOFactory.getInstance().getDAOTipoDoc(), idTipoDoc));
            if (t.getTipoDoc() == null) {
                found.append("Tipo Documento nao encontrado ").append(idTipoDoc).append("\n");
            }
            // Must stay after the setters above, because getLancamentoGer reads the title's
            // registration date, due date, pagRec, company, note, provision and value to build the
            // entry.
            t.setLancCtbGerencial(getLancamentoGer(codigoContaGer, codigoCentroCusto, t, found));
            t.setPessoa(getPessoa(cpfCnpj));
            if (t.getPessoa() == null) {
                found.append("Pessoa nao encontrada ").append(cpfCnpj).append("\n");
            }
            // A classification id that is absent or not found falls back to the default
            // classification from the financial options, so this field never adds a message.
            if (idClassifPessoa != null) {
                t.setClassificacaoPessoa((ClassificacaoClientes) find(DAOFactory.getInstance().getClassificacaoClientesDAO(), idClassifPessoa));
            }
            if (t.getClassificacaoPessoa() == null) {
                t.setClassificacaoPessoa(StaticObjects.getOpcaoFinanceira().getClassificacaoClientes());
            }
            // Every imported title gets the same person type.
            t.setTipoPessoa(EnumConstPessoa.PESSOA.getEnumId());
            // getPlanoConta returns null both for an unknown code and for an inactive account,
            // hence the combined message.
            t.setPlanoConta(getPlanoConta(codigoPCContabil));
            if (t.getPlanoConta() == null) {
                found.append("Plano Conta nao encontrada ou inativo: ").append(codigoPCContabil).append("\n");
            }

            // A representative is attached only for a positive id; 0 or a negative id means the
            // title has none. The list holds one TituloRepresentante that links back to the title.
            if ((idRepresentante != null) && (idRepresentante > 0)) {
                TituloRepresentante tr = new TituloRepresentante();
                tr.setPercComissao(percComissao);
                tr.setRepresentante((Representante) find(DAOFactory.getInstance().getDAORepresentante(), idRepresentante));
                if (tr.getRepresentante() == null) {
                    found.append("Representante nao encontrada ").append(idRepresentante).append("\n");
                }
                tr.setTitulo(t);
                tr.setVrBCComissao(bcComissao);
                List aux = new LinkedList();
                aux.add(tr);
                t.setRepresentantes(aux);
            }
            // Barcode and digitable line are set only when present, so a null column leaves
            // whatever the new Titulo already holds.
            if (codBarras != null) {
                t.setCodigoDeBarras(codBarras);
            }
            if (linhaDigitavel != null) {
                t.setLinhaDigitavel(linhaDigitavel);
            }
            titulos.add(t);
        }
        return titulos;
    }

    /**
     * Lookup by primary key that returns null for a null id instead of querying with it.
     */
    private Object find(CoreBaseDAO dao, Long id) throws ExceptionService {
        if (id == null) {
            return null;
        }
        return Service.simpleFindByPrimaryKey(dao, id);
    }

    /**
     * Returns a one-element list with the managerial entry for the title. The account code is
     * first looked up as a code and then as a primary key. When the code is not numeric or is
     * null, the primary key lookup is skipped and a missing account is collected into found.
     */
    private List<LancamentoCtbGerencial> getLancamentoGer(String codigoContaGer, String codigoCentroCusto, Titulo t, StringBuilder found) throws ExceptionService {
        codigoContaGer = ToolString.refina(codigoContaGer);
        codigoCentroCusto = ToolString.refina(codigoCentroCusto);
        List<LancamentoCtbGerencial> aux = new ArrayList<>();

        // The code is first matched against the "codigo" field as a unique result, and only then
        // tried as a primary key.
        PlanoContaGerencial planoContaGerencial = (PlanoContaGerencial) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getPlanoContaGerencialDAO(), "codigo", codigoContaGer, 0);
        if (ToolMethods.isEquals(planoContaGerencial, null)) {
            try {
                planoContaGerencial = (PlanoContaGerencial) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPlanoContaGerencialDAO(), Long.valueOf(codigoContaGer));
            } catch (NumberFormatException ex) {
                // Not a numeric id; the missing account is reported below.
            }
        }
        // A missing account adds a message, but the entry below is still built with a null
        // account. The batch is then rejected by onSave.
        if (ToolMethods.isEquals(planoContaGerencial, null)) {
            found.append("Plano de Conta Gerencial não encontrado ").append(codigoContaGer).append("\n");
        }

        // The cost center uses the same code-then-id lookup, for example "12" tried first as a
        // code and then as id 12. Unlike the account, a missing center adds no message.
        CentroCusto centroCusto = (CentroCusto) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getCentroCustoDAO(), "codigo", codigoCentroCusto, 0);
        if (ToolMethods.isEquals(centroCusto, null)) {
            try {
                centroCusto = (CentroCusto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getCentroCustoDAO(), Long.valueOf(codigoCentroCusto));
            } catch (NumberFormatException ex) {
                // Not a numeric id; the entry is built with a null center.
            }
        }
        // A pagRec of 0 gives a debit entry, and any other value gives a credit entry. The entry
        // is of competence type and uses the title's registration and due dates, company, note,
        // account, provision, cost center and value.
        LancamentoCtbGerencial l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, t.getDataCadastro(), t.getDataVencimento(), (ToolMethods.isEquals(t.getPagRec(), (short) 0)) ? EnumLancamentoCTBGerencial.DEBITO.getValue() : EnumLancamentoCTBGerencial.CREDITO.getValue(), t.getEmpresa(), EnumConstantsMentorSimNao.NAO.getValue(), t.getObservacao(), planoContaGerencial, t.getProvisao(), EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), centroCusto, t.getValor(), null);
        aux.add(l);
        return aux;

    }

    /**
     * Finds the person by CPF/CNPJ through the person service. It returns null when both lookups
     * miss.
     */
    private Pessoa getPessoa(String cpfCnpj) throws ExceptionService {
        cpfCnpj = ToolString.refina(cpfCnpj);

        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("cnpj", cpfCnpj);
        // The first lookup uses the refined text as it stands.
        Pessoa pes = (Pessoa) ServiceFactory.getPessoaService().execute(cq, "findPessoaPorCnpj");
        if (pes != null) {
            return pes;
        }
        // The second lookup reuses the same request context and overwrites its "cnpj" attribute
        // with the result of removerZerosAEsquerda.
        cpfCnpj = ToolString.removerZerosAEsquerda(cpfCnpj);
        cq.setAttribute("cnpj", cpfCnpj);
        pes = (Pessoa) ServiceFactory.getPessoaService().execute(cq, "findPessoaPorCnpj");
        return pes;
    }

    /**
     * Checks titles that are already built and returns all messages in one builder. Messages from
     * different titles are appended one after another, with nothing to mark which title each
     * belongs to.
     */
    private StringBuilder validarTitulos(List<Titulo> titulos) {
        StringBuilder erros = new StringBuilder();
        for (Titulo vo : titulos) {
            // pagRec and person go through the combo-box rule, while provision and document type
            // go through the plain required rule of TextValidation.
            boolean retValue = TextValidation.validateComboBoxRequired(vo.getPagRec());
            if (retValue) {
            } else {
                erros.append("Informe se o título é a pagamento ou recebimento.\n");
            }
            retValue = TextValidation.validateComboBoxRequired(vo.getPessoa());
            if (retValue) {
            } else {
                erros.append("Informe a Pessoa do título.\n");
            }
            retValue = TextValidation.validateRequired(vo.getProvisao());
            if (retValue) {
            } else {
                erros.append("Informe se o título é realizado ou provisionado.\n");
            }
            retValue = vo.getDataEmissao() != null ? true : false;
            if (retValue) {
            } else {
                erros.append("Informe a data de emissão.\n");
            }
            retValue = vo.getDataCompetencia() != null ? true : false;
            if (retValue) {
            } else {
                erros.append("Informe a data de competência.\n");
            }
            retValue = vo.getDataVencimento() != null ? true : false;
            if (retValue) {
            } else {
                erros.append("Informe a data de vencimento.\n");
            }
            // As in importarTitulos, a zero or negative value counts as not informed.
            retValue = vo.getValor() != null && vo.getValor() > 0 ? true : false;
            if (retValue) {
            } else {
                erros.append("Informe o valor do Título.\n");
            }
            // The installation number and the installment count must both be greater than zero, so
            // a value of 0 is rejected here as well.
            retValue = vo.getNumParcTituloEstnota() != null && vo.getNumParcTituloEstnota() > 0 ? true : false;
            if (retValue) {
            } else {
                erros.append("Informe o número da parcela do título.");
            }
            retValue = vo.getNumeroParcelas() != null && vo.getNumeroParcelas() > 0 ? true : false;
            if (retValue) {
            } else {
                erros.append("Informe o número de parcelas do título.\n");
            }
            retValue = TextValidation.validateRequired(vo.getTipoDoc());
            if (retValue) {
            } else {
                erros.append("Informe um Tipo de Documento Financeiro!\n");
            }
            retValue = vo.getPessoa() != null ? true : false;
            if (retValue) {
            } else {
                erros.append("Informe a pessoa.\n");
            }
            retValue = vo.getPlanoConta() != null ? true : false;
            if (retValue) {
            } else {
                erros.append("Informe o Plano de Contas!\n");
            }
            retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
            if (retValue) {
            } else {
                erros.append("Informe a Carteira de Cobrança!\n");
            }
            // The interest start date must be strictly after the due date. With a due date on the
            // 10th, a start date on the 10th or earlier adds the message, and the 11th passes.
            if (vo.getDataInicioJuros() != null) {
                if ((vo.getDataInicioJuros().equals(vo.getDataVencimento())) || (vo.getDataInicioJuros().before(vo.getDataVencimento()))) {
                    erros.append("A Data de Início da Cobrança de Juros deve ser no mínimo um dia maior que a Data de Vencimento do Título\n");
                }
            }
            if (vo.getDataAplicacaoMulta() != null && vo.getDataAplicacaoMulta() != null) {
                if ((vo.getDataAplicacaoMulta().before(vo.getDataVencimento()))) {
                    erros.append("A Data de Aplicação da Multa deve ser no mínimo igual a Data de Vencimento do Título\n");
                }
            }
            // These checks run only when the managerial options are loaded and require cost
            // centers. They report through an error dialog for each entry instead of through the
            // returned text.
            if (StaticObjects.getOpcoesGerenciais() != null) {
                if (StaticObjects.getOpcoesGerenciais().getLancarCentroCusto() == EnumConstantsMentorSimNao.SIM.getValue()) {
                    for (Object obj : vo.getLancCtbGerencial()) {
                        LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) obj;
                        if (lanc.getCentroCusto() == null) {
                            DialogsHelper.showError("Informe o Centro de Custo para o Lançamento Gerencial\n");
                        }
                        if (lanc.getPlanoContaGerencial() == null) {
                            DialogsHelper.showError("Informe o Centro de Custo para o Lançamento Gerencial\n");
                        }
                    }
                }
            }
        }
        return erros;
    }

    /**
     * Resolves the accounting plan by code first and then by primary key. It returns null when
     * nothing matches or when the account is inactive.
     */
    private PlanoConta getPlanoConta(String codigoPCContabil) throws ExceptionService {

        PlanoConta found = (PlanoConta) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOPlanoConta(), "codigo", codigoPCContabil, 0);
        if (found != null) {
            // An account found by code that is marked inactive stops the search, so the id lookup
            // below is not tried for that code.
            if (!ToolMethods.isEquals(found.getAtivo(), EnumConstantsMentorSimNao.NAO.getValue())) {
                return found;
            } else {
                DialogsHelper.showError("Plano de Contas Inativo!");
                return null;
            }
        }
        // A non-numeric or null code makes Long.valueOf throw. Because every exception is caught
        // and printed, found stays null and the method returns null.
        try {
            found = (PlanoConta) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOPlanoConta(), Long.valueOf(codigoPCContabil));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // This repeats the inactive check for the id lookup.
        if (found != null && ToolMethods.isEquals(found.getAtivo(), EnumConstantsMentorSimNao.NAO.getValue())) {
            DialogsHelper.showError("Plano de Contas Inativo!");
            return null;
        }

        return found;
    }

    /**
     * For each title whose document type has its mandatory-additional-entries flag set to yes,
     * builds an accounting batch with a single entry and stores it on the title. Other titles are
     * left unchanged.
     */
    private void geraLancamentosContabeisTitulos(List<Titulo> titulos) {
        for (Titulo t : titulos) {
            if ((t.getTipoDoc() != null)
                    && (t.getTipoDoc().getObrigarLancAdicionais() != null)
                    && (t.getTipoDoc().getObrigarLancAdicionais() == EnumConstantsMentorSimNao.SIM.getValue())) {
                // The title's current batch is passed in together with its competence date and
                // company, and the origin is then set explicitly to TITULO.
                LoteContabil lote = new HelperLoteContabil().criaRecriaLoteContabil(t.getLoteAdLancamentos(), t.getDataCompetencia(), t.getEmpresa(), ConstEnumOrigemLoteContabil.TITULO);
                lote.setOrigem(ConstEnumOrigemLoteContabil.TITULO.getValue());
                Lancamento l = CompLancamentoBase.newLancamento(lote, t.getEmpresa());

                // Only the first configured additional entry of the document type is used, for
                // both the credit and the debit account. An empty configuration list would throw
                // here.
                l.setPlanoContaCred(t.getTipoDoc().getLancContAdicionais().get(0).getPcCredito());
                l.setPlanoContaDeb(t.getTipoDoc().getLancContAdicionais().get(0).getPcDebito());
                l.setGerado(EnumConstantsMentorSimNao.NAO.getValue());
                l.setHistorico(t.getObservacao());
                // The entry copies the title's note as its history and the title's value as its
                // amount, and is marked as not generated.
                l.setValor(t.getValor());

                List lanc = new ArrayList();
                lanc.add(l);
                // The batch's entry list is replaced with this single entry rather than appended
                // to.
                lote.setLancamentos(lanc);
                t.setLoteAdLancamentos(lote);
            }
        }
    }
}
