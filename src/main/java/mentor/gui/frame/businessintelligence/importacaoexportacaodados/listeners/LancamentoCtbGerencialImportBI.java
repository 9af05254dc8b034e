/*
 * Turns spreadsheet rows, each a Map keyed by upper-case column names, into managerial accounting
 * entries, checks the whole batch and saves it with one collection save. onSave drives the flow:
 * importarLancamentoGerencial builds the entries and resolves cost center and account plan codes
 * by database lookups, then validarLancamentoGerencial gathers every problem into one text. Any
 * problem aborts the import before the save call. An ExceptionService from the lookups or the save
 * is rewrapped as ExceptionImportacaoBI. No import parameters are declared, and beforeSave only
 * prints a line.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;

public class LancamentoCtbGerencialImportBI extends ImportacaoBIListener {

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        System.out.println("Validando...");
    }

    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            // The code lookups run while building, so a lookup failure is caught below as
            // ExceptionService before any validation happens.
            List<LancamentoCtbGerencial> listLancamentoCtbGerencial = importarLancamentoGerencial(objects, empresa);
            StringBuilder found = validarLancamentoGerencial(listLancamentoCtbGerencial);
            // A non-empty text means at least one entry broke at least one rule; the whole batch
            // is rejected, and the exception message lists every collected error, one per line.
            if (found.length() > 0) {
                throw new ExceptionImportacaoBI(found.toString());
            }
            // Reached only when validation found nothing, so the save receives only entries that
            // passed every check.
            Service.simpleSaveCollection(DAOFactory.getInstance().getLancamentoCtbGerencialDAO(), listLancamentoCtbGerencial);
        } catch (ExceptionService ex) {
            // The original exception is kept as the cause, so its stack trace survives the rewrap.
            throw new ExceptionImportacaoBI(ex.getMessage(), ex);
        }
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        return new ArrayList<>();
    }

    private List<LancamentoCtbGerencial> importarLancamentoGerencial(List<Object> objects, Empresa empresa) throws ExceptionService {
        List<LancamentoCtbGerencial> list = new ArrayList<>();
        for (Object o : objects) {
            // Each row must be a Map; any other element fails this cast with a ClassCastException,
            // which the catch in onSave does not handle.
            Map m = (Map) o;

            // The third argument is the field label handed to tryToConvert together with the raw
            // cell value, one call per column.
            Double valor = tryToConvert(m.get("VALOR"), Double.class, "Campo Valor.");
            Short debCred = tryToConvert(m.get("DEB_CRED"), Short.class, "Campo Debito/Credito.");
            String codigoCentroCusto = tryToConvert(m.get("COD_CENTRO_CUSTO"), String.class, "Campo Centro Custo.");
            String codigoPlanoContaGerencial = tryToConvert(m.get("COD_PLANO_CONTA_GERENCIAL"), String.class, "Campo Plano Conta Gerencial.");
            String historico = tryToConvert(m.get("HISTORICO"), String.class, "Campo Historico.");
            Short tipoLancamento = tryToConvert(m.get("TIPO_LANCAMENTO"), Short.class, "Campo Tipo de Lancamento.");
            Date dataPrevista = tryToConvert(m.get("DATA_PREVISTA"), Date.class, "Campo Data Prevista.");            
            Short provRealizado = tryToConvert(m.get("PROV_REALIZADO"), Short.class, "Campo Provisionado/Realizado.");
            
            // The creation date is the moment of import, while the planned date comes from the
            // row; the plan and cost center passed in are the results of the code lookups, so a
            // blank code arrives here as null.
            LancamentoCtbGerencial vo = Context.get(HelperLancamentoCtbGerencial.class)
                    .newLancamentoCtbGerencial(
                            null, 
                            new Date(), 
                            dataPrevista, debCred, empresa, 
                            EnumConstantsMentorSimNao.NAO.getValue(), 
                            historico, getPlanoContaGerencial(codigoPlanoContaGerencial), 
                            provRealizado, tipoLancamento, 
                            getCentroCusto(codigoCentroCusto), valor, null);
            
            list.add(vo);
        }
        return list;
    }

    /**
     * Runs every rule on every entry and appends one line per failed rule, so one entry can add
     * several lines; the lines do not say which row failed.
     */
    private StringBuilder validarLancamentoGerencial(List<LancamentoCtbGerencial> listPlanoContaGer) {
        StringBuilder sb = new StringBuilder();
        for (LancamentoCtbGerencial vo : listPlanoContaGer) {

            if (!TextValidation.validateRequired(vo.getDebCred())) {
                sb.append("Tipo de Lançamento Débito/Crédito é obrigatório! \n");
            }

            if (!TextValidation.validateRequired(vo.getProvRealizado())) {
                sb.append("Tipo de Lançamento Provisionado/Realizado é obrigatório! \n");
            }

            if (!TextValidation.validateRequired(vo.getTipoLancamento())) {
                sb.append("Tipo de Lançamento Competência/Liquidação é obrigatório! \n");
            }
            
            if (!TextValidation.validateRequired(vo.getPlanoContaGerencial())) {
                sb.append("Favor informar plano de conta! \n");
            }

            if (!TextValidation.validateRequired(vo.getDataPrevista())) {
                sb.append("Favor informar a data prevista! \n");
            }

            if (!TextValidation.validateRequired(vo.getValor())) {
                sb.append("Favor informar o valor! \n");
            }

            // Null is skipped here because the required check above already reported it; for
            // example 0.0 or -5.0 adds this line, while 0.01 passes.
            if (vo.getValor() != null && vo.getValor() <= 0) {
                sb.append("Favor informar um valor maior do que zero! \n");
            }

            if (!TextValidation.validateRequired(vo.getHistorico())) {
                sb.append("Favor informar o histórico! \n");
            }

            // The cost center is optional, so a null one passes; a present one must not be marked
            // synthetic, and its mark is compared with the enum's getValue() form.
            if ((vo.getCentroCusto() != null) && ((vo.getCentroCusto().getMarca().equals(EnumConstSinteticoAnalitico.SINTETICO.getValue())))) {
                sb.append("Favor informar apenas Centro de Custos Analíticos. O Centro de Custo: " + vo.getCentroCusto().getIdentificador() + " - " + vo.getCentroCusto().getNome() + " é sintético! \n");
            }

            // Unlike the cost center, the plan mark is compared with getValueInt(); a null plan
            // was already reported by the required check above.
            if ((vo.getPlanoContaGerencial() != null) && ((vo.getPlanoContaGerencial().getMarca()
                    .equals(EnumConstSinteticoAnalitico.SINTETICO.getValueInt())))) {
                sb.append("Favor informar apenas Plano de Contas Gerenciais Analíticos. O Plano de Contas: "
                        + vo.getPlanoContaGerencial().getIdentificador() + " - "
                        + vo.getPlanoContaGerencial().getDescricao() + " é sintético! \n");
            }

        }
        return sb;
    }

    @Override
    public String toString() {
        return "Importação Lançamento CTB Gerencial";
    }

    /**
     * A null or empty code returns null without querying; otherwise the cost center is searched by
     * its "codigo" field with the exact text from the row.
     */
    private CentroCusto getCentroCusto(String codCentroCusto) throws ExceptionService{
        CentroCusto cc = null;
        if ((codCentroCusto != null) && (!codCentroCusto.isEmpty())) {
            cc = (CentroCusto) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOCentroCusto(), "codigo", codCentroCusto, 0);
        }
        return cc;
    }
    
    /**
     * Same rule as the cost center lookup: a blank code gives null and skips the query, and any
     * other code is searched by "codigo".
     */
    private PlanoContaGerencial getPlanoContaGerencial(String codPlanoContaGerencial) throws ExceptionService{
        PlanoContaGerencial pc = null;
        if ((codPlanoContaGerencial != null) && (!codPlanoContaGerencial.isEmpty())) {
            pc = (PlanoContaGerencial) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getPlanoContaGerencialDAO(), "codigo", codPlanoContaGerencial, 0);
        }
        return pc;
    }
}
