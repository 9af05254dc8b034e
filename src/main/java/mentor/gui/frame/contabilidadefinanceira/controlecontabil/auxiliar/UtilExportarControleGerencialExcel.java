/*
 * Writes the managerial control lines to a legacy .xls workbook with Apache POI. The title goes in
 * row 0 and the header in row 2, and each line takes one row from row 3 on. Each interval value
 * adds up to four columns: meta, realizado, difference and percentage, each one present only when
 * its flag is set. criarCabecalho and the data loop must emit these columns in the same order, or
 * the headers and values would fall out of line.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar;

import com.touchcomp.basementor.model.vo.IndiceEconomico;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinha;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinhaVlr;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class UtilExportarControleGerencialExcel {

    private File file;
    private final IndiceEconomico indice;
    private final List<ControleContLinha> linhas;
    private final boolean exibirMeta;
    private final boolean exibirRealizado;
    private final boolean exibirPercMetaRealizado;
    private final boolean exibirDifMetaReal;

    public UtilExportarControleGerencialExcel(File file, IndiceEconomico indice, List<ControleContLinha> linhas, boolean exibirMeta, boolean exibirRealizado, boolean exibirPercMetaRealizado, boolean exibirDifMetaReal) {
        this.file = file;
        this.indice = indice;
        this.linhas = linhas;
        this.exibirMeta = exibirMeta;
        this.exibirRealizado = exibirRealizado;
        this.exibirPercMetaRealizado = exibirPercMetaRealizado;
        this.exibirDifMetaReal = exibirDifMetaReal;
    }

    public File exportar() throws FileNotFoundException, IOException {

        // The suffix test ignores case, so "a.XLS" is kept as it is and "relatorio" becomes
        // "relatorio.xls" in the same folder.
        if (!file.getName().toUpperCase().endsWith(".XLS")) {
            file = new File(file.getParentFile().getAbsolutePath() + File.separator + file.getName() + ".xls");
        }

        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet worksheet = workbook.createSheet("Controle Gerencial");

        // TITULO
        HSSFRow row = worksheet.createRow(0);
        HSSFCell cell = row.createCell(0);
        cell.setCellValue("Controle Financeiro: " + indice.getDescricao());

        // Row 1 is left empty to separate the title from the header.
        int countRow = 2;
        criarCabecalho(countRow, worksheet, workbook);
        countRow++;

        for (ControleContLinha linha : linhas) {
            int countColumn = 0;

            // A new font and two styles are created for every line. The bold style gets a new
            // bold font.
            HSSFFont fonte = workbook.createFont();
            fonte.setBold(true);
            HSSFCellStyle estiloNegrito = workbook.createCellStyle();
            estiloNegrito.setFont(fonte);
            HSSFCellStyle estiloNormal = workbook.createCellStyle();
            

            boolean isBold = false;

            // Only a negrito value of exactly 1 makes the row bold. Null or any other value gives
            // the normal style.
            if (linha.getLinhaReferencia().getNegrito() != null && linha.getLinhaReferencia().getNegrito() == 1) {
                isBold = true;
            }

            row = worksheet.createRow(countRow);
            cell = row.createCell(countColumn);
            if (isBold) {
                cell.setCellStyle(estiloNegrito);
            }else{
                cell.setCellStyle(estiloNormal);
            }
            cell.setCellValue(linha.getLinhaReferencia().getDescricao());

            // Column 0 holds the description. Example: with 12 interval values and all four flags
            // set, the data fills columns 1 to 48, four per interval.
            countColumn++;
            for (ControleContLinhaVlr vlr : linha.getValoresLinhas()) {
                if (exibirMeta) {
                    cell = row.createCell(countColumn);
                    if (isBold) {
                        cell.setCellStyle(estiloNegrito);
                    }else{
                        cell.setCellStyle(estiloNormal);
                    }
                    cell.setCellValue(vlr.getValorMeta().doubleValue());
                    countColumn++;
                }
                if (exibirRealizado) {
                    cell = row.createCell(countColumn);
                    if (isBold) {
                        cell.setCellStyle(estiloNegrito);
                    }else{
                        cell.setCellStyle(estiloNormal);
                    }
                    cell.setCellValue(vlr.getValorRealizado().doubleValue());
                    countColumn++;
                }
                if (exibirDifMetaReal) {
                    cell = row.createCell(countColumn);
                    if (isBold) {
                        cell.setCellStyle(estiloNegrito);
                    }else{
                        cell.setCellStyle(estiloNormal);
                    }
                    cell.setCellValue(vlr.getDifMetaReal().doubleValue());
                    countColumn++;
                }
                if(exibirPercMetaRealizado){
                    cell = row.createCell(countColumn);
                    if (isBold) {
                        cell.setCellStyle(estiloNegrito);
                    }else{
                        cell.setCellStyle(estiloNormal);
                    }
                    cell.setCellValue(vlr.getPercMetaReal().doubleValue());
                    countColumn++;
                }
            }
            // The next line always goes on the following row, even when no value columns were
            // written.
            countRow++;
        }

        // The workbook is written in one go at the end. The stream is opened only here, so an
        // exception before this point leaves an existing file untouched.
        FileOutputStream fileOut = new FileOutputStream(file);
        try {
            workbook.write(fileOut);
            fileOut.flush();
        } finally {
            fileOut.close();
        }
        return file;
    }

    /**
     * Labels the columns with the interval descriptions of the first line only, so every line is
     * expected to carry the same intervals in the same order. An empty line list fails at get(0)
     * with IndexOutOfBoundsException before anything is written.
     */
    private void criarCabecalho(int countRow, HSSFSheet worksheet, HSSFWorkbook workbook) {
        int countColumn = 1;
        HSSFRow row = worksheet.createRow(countRow);

        // The font has no properties set, so the header cells use default font settings with their
        // own style object.
        HSSFFont fonte = workbook.createFont();
        HSSFCellStyle estilo = workbook.createCellStyle();
        estilo.setFont(fonte);

        // Adiciona o nome de cada mes
        ControleContLinha linha = linhas.get(0);
        // POI sizes a column from the cells it has when called. At this point column 0 holds only
        // the title, and the data rows are added later. The true argument makes merged cells
        // count.
        worksheet.autoSizeColumn(0, true);
        for (ControleContLinhaVlr vlr : linha.getValoresLinhas()) {
            if (exibirMeta) {
                HSSFCell cell = row.createCell(countColumn);
                cell.setCellStyle(estilo);
                cell.setCellValue("Meta: " + vlr.getIntervaloControleCont().getDescricao());
               worksheet.autoSizeColumn(countColumn);
                countColumn++;
            }
            if (exibirRealizado) {
                HSSFCell cell = row.createCell(countColumn);
                cell.setCellStyle(estilo);
                cell.setCellValue("Realizado: " + vlr.getIntervaloControleCont().getDescricao());
                worksheet.autoSizeColumn(countColumn);
                countColumn++;
            }
            if (exibirDifMetaReal) {
                HSSFCell cell = row.createCell(countColumn);
                cell.setCellStyle(estilo);
                cell.setCellValue("Meta - Real: " + vlr.getIntervaloControleCont().getDescricao());
                worksheet.autoSizeColumn(countColumn);
                countColumn++;
            }
            if (exibirPercMetaRealizado) {
                HSSFCell cell = row.createCell(countColumn);
                cell.setCellStyle(estilo);
                cell.setCellValue("Meta/Real: " + vlr.getIntervaloControleCont().getDescricao());
                worksheet.autoSizeColumn(countColumn);
                countColumn++;
            }
        }
    }
}
