/*
 * Turns spreadsheet rows into employee leave records and saves them in one batch. onSave passes
 * the row maps to getAfastamentoColaborador, which finds the employee by registration number and
 * the eSocial leave reason by code. It also parses flags, the day count and dates, and appends one
 * record per row. The whole list goes to saveOrUpdate only after every row has converted. No
 * import parameters are offered, and beforeSave only prints a message.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorservice.service.impl.afastamentocolaborador.ServiceAfastamentoColaboradorImpl;
import com.touchcomp.basementorservice.service.impl.colaborador.ServiceColaboradorImpl;
import com.touchcomp.basementorservice.service.impl.esocmotivoafastamento.ServiceEsocMotivoAfastamentoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.tools.DateUtil;

public class AfastamentoColaboradorImportBI extends ImportacaoBIListener {

    /**
     * Each service is looked up from Context once, when the listener is created, and reused for
     * every import it runs.
     */
    private final ServiceAfastamentoColaboradorImpl serviceAfastamentoColaboradorImpl =
        Context.get(ServiceAfastamentoColaboradorImpl.class);
    private final ServiceColaboradorImpl serviceColaboradorImpl =
        Context.get(ServiceColaboradorImpl.class);
    private final ServiceEsocMotivoAfastamentoImpl serviceEsocMotivoAfastamentoImpl =
        Context.get(ServiceEsocMotivoAfastamentoImpl.class);

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        System.out.println("Validando...");
    }

    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        // All rows are converted first, so a row that fails to resolve or parse throws before
        // saveOrUpdate is reached, and no record from the batch is passed to it.
        List<AfastamentoColaborador> listAfastamentoColaborador = new LinkedList<>();
        getAfastamentoColaborador(listAfastamentoColaborador, objects);
        serviceAfastamentoColaboradorImpl.saveOrUpdate(listAfastamentoColaborador);
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        return new LinkedList<>();
    }

    @Override
    public String toString() {
        return "Afastamento de Colaborador";
    }

    private void getAfastamentoColaborador(List<AfastamentoColaborador> listAfastamentoColaborador, List<Object> objects) throws ExceptionImportacaoBI {
        for (Object o : objects) {
            // Each row is a Map keyed by column header. Every cell except EXCEL_ROW is read as a
            // String; EXCEL_ROW is an Integer used only to point error messages at the source row.
            Map h = (Map) o;
            String numeroRegistro = (String) h.get("NUMERO_REGISTRO");
            String afastamentoEsocial = (String) h.get("AFASTAMENTO_ESOCIAL");
            String afastamentoCovid = (String) h.get("AFASTAMENTO_COVID");
            String dataInicio = (String) h.get("DATA_INICIO");
            String diasConcedidos = (String) h.get("DIAS_CONCEDIDOS");
            String dataFinal = (String) h.get("DATA_FINAL");
            String afastamentoMaternidade = (String) h.get("AFASTAMENTO_MATERNIDADE");
            String decimoSexto = (String) h.get("DECIMO_SEXTO");
            String dataAfastamento = (String) h.get("DATA_AFASTAMENTO");
            String dataRetorno = (String) h.get("DATA_RETORNO");
            String dataEstabilidade = (String) h.get("DATA_ESTABILIDADE");
            Integer excelRow = (Integer) h.get("EXCEL_ROW");

            AfastamentoColaborador afastamentoColaborador = new AfastamentoColaborador();
            // The registration date is the moment of import, not a value from the row.
            afastamentoColaborador.setDataCadastro(new Date());
            afastamentoColaborador.setColaborador(serviceColaboradorImpl.pesquisarColaboradorPorNumeroRegistro(numeroRegistro));
            // A registration number with no matching employee stops the whole import with a
            // message naming the number and the row.
            if (ToolMethods.isEquals(afastamentoColaborador.getColaborador(), null)){
                throw new ExceptionImportacaoBI("Colaborador não encontrado com o Número de Registro " + numeroRegistro + " na linha: " + excelRow);
            }
            // The cost center is copied from the employee, not read from the row.
            afastamentoColaborador.setCentroCusto(afastamentoColaborador.getColaborador().getCentroCusto());
            afastamentoColaborador.setEsocMotivoAfastamento(serviceEsocMotivoAfastamentoImpl.pesquisarMotivoAfastamentoPorCodigo(afastamentoEsocial));
            // An unknown eSocial code likewise aborts the import, naming the code and the row.
            if (ToolMethods.isEquals(afastamentoColaborador.getEsocMotivoAfastamento(), null)){
                throw new ExceptionImportacaoBI("Afastamento eSocial não encontrado com o Código " + afastamentoEsocial + " na linha: " + excelRow);
            }
            // Flag and count cells must hold integer text. For example, "1" becomes 1, but a null
            // or non-numeric cell makes Short.valueOf or Integer.valueOf throw
            // NumberFormatException, which this method does not catch.
            afastamentoColaborador.setAtestadoPorCovid(Short.valueOf(afastamentoCovid));
            // Each of the five date columns is converted separately with DateUtil.strToDate.
            // Nothing here relates the dates to each other or to the granted day count.
            afastamentoColaborador.setDataInicio(DateUtil.strToDate(dataInicio));
            afastamentoColaborador.setQtdadeDiasConcedidos(Integer.valueOf(diasConcedidos));
            afastamentoColaborador.setDataFinal(DateUtil.strToDate(dataFinal));
            afastamentoColaborador.setAtestadoSeguidoAfastamento(Short.valueOf(afastamentoMaternidade));
            afastamentoColaborador.setInformarDataManual(Short.valueOf(decimoSexto));
            afastamentoColaborador.setDataAfastamento(DateUtil.strToDate(dataAfastamento));
            afastamentoColaborador.setDataRetorno(DateUtil.strToDate(dataRetorno));
            afastamentoColaborador.setDataEstabilidade(DateUtil.strToDate(dataEstabilidade));

            listAfastamentoColaborador.add(afastamentoColaborador);
        }
    }
}
