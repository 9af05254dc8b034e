/*
 * Converts a JasperPrint XML file into a single-sheet XLS workbook as a SAX handler. startElement
 * and characters gather each text element's position, value class, pattern and content into a
 * ReportElement, and endElement appends it to elements. At the closing jasperPrint tag, the
 * elements are sorted, grouped into rows by their y coordinate and written to cells, with
 * conversions chosen by value class. The workbook is then saved to output. file and output must be
 * set before parseFile runs, as export does.
 */
package mentor.utilities.report;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import mentorcore.tools.ClearUtil;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ExportExcelJPHandler extends DefaultHandler {

    private String currentElement;
    private int currentColumn = 0;
    private ReportElement currentElementReport;
    private File file;
    private File output;
    private boolean migrate = true;
    /**
     * The constructor creates these again, replacing the workbook and sheet made here.
     */
    HSSFWorkbook wb = new HSSFWorkbook();
    HSSFSheet sheet1 = wb.createSheet("Mentor Excel Report");
    HSSFRow currentRowBook;
    private List elements = new ArrayList();

    public ExportExcelJPHandler() {
        wb = new HSSFWorkbook();
        sheet1 = wb.createSheet("Mentor Excel Report");
    }

    /**
     * Sets the input and output files directly on a new handler, then parses. The whole conversion
     * happens inside the parse callbacks.
     */
    static void export(File file, File output, boolean selected, ArrayList arrayList) {
        ExportExcelJPHandler e = new ExportExcelJPHandler();
        e.file = file;
        e.output = output;
        e.parseFile();
    }

    public void parseFile() {
        // Passes this handler to an XMLParser for the input file, so the results arrive through
        // the callbacks below.
        XMLParser p = new XMLParser(this);
        p.parse(file);
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        // The last opened tag is remembered so that characters can tell whether text belongs to
        // textContent.
        currentElement = qName;
        if (qName.equalsIgnoreCase("text")) {
            String valueClass = atts.getValue("valueClass");
            String pattern = atts.getValue("pattern");
            // Both text and its reportElement share one lazily created element, so whichever tag
            // is seen first creates it.
            if (getCurrentElementReport() == null) {
                setCurrentElementReport(new ReportElement());
            }
            getCurrentElementReport().setClassContent(valueClass);
            getCurrentElementReport().setPattern(pattern);
        } else if (qName.equalsIgnoreCase("reportElement")) {
            // Non-numeric coordinates throw NumberFormatException from the Integer constructor.
            int tmpY = new Integer(atts.getValue("y"));
            int tmpX = new Integer(atts.getValue("x"));
            if (getCurrentElementReport() == null) {
                setCurrentElementReport(new ReportElement());
            }
            currentElementReport.x = tmpX;
            currentElementReport.y = tmpY;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        char[] aux = Arrays.copyOfRange(ch, start, start + length);
        String str = new String(aux);
        // Only textContent text is kept. Chunks that are empty after ClearUtil.refinaAll and trim,
        // such as indentation whitespace, are ignored.
        if (currentElement.equalsIgnoreCase("textContent")) {
            if (ClearUtil.refinaAll(str).trim().length() > 0) {
                getCurrentElementReport().setTextContent(str);
            }
        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
        if (qName.equalsIgnoreCase("text")) {
            elements.add(getCurrentElementReport());
            // The current element is reset so that the next text element starts with fresh
            // defaults.
            setCurrentElementReport(null);
        } else if (qName.equalsIgnoreCase("jasperPrint")) {
            // Elements on the same y are ordered by x, so (x=50,y=10) and (x=5,y=10) become x=5
            // first. For differing y the comparator returns 0.
            Collections.sort(elements, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    ReportElement r1 = (ReportElement) o1;
                    ReportElement r2 = (ReportElement) o2;
                    if (r1.y == r2.y) {
                        return new Integer(r1.x).compareTo(r2.x);
                    } else {
                        return 0;
                    }
                }
            });
            // Writing happens only at the closing jasperPrint tag, after every text element has
            // been collected.
            writeData();
        }
    }

    public boolean isMigrate() {
        return this.migrate;
    }

    public void setMigrate(boolean migrate) {
        this.migrate = migrate;
    }

    /**
     * Starts a new row when an element's y is more than 8 above the row's first y. For example, y
     * values 0, 6 and 20 give rows 0, 0 and 1, and the cell index j restarts at 0 on each new row.
     */
    private void writeData() throws SAXException {
        int lasty = 0;
        HSSFRow currentRow = null;
        int i = 0;
        int j = 0;
        for (Object o : elements) {
            ReportElement r = (ReportElement) o;
            // The null check forces a row for the first element, whatever its y is.
            if ((((r.y - lasty) > 8)) || (currentRow == null)) {
                lasty = r.y;
                currentRow = sheet1.createRow(i);
                i++;
                j = 0;
            }
            setValueInCell(currentRow.createCell(j), r);
            j++;
        }

        FileOutputStream movimento = null;
        try {
            movimento = new FileOutputStream(output);
            wb.write(movimento);
            movimento.flush();
            movimento.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new SAXException("Erro ao gerar o arquivo.");
        }
    }

    /**
     * Converts content by its declared value class. A Date is parsed with the element's pattern.
     * Double and BigDecimal values go through NumberFormat for the default locale to a double.
     * Integer, Short and BigInteger use their constructors. A null class or any other class is
     * stored as text.
     */
    private void setValueInCell(HSSFCell c, ReportElement r) {
        String cla = r.classContent;
        String pattern = r.pattern;
        String content = r.textContent;

        try {
            if (cla == null) {
                c.setCellValue(content);
            } else if (cla.equalsIgnoreCase(Date.class.getCanonicalName())) {
                SimpleDateFormat s = new SimpleDateFormat(pattern);
                c.setCellValue(s.parse(content));
            } else if (cla.equalsIgnoreCase(Double.class.getCanonicalName())) {
                c.setCellValue(NumberFormat.getInstance().parse(content).doubleValue());
            } else if (cla.equalsIgnoreCase(Double.class.getCanonicalName())) {
                c.setCellValue(NumberFormat.getInstance().parse(content).doubleValue());
            } else if (cla.equalsIgnoreCase(BigDecimal.class.getCanonicalName())) {
                c.setCellValue(NumberFormat.getInstance().parse(content).doubleValue());
            } else if (cla.equalsIgnoreCase(Integer.class.getCanonicalName())) {
                Integer b = new Integer(content);
                c.setCellValue(b.intValue());
            } else if (cla.equalsIgnoreCase(Short.class.getCanonicalName())) {
                Short b = new Short(content);
                c.setCellValue(b.shortValue());
            } else if (cla.equalsIgnoreCase(BigInteger.class.getCanonicalName())) {
                BigInteger b = new BigInteger(content);
                c.setCellValue(b.longValue());
            } else {
                c.setCellValue(content);
            }
        } catch (ParseException ex) {
            // Content that cannot be parsed as a date or number is stored as plain text.
            // NumberFormatException from the integer constructors is not caught here.
            c.setCellValue(content);
        }
    }

    public ReportElement getCurrentElementReport() {
        return currentElementReport;
    }

    public void setCurrentElementReport(ReportElement currentElementReport) {
        this.currentElementReport = currentElementReport;
    }

    /**
     * One text element of the print. Its defaults, position 0,0 and empty text, apply when the XML
     * omits those parts.
     */
    class ReportElement {

        private int x = 0;
        private int y = 0;
        private String textContent = "";
        private String classContent = null;
        private String pattern = null;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public String getTextContent() {
            return textContent;
        }

        public void setTextContent(String textContent) {
            this.textContent = textContent;
        }

        /**
         * @return the classContent
         */
        public String getClassContente() {
            return classContent;
        }

        /**
         * @param classContente the classContent to set
         */
        public void setClassContent(String classContente) {
            this.classContent = classContente;
        }

        /**
         * @return the pattern
         */
        public String getPattern() {
            return pattern;
        }

        /**
         * @param pattern the pattern to set
         */
        public void setPattern(String pattern) {
            this.pattern = pattern;
        }
    }
}
