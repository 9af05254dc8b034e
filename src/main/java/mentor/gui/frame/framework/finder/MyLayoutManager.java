/*
 * Builds a fixed JasperReports page layout around the columns of a DynamicJasper report.
 * applyLayout stores the given design in a shared field, fills the page header, title, page
 * footer, last-page footer and summary bands, and then lays out a caption and a detail field for
 * each column. Column captions go into the page header band built earlier, so addFields must run
 * after generateHeaderBand. The fixed elements read report parameters such as title, company name,
 * logo and closing text, while the generation date and time are written into their expressions as
 * literal strings. A JRException is logged and shown in an error dialog rather than thrown to the
 * caller.
 */
package mentor.gui.frame.framework.finder;

import ar.com.fdvs.dj.core.layout.LayoutException;
import ar.com.fdvs.dj.core.layout.LayoutManager;
import ar.com.fdvs.dj.domain.DynamicReport;
import ar.com.fdvs.dj.domain.entities.columns.SimpleColumn;

import com.touchcomp.basementorlogger.TLogger;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRenderable;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignElement;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignImage;
import net.sf.jasperreports.engine.design.JRDesignLine;
import net.sf.jasperreports.engine.design.JRDesignRectangle;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.EvaluationTimeEnum;
import net.sf.jasperreports.engine.type.HorizontalTextAlignEnum;
import net.sf.jasperreports.engine.type.LineDirectionEnum;
import net.sf.jasperreports.engine.type.OnErrorTypeEnum;
import net.sf.jasperreports.engine.type.ScaleImageEnum;
import net.sf.jasperreports.engine.type.StretchTypeEnum;

/**
 * Implements DynamicJasper's LayoutManager. The design field is overwritten on every applyLayout
 * call, and all band builders write into whatever design it holds at that moment.
 */
public class MyLayoutManager implements LayoutManager {

    private static TLogger logger = TLogger.get(MyLayoutManager.class);
    /**
     * Set at the start of applyLayout and read by every generate method. Calling those methods
     * before applyLayout has set it would dereference null.
     */
    JasperDesign design;

    /**
     * Page header, 50 high: title at y 0 (height 15), subtitle at y 15 (height 13) and a grey
     * rectangle at y 28 (height 14). The rectangle is added before the column captions that
     * addFields later places at y 28, so the captions are drawn over its background.
     */
    protected void generateHeaderBand(final DynamicReport dynamicReport) {
        JRDesignBand band = new JRDesignBand();
        band.setHeight(50);
        band.addElement(getTextFieldTitle());
        band.addElement(getTextFieldSubTitle());
        band.addElement(getRectangleHeader());
        design.setPageHeader(band);
    }

    /**
     * Summary band, 20 high, printed once after the data. A full-width line sits at its top edge,
     * with the FECHO text starting at the same y.
     */
    protected void generateSumaryBand(final DynamicReport dynamicReport) {
        JRDesignBand band = new JRDesignBand();
        band.setHeight(20);
        band.addElement(getLineEndSeparator());
        band.addElement(getTextFieldFecho());
        design.setSummary(band);
    }

    /**
     * Regular page footer, 53 high. The current page number (x 499, width 11), the "/" (x 510,
     * width 8) and the total (x 518, width 11) sit edge to edge and end at x 529.
     */
    protected void generatePageFooter() {
        JRDesignBand band = new JRDesignBand();
        band.setHeight(53);

        //Pagina de atual/total
        band.addElement(getTextFieldPageNumberHeaderNow());
        band.addElement(getTextFieldPageNumberHeaderReport());
        band.addElement(getTextFieldSeparatorHeader());

        design.setPageFooter(band);
    }

    /**
     * Footer for the last page only. It repeats the page-number trio, built from fresh element
     * instances so the two bands share no objects, and adds the contact text, the site link and a
     * short line. All three span x 320 to 480, left of the page numbers.
     */
    protected void generateLastPageFooter() {
        JRDesignBand band = new JRDesignBand();
        band.setHeight(35);
        //Pagina de atual/total
        band.addElement(getTextFieldPageNumberHeaderNow());
        band.addElement(getTextFieldPageNumberHeaderReport());
        band.addElement(getTextFieldSeparatorHeader());
        //Informações contato
        band.addElement(getTextFieldContatoSistemas());
        band.addElement(getTextFieldSite());
        band.addElement(getLineSeparator());

        design.setLastPageFooter(band);
    }

    /**
     * Lays out one caption and one detail field per column, left to right. Each gets x equal to
     * the running width plus 2, and the running width then grows by width plus 2. Numeric columns
     * are right-aligned, and Double columns get the ###0.00 pattern. Date columns are centred with
     * dd/MM/yyyy. All other columns are counted as growable. Any space left under 535 is then
     * split among the growable columns.
     */
    private void addFields(JasperDesign design, DynamicReport dynamicReport) throws JRException {

        final int SIZE_STRING = 150; //Largura maxima do titulo de uma coluna
        final int MAX_SIZE = 535; //Largura total da banda
        // Row height shared by the captions and the detail band. Y_POSITION 28 matches the y of
        // the grey rectangle in the page header.
        final int ALTURA = 12;
        final int Y_POSITION = 28;
        int sumXLeft = 0;
        // Relies on generateHeaderBand having already installed a JRDesignBand as the page header.
        // Otherwise this cast or the later addElement fails.
        JRDesignBand header = (JRDesignBand) design.getPageHeader();
        JRDesignBand detail = new JRDesignBand();
        ((JRDesignSection) design.getDetailSection()).addBand(detail);
        detail.setHeight(ALTURA);

        // Counts only columns that are neither numeric nor Date. It is the divisor for the
        // leftover width below.
        int count = 0;

        List<JRDesignTextField> fieldsHeader = new ArrayList<>();
        List<JRDesignTextField> fieldsDetail = new ArrayList<>();
        // Used only to get font metrics for measuring caption text. It is never shown.
        JLabel label = new JLabel();

        for (Object obj : dynamicReport.getColumns()) {
            // Every column must be a SimpleColumn; any other column type makes this cast throw
            // ClassCastException.
            SimpleColumn coluna = (SimpleColumn) obj;
            HorizontalTextAlignEnum alinhamento = HorizontalTextAlignEnum.LEFT;
            JRDesignTextField cabecalho = new JRDesignTextField();
            JRDesignTextField campo = new JRDesignTextField();
            cabecalho.setKey("staticText");
            campo.setBlankWhenNull(true);

            String pattern = null;
            boolean number = false;
            if (coluna.getValueClassNameForExpression().equals(Long.class.getName())
                    || coluna.getValueClassNameForExpression().equals(Integer.class.getName())
                    || coluna.getValueClassNameForExpression().equals(Short.class.getName())
                    || coluna.getValueClassNameForExpression().equals(Double.class.getName())
                    || coluna.getValueClassNameForExpression().equals(Double.class.getName())) {

                if (coluna.getValueClassNameForExpression().equals(Double.class.getName())
                        || coluna.getValueClassNameForExpression().equals(Double.class.getName())) {
                    pattern = "###0.00";
                }
                number = true;
                alinhamento = HorizontalTextAlignEnum.RIGHT;
            } else if (coluna.getValueClassNameForExpression().equals(Date.class.getName())) {
                pattern = "dd/MM/yyyy";
                alinhamento = HorizontalTextAlignEnum.CENTER;
            } else {
                // Counted here even when the value class is not String, but the widening step
                // below only grows String columns. The share of a counted non-String column stays
                // as blank space at the right.
                count++;
            }
            // Caption width measured in plain SansSerif 9, capped at 150. For example, a title
            // measuring 210 gets width 150 and is cut off in the layout.
            int width = label.getFontMetrics(new Font("SansSerif", Font.PLAIN, 9)).stringWidth(coluna.getTitle());
            if (width > SIZE_STRING) {
                width = SIZE_STRING;
            }
            if (number) {
                width = label.getFontMetrics(new Font("SansSerif", Font.PLAIN, 9)).stringWidth("999.999.999.99");
            }
            JRDesignExpression exp;
            //cabeçalho da coluna
            exp = new JRDesignExpression();
            // Escapes backslashes first and then double quotes, so the title becomes a valid
            // string literal in the expression. For example, the title a"b becomes "a\"b".
            exp.setText("\"" + coluna.getTitle().replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
            exp.setValueClass(String.class);
            cabecalho.setExpression(exp);
            cabecalho.setKey("staticText");
            cabecalho.setY(Y_POSITION);
            cabecalho.setX(sumXLeft + 2);
            cabecalho.setWidth(width);
            cabecalho.setHeight(ALTURA);
            cabecalho.setHorizontalTextAlign(alinhamento);
            cabecalho.setRemoveLineWhenBlank(true);
            cabecalho.setFontSize(8f);
            cabecalho.setStretchType(StretchTypeEnum.NO_STRETCH);
            cabecalho.setBold(true);
            header.addElement(cabecalho);

            //Conteudo coluna 
            exp = new JRDesignExpression();
            // The detail field uses the column's own expression text and value class. With a null
            // value it prints blank because blankWhenNull is set above.
            exp.setText(coluna.getTextForExpression());
            exp.setValueClassName(coluna.getValueClassNameForExpression());
            campo.setExpression(exp);
            campo.setKey("fieldText");
            campo.setY(0);
            campo.setX(sumXLeft + 2);
            campo.setWidth(width);
            campo.setHeight(ALTURA);
            campo.setHorizontalTextAlign(alinhamento);
            campo.setRemoveLineWhenBlank(true);
            campo.setFontSize(8f);
            campo.setPattern(pattern);
            campo.setStretchType(StretchTypeEnum.NO_STRETCH);
            detail.addElement(campo);
            // Advances the running x by the width plus a 2-point gap. For example, widths 60 and
            // 80 give x 2 and 64, and a running total of 144.
            sumXLeft = sumXLeft + width + 2;
            fieldsDetail.add(campo);
            fieldsHeader.add(cabecalho);
        }

        // The leftover is only spread when the columns end before 535. If they reach or pass 535,
        // the measured widths stay as they are.
        if (sumXLeft < MAX_SIZE) {
            if (count > 0) {
                // Integer division drops the remainder. For example, a running total of 300 with
                // count 2 gives perc (535 − 300) / 2 = 117, with 1 point unused.
                int perc = (MAX_SIZE - sumXLeft) / count;
                int move = 0;
                // Header and detail lists are filled in step, so index i pairs a caption with its
                // field. Every column is shifted right by the total growth of the String columns
                // before it.
                for (int i = 0; i < fieldsDetail.size(); i++) {
                    JRDesignTextField f1 = fieldsDetail.get(i);
                    JRDesignTextField f2 = fieldsHeader.get(i);
                    f1.setX(f1.getX() + move);
                    f2.setX(f2.getX() + move);
                    // Checks the field's value class, not the column type tested earlier. Only
                    // String fields grow. The matching caption grows too, so header and data stay
                    // aligned.
                    if (f1.getExpression().getValueClassName().equals(String.class.getName())) {
                        f1.setWidth(f1.getWidth() + perc);
                        f2.setWidth(f2.getWidth() + perc);
                        move = move + perc;
                    }
                }
            }
        }

    }

    /**
     * 160-wide line at x 320, y 1, in the last-page footer. It spans the same width as the contact
     * and site texts.
     */
    private JRDesignLine getLineSeparator() {
        JRDesignLine line = new JRDesignLine();;
        line.setDirection(LineDirectionEnum.BOTTOM_UP);
        line.setHeight(1);
        line.setWidth(160);
        line.setY(1);
        line.setX(320);
        return line;
    }

    /**
     * Fixed bold centred text, 14 high, at y 1 of the last-page footer. The site line sits just
     * below it at y 13.
     */
    private JRDesignElement getTextFieldContatoSistemas() {
        JRDesignTextField title = new JRDesignTextField();
        JRDesignExpression exp;

        exp = new JRDesignExpression();
        exp.setText("\"Exemplo Software\"");
        title.setKey("staticText");
        exp.setId(123402);
        exp.setValueClass(String.class);
        title.setExpression(exp);
        title.setY(1);
        title.setX(320);
        title.setWidth(160);
        title.setHeight(14);
        title.setHorizontalTextAlign(HorizontalTextAlignEnum.CENTER);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(10f);
        title.setBold(true);

        return title;
    }

    /*
     *  Footer - página de atal/report
     *  
     */
    private JRDesignTextField getTextFieldPageNumberHeaderNow() {
        JRDesignTextField title = new JRDesignTextField();
        JRDesignExpression exp;

        exp = new JRDesignExpression();
        exp.setText("$V{PAGE_NUMBER}");
        title.setKey("staticText");
        title.setHorizontalTextAlign(HorizontalTextAlignEnum.RIGHT);
        // Evaluation time NOW prints the page number while the current page is being filled. The
        // result is the current page.
        title.setEvaluationTime(EvaluationTimeEnum.NOW);
        exp.setValueClass(Integer.class);
        title.setExpression(exp);
        title.setY(0);
        title.setX(499);
        title.setWidth(11);
        title.setHeight(15);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(9f);
        title.setBold(false);

        return title;
    }

    /**
     * Literal "/" placed between the current page (ending at x 510) and the total (starting at x
     * 518).
     */
    private JRDesignTextField getTextFieldSeparatorHeader() {
        JRDesignTextField title = new JRDesignTextField();
        JRDesignExpression exp;

        exp = new JRDesignExpression();
        exp.setText("\"/\"");
        title.setKey("staticText");
        title.setHorizontalTextAlign(HorizontalTextAlignEnum.RIGHT);
        title.setEvaluationTime(EvaluationTimeEnum.NOW);
        exp.setValueClass(String.class);
        title.setExpression(exp);
        title.setY(0);
        title.setX(510);
        title.setWidth(8);
        title.setHeight(15);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(10f);
        title.setBold(false);

        return title;
    }

    private JRDesignTextField getTextFieldPageNumberHeaderReport() {
        JRDesignTextField title = new JRDesignTextField();
        JRDesignExpression exp;

        exp = new JRDesignExpression();
        exp.setText("$V{PAGE_NUMBER}");
        title.setKey("staticText");
        title.setHorizontalTextAlign(HorizontalTextAlignEnum.RIGHT);
        // Evaluation time REPORT delays this field until filling ends. PAGE_NUMBER then holds the
        // last page number, which is the total page count.
        title.setEvaluationTime(EvaluationTimeEnum.REPORT);
        exp.setValueClass(Integer.class);
        title.setExpression(exp);
        title.setY(0);
        title.setX(518);
        title.setWidth(11);
        title.setHeight(15);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(9f);
        title.setBold(false);

        return title;
    }

    /*
     *  Header do relatorio - título, data/hora
     *  
     */
    protected void generateTitleBand() {
        // Title band, 54 high, printed once at the start. It holds the logo at the left (width
        // 154), the company name in the middle, the CNPJ and state registration labels and values
        // on the row at y 34, and the Data/Hora labels (x 436) with their values (x 470) at y 17
        // and y 33.
        JRDesignBand band = new JRDesignBand();
        band.setHeight(54);

        band.addElement(getTextFieldEmpresa());
        band.addElement(getTextFieldCNPJ());
        band.addElement(getTextFieldInscEst());
        band.addElement(getTextFieldValueCnpj());
        band.addElement(getTextFieldValueInscEst());
        band.addElement(getTextFieldValueData());
        band.addElement(getTextFieldValueHora());
        band.addElement(getTextFieldData());
        band.addElement(getTextFieldHora());
        band.addElement(getLogo());

        design.setTitle(band);
    }

    /**
     * The image comes from the LOGO_RELATORIO parameter and is stretched to fill a 154 by 52
     * frame. On error type BLANK, a failure to load the image leaves the area empty instead of
     * failing the report.
     */
    private JRDesignImage getLogo() {
        JRDesignImage logo = new JRDesignImage(null);

        JRDesignExpression printExpression = new JRDesignExpression();

        printExpression.setValueClassName(JRRenderable.class.getName());
        printExpression.setText("$P{LOGO_RELATORIO}");

        logo.setExpression(printExpression);
        logo.setScaleImage(ScaleImageEnum.FILL_FRAME);
        logo.setX(0);
        logo.setY(0);
        logo.setWidth(154);
        logo.setHeight(52);
        logo.setOnErrorType(OnErrorTypeEnum.BLANK);

        return logo;
    }

    /**
     * Company name from the NOME_EMPRESA parameter, centred between the logo (ending at x 154) and
     * the date column (starting at x 436).
     */
    private JRDesignTextField getTextFieldEmpresa() {
        JRDesignTextField title = new JRDesignTextField();
        JRDesignExpression exp;

        exp = new JRDesignExpression();
        exp.setText("$P{NOME_EMPRESA}");
        exp.setId(123213);

        title.setKey("staticText");

        title.setHorizontalTextAlign(HorizontalTextAlignEnum.CENTER);

        exp.setValueClass(String.class);
        title.setExpression(exp);
        title.setY(10);
        title.setX(156);
        title.setWidth(277);
        title.setHeight(17);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(11f);
        title.setBold(true);

        return title;
    }

    /**
     * Fixed site text, blue, underlined and bold. It is placed at y 13 of the last-page footer
     * under the contact text.
     */
    private JRDesignElement getTextFieldSite() {
        JRDesignTextField title = new JRDesignTextField();
        JRDesignExpression exp;

        exp = new JRDesignExpression();
        exp.setText("\"www.exemplo.example\"");
        exp.setId(123400);

        title.setKey("staticText");

        exp.setValueClass(String.class);
        title.setExpression(exp);
        title.setY(13);
        title.setX(320);
        title.setWidth(160);
        title.setHeight(14);
        title.setHorizontalTextAlign(HorizontalTextAlignEnum.CENTER);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(8f);
        title.setForecolor(new Color(27, 132, 235));
        title.setUnderline(true);
        title.setBold(true);

        return title;
    }

    /**
     * Report title from the TITLE_REPORT parameter, centred across 537 points at the top of the
     * page header.
     */
    private JRDesignTextField getTextFieldTitle() {
        JRDesignTextField title = new JRDesignTextField();
        JRDesignExpression exp;

        exp = new JRDesignExpression();
        exp.setText("$P{TITLE_REPORT}");
        exp.setId(123213);

        title.setKey("staticText");

        exp.setValueClass(String.class);
        title.setExpression(exp);
        title.setY(0);
        title.setX(0);
        title.setWidth(537);
        title.setHeight(15);
        title.setHorizontalTextAlign(HorizontalTextAlignEnum.CENTER);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(11f);
        title.setBold(true);

        return title;
    }

    /**
     * Subtitle from the SUBTITLE_REPORT parameter, placed right under the title and ending at y
     * 28, where the caption bar starts.
     */
    private JRDesignTextField getTextFieldSubTitle() {
        JRDesignTextField title = new JRDesignTextField();
        JRDesignExpression exp;

        exp = new JRDesignExpression();
        exp.setText("$P{SUBTITLE_REPORT}");

        title.setKey("staticText");

        exp.setValueClass(String.class);
        title.setExpression(exp);
        title.setY(15);
        title.setX(0);
        title.setWidth(537);
        title.setHeight(13);
        title.setHorizontalTextAlign(HorizontalTextAlignEnum.CENTER);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(9f);
        title.setBold(true);

        return title;
    }

    /**
     * Grey-filled bar, 535 wide, at y 28 of the page header. It serves as the background for the
     * column captions, which are 12 high.
     */
    private JRDesignElement getRectangleHeader() {
        JRDesignRectangle rectangle = new JRDesignRectangle();
        rectangle.setWidth(535);
        rectangle.setX(0);
        rectangle.setY(28);
        rectangle.setHeight(14);
        rectangle.setBackcolor(new Color(153, 153, 153));
        rectangle.setForecolor(new Color(255, 255, 255));
        return rectangle;
    }

    /**
     * Italic bold label on the y 34 row. Its value field starts at x 189, just after this label
     * ends at x 188.
     */
    private JRDesignTextField getTextFieldCNPJ() {
        JRDesignTextField title = new JRDesignTextField();
        JRDesignExpression exp;

        exp = new JRDesignExpression();
        exp.setText("\"CNPJ\"");
        title.setKey("staticText");
        exp.setId(123216);

        exp.setValueClass(String.class);
        title.setExpression(exp);
        title.setItalic(true);
        title.setY(34);
        title.setX(161);
        title.setWidth(27);
        title.setHeight(12);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(8f);
        title.setBold(true);

        return title;
    }

    /**
     * Label from x 270 to 347. The state registration value starts at x 348.
     */
    private JRDesignTextField getTextFieldInscEst() {
        JRDesignTextField title = new JRDesignTextField();
        JRDesignExpression exp;

        exp = new JRDesignExpression();
        exp.setText("\"Inscrição Estadual:\"");
        exp.setId(123215);

        title.setKey("staticText");

        exp.setValueClass(String.class);
        title.setExpression(exp);
        title.setItalic(true);
        title.setY(34);
        title.setX(270);
        title.setWidth(77);
        title.setHeight(12);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(8f);
        title.setBold(true);

        return title;
    }

    /**
     * Label for the generation date. It sits left of the date value at the same y of 17.
     */
    private JRDesignTextField getTextFieldData() {
        JRDesignTextField title = new JRDesignTextField();
        JRDesignExpression exp;

        exp = new JRDesignExpression();
        exp.setText("\"Data:\"");
        exp.setId(123220);

        title.setKey("staticText");

        exp.setValueClass(String.class);
        title.setExpression(exp);
        title.setItalic(true);
        title.setY(17);
        title.setX(436);
        title.setWidth(34);
        title.setHeight(14);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(10f);
        title.setBold(false);

        return title;
    }

    private JRDesignTextField getTextFieldHora() {
        JRDesignTextField title = new JRDesignTextField();
        JRDesignExpression exp;

        exp = new JRDesignExpression();
        exp.setText("\"Hora:\"");
        exp.setId(123219);

        title.setKey("staticText");

        exp.setValueClass(String.class);
        title.setExpression(exp);
        title.setItalic(true);
        title.setY(33);
        title.setX(436);
        title.setWidth(34);
        title.setHeight(14);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(10f);
        title.setBold(false);

        return title;
    }

    /**
     * Value from the CNPJ_NOME parameter, filling x 189 to 268 between the CNPJ label and the
     * state registration label.
     */
    private JRDesignTextField getTextFieldValueCnpj() {
        JRDesignTextField title = new JRDesignTextField();
        JRDesignExpression exp;

        exp = new JRDesignExpression();
        exp.setText("$P{CNPJ_NOME}");
        title.setKey("staticText");
        exp.setId(123214);

        exp.setValueClass(String.class);
        title.setExpression(exp);
        title.setY(34);
        title.setX(189);
        title.setWidth(79);
        title.setHeight(12);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(8f);
        title.setBold(false);
        return title;
    }

    /**
     * Value from the INSCRICAO_ESTADUAL_NOME parameter, from x 348 to 432, just left of the date
     * column.
     */
    private JRDesignTextField getTextFieldValueInscEst() {
        JRDesignTextField title = new JRDesignTextField();
        JRDesignExpression exp;

        exp = new JRDesignExpression();
        exp.setText("$P{INSCRICAO_ESTADUAL_NOME}");
        exp.setId(123212);

        title.setKey("staticText");

        exp.setValueClass(String.class);
        title.setExpression(exp);
        title.setY(34);
        title.setX(348);
        title.setWidth(84);
        title.setHeight(12);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(8f);
        title.setBold(false);

        return title;
    }

    private JRDesignTextField getTextFieldValueData() {
        JRDesignTextField title = new JRDesignTextField();
        JRDesignExpression exp;

        exp = new JRDesignExpression();
        // The date is taken when the layout is built and fixed into the expression as a literal. A
        // report filled later still shows the layout time.
        exp.setText("\"" + DateUtil.dateToStr(new Date()) + "\"");
        exp.setId(123221);

        title.setKey("staticText");

        exp.setValueClass(String.class);
        title.setExpression(exp);
        title.setY(17);
        title.setX(470);
        title.setWidth(67);
        title.setHeight(14);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(10f);
        title.setBold(false);

        return title;
    }

    private JRDesignTextField getTextFieldValueHora() {
        JRDesignTextField title = new JRDesignTextField();
        JRDesignExpression exp;

        exp = new JRDesignExpression();
        // Same as the date field, but formatted HH:mm:ss and placed on the second row at y 33.
        exp.setText("\"" + DateUtil.dateToStr(new Date(), "HH:mm:ss") + "\"");
        exp.setId(123212);

        title.setKey("staticText");

        exp.setValueClass(String.class);
        title.setExpression(exp);
        title.setY(33);
        title.setX(470);
        title.setWidth(67);
        title.setHeight(14);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(10f);
        title.setBold(false);

        return title;
    }

    /**
     * Runs the builders in a fixed order. The page header must exist before addFields places
     * captions into it, and every builder writes to the design stored first.
     */
    public void applyLayout(JasperDesign jasperDesign, DynamicReport dr) throws LayoutException {
        try {
            design = jasperDesign;
            design.getFieldsList();
            generateHeaderBand(dr);
            generateTitleBand();
            generatePageFooter();
            generateLastPageFooter();
            generateSumaryBand(dr);
            // Runs last because it reads the page header built above and appends the detail band.
            addFields(design, dr);

        } catch (JRException ex) {
            // The error is logged and shown to the user. applyLayout then returns normally, so the
            // caller gets no LayoutException for a JRException.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Closing text from the FECHO parameter, rendered as HTML markup. With stretch on overflow,
     * long text makes the field grow taller than 18. A null value prints blank.
     */
    private JRDesignElement getTextFieldFecho() {
        JRDesignTextField fecho = new JRDesignTextField();
        JRDesignExpression exp;

        exp = new JRDesignExpression();
        exp.setText("$P{FECHO}");

        exp.setId(123235);

        fecho.setKey("staticText");

        exp.setValueClass(String.class);
        fecho.setExpression(exp);
        fecho.setHorizontalTextAlign(HorizontalTextAlignEnum.CENTER);
        fecho.setMarkup("html");

        fecho.setY(0);
        fecho.setBlankWhenNull(true);
        fecho.setX(2);
        fecho.setWidth(535);
        fecho.setHeight(18);
        fecho.setRemoveLineWhenBlank(true);
        fecho.setFontSize(10f);
        fecho.setBold(false);
        fecho.setPrintWhenDetailOverflows(true);
        fecho.setStretchWithOverflow(true);

        return fecho;
    }

    /**
     * Full-width 535 line at the top of the summary band. It separates the data from the closing
     * text.
     */
    private JRDesignLine getLineEndSeparator() {
        JRDesignLine line = new JRDesignLine();;
        line.setDirection(LineDirectionEnum.BOTTOM_UP);
        line.setHeight(1);
        line.setWidth(535);
        line.setY(0);
        line.setX(0);
        return line;
    }

    /**
     * Returns a new empty map on every call.
     */
    public Map<String, Object> getReferencesMap() {
        return new HashMap();
    }
}
