/*
 * Writes management-control lines into an .xls workbook with Apache POI HSSF. Row 0 holds a title,
 * row 2 a header, and each ControleGerLinha gets one row from row 3 on. Each row starts with the
 * line's description in column 0. For each period, up to eight value columns follow, each present
 * only when its flag is set. criarCabecalho and exportar use the same fixed column order, so the
 * headers line up with the values. exportar is the entry point and returns the file actually
 * written, which may differ from the one passed in.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar;

import com.touchcomp.basementor.model.vo.IndiceGerencial;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinha;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinhaVlr;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class UtilExportarControleGerencialExcel {

    /**
     * Not final because exportar may replace it with a name ending in .xls.
     */
    private File file;
    private final IndiceGerencial indice;
    private final List<ControleGerLinha> linhas;
    private final boolean exibirMeta;
    private final boolean exibirRealizado;
    private final boolean exibirProvisionado;
    private final boolean exibirRealProvisionado;
    private final boolean exibirPercMetaRealizado;
    private final boolean exibirPercMetaRealizadoProv;
    private final boolean exibirDifMetaReal;
    private final boolean exibirDifMetaRealProv;

    /**
     * All flags are final, so the header pass and the data pass always use the same choice of
     * columns.
     */
    public UtilExportarControleGerencialExcel(File file, IndiceGerencial indice, List<ControleGerLinha> linhas, boolean exibirMeta, boolean exibirRealizado, boolean exibirProvisionado, boolean exibirRealProvisionado, boolean exibirPercMetaRealizado, boolean exibirPercMetaRealizadoProv, boolean exibirDifMetaReal, boolean exibirDifMetaRealProv) {
        this.file = file;
        this.indice = indice;
        this.linhas = linhas;
        this.exibirMeta = exibirMeta;
        this.exibirRealizado = exibirRealizado;
        this.exibirProvisionado = exibirProvisionado;
        this.exibirRealProvisionado = exibirRealProvisionado;
        this.exibirPercMetaRealizado = exibirPercMetaRealizado;
        this.exibirPercMetaRealizadoProv = exibirPercMetaRealizadoProv;
        this.exibirDifMetaReal = exibirDifMetaReal;
        this.exibirDifMetaRealProv = exibirDifMetaRealProv;
    }

    /**
     * Builds the whole workbook in memory first and opens the output file only at the end. If an
     * exception is thrown while the sheet is built, no file is created or truncated.
     */
    public File exportar() throws FileNotFoundException, IOException {
        // The check ignores case, so "a.XLS" and "a.xls" are kept, while "relatorio" becomes
        // "relatorio.xls" in the same folder. A File with no parent makes getParentFile() return
        // null, and this line then throws NullPointerException.
        if (!file.getName().toUpperCase().endsWith(".XLS")) {
            file = new File(file.getParentFile().getAbsolutePath() + File.separator + file.getName() + ".xls");
        }
        // The output file is opened only after the sheet is built.
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet worksheet = workbook.createSheet("Controle Gerencial");
        HSSFRow row = worksheet.createRow(0);
        HSSFCell cell = row.createCell(0);
        cell.setCellValue("Controle Financeiro: " + indice.getDescricao());
        // Row 1 stays empty between the title and the header, and the increment after the header
        // makes data start at row 3.
        int countRow = 2;
        // criarCabecalho reads linhas.get(0), so an empty list throws IndexOutOfBoundsException
        // here, before any file is opened.
        criarCabecalho(countRow, worksheet, workbook);
        countRow++;
        for (ControleGerLinha linha : linhas) {
            int countColumn = 0;
            // A new font and two styles are created for every line, so the number of styles in the
            // workbook grows with the number of lines.
            HSSFFont fonte = workbook.createFont();
            fonte.setBold(true);
            HSSFCellStyle estiloNegrito = workbook.createCellStyle();
            estiloNegrito.setFont(fonte);
            // Uses the workbook's default font. It only gives non-bold cells an explicit style,
            // matching the bold ones.
            HSSFCellStyle estiloNormal = workbook.createCellStyle();
            // A null negrito means not bold. The null check comes first, so the == 1 comparison
            // never unboxes null.
            boolean isBold = (linha.getLinhaReferencia().getLinhaIndiceGerencial().getNegrito() != null)
                    && (linha.getLinhaReferencia().getLinhaIndiceGerencial().getNegrito() == 1);
            row = worksheet.createRow(countRow);
            cell = row.createCell(countColumn);
            if (isBold) {
                cell.setCellStyle(estiloNegrito);
            } else {
                cell.setCellStyle(estiloNormal);
            }
            cell.setCellValue(linha.getLinhaReferencia().getLinhaIndiceGerencial().getDescricao());
            countColumn++;
            // countColumn keeps counting across periods. For example, with two flags on and three
            // periods, the values fill columns 1 to 6: period 1 in 1–2, period 2 in 3–4 and period
            // 3 in 5–6.
            for (ControleGerLinhaVlr vlr : linha.getValoresLinhas()) {
                // The flags are tested in the same order as in criarCabecalho. Reordering one
                // without the other would put headers over the wrong values.
                if (exibirMeta) {
                    cell = row.createCell(countColumn);
                    if (isBold) {
                        cell.setCellStyle(estiloNegrito);
                    } else {
                        cell.setCellStyle(estiloNormal);
                    }
                    // doubleValue() is called on every shown amount, so a null amount in an
                    // enabled column throws NullPointerException, and no file is written.
                    cell.setCellValue(vlr.getValorMeta().doubleValue());
                    countColumn++;
                }
                if (exibirProvisionado) {
                    cell = row.createCell(countColumn);
                    if (isBold) {
                        cell.setCellStyle(estiloNegrito);
                    } else {
                        cell.setCellStyle(estiloNormal);
                    }
                    cell.setCellValue(vlr.getValorProvisionado().doubleValue());
                    countColumn++;
                }
                if (exibirRealizado) {
                    cell = row.createCell(countColumn);
                    if (isBold) {
                        cell.setCellStyle(estiloNegrito);
                    } else {
                        cell.setCellStyle(estiloNormal);
                    }
                    cell.setCellValue(vlr.getValorRealizado().doubleValue());
                    countColumn++;
                }
                if (exibirRealProvisionado) {
                    cell = row.createCell(countColumn);
                    if (isBold) {
                        cell.setCellStyle(estiloNegrito);
                    } else {
                        cell.setCellStyle(estiloNormal);
                    }
                    cell.setCellValue(vlr.getValorProvReal().doubleValue());
                    countColumn++;
                }
                if (exibirDifMetaReal) {
                    cell = row.createCell(countColumn);
                    if (isBold) {
                        cell.setCellStyle(estiloNegrito);
                    } else {
                        cell.setCellStyle(estiloNormal);
                    }
                    cell.setCellValue(vlr.getDifMetaReal().doubleValue());
                    countColumn++;
                }
                if (exibirDifMetaRealProv) {
                    cell = row.createCell(countColumn);
                    if (isBold) {
                        cell.setCellStyle(estiloNegrito);
                    } else {
                        cell.setCellStyle(estiloNormal);
                    }
                    cell.setCellValue(vlr.getDifMetaRealProv().doubleValue());
                    countColumn++;
                }
                if (exibirPercMetaRealizado) {
                    cell = row.createCell(countColumn);
                    if (isBold) {
                        cell.setCellStyle(estiloNegrito);
                    } else {
                        cell.setCellStyle(estiloNormal);
                    }
                    cell.setCellValue(vlr.getPercMetaReal().doubleValue());
                    countColumn++;
                }
                if (exibirPercMetaRealizadoProv) {
                    cell = row.createCell(countColumn);
                    if (isBold) {
                        cell.setCellStyle(estiloNegrito);
                    } else {
                        cell.setCellStyle(estiloNormal);
                    }
                    cell.setCellValue(vlr.getPercMetaRealProv().doubleValue());
                    countColumn++;
                }
            }
            countRow++;
        }
        // Opening the stream truncates any existing file at this path. The finally block closes
        // the stream even if write or flush throws.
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
     * Writes one header cell for each period and each enabled flag, starting at column 1 so column
     * 0 is left for the line descriptions. The countRow passed in is the row to fill, 2 when
     * called from exportar.
     */
    private void criarCabecalho(int countRow, HSSFSheet worksheet, HSSFWorkbook workbook) {
        int countColumn = 1;
        HSSFRow row = worksheet.createRow(countRow);
        HSSFFont fonte = workbook.createFont();
        // The font is a new default one, so header cells are not bold.
        HSSFCellStyle estilo = workbook.createCellStyle();
        estilo.setFont(fonte);
        // Headers come only from the first line's periods, so the columns line up only if every
        // line has the same periods in the same order as linhas.get(0).
        ControleGerLinha linha = linhas.get(0);
        // At this point column 0 holds only the title in row 0, because no data rows exist yet, so
        // its width follows the title. The true argument lets merged cells count in the width.
        worksheet.autoSizeColumn(0, true);
        for (ControleGerLinhaVlr vlr : linha.getValoresLinhas()) {
            if (exibirMeta) {
                HSSFCell cell = row.createCell(countColumn);
                cell.setCellStyle(estilo);
                cell.setCellValue("Meta: " + vlr.getIntervaloControleGer().getDescricao());
                // Sized from the header text alone, because the value rows are written after this
                // method returns.
                worksheet.autoSizeColumn(countColumn);
                countColumn++;
            }
            if (exibirProvisionado) {
                HSSFCell cell = row.createCell(countColumn);
                cell.setCellStyle(estilo);
                cell.setCellValue("Provisionado: " + vlr.getIntervaloControleGer().getDescricao());
                worksheet.autoSizeColumn(countColumn);
                countColumn++;
            }
            if (exibirRealizado) {
                HSSFCell cell = row.createCell(countColumn);
                cell.setCellStyle(estilo);
                cell.setCellValue("Realizado: " + vlr.getIntervaloControleGer().getDescricao());
                worksheet.autoSizeColumn(countColumn);
                countColumn++;
            }
            if (exibirRealProvisionado) {
                HSSFCell cell = row.createCell(countColumn);
                cell.setCellStyle(estilo);
                cell.setCellValue("Real+Prov: " + vlr.getIntervaloControleGer().getDescricao());
                worksheet.autoSizeColumn(countColumn);
                countColumn++;
            }
            if (exibirDifMetaReal) {
                HSSFCell cell = row.createCell(countColumn);
                cell.setCellStyle(estilo);
                cell.setCellValue("Meta - Real: " + vlr.getIntervaloControleGer().getDescricao());
                worksheet.autoSizeColumn(countColumn);
                countColumn++;
            }
            if (exibirDifMetaRealProv) {
                HSSFCell cell = row.createCell(countColumn);
                cell.setCellStyle(estilo);
                cell.setCellValue("Meta - (Rel + Prov):" + vlr.getIntervaloControleGer().getDescricao());
                worksheet.autoSizeColumn(countColumn);
                countColumn++;
            }
            if (exibirPercMetaRealizado) {
                HSSFCell cell = row.createCell(countColumn);
                cell.setCellStyle(estilo);
                cell.setCellValue("Meta/Real: " + vlr.getIntervaloControleGer().getDescricao());
                worksheet.autoSizeColumn(countColumn);
                countColumn++;
            }
            if (exibirPercMetaRealizadoProv) {
                HSSFCell cell = row.createCell(countColumn);
                cell.setCellStyle(estilo);
                cell.setCellValue("Meta/Real + Prov: " + vlr.getIntervaloControleGer().getDescricao());
                worksheet.autoSizeColumn(countColumn);
                countColumn++;
            }
        }
    }
}
