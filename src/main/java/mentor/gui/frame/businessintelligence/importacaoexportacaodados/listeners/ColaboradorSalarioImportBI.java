/*
 * Imports salary changes. Each row becomes a ColaboradorSalario linked to an employee found by
 * registration number, plus a function and a salary-change type found by their identifiers.
 * getColaboradorSalario fills the list in row order and stops at the first row whose lookup fails,
 * throwing an error that names the row. onSave calls saveOrUpdate only after every row is built,
 * so one bad row means nothing from the batch is saved. No run parameters are needed.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.TipoAlteracaoSalarial;
import com.touchcomp.basementorservice.service.impl.colaborador.ServiceColaboradorImpl;
import com.touchcomp.basementorservice.service.impl.colaboradorsalario.ServiceColaboradorSalarioImpl;
import com.touchcomp.basementorservice.service.impl.funcao.ServiceFuncaoImpl;
import com.touchcomp.basementorservice.service.impl.tipoalteracaosalarial.ServiceTipoAlteracaoSalarialImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.tools.DateUtil;

public class ColaboradorSalarioImportBI extends ImportacaoBIListener {

    private final ServiceColaboradorSalarioImpl serviceColaboradorSalarioImpl = Context.get(ServiceColaboradorSalarioImpl.class);

    private final ServiceColaboradorImpl serviceColaboradorImpl = Context.get(ServiceColaboradorImpl.class);

    private final ServiceFuncaoImpl serviceFuncaoImpl = Context.get(ServiceFuncaoImpl.class);

    private final ServiceTipoAlteracaoSalarialImpl serviceTipoAlteracaoSalarialImpl = Context.get(ServiceTipoAlteracaoSalarialImpl.class);

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        System.out.println("Validando...");
    }

    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        // The list is filled in place by getColaboradorSalario before the single saveOrUpdate.
        List<ColaboradorSalario> listColaboradorSalario = new LinkedList<ColaboradorSalario>();
        getColaboradorSalario(listColaboradorSalario, objects);
        serviceColaboradorSalarioImpl.saveOrUpdate(listColaboradorSalario);
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        return new LinkedList<ParametroImportacao>();
    }

    @Override
    public String toString() {
        return "Colaborador Salário";
    }

    /**
     * Each field is cast to String from the row map, so a non-text cell value raises a
     * ClassCastException; EXCEL_ROW is read as Integer and only used in messages.
     */
    private void getColaboradorSalario(List<ColaboradorSalario> listColaboradorSalario, List<Object> objects) throws ExceptionImportacaoBI {
        for (Object o : objects) {
            Map h = (Map) o;
            String numeroRegistro = (String) h.get("NUMERO_REGISTRO");
            String dataAlteracao = (String) h.get("DATA_ALTERACAO");
            String valorSalario = (String) h.get("VALOR_SALARIO");
            String periodoDataBase = (String) h.get("PERIODO_DATA_BASE");
            String funcao = (String) h.get("FUNCAO");
            String tipoAlteracaoSalarial = (String) h.get("TIPO_ALTERACAO_SALARIAL");
            Integer excelRow = (Integer) h.get("EXCEL_ROW");

            ColaboradorSalario colaboradorSalario = new ColaboradorSalario();
            colaboradorSalario.setDataCadastro(new Date());
            // The registration number links the row to an existing employee; no employee is
            // created here.
            colaboradorSalario.setColaborador(serviceColaboradorImpl.pesquisarColaboradorPorNumeroRegistro(numeroRegistro));
            if (ToolMethods.isEquals(colaboradorSalario.getColaborador(), null)) {
                throw new ExceptionImportacaoBI("Colaborador não encontrado com o Número de Registro " + numeroRegistro + " na linha: " + excelRow);
            }
            // The cost center is copied from the employee, not read from the row.
            colaboradorSalario.setCentroCusto(colaboradorSalario.getColaborador().getCentroCusto());
            // DATA_ALTERACAO fills the period and PERIODO_DATA_BASE fills the base period; both
            // are parsed with DateUtil.strToDate.
            colaboradorSalario.setPeriodo(DateUtil.strToDate(dataAlteracao));
            // Double.valueOf needs a dot decimal separator, so a comma separator such as "1500,00"
            // is turned into a dot before parsing.
            colaboradorSalario.setValorSalario(Double.valueOf(valorSalario.replace(",", ".")));
            colaboradorSalario.setPeriodoDataBase(DateUtil.strToDate(periodoDataBase));
            // FUNCAO and TIPO_ALTERACAO_SALARIAL are identifiers passed to each service's get, and
            // a null result aborts the whole import with the row number.
            colaboradorSalario.setFuncao(serviceFuncaoImpl.get(funcao));
            if (ToolMethods.isEquals(colaboradorSalario.getFuncao(), null)) {
                throw new ExceptionImportacaoBI("Função não encontrado com o Identificador " + funcao + " na linha: " + excelRow);
            }
            colaboradorSalario.setAlteracaoSalarial(serviceTipoAlteracaoSalarialImpl.get(tipoAlteracaoSalarial));
            if (ToolMethods.isEquals(colaboradorSalario.getAlteracaoSalarial(), null)) {
                throw new ExceptionImportacaoBI("Tipo Alteração Salarial não encontrado com o Identificador " + tipoAlteracaoSalarial + " na linha: " + excelRow);
            }
            listColaboradorSalario.add(colaboradorSalario);
        }
    }
}
