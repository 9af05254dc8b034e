package mentorcore.service.impl.rh.aberturaperiodo;

import com.touchcomp.basementor.model.vo.CalculoComplementoSalario;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorBancoHoras;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventos;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventosItem;
import com.touchcomp.basementor.model.vo.ControleBancoHorasFolha;
import com.touchcomp.basementor.model.vo.DepartamentoColaborador;
import com.touchcomp.basementor.model.vo.ItemComplementoSalarioColaboradores;
import com.touchcomp.basementor.model.vo.ItemControleValeTransporte;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Event spreadsheets of a payroll period: one spreadsheet per collaborator, made from the model
 * of the spreadsheet configuration (its file, and the line and column of each key), to be filled
 * in and read back into the payroll.
 */
public class ServiceAberturaPeriodo extends CoreService {

    /**
     * The spreadsheets of the collaborators ("colaboradores") with the events ("eventos").
     */
    public Integer gerarPlanilhasEventos(CoreRequestContext request) throws ExceptionService {
        List<Colaborador> colaboradores = request.getAttribute("colaboradores");
        return gerar(request, colaboradores, null);
    }

    /**
     * The spreadsheets of the collaborators of the salary complement ("complemento").
     */
    public Integer gerarPlanilhasDecimoTerceiro(CoreRequestContext request) throws ExceptionService {
        CalculoComplementoSalario complemento = request.getAttribute("complemento");
        List<Colaborador> colaboradores = new ArrayList<>();
        for (ItemComplementoSalarioColaboradores i : complemento.getItensColaboradores()) {
            colaboradores.add(i.getColaborador());
        }
        return gerar(request, colaboradores, null);
    }

    /**
     * The spreadsheets of the collaborators of the bank of hours ("controleBanco"), of the
     * department ("departamento") when given, with the bank's positive and negative hours as the
     * values of its events.
     */
    public Integer gerarPlanilhasControleBancoHoras(CoreRequestContext request) throws ExceptionService {
        ControleBancoHorasFolha banco = request.getAttribute("controleBanco");
        DepartamentoColaborador departamento = request.getAttribute("departamento");
        List<Colaborador> colaboradores = new ArrayList<>();
        Map<Colaborador, Double[]> horas = new HashMap<>();
        for (ColaboradorBancoHoras b : banco.getColaboradores()) {
            DepartamentoColaborador dep = b.getColaborador().getDepartamento();
            if (departamento == null || (dep != null && dep.getIdentificador().equals(departamento.getIdentificador()))) {
                colaboradores.add(b.getColaborador());
                // the first line is the negative hours event and the second the positive one, as
                // the bank-of-hours screen lists them
                horas.put(b.getColaborador(), new Double[]{b.getHorasNegativas(), b.getHorasPositivas()});
            }
        }
        return gerar(request, colaboradores, horas);
    }

    /**
     * The spreadsheets of the collaborators of the transport vouchers ("itens"), with the event of
     * the vouchers' payroll kind ("evento") as a value, each one's discount as its value.
     */
    public Integer gerarPlanilhaValeTransportes(CoreRequestContext request) throws ExceptionService {
        TipoCalculo calculo = request.getAttribute("evento");
        List<Colaborador> colaboradores = new ArrayList<>();
        Map<Colaborador, Double[]> descontos = new HashMap<>();
        for (ItemControleValeTransporte i : (List<ItemControleValeTransporte>) request.getAttribute("itens")) {
            colaboradores.add(i.getColaborador());
            descontos.put(i.getColaborador(), new Double[]{i.getQtdadeDescontar()});
        }
        TipoCalculoEvento evento = new TipoCalculoEvento();
        evento.setTipoCalculo(calculo);
        evento.setEvento(calculo != null ? calculo.getEvento() : null);
        HashMap linha = new HashMap();
        linha.put("tipoCalculoEvento", evento);
        linha.put("valorReferencia", 0);
        request.setAttribute("eventos", Collections.singletonList(linha));
        return gerar(request, colaboradores, descontos);
    }

    /**
     * Writes, in "diretorio", one spreadsheet per collaborator named by the cost centre
     * ("nomeCentroCusto"), registration and name: the model's cells of numero_registro and
     * nome_colaborador get the collaborator; from the lines of codigo_evento, nome_evento, tipo and
     * valor_referencia on, one line per event (map of "tipoCalculoEvento" and "valorReferencia",
     * the kind 0 value or 1 reference), with the collaborator's values of the lines (valores) when
     * given. Returns how many were written.
     */
    private Integer gerar(CoreRequestContext request, List<Colaborador> colaboradores, Map<Colaborador, Double[]> valores)
            throws ExceptionService {
        List<HashMap> eventos = request.getAttribute("eventos");
        String diretorio = request.getAttribute("diretorio");
        ConfPlanilhaExcelEventos modelo = request.getAttribute("modeloPlanilha");
        String nomeCentroCusto = request.getAttribute("nomeCentroCusto");
        if (colaboradores == null || colaboradores.isEmpty()) {
            throw new ExceptionService("Nenhum colaborador para gerar as planilhas.");
        }
        Map<String, ConfPlanilhaExcelEventosItem> posicoes = posicoes(modelo);
        String prefixo = nomeCentroCusto != null ? nomeCentroCusto.trim().replaceAll("[\\s/\\\\]", "_") : "";
        if (!prefixo.isEmpty() && !prefixo.endsWith("_")) {
            prefixo += "_";
        }
        int gerados = 0;
        for (Colaborador c : colaboradores) {
            try (Workbook wb = modelo.getArquivoPlanilha() != null
                    ? WorkbookFactory.create(new ByteArrayInputStream(modelo.getArquivoPlanilha())) : new HSSFWorkbook()) {
                Sheet sheet = wb.getNumberOfSheets() > 0 ? wb.getSheetAt(0) : wb.createSheet("Eventos");
                escrever(sheet, posicoes.get("numero_registro"), 0, c.getNumeroRegistro());
                escrever(sheet, posicoes.get("nome_colaborador"), 0, c.getPessoa().getNome());
                int linha = 0;
                for (HashMap e : eventos) {
                    Object evento = e.get("tipoCalculoEvento");
                    Object tipo = e.get("valorReferencia");
                    Object codigo = evento;
                    Object nome = evento;
                    if (evento instanceof TipoCalculoEvento && ((TipoCalculoEvento) evento).getEvento() != null) {
                        codigo = ((TipoCalculoEvento) evento).getEvento().getCodigo();
                        nome = ((TipoCalculoEvento) evento).getEvento().getDescricao();
                    }
                    escrever(sheet, posicoes.get("codigo_evento"), linha, codigo);
                    escrever(sheet, posicoes.get("nome_evento"), linha, nome);
                    escrever(sheet, posicoes.get("tipo"), linha, tipo);
                    if (valores != null && valores.get(c) != null && linha < valores.get(c).length) {
                        escrever(sheet, posicoes.get("valor_referencia"), linha, valores.get(c)[linha]);
                    }
                    linha++;
                }
                File f = new File(diretorio, prefixo + c.getNumeroRegistro() + "_" + c.getPessoa().getNome().trim().replaceAll("[^\\p{L}\\p{N}]+", "_") + ".xls");
                try (OutputStream out = new FileOutputStream(f)) {
                    wb.write(out);
                }
                gerados++;
            } catch (IOException ex) {
                throw new ExceptionService("Erro ao gerar a planilha do colaborador " + c.getNumeroRegistro() + ": " + ex.getMessage(), ex);
            }
        }
        return gerados;
    }

    /**
     * Reads back the spreadsheets ("files") of the model ("modeloPlanilha"): of each, NR_REGISTRO
     * (the registration in the numero_registro cell) and EVENTOS, one map per line from the line of
     * codigo_evento on while it has a code: CODIGO_EVENTO and VALOR_REFERENCIA (0 when empty).
     */
    public List<HashMap> lerPlanilhasCotacaoModelo(CoreRequestContext request) throws ExceptionService {
        Map<String, ConfPlanilhaExcelEventosItem> posicoes = posicoes(request.getAttribute("modeloPlanilha"));
        List<HashMap> dados = new ArrayList<>();
        for (File f : (List<File>) request.getAttribute("files")) {
            try (Workbook wb = WorkbookFactory.create(f)) {
                Sheet sheet = wb.getSheetAt(0);
                List<HashMap> eventos = new ArrayList<>();
                for (int linha = 0; ler(sheet, posicoes.get("codigo_evento"), linha) != null; linha++) {
                    HashMap evento = new HashMap();
                    evento.put("CODIGO_EVENTO", numero(ler(sheet, posicoes.get("codigo_evento"), linha)).longValue());
                    Object valor = ler(sheet, posicoes.get("valor_referencia"), linha);
                    evento.put("VALOR_REFERENCIA", valor != null ? numero(valor).doubleValue() : 0.0);
                    eventos.add(evento);
                }
                HashMap dado = new HashMap();
                dado.put("NR_REGISTRO", numero(ler(sheet, posicoes.get("numero_registro"), 0)).longValue());
                dado.put("EVENTOS", eventos);
                dados.add(dado);
            } catch (IOException | RuntimeException ex) {
                throw new ExceptionService("Erro ao ler a planilha " + f.getName() + ": " + ex.getMessage(), ex);
            }
        }
        return dados;
    }

    /**
     * The position of each key the model uses.
     */
    private static Map<String, ConfPlanilhaExcelEventosItem> posicoes(ConfPlanilhaExcelEventos modelo) {
        Map<String, ConfPlanilhaExcelEventosItem> posicoes = new HashMap<>();
        for (ConfPlanilhaExcelEventosItem i : modelo.getItensConf()) {
            if (i.getUtilizar() != null && i.getUtilizar() == 1) {
                posicoes.put(i.getChave().toLowerCase(), i);
            }
        }
        return posicoes;
    }

    /**
     * The value at the key's line (1-based) plus the offset and its column (1-based): a number, a
     * text, or null when empty.
     */
    private static Object ler(Sheet sheet, ConfPlanilhaExcelEventosItem pos, int deslocamento) {
        if (pos == null || pos.getLinha() == null || pos.getColuna() == null) {
            return null;
        }
        Row row = sheet.getRow(pos.getLinha() - 1 + deslocamento);
        Cell cell = row == null ? null : row.getCell(pos.getColuna() - 1);
        if (cell == null) {
            return null;
        }
        if (cell.getCellType() == CellType.NUMERIC) {
            return cell.getNumericCellValue();
        }
        String texto = cell.getCellType() == CellType.STRING ? cell.getStringCellValue().trim() : "";
        return texto.isEmpty() ? null : texto;
    }

    private static Number numero(Object valor) {
        return valor instanceof Number ? (Number) valor : Double.valueOf(valor.toString().replace(',', '.'));
    }

    /**
     * Writes the value at the key's line (1-based) plus the offset and its column (1-based).
     */
    private static void escrever(Sheet sheet, ConfPlanilhaExcelEventosItem pos, int deslocamento, Object valor) {
        if (pos == null || pos.getLinha() == null || pos.getColuna() == null || valor == null) {
            return;
        }
        Row row = sheet.getRow(pos.getLinha() - 1 + deslocamento);
        if (row == null) {
            row = sheet.createRow(pos.getLinha() - 1 + deslocamento);
        }
        Cell cell = row.getCell(pos.getColuna() - 1);
        if (cell == null) {
            cell = row.createCell(pos.getColuna() - 1);
        }
        if (valor instanceof Number) {
            cell.setCellValue(((Number) valor).doubleValue());
        } else {
            cell.setCellValue(valor.toString());
        }
    }
}
