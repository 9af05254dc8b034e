package com.touchcomp.basementortools.tools.excel;

import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementortools.tools.excel.model.ExcelSheet;

import java.io.File;
import java.io.IOException;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Reads spreadsheets with Apache POI.
 */
public class ToolExcel {

    /**
     * The first sheet of the file, each cell as the text it shows; empty cells in the middle of a
     * row are kept empty so the columns keep their places.
     */
    public static ExcelSheet read(File file) throws ExceptionIO {
        try (Workbook wb = WorkbookFactory.create(file, null, true)) {
            Sheet sheet = wb.getSheetAt(0);
            DataFormatter formatter = new DataFormatter();
            ExcelSheet ret = new ExcelSheet();
            for (Row row : sheet) {
                ExcelSheet.Row r = new ExcelSheet.Row(row.getRowNum());
                for (int i = 0; i < row.getLastCellNum(); i++) {
                    Cell c = row.getCell(i);
                    r.getCells().add(new ExcelSheet.Cell(c == null ? null : formatter.formatCellValue(c)));
                }
                ret.getRows().add(r);
            }
            return ret;
        } catch (IOException | RuntimeException ex) {
            throw new ExceptionIO(ex);
        }
    }
}
