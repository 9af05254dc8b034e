/*
 * Turns a filled JasperReports print into a single-sheet HSSF workbook, writing text elements as
 * spreadsheet cells rather than a visual layout. exportReport walks the pages, exportElements
 * sorts each page's elements into reading order, and exportText puts each text from a selected
 * band into the current row. A new row starts whenever the vertical position moves by more than 5
 * units. The row, column and last-position fields carry over from element to element and page to
 * page, so one instance builds one continuous sheet. The band types to keep must be set through
 * setFiltros before exporting.
 */
package mentor.service;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JRAbstractExporter;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExportReportToExcel extends JRAbstractExporter {

    /**
     * Created once per instance; exportReport adds its sheet here and then writes the whole
     * workbook to the output stream.
     */
    private HSSFWorkbook wb = new HSSFWorkbook();
    /**
     * Sheet named after the print; every exported row goes here.
     */
    private HSSFSheet sheet1;
    /**
     * Row that receives cells. It is null until the first selected text arrives, which forces row
     * 0 to be created.
     */
    private HSSFRow currentRowBook;
    /**
     * Index of the last created row. It starts at -1 so the first increment gives row 0.
     */
    private int row = -1;
    /**
     * Next cell index in the current row. It is reset to 0 on each new row and advanced after
     * every exported text.
     */
    private int column = 0;
    /**
     * Only tested against -1, to detect the first selected text and seed lastY from it.
     */
    private int lastX = -1;
    /**
     * Band type values whose texts are exported. With the default empty list no text passes the
     * check in exportText, so the sheet gets no rows.
     */
    private List filtros = new ArrayList();
    /**
     * Y of the text that opened the current row; later texts within 5 units of it join the same
     * row.
     */
    private int lastY = -1;

    public ExportReportToExcel(JasperReportsContext jasperReportsContext) {
        super(jasperReportsContext);
    }

    @Override
    public void exportReport() throws JRException {
        // Both the print and the output stream are read from exporter parameters, so the caller
        // must set JASPER_PRINT and OUTPUT_STREAM before calling this.
        jasperPrint = (JasperPrint) getParameter(JRExporterParameter.JASPER_PRINT);
        sheet1 = wb.createSheet(jasperPrint.getName());
        List<JRPrintPage> pages = jasperPrint.getPages();
        // A print with no pages leaves the stream untouched, so not even the empty sheet is
        // written.
        if (pages != null && pages.size() > 0) {
            try {
                for (JRPrintPage page : pages) {
                    // Checked between pages, so a cancelled export stops with a JRException before
                    // any output is written.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new JRException("Current thread interrupted.");
                    }
                    exportPage(page);
                }
                // The workbook is written once, after all pages, because rows build up across
                // pages in the shared sheet.
                OutputStream out = (OutputStream) getParameter(JRTextExporterParameter.OUTPUT_STREAM);
                wb.write(out);
            } catch (IOException ex) {
                // I/O and parse failures are rewrapped so callers only have to handle JRException.
                throw new JRException(ex.getMessage(), ex);
            } catch (ParseException ex) {
                throw new JRException(ex.getMessage(), ex);
            }
        }
    }

    @Override
    public String getExporterKey() {
        return "interno.exporter";
    }

    /**
     * Each page is sorted on its own, but row state is not reset. If a page's first text lies
     * within 5 units of the previous page's lastY, it continues that row.
     */
    private void exportPage(JRPrintPage page) throws ParseException {
        Collection elements = page.getElements();
        exportElements(elements);
    }

    private void exportElements(Collection elements) throws ParseException {
        // Copied into a new list so that sorting leaves the page's own element collection in its
        // order.
        List internalElements = new ArrayList(elements);
        // Elements on roughly the same line (within 5 units) are ordered by X, other lines by Y
        Collections.sort(internalElements, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                JRPrintElement element1 = (JRPrintElement) o1;
                JRPrintElement element2 = (JRPrintElement) o2;
                int dif = element1.getY() - element2.getY();
                // Example: Y values 100 and 103 differ by 3, so they sort by X; 100 and 110 do
                // not, and sort by Y.
                if (dif > -5 && dif < 5) {
                    return Integer.valueOf(element1.getX()).compareTo(Integer.valueOf(element2.getX()));
                }
                // Outside the window the raw Y difference is the result, so elements with a
                // smaller Y come first.
                return dif;
            }
        });
        for (Object o : internalElements) {
            JRPrintElement element = (JRPrintElement) o;
            // Any element that is not a JRPrintText, such as an image or a line, is skipped and
            // takes no column.
            if (element instanceof JRPrintText) {
                exportText((JRPrintText) element);
            }
        }
    }

    /**
     * Writes one text element as one cell at the current column, choosing the cell kind from the
     * element's value class. Integer-like classes become numeric cells, dates are parsed with the
     * element's pattern, and other classes or a missing class name become text cells. A failed
     * conversion is printed and replaced by a numeric 0.0 cell, so one bad value does not stop the
     * export.
     */
    private void exportText(JRPrintText jRPrintText) throws ParseException {

        // Texts outside the selected band types are dropped without advancing the column.
        if (getFiltros().contains(jRPrintText.getOrigin().getBandTypeValue())) {
            
            // First selected text: seed lastY so the row check below has a reference point.
            if(lastX == -1) {
                lastX = jRPrintText.getX();
                lastY = jRPrintText.getY();
            }
            
            // A vertical shift of more than 5 units starts a new spreadsheet row
            if (lastY - jRPrintText.getY() > 5 || lastY - jRPrintText.getY() < -5 || currentRowBook == null) {
                // Example: with lastY 200, a text at Y 203 stays in this row at the next column. A
                // text at Y 210 opens the next row at column 0 and becomes the new lastY.
                row++;
                lastY = jRPrintText.getY();
                column = 0;
                currentRowBook = sheet1.createRow(row);
            }
            // The second createCell argument is POI's cell type, where 0 is numeric and 1 is
            // string.
            if (jRPrintText.getValueClassName() != null) {
                // Integer values: non-blank text is parsed through the pattern when one is set,
                // otherwise as a plain decimal integer. Blank text is kept as a string cell.
                if (jRPrintText.getValueClassName().equalsIgnoreCase(Integer.class.getCanonicalName())) {
                    if(jRPrintText.getFullText() != null && jRPrintText.getFullText().trim().length() > 0) {
                        if(jRPrintText.getPattern() != null && jRPrintText.getPattern().trim().length() > 0) {
                            try{
                                // The pattern turns the formatted text back into a number. For
                                // example, under a locale with comma grouping, pattern "#,##0"
                                // maps "1,234" to 1234.
                                Number aux = new DecimalFormat(jRPrintText.getPattern()).parse(jRPrintText.getFullText());
                                if(aux == null) aux = 0;
                                currentRowBook.createCell(column, 0).setCellValue(aux.intValue());
                            } catch(Exception ex) {
                                ex.printStackTrace();
                                currentRowBook.createCell(column, 0).setCellValue(0.0);
                            }
                        } else {
                            try{                            
                                // Without a pattern the text must be a bare integer such as "42";
                                // grouping separators or spaces make valueOf throw, and the cell
                                // becomes 0.0.
                                currentRowBook.createCell(column, 0).setCellValue(Integer.valueOf(jRPrintText.getFullText()));
                            } catch(Exception ex) {
                                ex.printStackTrace();
                                currentRowBook.createCell(column, 0).setCellValue(0.0);
                            }                        
                        }
                    } else {
                        try{
                            currentRowBook.createCell(column, 1).setCellValue(jRPrintText.getFullText());                                                   
                        } catch(Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, 0).setCellValue(0.0);
                        }                                            
                    }
                } else if (jRPrintText.getValueClassName().equalsIgnoreCase(Long.class.getCanonicalName())) {
                    if(jRPrintText.getFullText() != null && jRPrintText.getFullText().trim().length() > 0) {
                        if(jRPrintText.getPattern() != null && jRPrintText.getPattern().trim().length() > 0) {
                            try{
                                Number aux = new DecimalFormat(jRPrintText.getPattern()).parse(jRPrintText.getFullText());
                                if(aux == null) aux = 0;
                                currentRowBook.createCell(column, 0).setCellValue(aux.longValue());
                            } catch(Exception ex) {
                                ex.printStackTrace();
                                currentRowBook.createCell(column, 0).setCellValue(0.0);
                            }
                        } else {
                            try{
                                currentRowBook.createCell(column, 0).setCellValue(Long.valueOf(jRPrintText.getFullText()));                                                       
                            } catch(Exception ex) {
                                ex.printStackTrace();
                                currentRowBook.createCell(column, 0).setCellValue(0.0);
                            }
                        }
                    } else {
                        try{
                            currentRowBook.createCell(column, 1).setCellValue(jRPrintText.getFullText());                                                
                        } catch(Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, 0).setCellValue(0.0);
                        }                                    
                    }
                } else if (jRPrintText.getValueClassName().equalsIgnoreCase(BigInteger.class.getCanonicalName())) {
                    if(jRPrintText.getFullText() != null && jRPrintText.getFullText().trim().length() > 0) {
                        if(jRPrintText.getPattern() != null && jRPrintText.getPattern().trim().length() > 0) {
                            try{
                                Number aux = new DecimalFormat(jRPrintText.getPattern()).parse(jRPrintText.getFullText());
                                if(aux == null) aux = 0;
                                currentRowBook.createCell(column, 0).setCellValue(aux.intValue());
                            } catch(Exception ex) {
                                ex.printStackTrace();
                                currentRowBook.createCell(column, 0).setCellValue(0.0);
                            }
                        } else {
                            try{                                          
                                currentRowBook.createCell(column, 0).setCellValue(Integer.valueOf(jRPrintText.getFullText()));                            
                            } catch(Exception ex) {
                                ex.printStackTrace();
                                currentRowBook.createCell(column, 0).setCellValue(0.0);
                            }                        
                        }
                    } else {
                        try{
                            currentRowBook.createCell(column, 1).setCellValue(jRPrintText.getFullText());                                                    
                        } catch(Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, 0).setCellValue(0.0);
                        }                                                
                    }
                } else if (jRPrintText.getValueClassName().equalsIgnoreCase(Short.class.getCanonicalName())) {
                    if(jRPrintText.getFullText() != null && jRPrintText.getFullText().trim().length() > 0) {
                        if(jRPrintText.getPattern() != null && jRPrintText.getPattern().trim().length() > 0) {
                            try{
                                Number aux = new DecimalFormat(jRPrintText.getPattern()).parse(jRPrintText.getFullText());
                                if(aux == null) aux = 0;
                                currentRowBook.createCell(column, 0).setCellValue(aux.shortValue());
                            } catch(Exception ex) {
                                ex.printStackTrace();
                                currentRowBook.createCell(column, 0).setCellValue(0.0);
                            }
                        } else {
                            try{
                                currentRowBook.createCell(column, 0).setCellValue(Short.valueOf(jRPrintText.getFullText()));                               
                            } catch(Exception ex) {
                                ex.printStackTrace();
                                currentRowBook.createCell(column, 0).setCellValue(0.0);
                            }                        
                        }
                    } else {
                        try{
                            currentRowBook.createCell(column, 1).setCellValue(jRPrintText.getFullText());                                                    
                        } catch(Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, 0).setCellValue(0.0);
                        }                                                
                    }
                } else if (jRPrintText.getValueClassName().equalsIgnoreCase(Date.class.getCanonicalName()) 
                        || jRPrintText.getValueClassName().equalsIgnoreCase(java.sql.Date.class.getCanonicalName())) {
                    // Dates need both text and pattern, and the text is parsed back with the same
                    // pattern the report used to format it. Otherwise the raw text goes into a
                    // string cell.
                    if (jRPrintText.getFullText() != null && jRPrintText.getFullText().trim().length() > 0 && 
                        jRPrintText.getPattern() != null && jRPrintText.getPattern().trim().length() > 0) {
                        try{                            
                            currentRowBook.createCell(column, 1).setCellValue(DateUtil.strToDate(jRPrintText.getFullText(), jRPrintText.getPattern()));
                        } catch(Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, 0).setCellValue(0.0);
                        }
                    } else {
                        try{
                            currentRowBook.createCell(column, 1).setCellValue(jRPrintText.getFullText());                                                      
                        } catch(Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, 0).setCellValue(0.0);
                        }                                                
                    }
                } else if (jRPrintText.getValueClassName().equalsIgnoreCase(Double.class.getCanonicalName())) {
                    if(jRPrintText.getPattern() != null && jRPrintText.getPattern().trim().length() > 0) {
                        try{
                            Number aux = new DecimalFormat(jRPrintText.getPattern()).parse(jRPrintText.getFullText());
                            if(aux == null) aux = 0.0;
                            currentRowBook.createCell(column, 0).setCellValue(aux.doubleValue()); 
                        } catch(Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, 0).setCellValue(0.0);
                        }
                    } else {
                        try{
                            currentRowBook.createCell(column, 0).setCellValue(Double.valueOf(jRPrintText.getFullText()));                               
                        } catch(Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, 0).setCellValue(0.0);
                        }                        
                    }
                } else if (jRPrintText.getValueClassName().equalsIgnoreCase(Float.class.getCanonicalName())) {
                    if(jRPrintText.getPattern() != null && jRPrintText.getPattern().trim().length() > 0) {
                        try{
                            Number aux = new DecimalFormat(jRPrintText.getPattern()).parse(jRPrintText.getFullText());
                            if(aux == null) aux = 0.0;
                            currentRowBook.createCell(column, 0).setCellValue(aux.floatValue());                                                
                        } catch(Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, 0).setCellValue(0.0);
                        }
                    } else {
                        try{
                            currentRowBook.createCell(column, 0).setCellValue(jRPrintText.getFullText());                                                    
                        } catch(Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, 0).setCellValue(0.0);
                        }                                
                    }
                } else if (jRPrintText.getValueClassName().equalsIgnoreCase(BigDecimal.class.getCanonicalName())) {
                    if(jRPrintText.getPattern() != null && jRPrintText.getPattern().trim().length() > 0) {
                        try{
                            Number aux = new DecimalFormat(jRPrintText.getPattern()).parse(jRPrintText.getFullText());
                            if(aux == null) aux = 0.0;
                            currentRowBook.createCell(column, 0).setCellValue(aux.doubleValue());                                                
                        } catch(Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, 0).setCellValue(0.0);
                        }
                    } else {
                        try{
                            currentRowBook.createCell(column, 0).setCellValue(Double.valueOf(jRPrintText.getFullText()));                                                    
                        } catch(Exception ex) {
                            ex.printStackTrace();
                            currentRowBook.createCell(column, 0).setCellValue(0.0);
                        }                        
                    }
                } else {
                    // Any other value class, such as String, is written as text.
                    currentRowBook.createCell(column, 1).setCellValue(jRPrintText.getFullText());
                }
            } else {
                // With no value class at all, the text goes into a cell of default type.
                currentRowBook.createCell(column).setCellValue(jRPrintText.getFullText());
            }
            // Advanced for every selected text, including those that fell back to 0.0, so cells
            // within a row follow the sorted element order.
            column++;
        }
    }

    @Override
    protected Class getConfigurationInterface() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected Class getItemConfigurationInterface() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected void ensureOutput() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getExporterPropertiesPrefix() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns the same list instance the exporter checks, not a copy.
     */
    public List getFiltros() {
        return filtros;
    }

    /**
     * The given list is kept as is, so later changes to it still affect which bands are exported.
     */
    public void setFiltros(List filtros) {
        this.filtros = filtros;
    }

    
}
