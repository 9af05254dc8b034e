package mentor.service.impl.exportacaodadosexcel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentor.gui.frame.estoque.exportaentsaiexcel.ExportEntSai;
import mentorcore.exceptions.ExceptionService;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * A sheet of an Excel export with the columns the user marked (ExportEntSai, each by its index):
 * a header row with their names, then one row per record with the value of each column.
 */
public class PlanilhaExportacao {

    /**
     * The value of the column (by its index) of the record.
     */
    public interface Coluna<T> {

        Object valor(T registro, int indice);
    }

    private PlanilhaExportacao() {
    }

    public static <T> void escrever(HSSFSheet sheet, List<T> registros, Object export, Coluna<T> coluna) {
        List<ExportEntSai> colunas = new ArrayList<>();
        if (export != null) {
            for (Object o : (List) export) {
                ExportEntSai e = (ExportEntSai) o;
                if (e.getExport() != null && e.getExport()) {
                    colunas.add(e);
                }
            }
        }
        HSSFRow cabecalho = sheet.createRow(0);
        for (int c = 0; c < colunas.size(); c++) {
            cabecalho.createCell(c).setCellValue(colunas.get(c).getDescricao());
        }
        int linha = 1;
        for (T registro : registros) {
            HSSFRow row = sheet.createRow(linha++);
            for (int c = 0; c < colunas.size(); c++) {
                celula(row, c, coluna.valor(registro, colunas.get(c).getIndex()));
            }
        }
    }

    /**
     * Writes the workbook into the folder as name-dd-MM-yyyy.xls (a second export of the day
     * replaces the first).
     */
    public static void gravar(HSSFWorkbook wb, String pasta, String nome) throws ExceptionService {
        File arquivo = new File(pasta, nome + "-" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + ".xls");
        try (FileOutputStream out = new FileOutputStream(arquivo)) {
            wb.write(out);
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo " + arquivo + ": " + ex.getMessage(), ex);
        }
    }

    private static void celula(HSSFRow row, int coluna, Object valor) {
        if (valor == null) {
            row.createCell(coluna);
        } else if (valor instanceof Number) {
            row.createCell(coluna).setCellValue(((Number) valor).doubleValue());
        } else if (valor instanceof Date) {
            row.createCell(coluna).setCellValue(new SimpleDateFormat("dd/MM/yyyy").format((Date) valor));
        } else {
            row.createCell(coluna).setCellValue(valor.toString());
        }
    }
}
