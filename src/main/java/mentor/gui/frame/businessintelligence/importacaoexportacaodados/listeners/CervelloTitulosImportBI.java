/*
 * Turns imported spreadsheet rows into financial titles (Titulo), one per person found by CPF,
 * each holding managerial accounting entries split by cost center. onSave resets the error buffer,
 * calls getTitulos to build the whole list in memory, and saves it in one call only if no error
 * was recorded. For each row, getTitulos either creates a new title or uses
 * verificarPessoaDuplicado and verificarCentroCusto to fold the row into the title already built
 * for that person. The in-memory list is the only state these steps share.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

public class CervelloTitulosImportBI extends ImportacaoBIListener {

    /**
     * Keys shared by getParametrosImportacao, which declares the parameters, and getTitulos, which
     * reads their values back, so both sides must use the same key.
     */
    private final String DATA_EMISSAO = "dataEmissao";
    private final String DATA_COMPETENCIA = "dataCompetencia";
    private final String DATA_VENCIMENTO = "dataVencimento";
    private final String ID_PC_GERENCIAL = "idPcGer";
    private final String ID_PLANO_CONTA = "idPlanoConta";

    private static final TLogger logger = TLogger.get(CervelloTitulosImportBI.class);

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        System.out.println("Validando...");
    }

    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            // A fresh buffer for each run, so hasErrors sees only messages from this import;
            // throwing before simpleSaveCollection means one bad row blocks the whole batch.
            setErros(new StringBuilder());
            List<Titulo> titulos = getTitulos(objects, parametros , empresa);
            if (hasErrors()) {
                throw new ExceptionImportacaoBI(getErros().toString());
            }
            Service.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOTitulo(), titulos);
        } catch (ExceptionService ex) {
            // Service failures from lookups or the save are logged and rewrapped, so callers only
            // handle ExceptionImportacaoBI.
            logger.error(ex.getClass(), ex);
            throw new ExceptionImportacaoBI(ex.getMessage(), ex);
        }
    }

    /**
     * Builds titles in row order and keeps at most one title per person found. Each row whose CPF
     * matches nobody gets its own title with a null person. Parameter values are read once, so
     * every title shares the same dates and accounts.
     */
    private List<Titulo> getTitulos(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionService {
        ParametroImportacao dataEmissao = getParametroImportacao(parametros, DATA_EMISSAO);
        ParametroImportacao dataCompetencia = getParametroImportacao(parametros, DATA_COMPETENCIA);
        ParametroImportacao dataVencimento = getParametroImportacao(parametros, DATA_VENCIMENTO);
        ParametroImportacao idPcGer = getParametroImportacao(parametros, ID_PC_GERENCIAL);
        ParametroImportacao idPlanoConta = getParametroImportacao(parametros, ID_PLANO_CONTA);
        List<Titulo> aux = new LinkedList<Titulo>();
        for (Object ob : objects) {
            Map h = (Map) ob;
            Object observacaoObj = h.get("OBSERVACAO");
            Object centroCustoObj = h.get("CENTRO_CUSTO");
            Object valorObj = h.get("VALOR");
            Object bancoObj = h.get("BANCO");
            Object agenciaObj = h.get("AGENCIA");
            Object contaObj = h.get("CONTA");
            Object cpfObj = h.get("CPF");
            // EXCEL_ROW is used only to point error messages at the spreadsheet line.
            Integer excelRow = (Integer) h.get("EXCEL_ROW");

            String observacao = tryToConvert(observacaoObj, String.class, "Observacao");
            String centroCusto = tryToConvert(centroCustoObj, String.class, "Centro de Custo").toUpperCase();
            Double valor = tryToConvert(valorObj, Double.class, "Valor");
            String banco = tryToConvert(bancoObj, String.class, "Banco");
            String agencia = tryToConvert(agenciaObj, String.class, "Agencia");
            String conta = tryToConvert(contaObj, String.class, "Conta");
            String cpf = ClearUtil.refina(tryToConvert(cpfObj, String.class, "Cpf"));
            Pessoa p = ((Pessoa) ServiceFactory.getPessoaService().execute(new CoreRequestContext().setAttribute("cnpj", cpf), "findPessoaPorCnpj"));
            // Pessoa ja presente na lista tem o valor somado ao titulo existente em vez de gerar um novo
            if (p == null || verificarPessoaDuplicado(aux, p, valor, centroCusto, Long.valueOf(idPcGer.getValor().toString()), observacao, excelRow)) {
                // Reached when no person was found or the person has no title yet; a null person
                // still gets a title, so the row is reported by the checks below.
                Titulo t = new Titulo();
                t.setDataCadastro(new Date());
                t.setEmpresa(StaticObjects.getLogedEmpresa());
                t.setPessoa(p);
                t.setClassificacaoPessoa(StaticObjects.getOpcaoFinanceira().getClassificacaoClientes());
                t.setPagRec((short) 0);
                t.setProvisao((short) 1);
                // All three dates come from the run parameters, not the row; the entry date reuses
                // competencia and the base due date reuses vencimento.
                t.setDataEmissao(DateUtil.strToDate(dataEmissao.getValor().toString()));
                t.setDataCompetencia(DateUtil.strToDate(dataCompetencia.getValor().toString()));
                t.setDataEntradaSaida(t.getDataCompetencia());
                t.setDataVencimento(DateUtil.strToDate(dataVencimento.getValor().toString()));
                t.setDataVencimentoBase(DateUtil.strToDate(dataVencimento.getValor().toString()));
                // Each title is a single installment, numbered 1 of 1.
                t.setNumParcTituloEstnota(Short.parseShort("1"));
                t.setNumeroParcelas(Short.parseShort("1"));
                t.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiro());
                t.setPlanoConta((PlanoConta) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPlanoConta(), Long.valueOf(idPlanoConta.getValor().toString())));
                t.setObservacao(observacao);
                t.setCarteiraCobranca(Context.get(HelperOpcoesFinanceiras.class).build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobranca(t.getPagRec()));
                t.setTipoPessoa(EnumConstPessoa.PESSOA.getEnumId());
                t.setValor(valor);
                // Bank data is stored as one text field; for example banco 001, agencia 1234 and
                // conta 5678 become "001 / 1234 / 5678".
                t.setNumeroBanco(banco+" / "+agencia+" / "+conta);
                // The first managerial entry carries the row's full value against its cost center;
                // later rows for the same person add to that entry or append new ones in
                // verificarCentroCusto.
                List lista = new ArrayList();
                LancamentoCtbGerencial l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(
                        null, t.getDataCadastro(), t.getDataVencimento(),
                        EnumLancamentoCTBGerencial.DEBITO.getValue(), t.getEmpresa(),
                        EnumConstantsMentorSimNao.SIM.getValue(),
                        (t.getPessoa() != null) ? "Importacao de Titulo: " + t.getPessoa().getNome() + ". " + t.getObservacao() : null,
                        (PlanoContaGerencial) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPlanoContaGerencialDAO(), Long.valueOf(idPcGer.getValor().toString())),
                        t.getProvisao(),
                        EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(),
                        ((CentroCusto) ServiceFactory.getCentroCustoService().execute(new CoreRequestContext().setAttribute("centroCusto", centroCusto), "findCentroCustoNome")),
                        t.getValor(),
                        null);
                lista.add(l);
                t.setLancCtbGerencial(lista);
                aux.add(t);
                // The cost center and person looked up for this row are checked with a message
                // naming the spreadsheet row, after the title is already in the list.
                validate(l.getCentroCusto(), "Não foi encontrado o Centro de Custo " + centroCusto + " da linha " + excelRow);
                validate(t.getPessoa(), "Não foi encontrado a passoa do cpf  " + cpf + " da linha " + excelRow);
            }
        }
        return aux;
    }

    /**
     * Returns true when no title in the list belongs to p, which tells getTitulos to create one.
     * For each matching title it adds the value, appends the observation after " - " and routes
     * the value to a cost-center entry. Example: two rows for one person, 100 with "A" and 50 with
     * "B", give one title of 150 with observation "A - B".
     */
    private boolean verificarPessoaDuplicado(List<Titulo> aux, Pessoa p, Double valor, String centroCusto, Long idPcGer, String observacao, Integer excelRow) throws ExceptionService {
        boolean b = true;
        CentroCusto c = ((CentroCusto) ServiceFactory.getCentroCustoService().execute(new CoreRequestContext().setAttribute("centroCusto", centroCusto), "findCentroCustoNome"));
        for (Titulo t : aux) {
            if (t.getPessoa() != null && t.getPessoa().equals(p)) {
                t.setValor(t.getValor() + valor);
                t.setObservacao(t.getObservacao() + " - " + observacao);
                verificarCentroCusto(t, c, valor, idPcGer, centroCusto, excelRow);
                b = false;
            }
        }
        return b;
    }

    /**
     * Adds valor to each entry of t whose cost center equals c; if none matched, it appends a new
     * debit entry carrying only this row's value. Example: with an entry ADM 100, a row COM 50
     * yields ADM 100 and COM 50, while an ADM 50 row yields ADM 150. A null c never matches, so it
     * adds an entry with a null cost center, which is then validated.
     */
    private void verificarCentroCusto(Titulo t, CentroCusto c, Double valor, Long idPcGer, String centroCusto, Integer excelRow) throws ExceptionService {
        boolean b = true;
        for (LancamentoCtbGerencial l : t.getLancCtbGerencial()) {
            if (l.getCentroCusto() != null && c != null && l.getCentroCusto().equals(c)) {
                l.setValor(l.getValor() + valor);
                b = false;
            }
        }
        if (b) {
            // The new entry's description uses the title's observation as already extended by
            // verificarPessoaDuplicado.
            LancamentoCtbGerencial l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(
                    null, t.getDataCadastro(), t.getDataVencimento(),
                    EnumLancamentoCTBGerencial.DEBITO.getValue(), t.getEmpresa(),
                    EnumConstantsMentorSimNao.SIM.getValue(),
                    (t.getPessoa() != null) ? "Importacao de Titulo: " + t.getPessoa().getNome() + ". " + t.getObservacao() : null,
                    (PlanoContaGerencial) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPlanoContaGerencialDAO(), idPcGer),
                    t.getProvisao(),
                    EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(),
                    c,
                    valor,
                    null);

            t.getLancCtbGerencial().add(l);
            validate(l.getCentroCusto(), "Não foi encontrado o Centro de Custo " + centroCusto + " da linha " + excelRow);
        }
    }

    /**
     * Declares five required parameters in the order the user sees them; the three dates default
     * to today's date as text, and the two account ids have no default.
     */
    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        List params = new ArrayList<>();
        ParametroImportacao p = new ParametroImportacao();
        p.setDescricao("Data Emissao");
        p.setKey(DATA_EMISSAO);
        p.setValor(DateUtil.dateToStr(new Date()));
        p.setObrigatorio(Boolean.TRUE);
        p.setType(Date.class);
        params.add(p);
        p = new ParametroImportacao();
        p.setDescricao("Data Competencia");
        p.setKey(DATA_COMPETENCIA);
        p.setValor(DateUtil.dateToStr(new Date()));
        p.setObrigatorio(Boolean.TRUE);
        p.setType(Date.class);
        params.add(p);
        p = new ParametroImportacao();
        p.setDescricao("Data Vencimento");
        p.setKey(DATA_VENCIMENTO);
        p.setValor(DateUtil.dateToStr(new Date()));
        p.setObrigatorio(Boolean.TRUE);
        p.setType(Date.class);
        params.add(p);
        p = new ParametroImportacao();
        p.setDescricao("ID. Plano Conta Gerencial");
        p.setKey(ID_PC_GERENCIAL);
        p.setObrigatorio(Boolean.TRUE);
        p.setType(Long.class);
        params.add(p);
        p = new ParametroImportacao();
        p.setDescricao("ID. Plano Conta");
        p.setKey(ID_PLANO_CONTA);
        p.setObrigatorio(Boolean.TRUE);
        p.setType(Long.class);
        params.add(p);
        return params;
    }

    @Override
    public String toString() {
        return "Importacao Titulos Cervello";
    }

}
